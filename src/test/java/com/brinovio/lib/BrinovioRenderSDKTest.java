/*
 * Checks the key check of BrinovioRenderSDK under Robolectric. Each refused key must give exactly
 * one authFailed callback and leave createBrinovioRender at -1. Native events are injected through
 * the callback the native side was given. They must reach handlers added to BrinovioCallback, yet
 * no SDK callback is told of them while rights are missing.
 */
package com.brinovio.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.brinovio.host.ShadowBrinovioRenderSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BrinovioRenderSDKTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Records each callback's name in arrival order; a copy-on-write list lets callbacks add from
	 * another thread while the test reads.
	 */
	static class Events extends SimpleSDKCallback {
		final List<String> got = new CopyOnWriteArrayList<>();
		@Override public void onAuthSuccess() { got.add("authSuccess"); }
		@Override public void onAuthFailed() { got.add("authFailed"); }
		@Override public void onRenderFirstFrameSuccess() { got.add("firstFrame"); }
		@Override public void onSaveFileSuccess() { got.add("saved"); }
		@Override public void onAutoCalSuccess(String arg) { got.add("autoCal"); }
	}

	@Test
	public void refusedKeysReportAuthFailedAndGrantNoRights() {
		// The same instance serves every key and both tests, so each init gets its own Events to
		// keep results apart.
		BrinovioRenderSDK sdk = BrinovioRenderSDK.getInstace();
		// A key that is only Base64 of "<id>:<package>" is not encrypted, so it is refused too.
		String plain = Base64.encodeToString(("1:" + app.getPackageName()).getBytes(), Base64.NO_WRAP);
		// null, empty, malformed and a plain unencrypted key are each checked separately, with a
		// fresh Events every time.
		for (String key : new String[] {null, "", "not-a-key", plain}) {
			Events events = new Events();
			sdk.initBrinovioRenderSDK(app, key, events);
			assertEquals(Collections.singletonList("authFailed"), events.got);
			assertEquals(-1, sdk.createBrinovioRender(false));
		}
		// Whatever the key, the native side is handed the one BrinovioCallback instance.
		assertSame(BrinovioCallback.getInstance(), ShadowBrinovioRenderSDK.registeredCallback());
	}

	@Test
	public void nativeEventsReachHandlersButNoListenerWithoutRights() {
		Events init = new Events(), ext = new Events();
		BrinovioRenderSDK sdk = BrinovioRenderSDK.getInstace();
		sdk.setBrinovioRenderSDKCallback(ext);
		sdk.initBrinovioRenderSDK(app, "refused", init);
		List<Integer> seen = new ArrayList<>();
		// The handler runs on the main looper and records each message's what, so each native
		// event code shows up as a message code.
		BrinovioCallback.getInstance().addHandler(new Handler(Looper.getMainLooper(), m -> seen.add(m.what)));
		BrinovioCallback fromNative = ShadowBrinovioRenderSDK.registeredCallback();
		fromNative.onNativeEvent(259, null);
		fromNative.onNativeEvent(258, null);
		fromNative.onNativeEvent(10000, "template");
		// Loopers on a thread named after BrinovioRenderSDK are idled before the main looper, so
		// messages queued there run first and seen is complete.
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			if (looper.getThread().getName().equals(BrinovioRenderSDK.class.getName()))
				shadowOf(looper).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		// The codes arrive in the order they were raised: 259, 258, then 10000.
		assertEquals(Arrays.asList(259, 258, 10000), seen);
		assertEquals(Collections.singletonList("authFailed"), init.got);
		// The callback set with setBrinovioRenderSDKCallback hears nothing, not even authFailed,
		// which goes only to the callback passed to init.
		assertEquals(Collections.emptyList(), ext.got);
	}
}
