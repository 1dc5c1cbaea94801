package allania.hindusthansamachar.repository.remote;

/**
 * The trailing slash keeps relative paths appended after "rest/" instead of replacing it.
 */
class Config {

    // Base URL for api
    public static String HINDUSTHAN_SAMACHAR_BASE_URL =
            "https://news-api.example/Services/Service.svc/rest/";
}
