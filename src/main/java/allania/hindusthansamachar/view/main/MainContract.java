/*
 * Declares the contract between the main screen and its presenter. The presenter reads the stored
 * language and answers through the view's callbacks, including a request to reinitialize once a
 * language change is saved.
 */
package allania.hindusthansamachar.view.main;

import allania.hindusthansamachar.model.language.Language;

import java.util.ArrayList;
import java.util.List;

public interface MainContract
{
    interface View
    {
        void showViews(String languageId);

        void showLanguage(List<Language> languages, ArrayList<Integer> selectedLanguages);

        void showLanguageChangeFailure();

        void reInitialize();
    }

    interface Presenter
    {
        void initializeViews();

        void getLanguage();

        void languageSelected(int languageId);
    }
}
