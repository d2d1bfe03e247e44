/*
 * Saves the live categories under the store's "live_categories" key; it keeps nothing to publish.
 */
package livecategories;

import androidx.lifecycle.ViewModel;

import java.util.List;

import models.LiveCategory;
import utils.Store;

public class LiveCategoriesViewModel extends ViewModel {
    private final Store store;

    public LiveCategoriesViewModel(Store store) {
        this.store = store;
    }

    public void insertCategories(List<LiveCategory> categories) {
        store.save("live_categories", categories);
    }
}
