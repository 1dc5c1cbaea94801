/*
 * Request body for one language's category list; Gson sends each field under its exact name.
 */
package allania.hindusthansamachar.model.news_category;

public class GetNewsCategoryRequest {
    private String ServiceCode;
    private String LanguageId;

    public GetNewsCategoryRequest(String serviceCode, String languageId) {
        ServiceCode = serviceCode;
        LanguageId = languageId;
    }
}
