/*
 * Constructing the thread clears PPTisover, and run loops while IsPPTaudio is true. Its finally
 * block releases the recorder and then sets PPTisover, even if an exception ended the loop. A
 * caller can therefore stop talking by clearing IsPPTaudio and then wait for PPTisover to turn
 * true.
 */
package com.video.h264;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.Player.Core.PlayerCore;

import java.nio.ByteBuffer;

/**
 默认的录音(对讲)线程
 While IsPPTaudio, RecordVocSize bytes of 16-bit mono PCM at RecordSamplingRate are read from the
 microphone and sent through SendPPTAudio, as G.711A when audioppttype is AUDIOPPT_G711A and as
 PCM otherwise. PPTisover is false from construction until the thread ends.
 */
public class DefualtRecoredThread extends Thread {
    private PlayerCore playercore;

    public DefualtRecoredThread(PlayerCore playercore) {
        this.playercore = playercore;
        // PPTisover is cleared here rather than in run, so it is already false before start is
        // called.
        playercore.PPTisover = false;
    }

    @Override
    public void run() {
        AudioRecord audioRecord = null;
        try {
            int size = playercore.RecordVocSize;
            int min = AudioRecord.getMinBufferSize(playercore.RecordSamplingRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, playercore.RecordSamplingRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(min, size * 2));
            audioRecord.startRecording();
            byte[] pcm = new byte[size];
            while (playercore.IsPPTaudio) {
                int n = audioRecord.read(pcm, 0, size);
                if (n <= 0) {
                    Thread.sleep(10);
                    continue;
                }
                byte[] data = pcm;
                int len = n;
                if (playercore.audioppttype == PlayerCore.AUDIOPPT_G711A) {
                    // Two PCM bytes make one A-law byte, so a read of 320 bytes sends 160; an odd
                    // trailing byte is dropped.
                    len = n / 2;
                    data = new byte[len];
                    for (int i = 0; i < len; i++)
                        data[i] = linear2alaw((short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8)));
                }
                playercore.SendPPTAudio(ByteBuffer.wrap(data, 0, len), len, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (audioRecord != null) {
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)
                    audioRecord.stop();
                audioRecord.release();
            }
            playercore.PPTisover = true;
        }
    }

    // 16-bit linear PCM sample to G.711 A-law
    static byte linear2alaw(short s) {
        // Dropping 3 bits gives the 13-bit range that A-law encodes. For negative input the mask
        // changes and pcm becomes its one's complement, so both signs share the segment search.
        int pcm = s >> 3, mask = 0xD5, seg = 0;
        if (pcm < 0) {
            mask = 0x55;
            pcm = -pcm - 1;
        }
        // The segment is the first one whose bound 32 << seg exceeds pcm. For s = 1000, pcm is
        // 125, so seg is 2; anything past segment 7 clips to the largest code.
        while (seg < 8 && pcm > (0x20 << seg) - 1)
            seg++;
        if (seg == 8)
            return (byte) (0x7F ^ mask);
        // The segment goes in the high nibble with four mantissa bits below it. For 1000 this is
        // 0x2F, which XOR 0xD5 makes 0xFA.
        return (byte) (((seg << 4) | ((seg < 2 ? pcm >> 1 : pcm >> seg) & 0x0F)) ^ mask);
    }
}
