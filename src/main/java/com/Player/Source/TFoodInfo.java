package com.Player.Source;

import java.io.Serializable;

public class TFoodInfo implements Serializable
{
	/**
	 * Changing this value makes instances serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 4180003776515841915L;
	public int  out_pWeek;                              // The day of the dish, range of 1-7, error 0
	
	public String out_pRtName = "";                       // Name of the restaurant
	public String out_pMenuName = "";                     //Dish name
	public String out_pBigPicUrl = "";                    //Large URL of the dish effect
	public String out_pSmallPicUrl = "";                  // Thumbnail URL of the dish effect
	public String out_pMenuIntrUrl = "";                  // Introduction of the dish
	/**
	 * Prints every field. The strings start empty rather than null, so they show as blank unless
	 * someone assigns null.
	 */
	public String toString() {
		return "TFoodInfo [out_pWeek=" + out_pWeek + ", out_pRtName=" + out_pRtName + ", out_pMenuName=" + out_pMenuName
				+ ", out_pBigPicUrl=" + out_pBigPicUrl + ", out_pSmallPicUrl=" + out_pSmallPicUrl + ", out_pMenuIntrUrl=" + out_pMenuIntrUrl + "]";
	}
	
	
}
