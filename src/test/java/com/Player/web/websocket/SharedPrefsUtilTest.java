/*
 * Stores an int, a long, a boolean and a string through SharedPrefsUtil and reads each back with a
 * different default, so a default coming back would fail. Two response objects are then saved and
 * loaded as login info. clearLoginInfo must remove the saved login info and the plain values too.
 */
package com.Player.web.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.Player.web.response.ResponseServer;
import com.Player.web.response.ResponseServer1;
import com.Player.web.response.ResponseServerBody;
import com.Player.web.response.ResponseServerBody1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** W20: the "LocalConfig" settings store. */
@RunWith(RobolectricTestRunner.class)
public class SharedPrefsUtilTest {
	@Test
	public void valuesAndLoginInfoReadBackAsStored() {
		Context ctx = RuntimeEnvironment.getApplication();
		SharedPrefsUtil.putValue(ctx, "n", 3);
		SharedPrefsUtil.putValue(ctx, "l", 5L);
		SharedPrefsUtil.putValue(ctx, "b", true);
		// The four-argument form takes an extra name ahead of the key; the same key b is read back
		// through both forms.
		SharedPrefsUtil.putValue(ctx, "Other", "b", true);
		assertTrue(SharedPrefsUtil.putValue(ctx, "s", "text"));
		assertEquals(3, SharedPrefsUtil.getValue(ctx, "n", 0));
		assertEquals(5L, SharedPrefsUtil.getLongValue(ctx, "l", 0));
		assertTrue(SharedPrefsUtil.getValue(ctx, "b", false) && SharedPrefsUtil.getValue(ctx, "Other", "b", false));
		assertEquals("text", SharedPrefsUtil.getValue(ctx, "s", ""));
		ResponseServer rs = new ResponseServer();
		rs.b = new ResponseServerBody();
		rs.b.ust_ip = "127.0.0.1";
		rs.b.ust_port = 8300;
		// setLoginInfo reports success as true; only the nested ust_port is compared after reading
		// back.
		assertTrue(SharedPrefsUtil.setLoginInfo(ctx, "loginInfo", rs));
		assertEquals(8300, SharedPrefsUtil.getLoginInfo(ctx, "loginInfo").b.ust_port);
		ResponseServer1 rs1 = new ResponseServer1();
		rs1.b = new ResponseServerBody1();
		rs1.b.auth_ip = "127.0.0.2";
		assertTrue(SharedPrefsUtil.setLoginInfo1(ctx, "login1", rs1));
		assertEquals("127.0.0.2", SharedPrefsUtil.getLoginInfo1(ctx, "login1").b.auth_ip);
		// After clearing, the login info reads as null and n falls back to its default 0, so plain
		// values are wiped as well.
		SharedPrefsUtil.clearLoginInfo(ctx);
		assertNull(SharedPrefsUtil.getLoginInfo(ctx, "loginInfo"));
		assertEquals(0, SharedPrefsUtil.getValue(ctx, "n", 0));
	}
}
