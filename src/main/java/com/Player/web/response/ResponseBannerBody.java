/*
 * Holds a list of BannerInfo entries and serializes itself with fastjson.
 */
package com.Player.web.response;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class ResponseBannerBody {
	
	public List<BannerInfo> banners;
	
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}
