/*
 * Pins down TokenTable.pickVariant results for several argument sets. It also checks which wording
 * CommonUtil.formatTimestamp picks by the age of an epoch-seconds string: just now, minutes ago,
 * today, yesterday, month and day within the year, or full date. Empty, null or non-numeric input
 * gives an empty string.
 */
package com.briviza.mobile.discuz;

import static org.junit.Assert.assertEquals;

import com.briviza.mobile.discuz.api.TokenTable;
import com.briviza.mobile.discuz.util.CommonUtil;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenTimeRulesTest {

	@Test
	public void pickVariantFollowsEachVersion() {
		TokenTable t = new TokenTable();
		// Versions 40, 136 and 34 share identical expectations; only the second and fourth
		// arguments change between the checks.
		for (int v : new int[] {40, 136, 34}) {
			assertEquals(3, t.pickVariant(0, 7, v, 91));
			assertEquals(4, t.pickVariant(0, 0, v, 126));
			assertEquals(1, t.pickVariant(0, 0, v, 122));
		}
		assertEquals(1, t.pickVariant(0, 4, 30, 100));
		assertEquals(4, t.pickVariant(0, 7, 30, 100));
		for (int v : new int[] {28, 29, 115}) {
			assertEquals(2, t.pickVariant(0, 4, v, 100));
			assertEquals(3, t.pickVariant(0, 5, v, 100));
		}
		assertEquals(1, t.pickVariant(0, 2, 127, 100));
		assertEquals(4, t.pickVariant(0, 5, 127, 100));
		assertEquals(0, t.pickVariant(0, 1, 99, 91));
	}

	/**
	 * Turns the calendar into whole epoch seconds as a string, the form formatTimestamp takes.
	 */
	private static String at(Calendar c) {
		return CommonUtil.formatTimestamp(String.valueOf(c.getTimeInMillis() / 1000));
	}

	@Test
	public void formatTimestampPicksItsBand() {
		long now = System.currentTimeMillis() / 1000;
		assertEquals("刚刚", CommonUtil.formatTimestamp(String.valueOf(now - 10)));
		// 125 seconds is expected to read as 2 minutes, which is 125/60 rounded down.
		assertEquals("2分钟前", CommonUtil.formatTimestamp(String.valueOf(now - 125)));
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 30);
		// Runs only once more than an hour has passed since 00:00:30 today, so the time cannot
		// fall into the minutes band.
		if (now - c.getTimeInMillis() / 1000 > 3600) {
			assertEquals("今天 00:00:30", at(c));
		}
		c.set(Calendar.HOUR_OF_DAY, 12);
		// Skipped on the first of the month, when subtracting a day would leave the month.
		if (c.get(Calendar.DAY_OF_MONTH) > 1) {
			c.add(Calendar.DAY_OF_MONTH, -1);
			assertEquals("昨天 12:00:30", at(c));
		}
		// Chooses a date in the current year that can be neither today nor yesterday. The expected
		// text adds 1 because Calendar months start at 0.
		int month = c.get(Calendar.MONTH) == Calendar.JANUARY ? Calendar.MARCH : Calendar.JANUARY;
		c.set(c.get(Calendar.YEAR), month, 5, 8, 9, 10);
		assertEquals((month + 1) + "月5日 08:09:10", at(c));
		c.set(2020, Calendar.MARCH, 4, 5, 6, 7);
		assertEquals("2020年3月4日 05:06:07", at(c));
		assertEquals("", CommonUtil.formatTimestamp(""));
		assertEquals("", CommonUtil.formatTimestamp(null));
		assertEquals("", CommonUtil.formatTimestamp("soon"));
	}
}
