/*
 * Checks TimeAgo's wording at ages just either side of its range boundaries, from seconds up to
 * years. Counts are rounded to the nearest unit, and a time three hours ahead reads as "3 hours
 * ago", the same as one three hours past.
 */
package allania.hindusthansamachar.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TimeAgoTest {

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    @Test
    public void eachRangeReadsAsItsWordsWithRoundedCounts() {
        assertEquals("a few seconds ago", ago(44 * SECOND));
        assertEquals("a minute ago", ago(89 * SECOND));
        // 200 seconds is about 3.33 minutes, which rounds to 3.
        assertEquals("3 minutes ago", ago(200 * SECOND));
        assertEquals("an hour ago", ago(89 * MINUTE));
        // 91 minutes is about 1.52 hours, which rounds to 2, while 89 minutes on the line above
        // still reads as "an hour".
        assertEquals("2 hours ago", ago(91 * MINUTE));
        assertEquals("a day ago", ago(41 * HOUR));
        assertEquals("2 days ago", ago(43 * HOUR));
        assertEquals("a month ago", ago(44 * DAY));
        // 300 days reads as 10 months, which fits 30-day months.
        assertEquals("10 months ago", ago(300 * DAY));
        assertEquals("a year ago", ago(500 * DAY));
        assertEquals("2 years ago", ago(600 * DAY));
        assertEquals("3 hours ago", new TimeAgo(RuntimeEnvironment.getApplication()).timeAgo(System.currentTimeMillis() + 3 * HOUR));
    }

    private static String ago(long age) {
        return new TimeAgo(RuntimeEnvironment.getApplication()).timeAgo(System.currentTimeMillis() - age);
    }
}
