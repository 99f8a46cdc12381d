/*
 * Stores small settings in Android SharedPreferences, mostly in the private store named by
 * SETTING, and caches server login replies there as fastjson text. Each typed putValue overload
 * writes one key and commits synchronously, and each matching getter reads with a caller-supplied
 * default. setLoginInfo/getLoginInfo and their ResponseServer1 twins serialize a reply object to
 * JSON under a caller-chosen key and read it back. When a reply fails the setter's check, the
 * whole SETTING store is wiped, not just that one key.
 */
package com.Player.web.websocket;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.Player.Source.LogOut;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.ResponseServer1;
import com.alibaba.fastjson.JSON;

public class SharedPrefsUtil {

	/**
	 * Name of the preferences file used by every overload without an sName argument.
	 * clearLoginInfo, setLoginInfo and setLoginInfo1 wipe all of it.
	 */
	public static final String SETTING = "LocalConfig";
	public static final String LOGIN_INFO = "loginInfo";// 用于存放登陆成功后返回的服务器的相关信息
	public static final String LOGIN_USER_INFO = "userInfo";

	public SharedPrefsUtil() {
		super();
	}

	/**
	 * Writes and commits one int. A null context is ignored without notice, so nothing is stored
	 * and the caller can't tell. Mode 0 is Context.MODE_PRIVATE.
	 */
	public static void putValue(Context context, String key, int value) {
		if (context == null)
		{
			return;
		}
		SharedPreferences settings = context.getSharedPreferences(SETTING, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		// commit() writes synchronously on the calling thread. Its boolean result is dropped here,
		// unlike in the String overload.
		editor.commit();
	}
	
	public static void putValue(Context context, String key, long value) {
		if (context == null)
		{
			return;
		}
		SharedPreferences settings = context.getSharedPreferences(SETTING, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static void putValue(Context context, String key, boolean value) {
		if (context == null)
			return;
		SharedPreferences settings = context.getSharedPreferences(SETTING, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Same as the boolean overload but writes to the file named sName, so getters that read
	 * SETTING won't see the value. Read it back with the four-argument getValue.
	 */
	public static void putValue(Context context,String sName, String key, boolean value) {
		if (context == null)
			return;
		SharedPreferences settings = context.getSharedPreferences(sName, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * The only setter that reports its outcome: false for a null context, otherwise commit()'s
	 * result. setLoginInfo and setLoginInfo1 return this value unchanged.
	 */
	public static boolean putValue(Context context, String key,String value) {
		if (context == null)
			return false;
		SharedPreferences settings = context.getSharedPreferences(SETTING, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		return editor.commit();
	}

	/**
	 * Unlike the setters there is no null check here, so context must be non-null. A key stored as
	 * another type makes getInt throw ClassCastException, which reaches the caller.
	 */
	public static int getValue(Context context, String key, int default_value) {
		SharedPreferences settings = context.getSharedPreferences(SETTING, 0);
		return settings.getInt(key, default_value);
	}
	
	/**
	 * Any exception is swallowed, including a null context or a key stored as another type. The
	 * result is then 0 rather than default_value: a key holding an int, read with default 5,
	 * yields 0.
	 */
	public static long getLongValue(Context context, String key, long default_value) {
		long result = 0;
		try {
			SharedPreferences settings = context.getSharedPreferences(SETTING, 0);
			result = settings.getLong(key, default_value);
		} catch (Exception e) {
			// on failure 0 is returned
		}
		return result;
	}

	public static boolean getValue(Context context, String key,
			boolean default_value) {
		SharedPreferences settings = context.getSharedPreferences(SETTING, 0);
		return settings.getBoolean(key, default_value);
	}

	/**
	 * Reads from the file named sName, so it pairs with the four-argument putValue rather than
	 * with SETTING.
	 */
	public static boolean getValue(Context context, String sName,  String key,
			boolean default_value) {
		SharedPreferences settings = context.getSharedPreferences(sName, 0);
		return settings.getBoolean(key, default_value);
	}

	/**
	 * Returns default_value only when the key is absent. getLoginInfo passes an empty default and
	 * then treats empty text as nothing stored.
	 */
	public static String getValue(Context context, String key,
			String default_value) {
		SharedPreferences settings = context.getSharedPreferences(SETTING, 0);
		return settings.getString(key, default_value);
	}
	
	/**
	 * 清掉本地登陆缓存
	 * @param context
	 */
	public static void clearLoginInfo(Context context){
		// Removes every key in SETTING, not only login data, so every value saved through the
		// putValue overloads that use SETTING is lost as well.
		SharedPreferences settings = context.getSharedPreferences(SETTING, 0);
		SharedPreferences.Editor editor = settings.edit();
		LogOut.w("clearLoginInfo", "清除本地服务器缓存");
		editor.clear();
		editor.commit();
	}

	/**
	 * 设置本地缓存的服务器的相关信息
	 * @param context
	 * @param key
	 * @param loginInfo
	 */
	public static boolean setLoginInfo(Context context,String key, ResponseServer loginInfo) {
		// If ust_ip is null or empty, the whole SETTING store is cleared instead of saving, and
		// the method still returns true. Otherwise the object is serialized with fastjson and
		// stored under key. loginInfo must be non-null because it is dereferenced first.
		if( TextUtils.isEmpty(loginInfo.b.ust_ip) )
		{
			SharedPreferences settings = context.getSharedPreferences(SETTING, 0);
			SharedPreferences.Editor editor = settings.edit();
			LogOut.w("SharedPreferences", "清除本地服务器缓存");
			editor.clear();
			editor.commit();
			
		}else
		{
			return putValue(context, key, JSON.toJSONString(loginInfo));
		}
		return true;
	}

	/**
	 * 获取本地缓存的服务器的相关信息
	 * @param context
	 * @param key
	 */
	public static ResponseServer getLoginInfo(Context context,String key) {
		// Text without a '{' is treated as not JSON and yields null without parsing. Malformed
		// JSON makes fastjson throw; the stack trace is printed and null is returned too.
		String localInfo = getValue(context,key, "");
		if (!TextUtils.isEmpty(localInfo) && localInfo.contains("{")) 
		{
			LogOut.d("localInfo", "" + localInfo);
			try 
			{
				return JSON.parseObject(localInfo, ResponseServer.class);// 获得本地缓存的值
			} 
			catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

    /**
     * 设置本地缓存的服务器的相关信息
     * @param context
     * @param key
     * @param loginInfo
     */
    public static boolean setLoginInfo1(Context context,String key, ResponseServer1 loginInfo) {
        // Same flow as setLoginInfo, but the wipe is triggered when b is null rather than when
        // ust_ip is empty.
        if( loginInfo.b==null )
        {
            SharedPreferences settings = context.getSharedPreferences(SETTING, 0);
            SharedPreferences.Editor editor = settings.edit();
            LogOut.w("SharedPreferences", "清除本地服务器缓存");
            editor.clear();
            editor.commit();

        }else
        {
            return putValue(context, key, JSON.toJSONString(loginInfo));
        }
        return true;
    }

    /**
     * 获取本地缓存的服务器的相关信息
     * @param context
     * @param key
     */
    public static ResponseServer1 getLoginInfo1(Context context,String key) {
        // Mirror of getLoginInfo that parses into ResponseServer1, with the same '{' filter and
        // the same null result on empty or unparsable text.
        String localInfo = getValue(context,key, "");
        if (!TextUtils.isEmpty(localInfo) && localInfo.contains("{"))
        {
            LogOut.d("localInfo", "" + localInfo);
            try
            {
                return JSON.parseObject(localInfo, ResponseServer1.class);// 获得本地缓存的值
            }
            catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
