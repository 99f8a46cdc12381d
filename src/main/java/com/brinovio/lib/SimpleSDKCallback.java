/*
 * Lets a listener be passed where a BrinovioSDKCallback is required while handling only some
 * events.
 */
package com.brinovio.lib;

import android.graphics.Bitmap;

/**
 * Every BrinovioSDKCallback method is an empty no-op, so subclasses override only the events they
 * need.
 */
public abstract class SimpleSDKCallback implements BrinovioSDKCallback {
    /**
     * The class is abstract, so it is used through a subclass. Any event a subclass does not
     * override is ignored, including the Bitmap and string arguments.
     */
    @Override
    public void onAuthSuccess() {
    }

    @Override
    public void onAppKeyExpired() {
    }

    @Override
    public void onAuthFailed() {
    }

    @Override
    public void onLoadTemplateSuccess() {
    }

    @Override
    public void onLoadTemplateFailed() {
    }

    @Override
    public void onRenderFirstFrameSuccess() {
    }

    @Override
    public void onSaveFileSuccess() {
    }

    @Override
    public void onSaveFileSuccessWithBitmap(Bitmap bmp) {
    }

    @Override
    public void onAutoCalSuccess(String arg) {
    }

    @Override
    public void onAutoCallFailed() {
    }
}
