/*
 * Supplies a view pager with one fragment per page from a prebuilt list, and titles each page with
 * the name of the category at the same index.
 */
package allania.hindusthansamachar.view.main.fragments.news.adapter.category;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import allania.hindusthansamachar.model.news_category.Category;

import java.util.List;

public class NewsCategoryAdapter extends FragmentPagerAdapter {

    private List<Fragment> newsFragments;
    private List<Category> categories;

    public NewsCategoryAdapter(FragmentManager fm, List<Fragment> newsFragments, List<Category> categories) {
        super(fm);
        this.newsFragments = newsFragments;
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        Log.d("position",""+position);
        return newsFragments.get(position);
    }

    @Override
    public int getCount() {
        return newsFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes only from the fragment list, so categories needs at least as many
        // entries, in the same order, or this lookup throws.
        return categories.get(position).getName();
    }
}
