/*
 * Thin helpers over JSch. connect opens a password session and an sftp channel, and the other
 * methods take that channel, change its remote directory and then act on a file name relative to
 * it. Failures in connect, upload, download and delete are printed and swallowed, while listFiles
 * passes SftpException on. The session is not kept here, so closing channel and session is left to
 * the caller.
 */
package com.Player.web.websocket;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.SftpProgressMonitor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.Vector;

public class SFTPUtils {
	
	/**
	 * Returns the connected channel, or null on any failure; host keys are accepted without a
	 * known-hosts check.
	 */
	public static ChannelSftp connect(String host, int port, String username,String password) { 
		ChannelSftp sftp= null;
		try {
			JSch jsch = new JSch();
			jsch.getSession(username, host,port);
			Session session = jsch.getSession(username, host, port);
			System.out.println("Session created.");
			session.setPassword(password);
			Properties sshConfig = new Properties();
			sshConfig.put("StrictHostKeyChecking", "no");
			session.setConfig(sshConfig);
			session.connect();
			System.out.println("Session connected.");
			System.out.println("Opening Channel.");
			Channel channel = session.openChannel("sftp");
			channel.connect();
			sftp = (ChannelSftp) channel;
			System.out.println("Connected to " + host + ".");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sftp;
	}

	public void upload(String directory, String uploadFile, ChannelSftp sftp) {
		try {
			sftp.cd(directory);
			File file=new File(uploadFile);
			// Stored under the local file's name only, in the directory just entered;
			// try-with-resources closes the input stream.
			try (FileInputStream in = new FileInputStream(file)) {
				sftp.put(in, file.getName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void download(String directory, String downloadFile, String saveFile, ChannelSftp sftp) {
		SftpProgressMonitor mointor = new SftpProgressMonitor() {
			
			@Override
			public void init(int op, String src, String dest, long max) {
				System.out.println("STARTING: "+op+" "+src+" -> "+dest+" total: "+max);
			}
			
			@Override
			public void end() {
				System.out.println("\nFINISHED!");
			}
			
			@Override
			public boolean count(long count) {
				return true;
			}
		};
		download(directory, downloadFile, saveFile,mointor, sftp);
	}

    /**
     * The cd persists on the channel, and the local saveFile is created or truncated before the
     * remote file is copied into it.
     */
    public static void download(String directory, String downloadFile, String saveFile, SftpProgressMonitor mointor,ChannelSftp sftp) {
        try {
            sftp.cd(directory);
            File file = new File(saveFile);
            try (FileOutputStream out = new FileOutputStream(file)) {
                sftp.get(downloadFile, out, mointor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	public void delete(String directory, String deleteFile, ChannelSftp sftp) {
		try {
			sftp.cd(directory);
			sftp.rm(deleteFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public static Vector<ChannelSftp.LsEntry> listFiles(String directory, ChannelSftp sftp) throws SftpException {
		return  sftp.ls(directory);
	}

	public static void main(String[] args) throws Exception {
	}
}
