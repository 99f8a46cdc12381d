/*
 * Checks the device's recording search, file and time playback, frame downloads and MP3 library,
 * each against the stub device that cs(D1, ...) names. The helpers at and time build the two date
 * types the APIs take. list and files drain a cursor-style getter into one compact string.
 * position and shows poll, idling the main looper each turn, until the player reaches a play
 * position or has drawn a picture. Each search, query or download object is created in its test
 * and released, stopped or disconnected before the test ends.
 */
package com.Player.Core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.os.Looper;
import android.widget.ImageView;

import com.Player.Source.Date_Time;
import com.Player.Source.TDateTime;
import com.Player.Source.TDownFrame;
import com.Player.Source.TMediaFrameInfo;
import com.Player.Source.TMp3FileInfo;
import com.Player.Source.TUpMp3Info;
import com.Player.Source.TVideoFile;
import com.stream.StubWorld;

/** Jobs V7-V10: the device's recordings and MP3 library. */
public class RecordsTest extends CameraTestBase {
	/**
	 * Minutes are left at their default, so at(5, 9) means 2024-01-05 09:00; day and hour are
	 * stored as bytes.
	 */
	static Date_Time at(int day, int hour) {
		Date_Time t = new Date_Time();
		t.year = 2024;
		t.month = 1;
		t.day = (byte) day;
		t.hour = (byte) hour;
		return t;
	}

	/** Start hour and channel of each recording a list hands out. */
	static String list(Supplier<TVideoFile> next) {
		List<String> l = new ArrayList<>();
		// The supplier must return null after the last file or this loop never ends; minutes are
		// not padded, so a 10:00 recording on channel 0 reads "10:0/0".
		for (TVideoFile f = next.get(); f != null; f = next.get()) {
			l.add(f.shour + ":" + f.sminute + "/" + f.Channel);
		}
		return l.toString();
	}

	@Test
	public void searchFindsTheRecordingsInTheWindowOnly() {
		PlayerSearchCore search = new PlayerSearchCore(null);
		// A return of 1 means the search opened; the 09:00–12:00 window on day 5 holds the 10:00
		// and 11:30 recordings only.
		assertEquals(1, search.SearchRecFile(cs(D1, "123456"), at(5, 9), at(5, 12)));
		assertEquals("[10:0/0, 11:30/0]", list(search::GetNextRecFile));
		// The manual file type narrows the whole of day 5 down to the 15:00 recording.
		assertEquals(1, search.SearchRecFileEx(cs(D1, "123456"), at(5, 0), at(6, 0), PlayerSearchCore.NPC_D_MON_REC_FILE_TYPE_MALUAL));
		assertEquals("[15:0/0]", list(search::GetNextRecFile));
		// Type 255 filters nothing here, so 11:00–16:00 yields both 11:30 and 15:00, read back
		// through Camera_GetNextFile this time.
		assertEquals(1, search.SearchRecFile(cs(D1, "123456"), at(5, 11), at(5, 16), 255, 0, 0));
		assertEquals("[11:30/0, 15:0/0]", list(search::Camera_GetNextFile));
		// Device D2 under its own login has one recording on day 6, at 08:00 on channel 1.
		assertEquals(1, search.SearchRecFileEx(D2, "admin", "abc", 1, at(6, 0), at(7, 0), 255));
		assertEquals("[8:0/1]", list(search::GetNextRecFile));
		// The address overload reaches the same stub device through vendor 1009 on loopback port
		// 5800.
		assertEquals(1, search.SearchRecFileEx(1009, "127.0.0.1", 5800, "admin", "123456", 0, 1, at(5, 0), at(6, 0), 1));
		assertEquals("[10:0/0]", list(search::GetNextRecFile));
		// A wrong password returns -102 and leaves no list handle open.
		assertEquals(-102, search.SearchRecFile(cs(D1, "wrong"), at(5, 9), at(5, 12)));
		assertEquals(0, search.hQueryList);
		search.Release();
		PlayerQueryFile query = new PlayerQueryFile();
		// The alarm creation mode keeps only the 11:30 recording of day 5.
		assertEquals(1, query.QueryFile(cs(D1, "123456"), 1, at(5, 0), at(6, 0), 0, PlayerQueryFile.NPC_D_MON_FILE_CREATE_MODE_ALARM, 0));
		assertEquals("[11:30/0]", list(query::GetNextRecFile));
		assertEquals(1, query.QueryFile(D1, "admin", "123456", 0, 0, at(5, 12), at(6, 0), 0, 0, 0));
		assertEquals("[15:0/0]", list(query::GetNextRecFile));
		assertEquals(1, query.QueryFile(1009, "127.0.0.1", 5800, "admin", "123456", 0, 0, at(5, 0), at(5, 11), 1, 0, 0));
		assertEquals("[10:0/0]", list(query::GetNextRecFile));
		// The handle is kept so that, after the failing query below, the test can check that the
		// stub freed the earlier list (size -1) and that the field was cleared.
		long open = query.hQueryList;
		assertEquals(-102, query.QueryFile(cs(D1, "wrong"), 1, at(5, 0), at(6, 0), 0, 0, 0));
		assertEquals(-1, StubWorld.size(open));
		assertEquals(0, query.hQueryList);
		query.Release();
	}

