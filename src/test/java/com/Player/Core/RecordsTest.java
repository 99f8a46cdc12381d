package com.Player.Core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;

import com.Player.Source.Date_Time;
import com.Player.Source.TMp3FileInfo;
import com.Player.Source.TUpMp3Info;
import com.Player.Source.TVideoFile;

/** Jobs V7-V10: the device's recordings and MP3 library. */
public class RecordsTest extends CameraTestBase {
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
		for (TVideoFile f = next.get(); f != null; f = next.get()) {
			l.add(f.shour + ":" + f.sminute + "/" + f.Channel);
		}
		return l.toString();
	}

	@Test
	public void searchFindsTheRecordingsInTheWindowOnly() {
		PlayerSearchCore search = new PlayerSearchCore(null);
		assertEquals(1, search.SearchRecFile(cs(D1, "123456"), at(5, 9), at(5, 12)));
		assertEquals("[10:0/0, 11:30/0]", list(search::GetNextRecFile));
		assertEquals(1, search.SearchRecFileEx(cs(D1, "123456"), at(5, 0), at(6, 0), PlayerSearchCore.NPC_D_MON_REC_FILE_TYPE_MALUAL));
		assertEquals("[15:0/0]", list(search::GetNextRecFile));
		assertEquals(1, search.SearchRecFile(cs(D1, "123456"), at(5, 11), at(5, 16), 255, 0, 0));
		assertEquals("[11:30/0, 15:0/0]", list(search::Camera_GetNextFile));
		assertEquals(1, search.SearchRecFileEx(D2, "admin", "abc", 1, at(6, 0), at(7, 0), 255));
		assertEquals("[8:0/1]", list(search::GetNextRecFile));
		assertEquals(1, search.SearchRecFileEx(1009, "127.0.0.1", 5800, "admin", "123456", 0, 1, at(5, 0), at(6, 0), 1));
		assertEquals("[10:0/0]", list(search::GetNextRecFile));
		search.Release();
		PlayerQueryFile query = new PlayerQueryFile();
		assertEquals(1, query.QueryFile(cs(D1, "123456"), 1, at(5, 0), at(6, 0), 0, PlayerQueryFile.NPC_D_MON_FILE_CREATE_MODE_ALARM, 0));
		assertEquals("[11:30/0]", list(query::GetNextRecFile));
		assertEquals(1, query.QueryFile(D1, "admin", "123456", 0, 0, at(5, 12), at(6, 0), 0, 0, 0));
		assertEquals("[15:0/0]", list(query::GetNextRecFile));
		assertEquals(1, query.QueryFile(1009, "127.0.0.1", 5800, "admin", "123456", 0, 0, at(5, 0), at(5, 11), 1, 0, 0));
		assertEquals("[10:0/0]", list(query::GetNextRecFile));
		query.Release();
	}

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
		assertEquals(2, mp3.CtrlVolume("welcome.mp3", 160));
		assertEquals(0, mp3.StopPlayMp3File("welcome.mp3"));
		assertEquals(0, mp3.DeleteMp3File("doorbell.mp3"));
		assertEquals(2, mp3.DeleteMp3File("doorbell.mp3"));
		TUpMp3Info up = mp3.StartUploadMp3File("/sdcard/music/song.mp3", 4, new TUpMp3Info());
		assertEquals(0, mp3.UploadFileData(up.iUploadId, "ID3x".getBytes(), 4));
		assertEquals(0, mp3.StopUploadMp3File(up.iUploadId));
		assertEquals("[welcome.mp3, song.mp3]", files(mp3));
		mp3.DisconnectDev();
		assertEquals(1, mp3.QueryMp3FileList("any"));
	}
}
