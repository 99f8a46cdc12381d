/*
 * Turns server reply text into typed response objects with fastjson, one static method per reply
 * type. Each method is a single JSON.parseObject call, so a key missing from the text leaves that
 * field at the class's default. Keys the class does not declare are skipped. Nothing is cached,
 * and each call builds a new object.
 */
package com.Player.web.websocket;

import com.Player.web.response.ResponseBanner;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseGetBabyInfo;
import com.Player.web.response.ResponseGetCookbook;
import com.Player.web.response.ResponseGetCourses;
import com.Player.web.response.ResponseGetInfomation;
import com.Player.web.response.ResponseGetServerList;
import com.Player.web.response.ResponseQueryAlarm;
import com.Player.web.response.ResponseQueryAlarmSettings;
import com.Player.web.response.ResponseQueryUserInfo;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.ResponseServer1;
import com.alibaba.fastjson.JSON;

/**
 * 服务器返回文本解析类. Malformed text throws com.alibaba.fastjson.JSONException; empty text gives null.
 * The command argument is not needed: the type follows from the method.
 */
public class TextResponse {

    public static ResponseServer getServer(int i, String text) {
        return JSON.parseObject(text, ResponseServer.class);
    }

    /**
     * A second server reply shape; the caller decides which shape applies, not the text.
     */
    public static ResponseServer1 getServer1(int i, String text) {
        return JSON.parseObject(text, ResponseServer1.class);
    }

    /**
     * For replies where only ResponseCommon's fields matter; any other keys in the text are not
     * kept.
     */
    public static ResponseCommon responseWithNoData(String text) {
        return JSON.parseObject(text, ResponseCommon.class);
    }

    /**
     * Unlike most parsers here, this one takes no command code.
     */
    public static ResponseQueryUserInfo queryUserInfo(String text) {
        return JSON.parseObject(text, ResponseQueryUserInfo.class);
    }

    public static ResponseGetServerList getServerList(int i, String text) {
        return JSON.parseObject(text, ResponseGetServerList.class);
    }

    public static ResponseDevList nodeList(int i, String text) {
        return JSON.parseObject(text, ResponseDevList.class);
    }

    public static ResponseQueryAlarm queryAlarm(int i, String text) {
        return JSON.parseObject(text, ResponseQueryAlarm.class);
    }

    public static ResponseQueryAlarmSettings queryAlarmSettings(int i, String text) {
        return JSON.parseObject(text, ResponseQueryAlarmSettings.class);
    }

    /** The response-package class, as PostClient.getDevState returns it. */
    public static com.Player.web.response.ResponseDevState getDevState(int i, String text) {
        // The full name selects the class in com.Player.web.response.
        return JSON.parseObject(text, com.Player.web.response.ResponseDevState.class);
    }

    public static ResponseBanner getBanner(int i, String text) {
        return JSON.parseObject(text, ResponseBanner.class);
    }

    public static ResponseGetInfomation queryInfomation(int i, String text) {
        return JSON.parseObject(text, ResponseGetInfomation.class);
    }

    public static ResponseGetBabyInfo getBabyInfo(int i, String text) {
        return JSON.parseObject(text, ResponseGetBabyInfo.class);
    }

    public static ResponseGetCookbook getCookbook(int i, String text) {
        return JSON.parseObject(text, ResponseGetCookbook.class);
    }

    public static ResponseGetCourses getCoursesInfo(int i, String text) {
        // Like the others, a text that is not JSON of this shape throws JSONException instead of
        // returning a partial object.
        return JSON.parseObject(text, ResponseGetCourses.class);
    }
}
