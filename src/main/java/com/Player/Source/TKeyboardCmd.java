/*
 * Serializable holder for one keyboard control value plus a reserved string that starts empty.
 */
package com.Player.Source;

import java.io.Serializable;

//云镜控制
public class TKeyboardCmd implements Serializable
{
	private static final long serialVersionUID = -8669436203381594758L;
	public int    i_iKeyValue;                        //键盘控制参数
	public String i_sReserve = "";			     //读取或设置新结构时，保留字，用于扩展
}
