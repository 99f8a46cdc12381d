/*
 * Builds and starts one HTTP or HTTPS request through a HttpTask. getHttpUtil creates an instance
 * and stores it in the static mHttpUtil, where getInstance can return it until deleteHttpUtil
 * clears it. Callers may add headers, then call httpGet or httpPost. Either call records the
 * method in the static mType and passes the URL, params, headers, callback and context to the
 * task. mType and mProtocolType are static, so the most recent instance or call decides their
 * values for all instances.
 */
package com.brinovio.lib;

import android.content.Context;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

class HttpUtils {

    private static String TAG = "HttpUtils";
    public static HttpUtils mHttpUtil = null;
    public IHttpCallback mCallback = null;
    private String mUrl = null;
    private String mStringParams = null;
    public String httpRequestType;
    public Context mAppContext;
    public Map<String, String> headers;


    public static enum HTTP_TYPE {
        GET,
        POST,
    }

    public static enum PROTOCOL_TYPE {
        HTTP,
        HTTPS,
    }

    private static HTTP_TYPE mType = HTTP_TYPE.GET;
    private static PROTOCOL_TYPE mProtocolType = PROTOCOL_TYPE.HTTP;

    private HttpUtils(String url, String stringParams, IHttpCallback callback, String httpRequestType, Context appContext) {
        mUrl = url;
        mCallback = callback;
        mStringParams = stringParams;
        this.httpRequestType = httpRequestType;
        this.mAppContext = appContext;
        try {
            URL u = new URL(mUrl);
            // The scheme is stored in the static mProtocolType. A malformed URL or any other
            // scheme keeps the previous value, which starts as HTTP.
            if (u.getProtocol().toLowerCase().equals("https")) {
                mProtocolType = PROTOCOL_TYPE.HTTPS;
            } else if (u.getProtocol().toLowerCase().equals("http")) {
                mProtocolType = PROTOCOL_TYPE.HTTP;
            }
        } catch (MalformedURLException e) {

        }
        if (null == mCallback) {
            Log.e(TAG, "callback is null");
        }

    }

    public static HttpUtils getInstance() {
        if (null != mHttpUtil) {
            return mHttpUtil;
        }
        Log.d(TAG, "please new HttpUtil first!");
        return null;
    }

    public static void deleteHttpUtil()
    {
        if(null != mHttpUtil){
            mHttpUtil = null;
        }
    }

    /**
     * Each call replaces the shared instance. Any earlier instance stays reachable only through
     * references that callers still hold.
     */
    public static HttpUtils getHttpUtil(String url, String stringParams, IHttpCallback callback, String httpRequestType, Context appContext) {
        mHttpUtil = new HttpUtils(url, stringParams, callback, httpRequestType, appContext);
        return mHttpUtil;
    }

    /**
     * http get 异步数据请求过程 若stringParam不为null则将stringParam添加到url最后
     */
    public void httpGet() {
        mType = HTTP_TYPE.GET;
        // 若是get，将stringParams添加到url最后
        if (mStringParams != null) {
            // Params are appended only when the URL has no '?' or ends with one. For example,
            // "a/b" with "x=1" becomes "a/b?x=1", and "a/b?" also becomes "a/b?x=1". "a/b?y=2" is
            // left as it is, so a second httpGet call does not append the params twice.
            if (!mUrl.contains("?")) {
                mUrl = mUrl + "?" + mStringParams;
            } else {
                String str = mUrl.substring(mUrl.length() - 1, mUrl.length());
                if (str.equals("?")) {
                    mUrl = mUrl + mStringParams;
                }
            }
        }
        httpAccess();
    }

    /**
     * http post 异步数据请求过程
     */
    public void httpPost() {
        // 异步数据请求过程
        mType = HTTP_TYPE.POST;
        httpAccess();
    }

    public void addHeader(String key, String value) {
        // The map is created on the first addHeader call, so headers stays null if no header is
        // added. A repeated key overwrites the earlier value.
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        headers.put(key, value);
    }

    private void httpAccess() {
        try {
            // mStringParams is passed for both GET and POST. mType and mProtocolType are read from
            // the statics at this moment.
            new HttpTask(headers, httpRequestType, mCallback, mType, mProtocolType, mStringParams, mAppContext).execute(mUrl);
        } catch (Exception e) {
        }
    }
}
