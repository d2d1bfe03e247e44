/*
 * Its one constructor makes a series category that is not a favourite and sits at position 0.
 */
package models;

/** A category of the panel's get_series_categories list. */
public class SeriesCategory extends Category {
    public SeriesCategory(String categoryId, String categoryName, int parentId) {
        super(categoryId, categoryName, parentId, false, 0);
    }
}
