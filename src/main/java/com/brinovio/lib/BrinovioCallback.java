package com.brinovio.lib;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The object handed to the native renderer. The native side calls onNativeEvent, and each event is
 * posted as a Message (what, obj) to every added handler.
 */
public class BrinovioCallback {
    private static final BrinovioCallback instance = new BrinovioCallback();
    private final CopyOnWriteArrayList<Handler> handlers = new CopyOnWriteArrayList<>();

    public static BrinovioCallback getInstance() {
        return instance;
    }

    public void addHandler(Handler handler) {
        handlers.addIfAbsent(handler);
    }

    // Called from native code: 257 (Bitmap), 258, 259, 260 (Bitmap), 10000 (String), 10001.
    void onNativeEvent(int what, Object obj) {
        for (Handler handler : handlers) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }
}
