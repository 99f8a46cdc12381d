/*
 * Checks the logging helpers: LogOut writes tagged lines to a file only between IniteWriteLog and
 * stopWriteLog, and CustomExceptionHandler logs an uncaught exception under its own tag, then
 * hands it on to the default handler.
 */
package com.Player.Source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogOutTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void logLinesGoToTheGivenFileUntilStopped() throws Exception {
		File log = folder.newFile("app.log");
		LogOut.IniteWriteLog(RuntimeEnvironment.getApplication(), log);
		LogOut.d("Player", "connected");
		// A line with an empty message is left out of the file.
		LogOut.e("Player", "");
		LogOut.stopWriteLog();
		LogOut.w("Player", "after stop");
		// Lines are written as tag, "----->" and message, newline-ended; the "after stop" line is
		// missing because writing had already stopped.
		assertEquals("Player----->connected\n", new String(Files.readAllBytes(log.toPath()), "UTF-8"));
	}

	@Test
	public void uncaughtExceptionIsLoggedAndPassedOn() {
		List<Throwable> passed = new ArrayList<>();
		// The earlier default handler is restored in finally so the list-recording lambda cannot
		// outlive this test.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> passed.add(e));
		try {
			// The handler is built after the lambda is set, and the test expects the exception to
			// reach that lambda.
			new CustomExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		assertTrue(ShadowLog.getLogsForTag("CustomExceptionHandler").get(0).msg.endsWith("boom"));
		assertEquals("boom", passed.get(0).getMessage());
	}
}
