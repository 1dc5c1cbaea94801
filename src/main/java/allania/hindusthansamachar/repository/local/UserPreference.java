/*
 * Keeps the chosen language id in the private SharedPreferences file "USER_DATA_FILE", reached
 * through one shared instance.
 */
package allania.hindusthansamachar.repository.local;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreference implements IUserPreference {

    private static final String SP_LANGUAGE_KEY = "SP_LANGUAGE";
    private static final String DEFAULT_LANGUAGE_ID = "1";
    private final SharedPreferences userData;

    private static UserPreference userPreference;

    private UserPreference(Context context) {
        userData = context.getSharedPreferences("USER_DATA_FILE", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context builds the instance. Every later call returns that same
     * instance and ignores its argument.
     */
    public static UserPreference create(Context context) {
        if (userPreference == null) {
            userPreference = new UserPreference(context);
            return userPreference;
        } else
            return userPreference;
    }

    @Override
    public void setLanguage(String languageId) {
        SharedPreferences.Editor editor = userData.edit();
        // apply writes in the background, while commit writes synchronously and blocks until the
        // write is done.
        editor.putString(SP_LANGUAGE_KEY, languageId);
        editor.apply();
        editor.commit();
    }

    @Override
    public String getLanguageId() {
        // Returns "1" until a language has been stored.
        return userData.getString(SP_LANGUAGE_KEY, DEFAULT_LANGUAGE_ID);
    }
}
