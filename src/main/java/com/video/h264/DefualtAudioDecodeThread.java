package com.video.h264;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.Player.Core.PlayerCore;
import com.Player.Source.TSourceFrame;

/**
 默认的音频解码线程
 While ThreadisTrue, audio frames are pulled from the player core and their EncodeType is kept in
 playercore.audiotype (2 G.711A, 3 ADPCM, 4 ADPCM_DJ, 5 AAC), which later picks the talk codec.
 G.711A frames are decoded to 16-bit PCM and played on an AudioTrack unless the voice is paused;
 other codecs are not played.
 */
public class DefualtAudioDecodeThread extends Thread {
    private PlayerCore playercore;

    public DefualtAudioDecodeThread(PlayerCore playercore, DecodeDisplay decodeDisplay) {
        this.playercore = playercore;
    }

    @Override
    public void run() {
        AudioTrack audioTrack = null;
        while (playercore.ThreadisTrue) {
            try {
                TSourceFrame frame = playercore.GetNextAudioFrame();
                if (frame == null || frame.iData == null || frame.iLen <= 0) {
                    Thread.sleep(10);
                    continue;
                }
                playercore.audiotype = frame.EncodeType;
                if (frame.EncodeType != 2 || playercore.voicePause)
                    continue;
                // 16-bit PCM, little-endian as AudioTrack takes it
                byte[] pcm = new byte[frame.iLen * 2];
                for (int i = 0; i < frame.iLen; i++) {
                    short s = alaw2linear(frame.iData[i]);
                    pcm[2 * i] = (byte) s;
                    pcm[2 * i + 1] = (byte) (s >> 8);
                }
                if (audioTrack == null) {
                    int rate = frame.iAudioSampleRate > 0 ? frame.iAudioSampleRate : playercore.PlayerSamplingRate;
                    int min = AudioTrack.getMinBufferSize(rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                    audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 4096), AudioTrack.MODE_STREAM);
                    audioTrack.play();
                }
                audioTrack.write(pcm, 0, pcm.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (audioTrack != null)
            audioTrack.release();
    }

    // G.711 A-law sample to 16-bit linear PCM
    static short alaw2linear(byte a) {
        int v = (a ^ 0x55) & 0xFF, t = (v & 0x0F) << 4, seg = (v & 0x70) >> 4;
        t += seg == 0 ? 8 : 0x108;
        if (seg > 1)
            t <<= seg - 1;
        return (short) ((v & 0x80) != 0 ? t : -t);
    }
}
