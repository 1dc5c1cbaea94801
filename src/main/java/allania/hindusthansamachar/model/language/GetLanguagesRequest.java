/*
 * Request body for the language list, carrying only the service code.
 */
package allania.hindusthansamachar.model.language;

public class GetLanguagesRequest {
    private String ServiceCode;

    public GetLanguagesRequest(String serviceCode) {
        ServiceCode = serviceCode;
    }
}
