/*
 * Launch screen that refreshes the stored language list and then opens the main screen. onCreate
 * builds a presenter over a repository backed by the remote API and the app database, and the
 * presenter calls back through showMainActivity.
 */
package allania.hindusthansamachar.view.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import allania.hindusthansamachar.repository.Repository;
import allania.hindusthansamachar.repository.local.Database;
import allania.hindusthansamachar.repository.remote.Api;
import allania.hindusthansamachar.view.main.MainActivity;

public class SplashActivity extends AppCompatActivity implements SplashContract.View {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashContract.Presenter presenter = new SplashPresenter(this, Repository.create(new Api(this), Database.getAppDatabase(this)));
        presenter.loadLanguages();
    }

    @Override
    public void showMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash, so Back from the main screen does not return here.
        finish();
    }
}
