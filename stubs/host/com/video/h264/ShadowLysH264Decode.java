/*
 * Stand-in for libLysH264Decode / libLysFastH264Decode (and the libffmpeg loaded before it), which can't
 * be had: a Robolectric shadow of LysH264Decode's natives, decoding through jcodec's H264Decoder. Each
 * handle keeps its last picture as I420 and hands it out as YUV or as packed RGB in the DstFmt codes of
 * H264DecodeInterface (BT.601, video range, as camera streams are coded); 16-bit formats little-endian,
 * FMT_RGBA32 as the bytes R, G, B, A. Its __staticInitializer__ stands for the System.loadLibrary calls.
 */
package com.video.h264;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.codecs.h264.io.model.SeqParameterSet;
import org.jcodec.common.model.Picture;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LysH264Decode.class)
public class ShadowLysH264Decode {
	static class Decoder {
		final H264Decoder h264 = new H264Decoder();
		byte[][] planes;
		byte[] yuv;
		int w, h;
	}

	static final Map<Long, Decoder> decoders = new ConcurrentHashMap<>();
	static final AtomicLong handles = new AtomicLong();

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static long L264Decode_Init() {
		long h = handles.incrementAndGet();
		decoders.put(h, new Decoder());
		return h;
	}

	@Implementation
	protected static long L264Decode_InitEx(int mCpucounts) {
		return L264Decode_Init();
	}

	@Implementation
	protected static long L264Decode_InitExEx(int mCpucounts, int debug) {
		return L264Decode_Init();
	}

	@Implementation
	protected static int L264Decode_End(long H264decode) {
		return decoders.remove(H264decode) != null ? 0 : -1;
	}

	/** Decodes one access unit: > 0 a picture is ready, 0 none yet (no SPS seen), < 0 an error. */
	@Implementation
	protected static int L264Decode_DecodeFrameEx(long H264decode, byte[] InrawData, int FrameSize) {
		Decoder d = decoders.get(H264decode);
		if (d == null || InrawData == null || FrameSize <= 0 || FrameSize > InrawData.length)
			return -1;
		try {
			ByteBuffer in = ByteBuffer.wrap(InrawData, 0, FrameSize);
			for (ByteBuffer sps : H264Utils.getRawSPS(in.duplicate())) {
				SeqParameterSet s = H264Utils.readSPS(sps);
				int size = (s.picWidthInMbsMinus1 + 1) * (s.picHeightInMapUnitsMinus1 + 1) * 512;
				if (d.planes == null || d.planes[0].length < size)
					d.planes = new byte[3][size];
			}
			if (d.planes == null)
				return 0;
			Picture p = d.h264.decodeFrame(in, d.planes);
			if (p == null)
				return 0;
			p = p.cropped();
			d.w = p.getWidth();
			d.h = p.getHeight();
			byte[] yuv = new byte[d.w * d.h + 2 * ((d.w + 1) / 2) * ((d.h + 1) / 2)];
			for (int i = 0, o = 0; i < 3; i++) {
				byte[] src = p.getPlaneData(i);
				int pw = i == 0 ? d.w : (d.w + 1) / 2, ph = i == 0 ? d.h : (d.h + 1) / 2;
				for (int y = 0; y < ph; y++)
					for (int x = 0; x < pw; x++)
						yuv[o++] = (byte) (src[y * p.getPlaneWidth(i) + x] + 128);
			}
			d.yuv = yuv;
			return yuv.length;
		} catch (Exception e) {
			return -1;
		}
	}

	/** Decodes and writes the picture to OutbufArray: as I420 when the caller asks for YUV, else as DstFmt. */
	@Implementation
	protected static int L264Decode_DecodeFrame(long H264decode, byte[] InrawData, int FrameSize, byte[] OutbufArray,
			int b_usedataready, int DstFmt) {
		int ret = L264Decode_DecodeFrameEx(H264decode, InrawData, FrameSize);
		if (ret <= 0)
			return ret;
		if (b_usedataready == 0)
			return L264YUV2RGB(H264decode, OutbufArray, DstFmt);
		L264GetYUV(H264decode, OutbufArray);
		return ret;
	}

	@Implementation
	protected static int L264YUV2RGB(long H264decode, byte[] OutbufArray, int DstFmt) {
		Decoder d = decoders.get(H264decode);
		return d == null || d.yuv == null ? -1 : rgb(d.yuv, d.w, d.h, OutbufArray, DstFmt);
	}

	@Implementation
	protected static void L264GetYUV(long H264decode, byte[] YUVBuffer) {
		Decoder d = decoders.get(H264decode);
		if (d != null && d.yuv != null)
			System.arraycopy(d.yuv, 0, YUVBuffer, 0, Math.min(d.yuv.length, YUVBuffer.length));
	}

	@Implementation
	protected static int GetPictureWidth(long H264decode) {
		Decoder d = decoders.get(H264decode);
		return d != null ? d.w : 0;
	}

	@Implementation
	protected static int GetPictureHeight(long H264decode) {
		Decoder d = decoders.get(H264decode);
		return d != null ? d.h : 0;
	}

	/** I420 of w x h to packed RGB in an H264DecodeInterface.FMT_* format; the bytes written, or -1. */
	static int rgb(byte[] yuv, int w, int h, byte[] out, int fmt) {
		int bpp = fmt == 2 || fmt == 3 ? 3 : fmt == 4 || fmt == 6 ? 4 : 2, cw = (w + 1) / 2, ch = (h + 1) / 2;
		if (fmt < 0 || fmt > 6 || out == null || out.length < w * h * bpp || yuv.length < w * h + 2 * cw * ch)
			return -1;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int c = 298 * ((yuv[y * w + x] & 0xFF) - 16) + 128, ci = w * h + (y / 2) * cw + x / 2;
				int u = (yuv[ci] & 0xFF) - 128, v = (yuv[ci + cw * ch] & 0xFF) - 128;
				int r = clip((c + 409 * v) >> 8), g = clip((c - 100 * u - 208 * v) >> 8), b = clip((c + 516 * u) >> 8);
				int o = (y * w + x) * bpp, px = fmt == 0 ? (r >> 3) << 10 | (g >> 3) << 5 | b >> 3
						: fmt == 1 ? (r >> 3) << 11 | (g >> 2) << 5 | b >> 3 : (r >> 4) << 8 | (g >> 4) << 4 | b >> 4;
				if (bpp == 2) {
					out[o] = (byte) px;
					out[o + 1] = (byte) (px >> 8);
				} else {
					out[o] = (byte) (fmt == 3 || fmt == 6 ? b : r);
					out[o + 1] = (byte) g;
					out[o + 2] = (byte) (fmt == 3 || fmt == 6 ? r : b);
					if (bpp == 4)
						out[o + 3] = (byte) 255;
				}
			}
		}
		return w * h * bpp;
	}

	static int clip(int v) {
		return v < 0 ? 0 : v > 255 ? 255 : v;
	}
}
