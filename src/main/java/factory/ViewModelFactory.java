/*
 * Builds any view model by reflection, through its public constructor that takes one Store.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import utils.Store;

/** Makes each view model with the app's store. */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final Store store;

    public ViewModelFactory(Store store) {
        this.store = store;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // getConstructor finds only a public constructor taking exactly a Store; a model
            // without one fails here as IllegalArgumentException.
            return modelClass.getConstructor(Store.class).newInstance(store);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
