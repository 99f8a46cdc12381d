/*
 * Each test starts a fresh SSH server whose SFTP root is a temporary folder, so what SFTPUtils
 * writes can be checked straight on disk. One channel from SFTPUtils.connect is carried through
 * upload, listing, a plain and a monitored download, and delete. A last connect with a bad
 * password must give no channel.
 */
package com.Player.web.websocket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpProgressMonitor;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Random;

/** W21: SFTPUtils against Apache MINA SSHD's SFTP server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class SFTPUtilsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	SshServer sshd;
	File remote;

	@Before
	public void setUp() throws Exception {
		remote = tmp.newFolder("remote");
		sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		// Port 0 lets the system pick a free port, which the test reads back with getPort once the
		// server has started.
		sshd.setPort(0);
		sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		// Only user cam with password secret gets in; the final assertion relies on any other
		// password being refused.
		sshd.setPasswordAuthenticator((user, pwd, session) -> "cam".equals(user) && "secret".equals(pwd));
		sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		// The SFTP path "/" maps to the remote folder, so "/rec1.mp4" on the server is
		// remote/rec1.mp4 here.
		sshd.setFileSystemFactory(new VirtualFileSystemFactory(remote.toPath()));
		sshd.start();
	}

	@After
	public void tearDown() throws Exception {
		// true stops the server at once, closing open sessions rather than waiting for them.
		sshd.stop(true);
	}

	@Test
	public void uploadListDownloadDelete() throws Exception {
		byte[] data = new byte[200000];
		// The fixed seed gives the same 200000 bytes on every run.
		new Random(1).nextBytes(data);
		File local = tmp.newFile("rec1.mp4"), back = new File(tmp.getRoot(), "back.mp4"), back2 = new File(tmp.getRoot(), "back2.mp4");
		Files.write(local.toPath(), data);
		ChannelSftp sftp = SFTPUtils.connect("127.0.0.1", sshd.getPort(), "cam", "secret");
		// The remote file keeps the local file's name, rec1.mp4, inside the given remote
		// directory.
		new SFTPUtils().upload("/", local.getPath(), sftp);
		assertArrayEquals(data, Files.readAllBytes(new File(remote, "rec1.mp4").toPath()));
		assertEquals(1, SFTPUtils.listFiles("/", sftp).stream().filter(e -> "rec1.mp4".equals(e.getFilename())).count());
		SFTPUtils.download("/", "rec1.mp4", back.getPath(), sftp);
		assertArrayEquals(data, Files.readAllBytes(back.toPath()));
		long[] counted = {0};
		SFTPUtils.download("/", "rec1.mp4", back2.getPath(), new SftpProgressMonitor() {
			public void init(int op, String src, String dest, long max) {
			}

			public boolean count(long count) {
				counted[0] += count;
				return true;
			}

			public void end() {
			}
		}, sftp);
		// The monitor's count calls must add up to the file length, 200000, so every byte
		// transferred is reported exactly once.
		assertEquals(data.length, counted[0]);
		new SFTPUtils().delete("/", "rec1.mp4", sftp);
		assertFalse(new File(remote, "rec1.mp4").exists());
		// A failed login makes connect return null rather than throw.
		assertNull(SFTPUtils.connect("127.0.0.1", sshd.getPort(), "cam", "wrong"));
	}
}
