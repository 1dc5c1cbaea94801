/*
 * Room database holding the NotificationData and Language tables at schema version 1, shared
 * across the app through getAppDatabase. The instance is built once from the application context,
 * so no activity is held by it, and it is stored in the file hindusthan_samachar.db.
 */
package allania.hindusthansamachar.repository.local;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import allania.hindusthansamachar.model.language.Language;
import allania.hindusthansamachar.model.notification.NotificationData;

/**
 * The app's one Room database. The presenters read it on the main thread, so main-thread queries
 * are allowed.
 */
@android.arch.persistence.room.Database(entities = {NotificationData.class, Language.class}, version = 1, exportSchema = false)
public abstract class Database extends RoomDatabase {

    private static Database INSTANCE;

    public abstract NotificationDao notificationDao();

    public abstract LanguageDao languageDao();

    public static Database getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), Database.class, "hindusthan_samachar.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
