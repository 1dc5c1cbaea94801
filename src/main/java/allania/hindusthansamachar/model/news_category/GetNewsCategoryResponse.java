package allania.hindusthansamachar.model.news_category;

import java.util.List;

/**
 * The API wraps the category list as {"GetCategoriesResult": {"Data": [...]}}.
 */
public class GetNewsCategoryResponse {
    private Result GetCategoriesResult;

    public Result getGetCategoriesResult() {
        return GetCategoriesResult;
    }

    public static class Result {
        private List<Category> Data;

        public List<Category> getData() {
            return Data;
        }
    }
}
