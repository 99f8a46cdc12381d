package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.stream.StubWorld;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerCoreVideoTest {
	/** The stand-in camera's sample picture: solid RGB(40, 160, 220), 176 x 144. */
	static final int[] COLOUR = {40, 160, 220};
	static final String CAMERA = "DevId=UMID000000000001,DevUserName=admin,DevUserPwd=123456";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	PlayerCore core;
	ImageView view;

	@Before
	public void setUp() {
		StubWorld.reset();
		new PlayerClient().InitParam("127.0.0.1", 8300);
		view = new ImageView(RuntimeEnvironment.getApplication());
		core = new PlayerCore(RuntimeEnvironment.getApplication());
		// Robolectric's legacy graphics copy only 4-byte pixels into a Bitmap
		core.SetFMT_RGB(PlayerCore.FMT_RGBA32);
	}

	@After
	public void tearDown() {
		core.Stop();
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
		assertTrue(done.getAsBoolean());
	}

	/** The shown picture as R, G, B, A bytes. */
	byte[] shown() {
		Bitmap bm = ((BitmapDrawable) view.getDrawable()).getBitmap();
		ByteBuffer px = ByteBuffer.allocate(bm.getByteCount());
		bm.copyPixelsToBuffer(px);
		return px.array();
	}

	static void assertColour(int[] expected, byte[] rgba, int at) {
		for (int i = 0; i < 3; i++)
			assertEquals(expected[i], rgba[at + i] & 0xFF, 8);
	}

	@Test
	public void liveViewShowsTheCamerasPicture() throws Exception {
		core.InitParam(CAMERA, 1, view);
		assertTrue(core.Play());
		await(() -> view.getDrawable() != null);
		byte[] px = shown();
		assertEquals(176 * 144 * 4, px.length);
		assertColour(COLOUR, px, 0);
		assertColour(COLOUR, px, px.length - 4);
	}
}
