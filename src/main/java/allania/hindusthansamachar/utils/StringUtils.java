package allania.hindusthansamachar.utils;

/**
 * This class consist static methods need to perform string related operation.
 */
public class StringUtils {

    /**
     * Truncate the string and add suffix at the end of truncated string and return it back.
     */
    public static String truncateString(String content, int wordLimit, String suffix) {
        // Keeps at most wordLimit space-separated words and always appends suffix. For example,
        // "a b c", 2, "..." gives "a b...".
        String[] words = content.split(" ");
        String excerpt = "";

        int wordCount = 0;

        try {
            // Running past the last word throws, which ends the loop with every word kept.
            while (wordCount < wordLimit) {
                excerpt = excerpt.concat(words[wordCount]).concat(" ");
                wordCount++;
            }
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }

        excerpt = excerpt.substring(0, excerpt.length() - 1).concat(suffix);

        return excerpt;
    }
}
