/*
 * A serializable profile of a child as text fields, each starting empty rather than null; the two
 * picture fields hold URLs, not image data.
 */
package com.Player.Source;

import java.io.Serializable;

//宝宝信息
public class TBabyInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String out_pName = "";               //姓名
	public String out_pNickName = "";           //昵称
	public String out_pGrade = "";              //年级
	public String out_pClassName = "";          //班级
	public String out_pBirthday = "";           //生日
	public String out_pBigPicUrl = "";          //大图URL
	public String out_pSmallPicUrl = "";        //小图URL
}
