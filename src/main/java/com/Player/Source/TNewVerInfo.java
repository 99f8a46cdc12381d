/*
 * Plain holder describing an available upgrade: version number, file name and size, whether
 * upgrading is forced, a prompt message and a download link.
 */
package com.Player.Source;

//新版本升级信息
public final class TNewVerInfo
{
	public String sNewVerNo;                             //新版本号
	public String sFileName;                             //升级文件名
	public int     iFileSize;                            //文件大小
	public int     iUpRequire;                           //升级要求：1-需要强制升级      0-不需要强制升级
	public String sUpPromptMsg;                          //升级提示信息
	public String sUpDownLinkAddr;					      //升级下载链接地址
}
