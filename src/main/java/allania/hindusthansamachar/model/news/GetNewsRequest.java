package allania.hindusthansamachar.model.news;

/**
 * The body of GetNewsApp. An id of "0" asks for any; Offset skips that many stories and at most
 * FetchCount come back.
 */
public class GetNewsRequest {
    private String NewsId;
    private String ServiceCode;
    private String LanguageId;
    private String CategoryId;
    private String SubCategoryId;
    private String StateId;
    private String SearchText;
    private String Offset;
    private String PageNo;
    private String FetchCount;

    public GetNewsRequest(String newsId, String serviceCode, String languageId, String categoryId,
                          String subCategoryId, String stateId, String searchText, String offset,
                          String pageNo, String fetchCount) {
        NewsId = newsId;
        ServiceCode = serviceCode;
        LanguageId = languageId;
        CategoryId = categoryId;
        SubCategoryId = subCategoryId;
        StateId = stateId;
        SearchText = searchText;
        Offset = offset;
        PageNo = pageNo;
        FetchCount = fetchCount;
    }
}
