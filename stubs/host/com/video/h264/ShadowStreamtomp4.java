/*
 * Stand-in for libStreamtomp4 (and the libffmpeg loaded before it), which can't be had: a Robolectric
 * shadow of Streamtomp4's natives. The H.264 video of an MPEG transport stream is remuxed into an MP4
 * file with jcodec (MTSDemuxer, MPSDemuxer, MP4Muxer), keeping the frames' PES time stamps. Returns 0,
 * or -1 when the input can't be read or holds no H.264 video. Its __staticInitializer__ stands for the
 * System.loadLibrary calls.
 */
package com.video.h264;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.common.Codec;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.muxer.CodecMP4MuxerTrack;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.containers.mps.MPEGDemuxer.MPEGDemuxerTrack;
import org.jcodec.containers.mps.MPSDemuxer;
import org.jcodec.containers.mps.MTSDemuxer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Streamtomp4.class)
public class ShadowStreamtomp4 {
	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static int writemp4(String inttsFile, String outMp4File, String json) {
		List<Packet> frames = new ArrayList<>();
		try (SeekableByteChannel in = NIOUtils.readableChannel(new File(inttsFile))) {
			MTSDemuxer ts = new MTSDemuxer(in);
			for (int pid : ts.getPrograms()) {
				MPSDemuxer ps = new MPSDemuxer(ts.getProgram(pid));
				if (ps.getVideoTracks().isEmpty())
					continue;
				MPEGDemuxerTrack t = ps.getVideoTracks().get(0);
				for (Packet p; (p = t.nextFrame()) != null; )
					frames.add(p);
				break;
			}
			if (frames.isEmpty())
				return -1;
			try (SeekableByteChannel out = NIOUtils.writableChannel(new File(outMp4File))) {
				MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(out);
				CodecMP4MuxerTrack track = muxer.addTrack(new CodecMP4MuxerTrack(muxer.getNextTrackId(), MP4TrackType.VIDEO, Codec.H264));
				for (int i = 0; i < frames.size(); i++) {
					Packet p = frames.get(i);
					long pts = p.getPts() - frames.get(0).getPts();
					long dur = i + 1 < frames.size() ? frames.get(i + 1).getPts() - p.getPts() : i > 0 ? p.getPts() - frames.get(i - 1).getPts() : 3600;
					ByteBuffer data = p.getData();
					track.addFrame(Packet.createPacket(data, pts, 90000, dur, i,
							H264Utils.iFrame(data.duplicate()) ? Packet.FrameType.KEY : Packet.FrameType.INTER, null));
				}
				muxer.finish();
			}
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}

	@Implementation
	protected static int writemp4Ex(String inttsFile, String outMp4File, String bufMetainfo, String errorLog,
			String infoLog, int type) {
		return writemp4(inttsFile, outMp4File, bufMetainfo);
	}
}
