/*
 * Checks three buffers: ArrayQueue's byte ring, MEPacketQueue's fixed frame ring and PacketQueue's
 * frame queue, which holds back its newest frame and trims old frames. Each test fills a fresh
 * queue and reads it back.
 */
package com.Player.Source;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueuesTest {
	@Test
	public void arrayQueueHandsBackBytesInOrderAndRefusesWhatDoesNotFit() {
		// With capacity 8: 5 in, 3 out leaves {4,5}; the first 4 bytes of the next array make 6,
		// and 2 more would fill all 8 and are refused.
		ArrayQueue q = new ArrayQueue(8);
		assertTrue(q.enqueue(new byte[] {1, 2, 3, 4, 5}));
		assertArrayEquals(new byte[] {1, 2, 3}, q.dequeue(3));
		assertTrue(q.enqueue(new byte[] {6, 7, 8, 9, 10}, 4));
		assertEquals(6, q.length());
		assertFalse(q.enqueue(new byte[2]));
		assertArrayEquals(new byte[] {4, 5, 6, 7, 8, 9}, q.dequeue(6));
		// GotoBack(3) steps the read position back over the last 3 bytes, so 7, 8, 9 come out
		// again.
		assertEquals(3, q.GotoBack(3));
		assertArrayEquals(new byte[] {7, 8, 9}, q.dequeue(3));
	}

	@Test
	public void frameRingKeepsOneLessThanItsLengthAndPeeks() {
		// Length 3 holds 2 frames; the third enQueue is dropped.
		MEPacketQueue q = new MEPacketQueue(3);
		TSourceFrame a = new TSourceFrame(), b = new TSourceFrame();
		q.enQueue(a);
		q.enQueue(b);
		q.enQueue(new TSourceFrame());
		assertEquals(2, q.size());
		// GetUndeQueue peeks at the head without removing it.
		assertSame(a, q.GetUndeQueue());
		assertSame(a, q.deQueue());
		assertSame(b, q.deQueue());
		assertNull(q.deQueue());
	}

	@Test
	public void packetQueueHoldsBackTheNewestAndDropsFramesLongBeforeAKeyFrame() {
		PacketQueue q = new PacketQueue();
		// Frames 0, 10, 20 and 30 are key frames; PTS is i × 1000.
		for (int i = 0; i < 40; i++) {
			TSourceFrame f = new TSourceFrame();
			f.Framekind = i % 10 == 0 ? 1 : 0;
			f.iPTS = i * 1000;
			q.enQueue(f);
		}
		for (int i = 0; i < 39; i++)
			assertEquals(i * 1000, q.getVideocurrent().iPTS);
		assertNull(q.getVideocurrent());
		// live: handing out 38 s dropped what lies before the key frame 28 s older (10 s)
		assertEquals(30, q.allsize());
		// Rewinding goes to 10000, the oldest frame left, and hands that frame out next.
		assertEquals(10000, q.gotoPlaybackIFrame());
		assertEquals(10000, q.getVideocurrent().iPTS);
	}
}
