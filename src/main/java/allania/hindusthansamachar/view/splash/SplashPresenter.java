/*
 * Fetches the language list asynchronously and hands control back to the splash view when the call
 * ends. A usable response replaces the repository's stored languages, while an empty, malformed or
 * failed response leaves them unchanged. In every outcome the view is told to open the main
 * screen.
 */
package allania.hindusthansamachar.view.splash;

import android.support.annotation.NonNull;

import allania.hindusthansamachar.model.language.GetLanguagesRequest;
import allania.hindusthansamachar.model.language.GetLanguagesResponse;
import allania.hindusthansamachar.repository.Repository;
import allania.hindusthansamachar.repository.remote.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashPresenter implements SplashContract.Presenter{

    private SplashContract.View view;
    private Repository repository;

    SplashPresenter(SplashContract.View view, Repository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void loadLanguages() {
        repository.getLanguages(new GetLanguagesRequest(Constant.ServiceCode.GET_LANGUAGE_SERVICE_CODE)).enqueue(new Callback<GetLanguagesResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetLanguagesResponse> call, @NonNull Response<GetLanguagesResponse> response) {
                GetLanguagesResponse getLanguagesResponse = response.body();
                // Each level of the body may be null; an empty list is skipped so it never wipes
                // the existing languages.
                if (getLanguagesResponse != null && getLanguagesResponse.getGetLanguagesResult() != null && getLanguagesResponse.getGetLanguagesResult().getData() != null && getLanguagesResponse.getGetLanguagesResult().getData().size() > 0) {
                    // Clearing first makes the insert a full replacement rather than a merge with
                    // older entries.
                    repository.deleteAll();
                    repository.insertAll(getLanguagesResponse.getGetLanguagesResult().getData());
                }
                // Runs whether or not anything was stored.
                view.showMainActivity();
            }

            @Override
            public void onFailure(@NonNull Call<GetLanguagesResponse> call, @NonNull Throwable t) {
                // A network or parsing failure still moves on, keeping the previously stored
                // languages.
                view.showMainActivity();
            }
        });
    }
}
