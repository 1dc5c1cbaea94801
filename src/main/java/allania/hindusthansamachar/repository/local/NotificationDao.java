/*
 * Room queries for stored push messages. Inserts replace any row with the same NewsId, reads come
 * newest first by created_date, and old rows are purged by age.
 */
package allania.hindusthansamachar.repository.local;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import allania.hindusthansamachar.model.notification.NotificationData;

import java.util.List;

@Dao
public interface NotificationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertNotification(NotificationData notification);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllNotification(List<NotificationData> notifications);

    /**
     * The julianday difference is in days and both sides are UTC through TimestampConverter. For
     * example, a row stored six days ago gives 6 > 5 and is deleted, while one stored five days
     * ago stays.
     */
    @Query("DELETE FROM NotificationData WHERE julianday('now') - julianday(created_date) > 5")
    void deleteOlderNotification();

    @Query("DELETE FROM NotificationData")
    void deleteAllNotification();

    /**
     * created_date text in the format yyyy-MM-dd HH:mm:ss.SSS sorts in time order, so ordering
     * DESC by text puts the newest row first.
     */
    @Query("SELECT * FROM NotificationData WHERE LanguageId =:languageId ORDER BY created_date DESC")
    List<NotificationData> getAllNotification(String languageId);

    @Query("SELECT * FROM NotificationData ORDER BY created_date DESC")
    List<NotificationData> getAllNotification();
}
