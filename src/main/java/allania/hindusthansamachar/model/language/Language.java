package allania.hindusthansamachar.model.language;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A language the API offers; also a row of the Language table.
 */
@Entity
public class Language {
    @PrimaryKey
    public int Id;

    public String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
