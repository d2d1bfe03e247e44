/*
 * A live category. The short constructor makes a category that is not a favourite and sits at
 * position 0; the long one restores both values.
 */
package models;

/** A category of the panel's get_live_categories list. */
public class LiveCategory extends Category {
    public LiveCategory(String categoryId, String categoryName, int parentId) {
        super(categoryId, categoryName, parentId, false, 0);
    }

    public LiveCategory(String categoryId, String categoryName, int parentId, boolean favorite, int position) {
        super(categoryId, categoryName, parentId, favorite, position);
    }
}
