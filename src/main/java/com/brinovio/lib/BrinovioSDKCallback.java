package com.brinovio.lib;

import android.graphics.Bitmap;

/**
 * Licence and render events of BrinovioRenderSDK. Every event but the two auth results arrives on
 * the SDK handler thread.
 */
public interface BrinovioSDKCallback {
    void onAuthSuccess();

    void onAppKeyExpired();

    void onAuthFailed();

    void onLoadTemplateSuccess();

    void onLoadTemplateFailed();

    void onRenderFirstFrameSuccess();

    void onSaveFileSuccess();

    void onSaveFileSuccessWithBitmap(Bitmap bmp);

    void onAutoCalSuccess(String arg);

    void onAutoCallFailed();

    // Empty by default, so SimpleSDKCallback stays a no-op for every event.
    default void onMarkerPicCallback(Bitmap bmp) {
    }
}
