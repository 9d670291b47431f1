package com.peldetia.nailsalon;

/**
 * One entry of the "Ads" list in the database: a promoted app and its pictures.
 */
public class AdsData {
    /**
     * Field names must match the keys of each database entry, because the database fills the
     * fields by name.
     */
    private String packageName;
    private String text;
    private String icon;
    private String image;
    private String bigImage;

    // The database fills the fields by name, so it needs a constructor without arguments.
    public AdsData() {
    }

    public String getPackageName() {
        return packageName;
    }

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getBigImage() {
        return bigImage;
    }
}
