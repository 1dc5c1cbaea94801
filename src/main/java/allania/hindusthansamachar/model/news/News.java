package allania.hindusthansamachar.model.news;

/**
 * One story as the API sends it. Image1 to Image5 are "~/" paths or "" when absent, Caption1 holds
 * a YouTube id for video stories, and Date reads "yyyy-MM-dd HH:mm:ss".
 */
public class News {
    private String NewsId;
    private Integer CategoryId;
    private String Heading;
    private String NewsContent;
    private String Image1;
    private String Image2;
    private String Image3;
    private String Image4;
    private String Image5;
    private String Caption1;
    private String Date;

    public String getNewsId() {
        return NewsId;
    }

    public Integer getCategoryId() {
        return CategoryId;
    }

    public String getHeading() {
        return Heading;
    }

    public String getNewsContent() {
        return NewsContent;
    }

    public String getImage1() {
        return Image1;
    }

    public String getImage2() {
        return Image2;
    }

    public String getImage3() {
        return Image3;
    }

    public String getImage4() {
        return Image4;
    }

    public String getImage5() {
        return Image5;
    }

    public String getCaption1() {
        return Caption1;
    }

    public String getDate() {
        return Date;
    }
}
