package com.video.h264;

import com.Player.Core.PlayerCore;
import com.Player.Source.TSourceFrame;
import com.video.VideoFrameInfor;

import java.nio.ByteBuffer;

/**
 默认的视频解码线程
 While ThreadisTrue, frames are pulled from the player core, handed to isRecord, decoded by
 LysH264Decode, converted into displayHandler.pRGBBuffer in the core's FMT_RGB format, and posted
 to the DisplayHandler (what 1, arg1 width, arg2 height), which draws them on the ImageView.
 */
public class DefualtVideoDecodeThread extends Thread {
    private DecodeDisplay decodeDisplay;

    public DefualtVideoDecodeThread(DecodeDisplay decodeDisplay) {
        this.decodeDisplay = decodeDisplay;
    }

    @Override
    public void run() {
        PlayerCore playercore = decodeDisplay.playercore;
        DisplayHandler displayHandler = decodeDisplay.displayHandler;
        LysH264Decode decoder = new LysH264Decode();
        decoder.initEx(0);
        boolean waitIFrame = false;
        int frames = 0;
        long rateTime = System.currentTimeMillis();
        while (playercore.ThreadisTrue) {
            try {
                TSourceFrame frame = playercore.GetNextVideoFrame();
                if (frame == null || frame.iData == null || frame.iLen <= 0) {
                    Thread.sleep(5);
                    continue;
                }
                playercore.isHaveVideodata = true;
                decodeDisplay.dataCount += frame.iLen;
                if (frame.iVideoFrameRate > 0)
                    playercore.FrameRate = frame.iVideoFrameRate;
                // Recording gets every frame, before any is dropped for display.
                decodeDisplay.isRecord(frame);
                // Too many frames waiting: skip to the next key frame so the picture catches up.
                if (playercore.GetVideoFrameLeft() > PlayerCore.LostFrameMax)
                    waitIFrame = true;
                if (waitIFrame && frame.Framekind != 1)
                    continue;
                waitIFrame = false;
                // > 0 a picture is ready, 0 none yet, < 0 the frame could not be decoded.
                int ret = decoder.DecodeOneFrameEx(ByteBuffer.wrap(frame.iData), frame.iLen);
                if (ret < 0)
                    decodeDisplay.decodeFailedTimes++;
                int w = decoder.GetPictureWidth(), h = decoder.GetPictureHeight();
                if (ret <= 0 || w <= 0 || h <= 0)
                    continue;
                // The buffer only grows, so a message still queued for a larger picture never
                // reads past its end.
                int size = w * h * (playercore.FMT_RGB == PlayerCore.FMT_RGB565 ? 2 : 4);
                ByteBuffer rgb = displayHandler.pRGBBuffer;
                if (rgb == null || rgb.capacity() < size) {
                    rgb = ByteBuffer.allocate(size);
                    displayHandler.pRGBBuffer = rgb;
                }
                VideoFrameInfor info;
                synchronized (rgb) {
                    info = decoder.Yuv2Rgb(rgb, playercore.FMT_RGB);
                }
                if (info.VideoWidth <= 0 || info.VideoHeight <= 0) {
                    decodeDisplay.decodeFailedTimes++;
                    continue;
                }
                decodeDisplay.VideoWidth = info.VideoWidth;
                decodeDisplay.VideoHeight = info.VideoHeight;
                decodeDisplay.CurrentPlayTime = frame.iPTS;
                displayHandler.sendMessage(displayHandler.obtainMessage(1, info.VideoWidth, info.VideoHeight));//通知显示
                decodeDisplay.isSnap();
                frames++;
                long now = System.currentTimeMillis();
                if (now - rateTime >= 1000) {
                    decodeDisplay.DisplayFrameRate = (int) (frames * 1000 / (now - rateTime));
                    frames = 0;
                    rateTime = now;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        decoder.destroy();
    }
}
