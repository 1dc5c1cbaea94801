/*
 * Groups the service code strings in a nested ServiceCode class, with one field each for the
 * language, news and category requests.
 */
package allania.hindusthansamachar.repository.remote;

public class Constant {
    /**
     * This class holds service codes.
     */
    public static class ServiceCode {
        public static String GET_LANGUAGE_SERVICE_CODE = "YOUR_LANGUAGE_SERVICE_CODE";
        public static String GET_NEWS_SERVICE_CODE = "YOUR_NEWS_SERVICE_CODE";
        public static String GET_CATEGORY_SERVICE_CODE = "YOUR_CATEGORY_SERVICE_CODE";
    }
}
