/*
 * A news category from the API; the name-only constructor leaves Id at zero.
 */
package allania.hindusthansamachar.model.news_category;

public class Category {
    private int Id;
    private String Name;

    public Category(String name) {
        Name = name;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
