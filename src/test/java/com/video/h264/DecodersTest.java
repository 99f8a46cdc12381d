/*
 * Decodes a short H.264 sample with LysH264Decode and checks its size and colour as RGBA32, RGB565
 * and YUV. It also checks that decoding waits for a key frame, and that Streamtomp4 turns a
 * transport stream into an MP4 that JCodec reads back frame by frame. Two static helpers carry the
 * checks: assertSampleColour compares three bytes with the expected colour, and decodeMp4 counts
 * an MP4's video frames and decodes the first.
 */
package com.video.h264;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.video.VideoFrameInfor;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.jcodec.common.DemuxerTrack;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecodersTest {
	/** The stand-in camera's sample picture (stubs/host/media): solid RGB(40, 160, 220), 176 x 144. */
	static final int[] COLOUR = {40, 160, 220};
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	public static void assertSampleColour(byte[] rgb, int at) {
		for (int i = 0; i < 3; i++)
			assertEquals(COLOUR[i], rgb[at + i] & 0xFF, 8);
	}

	/** The number of frames of an MP4 file's video; the first is decoded into rgba as R, G, B, A. */
	public static int decodeMp4(File mp4, byte[] rgba) throws IOException {
		// A fresh decoder per call; only the first packet is decoded, the rest are only counted,
		// so rgba needs room for one RGBA frame.
		LysH264Decode decoder = new LysH264Decode();
		decoder.init();
		int n = 0;
		try (SeekableByteChannel in = NIOUtils.readableChannel(mp4)) {
			DemuxerTrack track = MP4Demuxer.createMP4Demuxer(in).getVideoTrack();
			for (Packet p; (p = track.nextFrame()) != null; n++) {
				if (n == 0) {
					assertTrue(decoder.DecodeOneFrameEx(ByteBuffer.wrap(NIOUtils.toArray(p.getData())), p.getData().remaining()) > 0);
					decoder.Yuv2Rgb(ByteBuffer.wrap(rgba), H264DecodeInterface.FMT_RGBA32);
				}
			}
		}
		decoder.destroy();
		return n;
	}

	/** The first access unit of the sample: SPS, PPS and the key frame's slice, up to the next slice. */
	static byte[] firstAccessUnit() throws IOException {
		// The path is relative to the working directory the tests run in.
		byte[] b = Files.readAllBytes(Paths.get("stubs/host/media/sample.h264"));
		// Looks for 4-byte start codes 00 00 00 01 whose NAL type, the low five bits, is at most
		// 5, as slices are; SPS (7) and PPS (8) are passed over. The key frame's slice counts
		// first, so the second hit is where the next picture starts and the cut ends there.
		for (int i = 0, slices = 0; i + 4 < b.length; i++)
			if (b[i] == 0 && b[i + 1] == 0 && b[i + 2] == 0 && b[i + 3] == 1 && (b[i + 4] & 0x1F) <= 5 && ++slices == 2)
				return Arrays.copyOf(b, i);
		// With fewer than two slices found, the whole file is returned.
		return b;
	}

	@Test
	public void h264DecoderHandsOutThePictureAsRgbAndYuv() throws Exception {
		byte[] unit = firstAccessUnit();
		LysH264Decode decoder = new LysH264Decode();
		decoder.init();
		assertTrue(decoder.DecodeOneFrameEx(ByteBuffer.wrap(unit), unit.length) > 0);
		assertEquals(176, decoder.GetPictureWidth());
		ByteBuffer rgba = ByteBuffer.allocate(176 * 144 * 4), rgb565 = ByteBuffer.allocate(176 * 144 * 2);
		VideoFrameInfor info = decoder.Yuv2Rgb(rgba, H264DecodeInterface.FMT_RGBA32);
		assertEquals(144, info.VideoHeight);
		// 176 x 144 pixels at 4 bytes each is 101376 bytes.
		assertEquals(176 * 144 * 4, info.DecodeLength);
		// Offset 101372 is the last pixel, so the colour holds to the far corner.
		assertSampleColour(rgba.array(), 176 * 144 * 4 - 4);
		decoder.Yuv2Rgb(rgb565, H264DecodeInterface.FMT_RGB565);
		// Pixel 0 as a little-endian 16-bit 5-6-5 value.
		int px = rgb565.array()[0] & 0xFF | (rgb565.array()[1] & 0xFF) << 8;
		// Each field is moved to the top bits of a byte and half a step (4, 2, 4) added before the
		// compare; red 40 stored as 5 returns as 5<<3|4 = 44, within 8.
		assertSampleColour(new byte[] {(byte) (px >> 8 & 0xF8 | 4), (byte) (px >> 3 & 0xFC | 2), (byte) (px << 3 | 4)}, 0);
		ByteBuffer yuv = ByteBuffer.allocate(176 * 144 * 3 / 2), fromYuv = ByteBuffer.allocate(176 * 144 * 2);
		// YUV 4:2:0 takes 176*144*3/2 = 38016 bytes.
		assertEquals(176 * 144 * 3 / 2, decoder.GetYuv(yuv).DecodeLength);
		assertEquals(176 * 144 * 2, new YuvDecode().DecodeOneFrame(yuv, 176, 144, fromYuv).DecodeLength);
		// YuvDecode's RGB565 from the same YUV must match the decoder's own RGB565 byte for byte.
		assertArrayEquals(rgb565.array(), fromYuv.array());
		decoder.destroy();
		LysH264Decode oneCall = new LysH264Decode();
		oneCall.initEx(0);
		// Decoding and conversion in one call; 176*144*2 = 50688 bytes shows an RGB565 picture.
		assertEquals(176 * 144 * 2, oneCall.DecodeOneFrame(ByteBuffer.wrap(unit), unit.length, rgb565, 0).DecodeLength);
	}

	@Test
	public void h264DecoderWaitsForAKeyFrame() throws Exception {
		byte[] unit = firstAccessUnit();
		// Bytes right after the first access unit, fed before any key frame.
		byte[] second = Arrays.copyOfRange(Files.readAllBytes(Paths.get("stubs/host/media/sample.h264")), unit.length, unit.length + 504);
		LysH264Decode decoder = new LysH264Decode();
		decoder.init();
		// Without a key frame the decoder returns 0 and has no picture, so conversion reports
		// width 0.
		assertEquals(0, decoder.DecodeOneFrameEx(ByteBuffer.wrap(second), second.length));
		assertEquals(0, decoder.Yuv2Rgb(ByteBuffer.allocate(4), H264DecodeInterface.FMT_RGBA32).VideoWidth);
		assertTrue(decoder.DecodeOneFrameEx(ByteBuffer.wrap(unit), unit.length) > 0);
		// The same bytes decode once the key frame has been seen.
		assertTrue(decoder.DecodeOneFrameEx(ByteBuffer.wrap(second), second.length) > 0);
	}

	@Test
	public void transportStreamBecomesMp4OfTheSameFrames() throws Exception {
		File mp4 = new File(folder.getRoot(), "out.mp4");
		// 0 means the conversion succeeded; an input that is not there gives a negative result.
		assertEquals(0, new Streamtomp4().streamwritemp4("stubs/host/media/sample.ts", mp4.getPath(), ""));
		byte[] first = new byte[176 * 144 * 4];
		// The MP4 holds 10 video frames, and the first carries the sample colour at pixel 0.
		assertEquals(10, decodeMp4(mp4, first));
		assertSampleColour(first, 0);
		assertTrue(new Streamtomp4().streamwritemp4Ex("missing.ts", mp4.getPath(), "", "", "", 0) < 0);
	}
}
