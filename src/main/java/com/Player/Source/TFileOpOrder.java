package com.Player.Source;

//文件情况
public class TFileOpOrder {
	public String sFileName;                          //查询的文件名称,如:LogFile.txt
	public int    iOrderId;								//命令ID号，与返回的ID号一致
	/**
	 * Frame indexes run 1 to 255 after the length reply at 0, so one order carries at most 255
	 * data frames.
	 */
	public int    iRequId;	    						//应答文件在当次命令中的索引号，0：表示回复的是文件长度     1：第一帧     ...  255：最后一帧
	public int    iFileDataLen;							//应答ID号为0时，为文件真实长度，为1~255时，为文件内容的真实长度	
}
