/*
 * Formats a Date or epoch milliseconds as a relative-time phrase built from string resources. The
 * elapsed time picks one wording bucket, and the optional prefix and suffix resources are added
 * around it. Empty resources are skipped.
 */
package allania.hindusthansamachar.utils;

import android.content.Context;
import android.content.res.Resources;

import allania.hindusthansamachar.R;

import java.util.Date;

public class TimeAgo {

    protected Context context;

    public TimeAgo(Context context) {
        this.context = context;
    }

    public String timeAgo(Date date) {
        return timeAgo(date.getTime());
    }

    public String timeAgo(long time) {
        // "Now" comes from the device clock when this method is called.
        long now = new Date().getTime();

        // difference in milliseconds
        long diff = now - time;

        Resources resources = context.getResources();
        String ago = resources.getString(R.string.time_ago_prefix);
        String since = resources.getString(R.string.time_ago_suffix);
        // Math.abs means a future time gets the same wording as the same amount in the past.
        Double seconds = Math.abs(diff) / 1000D;
        Double minutes = seconds / 60D;
        Double hours = minutes / 60D;
        Double days = hours / 24D;
        Double years = days / 365D;
        String words;
        // The branches are checked in order, so each threshold only has to bound the case above
        // it. For example, 100 minutes is not under 90, giving 1.67 hours, which is under 24 and
        // uses time_ago_hours with Math.round, giving 2.
        if (seconds < 45) {
            words = resources.getString(R.string.time_ago_seconds);
        } else if (seconds < 90) {
            words = resources.getString(R.string.time_ago_minute);
        } else if (minutes < 45) {
            words = resources.getString(R.string.time_ago_minutes,
                    Math.round(minutes));
        } else if (minutes < 90) {
            words = resources.getString(R.string.time_ago_hour);
        } else if (hours < 24) {
            words = resources.getString(R.string.time_ago_hours,
                    Math.round(hours));
        } else if (hours < 42) {
            words = resources.getString(R.string.time_ago_day);
        } else if (days < 30) {
            words = resources.getString(R.string.time_ago_days,
                    Math.round(days));
        } else if (days < 45) {
            words = resources.getString(R.string.time_ago_month);
        } else if (days < 365) {
            // Months are counted as 30 days. For example, 200 days gives 6.67, which rounds to 7.
            words = resources.getString(R.string.time_ago_months,
                    Math.round(days / 30));
        } else if (years < 1.5) {
            words = resources.getString(R.string.time_ago_year);
        } else {
            words = resources.getString(R.string.time_ago_years,
                    Math.round(years));
        }

        StringBuilder sb = new StringBuilder();
        if (ago != null && ago.length() > 0) {
            sb.append(ago).append(" ");
        }
        sb.append(words);
        if (since != null && since.length() > 0) {
            sb.append(" ").append(since);
        }
        // trim removes the surrounding spaces that are left when the prefix or suffix resources
        // contain only whitespace.
        return sb.toString().trim();

    }

}
