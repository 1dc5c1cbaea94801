/*
 * Drives the main screen's language handling from the repository's stored language id.
 * initializeViews passes that id to the view, and getLanguage builds the picker list with the
 * current id preselected. languageSelected saves a new language and then asks the view to
 * reinitialize. When an id is already stored, it first leaves the messaging topic named by that
 * id, and the save happens only after that succeeds.
 */
package allania.hindusthansamachar.view.main;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import allania.hindusthansamachar.model.language.Language;
import allania.hindusthansamachar.repository.Repository;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter implements MainContract.Presenter
{
    private MainContract.View view;

    private Repository repository;

    MainPresenter(MainContract.View view, Repository repository)
    {
        this.view = view;

        this.repository = repository;
    }

    public void initializeViews()
    {
        view.showViews(repository.getLanguageId());
    }

    public void getLanguage()
    {
        ArrayList<Integer> checkedItems = new ArrayList<>();

        // The single checked entry is the stored id parsed to a number, so a stored "3" preselects
        // 3.
        checkedItems.add(Integer.valueOf(repository.getLanguageId()));

        List<Language> languages = new ArrayList<>();

        for (Language language : repository.getLanguages())
        {
            // Only languages with ids 1, 2, 3, 6, 8, 9 and 11 reach the picker, and every other
            // language from the repository is dropped.
            if(language.getId() == 1 || language.getId() == 2 || language.getId() == 3 || language.getId() == 6 || language.getId() == 8 || language.getId() == 9 || language.getId() == 11)
            {
                languages.add(language);
            }
        }

        view.showLanguage(languages, checkedItems);
    }

    public void languageSelected(int languageId)
    {
        // The Integer is unboxed, so values are compared rather than references. Choosing the
        // current language, for example stored "3" and languageId 3, does nothing.
        if(Integer.valueOf(repository.getLanguageId()) != languageId)
        {
            if (repository.getLanguageId() != null)
            {
                // If unsubscribing fails, the stored language is left unchanged and the view only
                // shows the failure.
                FirebaseMessaging.getInstance().unsubscribeFromTopic(repository.getLanguageId())
                        .addOnSuccessListener(new OnSuccessListener<Void>()
                        {
                            public void onSuccess(Void v)
                            {
                            	repository.setLanguage(String.valueOf(languageId));

                                view.reInitialize();
                            }
                        })
                        .addOnFailureListener(e -> view.showLanguageChangeFailure());
            }
            else
            {
            	repository.setLanguage(String.valueOf(languageId));

                view.reInitialize();
            }
        }
    }
}
