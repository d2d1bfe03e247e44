package models;

import com.google.gson.annotations.SerializedName;

/** A category of the panel's get_series_categories list. */
public class SeriesCategory {
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("parent_id")
    private int parentId;

    public SeriesCategory(String categoryId, String categoryName, int parentId) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
    }
}
