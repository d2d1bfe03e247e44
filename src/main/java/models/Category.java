/*
 * Base for the three kinds of category. Gson fills the id, name and parent from the panel's keys;
 * favorite and position have no JSON keys and are changed through setters after loading.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** A category of the panel's lists; favorite and position come from the stored favourites. */
public class Category {
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("parent_id")
    private int parentId;
    private boolean favorite;
    private int position;

    /**
     * Gson can build objects without calling this constructor, so the defaults passed here apply
     * only to categories created in code.
     */
    public Category(String categoryId, String categoryName, int parentId, boolean favorite, int position) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
        this.favorite = favorite;
        this.position = position;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
