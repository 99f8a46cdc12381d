/*
 * Checks the time range SearchParam builds from a search date. A date with a minute starts there
 * at second 00 and ends at 23:59:59 that day. The default instance covers today for record type
 * 0xff, and an empty date becomes the current minute.
 */
package com.taltalia.eye.publico.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchParamTest {

	@Test
	public void searchFromAMinuteRunsToTheEndOfThatDay() {
		SearchParam param = new SearchParam(1, "2024-05-06 08:30");
		assertEquals("2024-05-06 08:30:00", param.getStartTime());
		assertEquals("2024-05-06 23:59:59", param.getEndTime());
	}

	@Test
	public void defaultSearchCoversTodayAndEmptyDateBecomesNow() {
		SearchParam param = SearchParam.getDefaultInstance();
		// The day comes from the instance's own date, not a fresh clock read, so the test holds
		// across midnight.
		String day = param.getSearchDate().substring(0, 10);
		assertEquals(0xff, param.getRecordType());
		assertEquals(day + " 00:00:00", param.getStartTime());
		assertEquals(day + " 23:59:59", param.getEndTime());
		param.setSearchDate("");
		String now = param.getSearchDate();
		assertTrue(now.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
	}

}
