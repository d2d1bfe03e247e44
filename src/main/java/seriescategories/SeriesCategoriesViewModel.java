/*
 * Write-only wrapper over the Store: insertCategories replaces the "series_categories" file with
 * the given list, and nothing here reads it back.
 */
package seriescategories;

import androidx.lifecycle.ViewModel;

import java.util.List;

import models.SeriesCategory;
import utils.Store;

public class SeriesCategoriesViewModel extends ViewModel {
    private final Store store;

    public SeriesCategoriesViewModel(Store store) {
        this.store = store;
    }

    public void insertCategories(List<SeriesCategory> categories) {
        store.save("series_categories", categories);
    }
}