	/**
	 * All times fall on 2024-01-05, the day the stub's recordings are on.
	 */
	static TDateTime time(int hour, int minute) {
		TDateTime t = new TDateTime();
		t.iYear = 2024;
		t.iMonth = 1;
		t.iDay = 5;
		t.iHour = hour;
		t.iMinute = minute;
		return t;
	}

	/** Lets the player start its decoding and waits until the play position (seconds) is in [from, to]. */
	static void position(PlayerCore core, int from, int to) throws Exception {
		// Idling the main looper lets work the player posts to it run; the range is inclusive and
		// is only checked once video data has arrived.
		await(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			int at = core.GetPlayFile_CurPlayPos();
			return core.isHaveVideodata && at >= from && at <= to;
		});
	}

	/** Waits until the player has put a picture into the view. */
	static void shows(ImageView view) throws Exception {
		await(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			return view.getDrawable() != null;
		});
	}

	@Test
	public void playbackByFileAndTimePausesSeeksAndChangesSpeed() throws Exception {
		PlayerSearchCore search = new PlayerSearchCore(null);
		search.SearchRecFile(cs(D1, "123456"), at(5, 0), at(6, 0));
		// Successive calls hand out day 5's recordings in time order, so these are the 10:00 and
		// 11:30 files.
		TVideoFile first = search.GetNextRecFile(), second = search.GetNextRecFile();
		search.Release();
		PlayerCore core = new PlayerCore();
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		core.InitParam(cs(D1, "123456"), 1, view);
		core.SetFMT_RGB(PlayerCore.FMT_RGBA32);
		core.Play(first);
		position(core, 0, 2);
		assertEquals(600000, core.GetFileAllTime_Int());
		// Seeking to 120 s is confirmed by waiting for the position to land in 120–122.
		assertEquals(true, core.SeekFilePos(120, 0));
		position(core, 120, 122);
		core.Pause();
		// State 6 is what the player reports while paused; the 1.2 s sleep then shows the position
		// no longer moves.
		assertEquals(6, core.PlayCoreGetCameraPlayerState());
		int paused = core.GetPlayFile_CurPlayPos();
		Thread.sleep(1200);
		assertEquals(paused, core.GetPlayFile_CurPlayPos());
		core.Resume();
		// After resuming, the position must climb 4 to 9 s past the paused one within the wait.
		assertEquals(0, core.SetPlayBackSpeed(1, 4));
		position(core, paused + 4, paused + 9);
		core.PlayNextFile(second);
		position(core, 0, 2);
		assertEquals("00:02:00", core.GetFileAllTime());
		core.Stop();
		// 11:31 lies one minute into the 11:30 recording, so playback starts at 60 s.
		core.PlayTimeFile(time(11, 31), time(11, 40), 0);
		position(core, 60, 62);
		core.Stop();
		core.PlayTimeFile(first, time(10, 5), time(10, 10));
		// 10:05 is five minutes into the 10:00 file, hence 300 s; control code 4 with 10 then
		// moves the position to 10 s.
		position(core, 300, 302);
		assertEquals(0, core.CameraPlayControl(4, 10));
		position(core, 10, 12);
		core.Stop();
		// Clearing the view lets shows prove that this playback drew a fresh picture.
		view.setImageDrawable(null);
		core.PlayTimeFile(1009, "127.0.0.1", 5800, "admin", "123456", 0, time(11, 31), time(11, 40), 0);
		position(core, 60, 62);
		assertEquals(1, core.GetPlayerState());
		shows(view);
		core.Stop();
		view.setImageDrawable(null);
		// 15:01 is one minute into the 15:00 recording, so this overload also starts at 60 s.
		core.PlayTimeFile(1009, "127.0.0.1", 5800, "admin", "123456", 0, time(15, 1), time(15, 4), 0, 1, 2, null);
		position(core, 60, 62);
		assertEquals(1, core.GetPlayerState());
		shows(view);
		core.Stop();
	}

	@Test
	public void downloadsHandBackTheRecordingsFrames() throws Exception {
		// The path is relative to the working directory; every download below must hand back
		// exactly these bytes.
		byte[] media = Files.readAllBytes(Paths.get("stubs/host/media/sample.h264"));
		PlayerDownFileCore down = new PlayerDownFileCore(cs(D1, "123456"));
		// A file name with no matching recording gets 0 instead of a positive handle.
		assertEquals(0, down.StartDownFile("ch0_20240105999999.h264", 0, 1, new TDateTime(), new TDateTime()));
		assertEquals(true, down.StartDownFile("ch0_20240105100000.h264", media.length, 1, new TDateTime(), new TDateTime()) > 0);
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		TDownFrame f;
		// The do-while writes each frame's first iLen bytes, the last frame (DownOver 1) included,
		// before testing for the end.
		do {
			f = down.GetDownFileData();
			got.write(f.iData, 0, f.iLen);
		} while (f.DownOver != 1);
		assertArrayEquals(media, got.toByteArray());
		// Once the whole file is read, progress is 100 and stopping returns 1.
		assertEquals(100, down.GetDownPos());
		assertEquals(1, down.StopDownFile());
		assertEquals(true, new PlayerDownFileCore(D1, "admin", "123456").StartDownFileByUMID("ch0_20240105150000.h264", 0) > 0);
		PlayerCore core = new PlayerCore();
		core.InitParam(cs(D1, "123456"), 1, null);
		// The state reads 0 right after the start and 1 only after the last frame has been read.
		assertEquals(0, core.PlayerCore_CameraRecFileStartDown("ch0_20240105113000.h264", new TDateTime(), new TDateTime()));
		assertEquals(0, core.PlayerCore_CameraRecFileQueryState());
		got.reset();
		TMediaFrameInfo info = new TMediaFrameInfo();
		// The flag is checked before each read, so the frame whose call set iFrameFlag to 1 is
		// written before the loop stops.
		for (int i = 0; info.iFrameFlag != 1; i++) {
			got.write(core.PlayerCore_CameraRecFileGetFrame(i, info), 0, info.iFrameDataLen);
		}
		assertArrayEquals(media, got.toByteArray());
		assertEquals(1, core.PlayerCore_CameraRecFileQueryState());
		assertEquals(100, core.PlayerCore_CameraRecFileGetPercent());
		core.PlayerCore_CameraRecFileStopDown();
	}

	/**
	 * Each call re-queries the list; the file that is playing is marked with "*".
	 */
	static String files(PlayerMp3Core mp3) {
		List<String> l = new ArrayList<>();
		assertEquals(0, mp3.QueryMp3FileList("any"));
		for (TMp3FileInfo f = mp3.GetNextMp3File(); f != null; f = mp3.GetNextMp3File()) {
			l.add(f.sFileName + (f.bIfPlaying == 1 ? "*" : ""));
		}
		return l.toString();
	}

	@Test
	public void mp3LibraryPlaysDeletesAndTakesUploads() {
		PlayerMp3Core mp3 = new PlayerMp3Core(null);
		assertEquals(0, mp3.ConnectDev(cs(D1, "123456")));
		assertEquals(0, mp3.StartPlayMp3File("welcome.mp3"));
		assertEquals("[doorbell.mp3, welcome.mp3*]", files(mp3));
		assertEquals(0, mp3.CtrlVolume("welcome.mp3", 60));
		// Setting welcome.mp3 to 60 succeeds, while 160 is refused with 2.
		assertEquals(2, mp3.CtrlVolume("welcome.mp3", 160));
		assertEquals(0, mp3.StopPlayMp3File("welcome.mp3"));
		assertEquals(0, mp3.DeleteMp3File("doorbell.mp3"));
		// A second delete of the same file returns 2.
		assertEquals(2, mp3.DeleteMp3File("doorbell.mp3"));
		// The upload is opened for 4 bytes, fed those 4 bytes under its upload id, then closed,
		// after which song.mp3 appears after welcome.mp3 and the stopped file loses its mark.
		TUpMp3Info up = mp3.StartUploadMp3File("/sdcard/music/song.mp3", 4, new TUpMp3Info());
		assertEquals(0, mp3.UploadFileData(up.iUploadId, "ID3x".getBytes(), 4));
		assertEquals(0, mp3.StopUploadMp3File(up.iUploadId));
		assertEquals("[welcome.mp3, song.mp3]", files(mp3));
		mp3.DisconnectDev();
		// After disconnecting, the list query returns 1.
		assertEquals(1, mp3.QueryMp3FileList("any"));
	}
}
