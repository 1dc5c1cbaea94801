/*
 * Room entity for a stored push message, keyed by NewsId, so inserting another message for the
 * same story replaces the earlier row. createDate goes through TimestampConverter into the
 * created_date column, which drives both the age-based purge and the newest-first ordering in
 * NotificationDao. LanguageId is what the notifications list filters on.
 */
package allania.hindusthansamachar.model.notification;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import allania.hindusthansamachar.utils.TimestampConverter;

import java.util.Date;

/**
 * A received push message, kept so the notifications page can list it. One row per NewsId.
 */
@Entity
@TypeConverters(TimestampConverter.class)
public class NotificationData {
    @PrimaryKey
    @NonNull
    public String NewsId;

    public String LanguageId;

    public String Title;

    public String Image;

    public String Message;

    @ColumnInfo(name = "created_date")
    public Date createDate;

    public NotificationData() {
    }

    /**
     * A null createDate stores a null created_date; julianday of NULL is NULL, so the five-day
     * purge never removes such a row.
     */
    public NotificationData(@NonNull String newsId, String languageId, String title, String image,
                            String message, Date createDate) {
        NewsId = newsId;
        LanguageId = languageId;
        Title = title;
        Image = image;
        Message = message;
        this.createDate = createDate;
    }

    @NonNull
    public String getNewsId() {
        return NewsId;
    }

    public String getTitle() {
        return Title;
    }

    public String getImage() {
        return Image;
    }

    public String getMessage() {
        return Message;
    }

    public Date getCreateDate() {
        return createDate;
    }
}
