/*
 * Reads the stored favourites and publishes only those of one type to observers.
 */
package favorites;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import models.Favorite;
import utils.Store;

public class FavoritesViewModel extends ViewModel {
    private final Store store;
    private final MutableLiveData<List<Favorite>> favorites = new MutableLiveData<>();

    public FavoritesViewModel(Store store) {
        this.store = store;
    }

    /** Publishes the stored favourites of this type (1 stream, 2 category) on getFavorites(). */
    public void setType(int type) {
        List<Favorite> ofType = new ArrayList<>();
        // Loads the whole list from the store on every call, so each setType sees the latest saved
        // favourites.
        for (Favorite favorite : store.load("favorites", Favorite.class)) {
            if (favorite.getType() == type) ofType.add(favorite);
        }
        // setValue must run on the main thread, so setType must be called there too.
        favorites.setValue(ofType);
    }

    public LiveData<List<Favorite>> getFavorites() {
        return favorites;
    }
}
