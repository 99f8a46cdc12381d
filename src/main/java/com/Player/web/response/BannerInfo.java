/*
 * Serializable record of one banner, with six public string fields and a toString used to show
 * them.
 */
package com.Player.web.response;

import java.io.Serializable;

public class BannerInfo implements Serializable {

	private static final long serialVersionUID = 12500106068981032L;
	
	public String id;
	public String title;
	public String desc;
	public String big_img;
	public String small_img;
	public String url;
	@Override
	public String toString() {
		// Lists all six fields in declaration order; a null field prints as the text null.
		return "BannerInfo [id=" + id + ", title=" + title + ", desc=" + desc
				+ ", big_img=" + big_img + ", small_img=" + small_img
				+ ", url=" + url + "]";
	}
	
	
}
