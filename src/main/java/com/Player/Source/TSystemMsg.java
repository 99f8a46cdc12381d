package com.Player.Source;

//系统消息
public final class TSystemMsg
{
	public String sMsgId;                    //消息ID号
	public String sMsgTitle;                 //消息标题
	public String sMsgContent;               //消息内容
	/**
	 * The time is kept as text, so parse it before sorting messages by time.
	 */
	public String sMsgTime;                  //发送时间
}
