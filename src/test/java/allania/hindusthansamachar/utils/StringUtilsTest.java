/*
 * Pins truncateString: it keeps the first n words and appends the suffix even when the text
 * already has n words or fewer.
 */
package allania.hindusthansamachar.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StringUtilsTest {

    @Test
    public void keepsAtMostTheWordLimitAndAlwaysAppendsTheSuffix() {
        assertEquals("a b...", StringUtils.truncateString("a b c", 2, "..."));
        assertEquals("a b c...", StringUtils.truncateString("a b c", 3, "..."));
        assertEquals("a b c...", StringUtils.truncateString("a b c", 20, "..."));
    }
}
