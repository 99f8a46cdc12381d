package com.brinovio.lib;

import android.content.Context;

/**
 * Reply of an HttpTask: the request's tag, the body (null when the request failed) and the context
 * it was started with.
 */
public interface IHttpCallback {
    void onResponse(String requestIdentification, String responseValue, Context context);
}
