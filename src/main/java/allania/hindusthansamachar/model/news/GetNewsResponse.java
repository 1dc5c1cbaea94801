/*
 * Gson target for the news reply; stories sit in GetNewsAppResult's Data list, and either level is
 * null when absent.
 */
package allania.hindusthansamachar.model.news;

import java.util.List;

/**
 * The API wraps the stories as {"GetNewsAppResult": {"Data": [...]}}.
 */
public class GetNewsResponse {
    private Result GetNewsAppResult;

    public Result getGetNewsAppResult() {
        return GetNewsAppResult;
    }

    public static class Result {
        private List<News> Data;

        public List<News> getData() {
            return Data;
        }
    }
}
