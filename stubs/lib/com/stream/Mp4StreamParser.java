/*
 * Stand-in for the outside MP4 file reader of the stream library (com.stream). Prepare opens the
 * MP4 file named by the address with jcodec's MP4Demuxer; while playing, GetNextVideoFrame hands
 * out one H.264 sample per call as an Annex-B access unit (SPS/PPS in front of each IDR), paced
 * at the play speed in frames per second (the file's own rate until ControlMp4PlaySpeed sets one).
 * Status: 0 prepared, 1 playing, 2 stopped or at the end of the file, 3 failed, 6 paused.
 * The files carry no audio for the player, so GetNextAudioFrame always reports iLen 0.
 */
package com.stream;

import android.util.Log;

import com.Player.Source.Date_Time;
import com.Player.Source.TMp4FileInfo;
import com.Player.Source.TSourceFrame;

import org.jcodec.common.DemuxerTrack;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.containers.mp4.demuxer.MP4DemuxerTrack;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Date;

public class Mp4StreamParser {
    private SeekableByteChannel channel;
    private MP4DemuxerTrack track;
    private final TMp4FileInfo info = new TMp4FileInfo();
    private int status = 0;
    private int speed = 25;         //每秒帧数
    private double nextDue = 0;     //下一帧的时间 (ms), 0 = restart the clock

    public synchronized int Prepare(String addr, int port, String user, String pwd, int ch, int streamType) {
        Cleanup();
        try {
            channel = NIOUtils.readableChannel(new File(addr));
            track = (MP4DemuxerTrack) MP4Demuxer.createMP4Demuxer(channel).getVideoTrack();
            if (track == null)
                throw new IllegalArgumentException("no video track");
            fillInfo(track, info);
            speed = info.fps;
            status = 0;
            return 1;
        } catch (Exception e) {
            Log.e("Mp4StreamParser", "Prepare " + addr + " failed: " + e);
            Cleanup();
            status = 3;
            return -1;
        }
    }

    public synchronized int Play() {
        if (track == null)
            return -1;
        status = 1;
        nextDue = 0;
        return 1;
    }

    public synchronized int ControlMp4PlaySpeed(int fps) {
        if (fps <= 0)
            return 0;
        speed = fps;
        return 1;
    }

    public synchronized TSourceFrame GetNextVideoFrame(ByteBuffer buf) {
        TSourceFrame f = new TSourceFrame();
        long now = now();
        if (status != 1)
            return f;
        if (nextDue == 0 || now - nextDue > 1000)
            nextDue = now;
        if (now < nextDue)
            return f;
        try {
            Packet p = track.nextFrame();
            if (p == null) {
                status = 2;
                return f;
            }
            ByteBuffer d = p.getData();
            nextDue += 1000.0 / speed;
            if (d.remaining() > buf.capacity()) {
                Log.e("Mp4StreamParser", "frame too large: " + d.remaining());
                return f;
            }
            f.iLen = d.remaining();
            buf.position(0);
            buf.put(d);
            f.Framekind = p.isKeyFrame() ? 1 : 0;
            f.EncodeType = 1;
            f.iPTS = (int) (p.getPts() * 1000 / p.getTimescale());
            f.dwPlayPos = f.iPTS / 1000;
            f.iVideoWidth = info.width;
            f.iVideoHeight = info.height;
            f.iVideoFrameRate = speed;
        } catch (Exception e) {
            Log.e("Mp4StreamParser", "read failed: " + e);
            status = 3;
        }
        return f;
    }

    public TSourceFrame GetNextAudioFrame(ByteBuffer buf) {
        return new TSourceFrame();
    }

    public synchronized int GetStatus() {
        return status;
    }

    public synchronized void Stop() {
        status = 2;
    }

    public synchronized void Cleanup() {
        NIOUtils.closeQuietly(channel);
        channel = null;
        track = null;
    }

    public synchronized void Pause() {
        if (status == 1)
            status = 6;
    }

    public synchronized void Resume() {
        if (status == 6) {
            status = 1;
            nextDue = 0;
        }
    }

    //跳到 时:分:秒, starting at the key frame at or before that time
    public synchronized void Seek(Date_Time t) {
        if (track == null)
            return;
        track.seek(t.hour * 3600 + t.minute * 60 + t.second);
        track.gotoSyncFrame(track.getCurFrame());
        nextDue = 0;
        if (status == 2)
            status = 1;
    }

    public void SetPtzCmd(int cmd, int speed, int ch) {
    }

    public void SetPtzCmdEx(int cmd, int speed, int ch) {
    }

    public synchronized int GetChannelNum() {
        return track != null ? 1 : 0;
    }

    //已到时间但还没取走的帧数
    public synchronized int GetVideoFrameLeft() {
        if (status != 1 || nextDue == 0)
            return 0;
        return (int) Math.max(0, (now() - nextDue) * speed / 1000);
    }

    public int GetAudioFrameLeft() {
        return 0;
    }

    public TMp4FileInfo GetMp4FileInfo(String path) {
        TMp4FileInfo fi = new TMp4FileInfo();
        SeekableByteChannel c = null;
        try {
            c = NIOUtils.readableChannel(new File(path));
            DemuxerTrack t = MP4Demuxer.createMP4Demuxer(c).getVideoTrack();
            if (t != null)
                fillInfo(t, fi);
        } catch (Exception e) {
            Log.e("Mp4StreamParser", "GetMp4FileInfo " + path + " failed: " + e);
        } finally {
            NIOUtils.closeQuietly(c);
        }
        return fi;
    }

    private static void fillInfo(DemuxerTrack t, TMp4FileInfo fi) {
        DemuxerTrackMeta m = t.getMeta();
        double sec = m.getTotalDuration();
        fi.totalframenum = m.getTotalFrames();
        fi.totaltime = (int) (sec * 1000);
        fi.fps = sec > 0 ? Math.max(1, (int) Math.round(fi.totalframenum / sec)) : 25;
        VideoCodecMeta v = m.getVideoCodecMeta();
        if (v != null && v.getSize() != null) {
            fi.width = v.getSize().getWidth();
            fi.height = v.getSize().getHeight();
        }
    }

    // Wall clock read through Date: under Robolectric, System.currentTimeMillis in this package
    // is the paused test clock, while the decode threads run in real time.
    private static long now() {
        return new Date().getTime();
    }
}
