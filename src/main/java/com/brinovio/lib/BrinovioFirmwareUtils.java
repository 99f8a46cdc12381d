package com.brinovio.lib;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;

/**
 * Device facts for the licence check, and JSON to and from its request and reply objects.
 */
class BrinovioFirmwareUtils {
    // Null without a context.
    static BrinovioUserInfoDao collectFirmwareInfo(Context context, String appKey) {
        if (context == null)
            return null;
        BrinovioUserInfoDao info = new BrinovioUserInfoDao();
        info.appKey = appKey;
        info.packageName = context.getPackageName();
        info.model = Build.MODEL;
        info.manufacturer = Build.MANUFACTURER;
        info.release = Build.VERSION.RELEASE;
        info.sdkInt = Build.VERSION.SDK_INT;
        return info;
    }

    // Null when the object can't be written.
    static String castToJson(Object object) {
        try {
            return JSON.toJSONString(object);
        } catch (Exception e) {
            return null;
        }
    }

    // Null when the text is not JSON of that class.
    static Object castToObject(String json, Class<?> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
