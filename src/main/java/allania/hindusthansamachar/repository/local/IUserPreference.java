/*
 * Stores and returns the chosen language id as text.
 */
package allania.hindusthansamachar.repository.local;

public interface IUserPreference {
    void setLanguage(String languageId);

    String getLanguageId();
}
