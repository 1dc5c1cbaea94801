/*
 * View and presenter roles for the launch screen's language loading.
 */
package allania.hindusthansamachar.view.splash;

public interface SplashContract {
    interface View {
        void showMainActivity();
    }

    interface Presenter {
        void loadLanguages();
    }
}
