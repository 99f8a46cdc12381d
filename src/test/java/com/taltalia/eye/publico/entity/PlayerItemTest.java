/*
 * Checks a new PlayerItem's defaults: audio is not needed and the thumbnail countdown starts at 6,
 * so one decrement through the setter leaves 5.
 */
package com.taltalia.eye.publico.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerItemTest {

	@Test
	public void newItemNeedsNoAudioAndCountsDownFromSix() {
		PlayerItem item = new PlayerItem();
		item.setThumbnailCountDown(item.getThumbnailCountDown() - 1);
		assertFalse(item.isNeedAudio());
		assertEquals(5, item.getThumbnailCountDown());
	}
}
