/*
 * Stand-in for the outside OWSP live-stream client of the stream library (com.stream). Instead of
 * a device connection it serves the H.264 Annex-B file named by the system property
 * "stub.camera.h264" (default stubs/host/media/sample.h264): one access unit per
 * GetNextVideoFrame, paced at the frame rate of the SPS timing info (25 without one), and looped
 * at the end like a live stream. PTZ commands sent to it are kept in ptzCmds.
 * Status: 0 connected, 1 playing, 2 stopped, 3 failed.
 */
package com.stream;

import android.util.Log;

import com.Player.Source.TSourceFrame;

import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.codecs.h264.io.model.SeqParameterSet;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.Size;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OwspLiveParser {
    public static final String SAMPLE_PROPERTY = "stub.camera.h264";
    /** PTZ commands the device received over any connection, as {cmd, speed, channel}, oldest first. */
    public static final List<int[]> ptzCmds = new CopyOnWriteArrayList<int[]>();
    private List<byte[]> units = new ArrayList<byte[]>();
    private int next = 0, sent = 0, width = 0, height = 0, fps = 25, status = 0;
    private double nextDue = 0;

    public OwspLiveParser(int type) {
    }

    public synchronized int PrepareEx(String addr, int flag) {
        String path = System.getProperty(SAMPLE_PROPERTY, "stubs/host/media/sample.h264");
        try {
            byte[] b = NIOUtils.toArray(NIOUtils.fetchFromFile(new File(path)));
            units = accessUnits(b);
            int[] v = videoInfo(b);
            width = v[0];
            height = v[1];
            fps = v[2];
        } catch (Exception e) {
            Log.e("OwspLiveParser", "cannot read " + path + ": " + e);
            units.clear();
        }
        status = units.isEmpty() ? 3 : 0;
        return units.isEmpty() ? -1 : 1;
    }

    public synchronized int Play() {
        if (units.isEmpty())
            return -1;
        status = 1;
        nextDue = 0;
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
        nextDue += 1000.0 / fps;
        byte[] au = units.get(next);
        next = (next + 1) % units.size();
        if (au.length > buf.capacity())
            return f;
        buf.position(0);
        buf.put(au);
        f.iLen = au.length;
        f.Framekind = hasIdr(au) ? 1 : 0;
        f.EncodeType = 1;
        f.iPTS = (int) (sent++ * 1000L / fps);
        f.iVideoWidth = width;
        f.iVideoHeight = height;
        f.iVideoFrameRate = fps;
        return f;
    }

    public TSourceFrame GetNextAudioFrame(ByteBuffer buf) {
        return new TSourceFrame();
    }

    //已到时间但还没取走的帧数
    public synchronized int GetVideoFrameLeft() {
        if (status != 1 || nextDue == 0)
            return 0;
        return (int) Math.max(0, (now() - nextDue) * fps / 1000);
    }

    //它不送音频，所以没有待取的音频帧
    public int GetAudioFrameLeft() {
        return 0;
    }

    public void SetPtzCmdEx(int cmd, int speed, int ch) {
        ptzCmds.add(new int[]{cmd, speed, ch});
    }

    public synchronized int GetStatus() {
        return status;
    }

    public synchronized void Stop() {
        status = 2;
    }

    public synchronized void Cleanup() {
        units = new ArrayList<byte[]>();
        next = 0;
    }

    // Splits an Annex-B stream before every start code that begins a new picture: an SEI, SPS, PPS
    // or AUD, or a slice with first_mb_in_slice 0, that follows a slice.
    static List<byte[]> accessUnits(byte[] b) {
        List<byte[]> out = new ArrayList<byte[]>();
        int start = 0;
        boolean slice = false;
        for (int i = 0; i + 3 < b.length; i++) {
            if (b[i] != 0 || b[i + 1] != 0 || b[i + 2] != 1)
                continue;
            int sc = (i > 0 && b[i - 1] == 0) ? i - 1 : i, type = b[i + 3] & 0x1F;
            boolean isSlice = type == 1 || type == 5;
            if (slice && (isSlice ? (i + 4 < b.length && (b[i + 4] & 0x80) != 0) : (type >= 6 && type <= 9))) {
                out.add(Arrays.copyOfRange(b, start, sc));
                start = sc;
                slice = false;
            }
            slice |= isSlice;
            i += 2;
        }
        if (slice)
            out.add(Arrays.copyOfRange(b, start, b.length));
        return out;
    }

    // {width, height, fps} from the stream's first SPS: fps from its timing info, else 25
    static int[] videoInfo(byte[] b) {
        int[] v = {0, 0, 25};
        List<ByteBuffer> sps = H264Utils.getRawSPS(ByteBuffer.wrap(b));
        if (!sps.isEmpty()) {
            SeqParameterSet s = H264Utils.readSPS(sps.get(0));
            Size size = H264Utils.getPicSize(s);
            v[0] = size.getWidth();
            v[1] = size.getHeight();
            if (s.vuiParams != null && s.vuiParams.timingInfoPresentFlag && s.vuiParams.numUnitsInTick > 0)
                v[2] = Math.max(1, s.vuiParams.timeScale / (2 * s.vuiParams.numUnitsInTick));
        }
        return v;
    }

    static boolean hasIdr(byte[] au) {
        for (int i = 0; i + 3 < au.length; i++)
            if (au[i] == 0 && au[i + 1] == 0 && au[i + 2] == 1 && (au[i + 3] & 0x1F) == 5)
                return true;
        return false;
    }

    // Wall clock read through Date: under Robolectric, System.currentTimeMillis in this package
    // is the paused test clock, while the decode threads run in real time.
    private static long now() {
        return new Date().getTime();
    }
}
