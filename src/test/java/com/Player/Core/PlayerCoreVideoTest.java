/*
 * Runs PlayerCore's picture, sound and file paths under Robolectric against the StubWorld stub
 * cameras and servers. setUp resets StubWorld, points a PlayerClient at the stub server, hooks the
 * AudioTrack shadow and builds a core; tests then start it with InitParam and Play, or a Play*
 * variant, and wait for effects: a bitmap in the ImageView, PCM written to the audio track, files
 * in a temporary folder, bytes captured by the stub camera, or listener calls. await drives the
 * main looper's clock, so posted UI work such as setting the picture actually runs. tearDown stops
 * whichever core the test left in the field and removes the shadows' hooks.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.Player.Source.NewLiveSource;
import com.Player.Source.OwspLiveSource;
import com.Player.Source.TDateTime;
import com.Player.Source.TMp4FileInfo;
import com.Player.Source.TVideoFile;
import com.stream.NasCameraNatives;
import com.stream.OwspLiveParser;
import com.stream.StubWorld;
import com.video.h264.DecodersTest;
import com.video.h264.Streamtomp4;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class PlayerCoreVideoTest {
	/**
	 * Key=value pairs separated by commas; tests derive a wrong-password variant by replacing the
	 * password.
	 */
	static final String CAMERA = "DevId=UMID000000000001,DevUserName=admin,DevUserPwd=123456";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	PlayerCore core;
	/**
	 * Frames are drawn into this view, and shown() reads back its bitmap.
	 */
	ImageView view = new ImageView(RuntimeEnvironment.getApplication());
	/**
	 * A copy-on-write list, so the test can check its size while audio writes keep adding to it.
	 */
	List<byte[]> heard = new CopyOnWriteArrayList<>();
	/**
	 * Keeps each PCM buffer written to any AudioTrack.
	 */
	ShadowAudioTrack.OnAudioDataWrittenListener ear = (track, pcm, format) -> heard.add(pcm);

	@Before
	public void setUp() {
		// Clears devices and settings left by an earlier test before a new core connects.
		StubWorld.reset();
		new PlayerClient().InitParam("127.0.0.1", 8300);
		ShadowAudioTrack.addAudioDataListener(ear);
		core = newCore(PlayerCore.CCHSERVER);
	}

	/**
	 * Builds a core for a server type, so tests can switch between CCHSERVER, OWSPSERVER and 100,
	 * used for mp4 file playback.
	 */
	PlayerCore newCore(int serverType) {
		PlayerCore c = new PlayerCore(RuntimeEnvironment.getApplication(), serverType);
		// Robolectric's legacy graphics copy only 4-byte pixels into a Bitmap
		c.SetFMT_RGB(PlayerCore.FMT_RGBA32);
		return c;
	}

	@After
	public void tearDown() {
		// Stopping first ends any camera the test left open; tests that replace core get only
		// their last core stopped here.
		core.Stop();
		ShadowAudioTrack.removeAudioDataListener(ear);
		ShadowAudioRecord.clearSource();
	}

	/** Waits up to 10 s, running the main looper and its clock along. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// 400 rounds of 25 ms give the 10 s limit, with the looper clock advanced by the same 25
		// ms each round.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
		// The condition is checked once more, so a timeout fails here instead of letting the
		// caller go on.
		assertTrue(done.getAsBoolean());
	}

	Bitmap shown() {
		// Null until a picture is set; any picture set here is expected to be a BitmapDrawable.
		return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** Waits for a new picture and checks it is the sample's, read back as R, G, B, A bytes. */
	void assertShowsSample() throws InterruptedException {
		// Clearing first makes the wait see a picture from the current stream, not one left by the
		// previous stream.
		view.setImageDrawable(null);
		await(() -> shown() != null);
		ByteBuffer px = ByteBuffer.allocate(shown().getByteCount());
		shown().copyPixelsToBuffer(px);
		// 176 × 144 pixels at 4 bytes each gives 101,376 bytes.
		assertEquals(176 * 144 * 4, px.capacity());
		DecodersTest.assertSampleColour(px.array(), 0);
		// The first and last pixels both have to match the sample's colour.
		DecodersTest.assertSampleColour(px.array(), px.capacity() - 4);
	}

	@Test
	public void liveViewShowsTheCamerasPicture() throws Exception {
		core.InitParam(CAMERA, 1, view);
		assertTrue(core.Play());
		assertShowsSample();
		// A new address is played without Stop, so the picture must switch to the new source.
		core.PlayAddress(0, "127.0.0.2", 5800, "admin", "abc", 0, 1);
		assertShowsSample();
		core.Stop();
		core.PlayP2P("UMID000000000002", "admin", "abc", 0, 1);
		assertShowsSample();
		core.Stop();
		core.PlayDemo("127.0.0.1", 8800, "UMID000000000001", 0, 0, "");
		assertShowsSample();
		core.Stop();
		core.PlayP2PDemo("127.0.0.1", 8800, "UMID000000000002", 0, 0, "");
		assertShowsSample();
	}

	@Test
	public void stateReportsThePlayingCameraUntilStop() throws Exception {
		assertEquals(0, core.GetPlayerState());
		core.InitParam(CAMERA, 1, view);
		core.Play();
		await(() -> core.GetFrameBitRate() > 0);
		// While playing, the player state is 1, the camera's state is 2 and the connection type is
		// "P".
		assertEquals(1, core.GetPlayerState());
		assertEquals(2, core.PlayCoreGetCameraPlayerState());
		assertEquals("P", core.GetConnectedType());
		assertEquals(176, core.GetPlayFrameWidht());
		assertEquals(144, core.GetPlayFrameHeight());
		assertEquals(25, core.GetPlayFrameRate(), 10);
		// about 510 bytes a frame at 25 frames a second
		assertEquals(100, core.GetFrameBitRate(), 25);
		assertTrue(core.getDataCount() > 25 * 500);
		core.Stop();
		// After Stop both states read 4, and no stub camera is left open.
		assertEquals(4, core.GetPlayerState());
		assertEquals(4, core.PlayCoreGetCameraPlayerState());
		assertTrue(NasCameraNatives.cameras.isEmpty());
	}

	@Test
	public void snapshotWritesTheShownPictureAsJpeg() throws Exception {
		core.SetAlbumPath(folder.getRoot() + "/");
		core.SetSnapPicture(true, "cam");
		core.InitParam(CAMERA, 1, view);
		core.Play();
		// The snap flag clears itself once the picture is written.
		await(() -> !core.GetIsSnapPicture());
		File[] files = folder.getRoot().listFiles();
		assertEquals(1, files.length);
		// The file name is the prefix, 17 digits, then ".jpeg".
		assertTrue(files[0].getName().matches("cam\\d{17}\\.jpeg"));
		// (Robolectric's legacy Bitmap.compress keeps the size, not the colours)
		BufferedImage jpeg = ImageIO.read(files[0]);
		assertEquals(176, jpeg.getWidth());
		assertEquals(144, jpeg.getHeight());
	}

	@Test
	public void recordingWritesTheServedFramesAsMp4() throws Exception {
		core.SetVideoPath(folder.getRoot() + "/");
		core.InitParam(CAMERA, 1, view);
		core.Play();
		await(() -> shown() != null);
		// Recording starts only after the first picture, so the file begins with decodable frames.
		core.SetSnapVideo(true, "rec");
		await(() -> core.mp4RecordInfo != null && core.mp4RecordInfo.framesTotal >= 20);
		core.SetSnapVideo(false);
		await(() -> folder.getRoot().list().length == 1);
		File mp4 = folder.getRoot().listFiles()[0];
		// The name is the prefix, 17 digits, then "_fps" and the frame rate.
		assertTrue(mp4.getName().matches("rec\\d{17}_fps\\d+\\.mp4"));
		byte[] first = new byte[176 * 144 * 4];
		// The decoder returns how many frames it read and fills the first frame's pixels.
		assertTrue(DecodersTest.decodeMp4(mp4, first) >= 20);
		DecodersTest.assertSampleColour(first, 0);
	}

	@Test
	public void cycleRecordingStartsANewFileEachRecordTime() throws Exception {
		core.SetVideoPath(folder.getRoot() + "/");
		// A record time of 1 with cycling on means the test passes only once a second file has
		// been started.
		core.SetVideorecordtime(1, true);
		core.InitParam(CAMERA, 1, view);
		core.Play();
		await(() -> shown() != null);
		core.SetSnapVideo(true, "rec");
		await(() -> folder.getRoot().list().length >= 2);
		core.SetSnapVideo(false);
	}

	@Test
	public void openAudioPlaysTheCamerasSoundUntilClosed() throws Exception {
		core.InitParam(CAMERA, 1, view);
		core.Play();
		await(() -> shown() != null);
		// Sound is not played before OpenAudio is called, even while video is showing.
		assertTrue(heard.isEmpty());
		core.OpenAudio();
		await(() -> heard.size() >= 2);
		core.CloseAudio();
		// the sample is a 500 Hz tone of amplitude 8000 in G.711 A-law
		ByteBuffer pcm = ByteBuffer.wrap(heard.get(0)).order(ByteOrder.LITTLE_ENDIAN);
		// 640 bytes are 320 16-bit samples; with a 16-sample period for 500 Hz, the rate is 8000
		// samples a second, so a buffer holds 40 ms.
		assertEquals(640, pcm.capacity());
		for (int i = 0; i < 320; i++)
			assertEquals(8000 * Math.sin(Math.PI * i / 8), pcm.getShort(), 300);
		int n = heard.size();
		Thread.sleep(300);
		// Within 300 ms of CloseAudio, at most one buffer still in flight may be written.
		assertTrue(heard.size() <= n + 1);
	}

	@Test
	public void talkSendsTheMicrophoneToTheCamera() throws Exception {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] b, int off, int n, boolean blocking) {
				try {
					// n bytes are n/2 samples, and at 8 samples a millisecond they take n/16 ms,
					// so the fake microphone delivers in real time.
					Thread.sleep(n / 16);
				} catch (InterruptedException e) {
					// An interrupted read returns no bytes.
					return 0;
				}
				for (int i = 0; i < n; i++)
					b[off + i] = (byte) (i % 2 == 0 ? 0xE8 : 0x03); // samples of 1000
				return n;
			}
		});
		core.SetPPTAudioType(PlayerCore.AUDIOPPT_G711A);
		core.InitParam(CAMERA, 1, view);
		core.Play();
		await(() -> shown() != null);
		assertEquals(1, core.StartPPTAudioEx());
		// The stub keeps one entry per open camera, so this takes the only one.
		NasCameraNatives.Camera camera = NasCameraNatives.cameras.values().iterator().next();
		await(() -> camera.talk.size() >= 640);
		core.StopPPTAudio();
		// After StopPPTAudio the camera must no longer be talking, and the codec it saw must be
		// PCMA.
		assertFalse(camera.talking);
		assertEquals(PlayerCore.NPC_D_MON_CODEC_ID_AUDIO_PCMA, camera.talkCodec);
		for (byte b : camera.talk.toByteArray())
			assertEquals((byte) 0xFA, b); // G.711 A-law of 1000
	}

	@Test
	public void mp4FilePlaysAtTheSpeedItsNameGives() throws Exception {
		String mp4 = folder.getRoot() + "/clip_fps5.mp4";
		assertEquals(0, new Streamtomp4().streamwritemp4("stubs/host/media/sample.ts", mp4, ""));
		// A core of type 100 plays files; GetMp4FileInfo reads the frame rate from the "_fps" part
		// of the name.
		core = newCore(100);
		TMp4FileInfo info = core.GetMp4FileInfo(mp4);
		assertEquals(10, info.totalframenum);
		assertEquals(176, info.width);
		assertEquals(5, info.fps);
		// 10 frames at 5 frames a second give 2000 ms.
		assertEquals(2000, info.totaltime);
		String upper = folder.getRoot() + "/clip_2.MP4";
		assertEquals(0, new Streamtomp4().streamwritemp4("stubs/host/media/sample.ts", upper, ""));
		// An upper-case extension and a name without "_fps" are still read.
		assertEquals(10, core.GetMp4FileInfo(upper).totalframenum);
		core.InitParam(mp4, 1, view);
		core.Play();
		assertShowsSample();
		core.Pause();
		// Pause reports state 6.
		assertEquals(6, core.GetPlayerState());
		core.Resume();
		// 2000 ms is the whole clip, so this waits for playback to reach its end.
		await(() -> core.GetCurrentPlayTime_Int() >= 2000);
		core.SeekFilePos(0, 0);
		// Seeking back to 0 has to move the reported time under 1000 ms at once.
		assertTrue(core.GetCurrentPlayTime_Int() < 1000);
		await(() -> core.GetPlayerState() == 2);
		assertTrue(core.getDataCount() > 10 * 500);
	}

	@Test
	public void owspStreamShowsThePictureAndTakesPtz() throws Exception {
		core = newCore(PlayerCore.OWSPSERVER);
		core.InitParam("127.0.0.1:8000", 1, view);
		core.Play();
		assertShowsSample();
		core.SetPtz(PlayerCore.CORE_MD_LEFT, 5);
		// The OWSP parser keeps every PTZ command it receives; the last one must be the LEFT
		// command just sent.
		int[] last = OwspLiveParser.ptzCmds.get(OwspLiveParser.ptzCmds.size() - 1);
		assertEquals(PlayerCore.CORE_MD_LEFT, last[0]);
		assertEquals(5, last[1]);
		// the stream has no sound: video frames wait, audio frames don't
		OwspLiveSource owsp = new OwspLiveSource();
		// A second source on the same stream is driven by hand, so its queues can be read
		// directly.
		owsp.InitParam("127.0.0.1:8000", core);
		assertTrue(owsp.Play());
		owsp.GetNextVideoFrame();
		Thread.sleep(200);
		assertTrue(owsp.GetVideoFrameLeft() > 0);
		assertEquals(0, owsp.GetAudioFrameLeft());
		owsp.Stop();
	}

	@Test
	public void wrongLoginOrUnknownDeviceGivesTheCamerasError() throws Exception {
		core.InitParam(CAMERA.replace("123456", "bad"), 1, view);
		core.Play();
		// A wrong password ends with the camera's -102, after which the player state is 3.
		await(() -> core.PlayCoreGetCameraPlayerState() == -102);
		assertEquals(3, core.GetPlayerState());
		core.Stop();
		core.InitParam("DevId=UMID9,DevUserName=admin,DevUserPwd=123456", 1, view);
		core.Play();
		// An unknown device ends with -101, and no picture is ever shown.
		await(() -> core.PlayCoreGetCameraPlayerState() == -101);
		assertEquals(null, shown());
	}

	@Test
	public void stopEndsADemoCamera() throws Exception {
		// The empty address is replaced by the demo call that follows.
		core.InitParam("", 1, view);
		core.PlayDemo("127.0.0.1", 8800, "UMID000000000001", 0, 0, "");
		await(() -> shown() != null);
		core.Stop();
		assertEquals(4, core.GetPlayerState());
		assertTrue(NasCameraNatives.cameras.isEmpty());
		// a source played again, or set up for the GL core, keeps one camera, which Stop ends
		NewLiveSource gl = new NewLiveSource();
		gl.InitParam(CAMERA, 1, new PlayGlCore());
		assertTrue(gl.Play());
		assertTrue(gl.Play());
		gl.Stop();
		assertTrue(NasCameraNatives.cameras.isEmpty());
		TVideoFile rec = new TVideoFile();
		// A recording name starting with "ch0_" and a time stamp, used for playback by address.
		rec.FileName = "ch0_20240105100000.h264";
		NewLiveSource byAddress = new NewLiveSource();
		byAddress.InitParam(1009, "127.0.0.1", 5800, "admin", "123456", 0, 1, 1, core);
		// Playing the same recording twice must still leave one camera, which Stop then closes.
		assertTrue(byAddress.PlayAddress(rec));
		assertTrue(byAddress.PlayAddress(rec));
		byAddress.Stop();
		assertTrue(NasCameraNatives.cameras.isEmpty());
	}

	@Test
	public void playReportsProgressAndHowItEnded() throws Exception {
		List<Integer> progress = new CopyOnWriteArrayList<>();
		List<String> ends = new CopyOnWriteArrayList<>();
		// The listener gets each progress percentage; the first is 30 and the last 100.
		core.setLoadProgeressListener((c, p) -> progress.add(p));
		core.setOnFinishListener(new OnFinishListener() {
			public void onComplete() {
				ends.add("complete");
			}

			public void onError() {
				ends.add("error");
			}
		});
		core.InitParam(CAMERA, 1, view);
		core.Play();
		// A good login ends with onComplete once loading is done; the wrong password that follows
		// ends with onError.
		await(() -> ends.size() == 1);
		assertEquals(30, (int) progress.get(0));
		assertEquals(100, (int) progress.get(progress.size() - 1));
		core.Stop();
		core.InitParam(CAMERA.replace("123456", "bad"), 1, view);
		core.Play();
		await(() -> ends.size() == 2);
		assertEquals("[complete, error]", ends.toString());
	}

	@Test
	public void refusedPlayTimeFileLeavesPlayWorking() throws Exception {
		PlayerCore fresh = newCore(PlayerCore.OWSPSERVER);
		// An OWSP core refuses playback by address of an empty recording with false, and asking
		// again gets the same refusal.
		assertFalse(fresh.PlayAddress(0, "127.0.0.1", 5800, "admin", "123456", 0, 1, new TVideoFile()));
		CameraTestBase.await(() -> !fresh.PlayAddress(0, "127.0.0.1", 5800, "admin", "123456", 0, 1, new TVideoFile()));
		core = newCore(PlayerCore.OWSPSERVER);
		// After PlayTimeFile is refused for an empty recording, the same core must still play the
		// live stream normally.
		assertFalse(core.PlayTimeFile(new TVideoFile(), new TDateTime(), new TDateTime()));
		core.InitParam("127.0.0.1:8000", 1, view);
		core.Play();
		await(() -> shown() != null);
	}
}
