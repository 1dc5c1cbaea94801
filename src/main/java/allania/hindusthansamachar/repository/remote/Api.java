/*
 * Keeps a Context and passes it to HindusthanSamacharService.getAPI each time the request
 * interface is asked for.
 */
package allania.hindusthansamachar.repository.remote;

import android.content.Context;

public class Api {

    private Context context;

    public Api(Context context) {
        this.context = context;
    }

    public HindusthanSamacharApi getHindusthanSamacharApi() {
        return HindusthanSamacharService.getAPI(context);
    }

    public Context getContext() {
        return context;
    }
}
