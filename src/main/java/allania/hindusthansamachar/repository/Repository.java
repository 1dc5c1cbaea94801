/*
 * Puts the news API, the Room database and the stored language choice behind one object the
 * screens call. Network methods return unstarted Retrofit Calls, so the caller picks execute or
 * enqueue and owns the threading. Database methods run at once on the calling thread, which
 * Database permits on the main thread. The first create call fixes which Api and Database the
 * shared instance uses; arguments to later calls are ignored.
 */
package allania.hindusthansamachar.repository;

import allania.hindusthansamachar.model.language.GetLanguagesRequest;
import allania.hindusthansamachar.model.language.GetLanguagesResponse;
import allania.hindusthansamachar.model.language.Language;
import allania.hindusthansamachar.model.news.GetNewsRequest;
import allania.hindusthansamachar.model.news.GetNewsResponse;
import allania.hindusthansamachar.model.news_category.GetNewsCategoryRequest;
import allania.hindusthansamachar.model.news_category.GetNewsCategoryResponse;
import allania.hindusthansamachar.model.notification.NotificationData;
import allania.hindusthansamachar.repository.local.Database;
import allania.hindusthansamachar.repository.local.IUserPreference;
import allania.hindusthansamachar.repository.local.UserPreference;
import allania.hindusthansamachar.repository.remote.Api;

import java.util.List;

import retrofit2.Call;

/**
 * The one way to the app's data: the news API, the Room database and the chosen language. The
 * first caller builds the shared instance.
 */
public class Repository {

    private static Repository repository;

    private final Api api;
    private final Database database;
    private final IUserPreference userPreference;

    private Repository(Api api, Database database) {
        this.api = api;
        this.database = database;
        // The preference store is opened from the Api's context, so the Api passed in must already
        // hold a usable context.
        this.userPreference = UserPreference.create(api.getContext());
    }

    public static Repository create(Api api, Database database) {
        if (repository == null) {
            repository = new Repository(api, database);
        }
        return repository;
    }

    public Call<GetLanguagesResponse> getLanguages(GetLanguagesRequest request) {
        return api.getHindusthanSamacharApi().getLanguages(request);
    }

    public Call<GetNewsCategoryResponse> getNewsCategories(GetNewsCategoryRequest request) {
        return api.getHindusthanSamacharApi().getNewsCategories(request);
    }

    public Call<GetNewsResponse> getNews(GetNewsRequest request) {
        return api.getHindusthanSamacharApi().getNews(request);
    }

    /**
     * The query has no ORDER BY, so rows come back in no guaranteed order.
     */
    public List<Language> getLanguages() {
        return database.languageDao().getLanguages();
    }

    /**
     * Calling this before insertAll replaces the cached list; insertAll alone would keep languages
     * the API no longer returns.
     */
    public void deleteAll() {
        database.languageDao().deleteAll();
    }

    public void insertAll(List<Language> languages) {
        database.languageDao().insertAll(languages);
    }

    public String getLanguageId() {
        return userPreference.getLanguageId();
    }

    public void setLanguage(String languageId) {
        userPreference.setLanguage(languageId);
    }

    public void insertNotification(NotificationData notification) {
        database.notificationDao().insertNotification(notification);
    }

    /**
     * Removes notifications whose created_date is more than five days old.
     */
    public void deleteOlderNotification() {
        database.notificationDao().deleteOlderNotification();
    }

    /**
     * Newest first; only rows whose LanguageId equals the argument match, so rows with a null
     * LanguageId never appear.
     */
    public List<NotificationData> getAllNotification(String languageId) {
        return database.notificationDao().getAllNotification(languageId);
    }
}
