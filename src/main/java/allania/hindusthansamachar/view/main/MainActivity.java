/*
 * Sets up the main screen: it binds the views, wires the drawer toggle and menu, then hands
 * control to MainPresenter, which calls back through MainContract.View. When showViews receives
 * the language id, it subscribes to that topic and asks the API for that language's categories
 * asynchronously. It then builds one NewsListFragment tab per category and a final notifications
 * tab. The drawer's language item asks the presenter for the list, and showLanguage presents it as
 * a single-choice dialog. The presenter answers a choice with a failure toast or with
 * reInitialize, which restarts the activity so the pages rebuild in the new language.
 */
package allania.hindusthansamachar.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;

import allania.hindusthansamachar.R;
import allania.hindusthansamachar.model.language.Language;
import allania.hindusthansamachar.model.news_category.Category;
import allania.hindusthansamachar.model.news_category.GetNewsCategoryRequest;
import allania.hindusthansamachar.model.news_category.GetNewsCategoryResponse;
import allania.hindusthansamachar.repository.Repository;
import allania.hindusthansamachar.repository.local.Database;
import allania.hindusthansamachar.repository.remote.Api;
import allania.hindusthansamachar.repository.remote.Constant;
import allania.hindusthansamachar.view.main.fragments.news.NewsListFragment;
import allania.hindusthansamachar.view.main.fragments.news.adapter.category.NewsCategoryAdapter;
import allania.hindusthansamachar.view.main.fragments.notification.NotificationFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main screen: one tab of stories per category of the chosen language, then the notifications
 * tab. The drawer offers the language choice and search.
 */
public class MainActivity extends AppCompatActivity implements MainContract.View {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;

    private MainPresenter presenter;
    /**
     * Kept for the category request in showViews; it is the shared instance that Repository.create
     * returns.
     */
    private Repository repository;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The toggle keeps the drawer icon in step with the drawer; syncState after adding the
        // listener sets its initial look.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // The lambda reads presenter only when an item is tapped, and onCreate has assigned it by
        // then.
        navigationView.setNavigationItemSelectedListener(item -> {
            drawer.closeDrawer(GravityCompat.START);
            if (item.getItemId() == R.id.nav_language) {
                presenter.getLanguage();
            } else if (item.getItemId() == R.id.nav_search) {
                startActivity(new Intent(this, SearchNewsActivity.class));
            }
            return true;
        });

        // The repository is built before the presenter, which takes it in its constructor, and
        // initializeViews runs only once the presenter holds both the view and the repository.
        repository = Repository.create(new Api(this), Database.getAppDatabase(this));
        presenter = new MainPresenter(this, repository);
        presenter.initializeViews();
    }

    @Override
    public void showViews(String languageId) {
        // Push messages come on the topic named by the language id.
        FirebaseMessaging.getInstance().subscribeToTopic(languageId);

        // enqueue runs the request off the main thread and delivers onResponse and onFailure back
        // on it, so showPages may touch the views.
        repository.getNewsCategories(new GetNewsCategoryRequest(Constant.ServiceCode.GET_CATEGORY_SERVICE_CODE, languageId))
                .enqueue(new Callback<GetNewsCategoryResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GetNewsCategoryResponse> call, @NonNull Response<GetNewsCategoryResponse> response) {
                        // A null body, such as a non-2xx reply, or a missing result or Data leaves
                        // the list empty, so only the notifications tab shows.
                        List<Category> categories = new ArrayList<>();
                        if (response.body() != null && response.body().getGetCategoriesResult() != null
                                && response.body().getGetCategoriesResult().getData() != null) {
                            categories.addAll(response.body().getGetCategoriesResult().getData());
                        }
                        showPages(languageId, categories);
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetNewsCategoryResponse> call, @NonNull Throwable t) {
                        // The notifications tab still shows.
                        showPages(languageId, new ArrayList<>());
                    }
                });
    }

    /**
     * fragments and categories are built in matching order, one category per page, which is why
     * the notifications Category is appended right after its fragment.
     */
    private void showPages(String languageId, List<Category> categories) {
        List<Fragment> fragments = new ArrayList<>();
        for (Category category : categories) {
            // The category id goes as text; for example, Id 7 becomes "7".
            fragments.add(NewsListFragment.create(category.getName(), languageId,
                    String.valueOf(category.getId()), "", "20", "1"));
        }
        fragments.add(new NotificationFragment());
        // This adds to the caller's ArrayList, so the list is modifiable. The name-only Category
        // supplies the last tab's title.
        categories.add(new Category(getString(R.string.notifications)));

        // A new adapter replaces all pages, and setupWithViewPager then rebuilds the tabs from it.
        viewPager.setAdapter(new NewsCategoryAdapter(getSupportFragmentManager(), fragments, categories));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showLanguage(List<Language> languages, ArrayList<Integer> selectedLanguages) {
        // names[i] lines up with languages.get(i), so which in the click handler indexes both
        // arrays.
        String[] names = new String[languages.size()];
        // -1 leaves no item checked; if several ids match, the last match wins.
        int checked = -1;
        for (int i = 0; i < languages.size(); i++) {
            names[i] = languages.get(i).getName();
            // getId's int is boxed to Integer for contains, so the match is by value; for example,
            // Id 3 matches a 3 in selectedLanguages.
            if (selectedLanguages.contains(languages.get(i).getId())) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.select_language)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    // The dialog closes first; the presenter then handles the chosen id, which may
                    // end in reInitialize.
                    dialog.dismiss();
                    presenter.languageSelected(languages.get(which).getId());
                })
                .show();
    }

    @Override
    public void showLanguageChangeFailure() {
        Toast.makeText(this, R.string.language_change_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void reInitialize() {
        // A fresh activity: the pager adapter of this one would reuse the old language's pages.
        startActivity(new Intent(this, MainActivity.class));
        // finish removes this instance, so Back does not return to the previous language's screen.
        finish();
    }
}
