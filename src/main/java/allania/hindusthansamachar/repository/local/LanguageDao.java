/*
 * Room queries on the cached Language table: read all rows, clear all rows, and insert a list in
 * which a row with an existing Id replaces the old one.
 */
package allania.hindusthansamachar.repository.local;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import allania.hindusthansamachar.model.language.Language;

import java.util.List;

@Dao
public interface LanguageDao {
    @Query("SELECT * FROM Language")
    List<Language> getLanguages();

    @Query("DELETE FROM Language")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Language> languages);
}
