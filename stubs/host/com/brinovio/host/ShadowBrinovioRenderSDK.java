// Stands in for libeapilrender, the maker's native panorama renderer behind BrinovioRenderSDK's natives.
// Plain stand-in: no renderer is rebuilt. System.loadLibrary is a no-op under Robolectric. Natives not
// written here return their default values; every one of them is reached only with rights.
package com.brinovio.host;

import com.brinovio.lib.BrinovioCallback;
import com.brinovio.lib.BrinovioRenderSDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BrinovioRenderSDK.class)
public class ShadowBrinovioRenderSDK {
    private static BrinovioCallback callback;

    // Keeps the object the native side reports its events through, as the library's global ref.
    @Implementation
    protected static void brinovio_native_EpRegisterCallback(BrinovioCallback brinovioCallback) {
        callback = brinovioCallback;
    }

    public static BrinovioCallback registeredCallback() {
        return callback;
    }
}
