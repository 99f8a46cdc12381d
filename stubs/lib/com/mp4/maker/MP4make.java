/*
 * Stand-in for the outside MP4 recording library (com.mp4.maker). Frames written to it (H.264
 * Annex-B access units) are kept in a temporary file under the context's cache directory, and
 * WriteMP4 / ChangeTootherMP4 mux them into an MP4 file with jcodec's MP4Muxer, at the frame rate
 * given by setVideoframerate (else the last rate passed with a frame, else 25).
 */
package com.mp4.maker;

import android.content.Context;

import org.jcodec.common.Codec;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.muxer.CodecMP4MuxerTrack;
import org.jcodec.containers.mp4.muxer.MP4Muxer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class MP4make {
    private File tmpDir;
    private File tmpFile;
    private DataOutputStream out;
    private int frames = 0;
    private int videoFrameRate = 0;
    private int lastFrameRate = 0;

    //准备临时存储
    public synchronized void initMP4Writer(Context context) throws IOException {
        tmpDir = context.getCacheDir();
        tmpFile = File.createTempFile("mp4make", ".h264", tmpDir);
        out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmpFile)));
        frames = 0;
    }

    //追加一帧 (Annex-B); encodeType and pts are not needed, the file runs at a constant rate
    public synchronized void writevideoframeEx(byte[] data, int len, int frameRate, int encodeType, int pts) throws IOException {
        if (out == null || len <= 0)
            return;
        out.writeInt(len);
        out.write(data, 0, len);
        frames++;
        if (frameRate > 0)
            lastFrameRate = frameRate;
    }

    public synchronized int getMP4FrameSize() {
        return frames;
    }

    public synchronized void setVideoframerate(int rate) {
        videoFrameRate = rate;
    }

    //写完当前文件并继续录制到新的文件
    public synchronized void ChangeTootherMP4(Context context, String fname) throws IOException {
        WriteMP4(fname);
        initMP4Writer(context);
    }

    //生成MP4文件
    public synchronized void WriteMP4(String fname) throws IOException {
        if (out == null)
            return;
        out.close();
        out = null;
        int fps = videoFrameRate > 0 ? videoFrameRate : (lastFrameRate > 0 ? lastFrameRate : 25);
        DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(tmpFile)));
        SeekableByteChannel ch = NIOUtils.writableChannel(new File(fname));
        try {
            MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(ch);
            CodecMP4MuxerTrack track = muxer.addTrack(new CodecMP4MuxerTrack(muxer.getNextTrackId(), MP4TrackType.VIDEO, Codec.H264));
            for (int i = 0; i < frames; i++) {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                track.addFrame(Packet.createPacket(ByteBuffer.wrap(b), i, fps, 1, i, Packet.FrameType.UNKNOWN, null));
            }
            muxer.finish();
        } finally {
            in.close();
            ch.close();
            tmpFile.delete();
            frames = 0;
        }
    }
}
