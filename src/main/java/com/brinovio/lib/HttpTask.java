/*
 * Runs one request in doInBackground on AsyncTask's worker thread and delivers the result in
 * onPostExecute on the main thread, where the callback may touch views. The HTTP method is the
 * HTTP_TYPE constant's name. Headers are copied onto the connection, and only a POST with non-null
 * params sends a body. A null result means an exception was thrown. An error status still yields
 * its error body, or an empty string if it has none.
 */
package com.brinovio.lib;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * One HTTP(S) request off the caller's thread. The URL's scheme picks HTTP or HTTPS. Cookies the
 * server sets are saved to EPCookies/BrinovioCookie, where BrinovioRenderSDK reads them. The body,
 * or null when the request failed, goes to the callback with the request's tag.
 */
class HttpTask extends AsyncTask<String, Void, String> {
    private final Map<String, String> headers;
    private final String httpRequestType;
    private final IHttpCallback callback;
    private final HttpUtils.HTTP_TYPE type;
    private final String stringParams;
    private final Context appContext;

    HttpTask(Map<String, String> headers, String httpRequestType, IHttpCallback callback, HttpUtils.HTTP_TYPE type,
             HttpUtils.PROTOCOL_TYPE protocolType, String stringParams, Context appContext) {
        this.headers = headers;
        this.httpRequestType = httpRequestType;
        this.callback = callback;
        this.type = type;
        this.stringParams = stringParams;
        this.appContext = appContext;
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Ten seconds for the connect and for each read, so a dead host ends the task with
            // null instead of hanging it.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // name() must be an HTTP verb such as GET or POST; otherwise setRequestMethod throws
            // ProtocolException, and the task ends with null.
            conn.setRequestMethod(type.name());
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet())
                    conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (type == HttpUtils.HTTP_TYPE.POST && stringParams != null) {
                conn.setDoOutput(true);
                // A Content-Type set by the caller's headers in the loop above wins over this JSON
                // default.
                if (conn.getRequestProperty("Content-Type") == null)
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(stringParams.getBytes("UTF-8"));
                out.close();
            }
            // Codes of 400 and above switch to getErrorStream, because getInputStream throws for
            // them.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            // Header names are compared ignoring case; the status line arrives under a null key,
            // and equalsIgnoreCase returns false for it.
            for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
                if ("Set-Cookie".equalsIgnoreCase(field.getKey()))
                    saveCookies(field.getValue());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; in != null && (n = in.read(buf)) > 0; )
                body.write(buf, 0, n);
            // The body is decoded as UTF-8 whatever charset the response declares.
            return body.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }

    // Keeps the name=value part of each cookie, joined as a Cookie header value.
    private void saveCookies(List<String> setCookies) {
        // Without a context, cookies are not saved, but the body is still returned.
        if (setCookies.isEmpty() || appContext == null)
            return;
        StringBuilder cookies = new StringBuilder();
        // For "a=1; Path=/" and "b=2; HttpOnly" this builds "a=1; b=2".
        for (String c : setCookies)
            cookies.append(cookies.length() > 0 ? "; " : "").append(c.split(";", 2)[0].trim());
        // Each save overwrites the stored value, so only the cookies from the latest response that
        // set any are kept; apply writes them in the background.
        appContext.getSharedPreferences("EPCookies", Context.MODE_PRIVATE).edit().putString("BrinovioCookie", cookies.toString()).apply();
    }

    @Override
    protected void onPostExecute(String response) {
        // With no callback, the result is dropped silently.
        if (callback != null)
            callback.onResponse(httpRequestType, response, appContext);
    }
}
