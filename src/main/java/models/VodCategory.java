/*
 * A movie category. The short constructor makes one that is not a favourite and sits at position
 * 0; the long one restores both values.
 */
package models;

/** A category of the panel's get_vod_categories list. */
public class VodCategory extends Category {
    public VodCategory(String categoryId, String categoryName, int parentId) {
        super(categoryId, categoryName, parentId, false, 0);
    }

    public VodCategory(String categoryId, String categoryName, int parentId, boolean favorite, int position) {
        super(categoryId, categoryName, parentId, favorite, position);
    }
}
