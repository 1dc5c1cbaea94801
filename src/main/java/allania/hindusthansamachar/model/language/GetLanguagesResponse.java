package allania.hindusthansamachar.model.language;

import java.util.List;

/**
 * The API wraps the language list as {"GetLanguagesResult": {"Data": [...]}}.
 */
public class GetLanguagesResponse {
    private Result GetLanguagesResult;

    public Result getGetLanguagesResult() {
        return GetLanguagesResult;
    }

    public static class Result {
        private List<Language> Data;

        public List<Language> getData() {
            return Data;
        }
    }
}
