/*
 * Write-only: insertCategories replaces vod_categories.json in the Store with the given list, and
 * no method here reads the categories back.
 */
package vodcategories;

import androidx.lifecycle.ViewModel;

import java.util.List;

import models.VodCategory;
import utils.Store;

public class VodCategoriesViewModel extends ViewModel {
    private final Store store;

    public VodCategoriesViewModel(Store store) {
        this.store = store;
    }

    public void insertCategories(List<VodCategory> categories) {
        store.save("vod_categories", categories);
    }
}
