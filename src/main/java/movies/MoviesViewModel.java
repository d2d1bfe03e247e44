/*
 * Persists movies in the Store under "vod_streams" and republishes them through LiveData;
 * getLatestMovies holds no value until loadLatestMovies has run.
 */
package movies;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;

import models.VodStream;
import utils.Store;

public class MoviesViewModel extends ViewModel {
    private final Store store;
    private final MutableLiveData<List<VodStream>> latestMovies = new MutableLiveData<>();

    public MoviesViewModel(Store store) {
        this.store = store;
    }

    public void insertMovies(List<VodStream> movies) {
        store.save("vod_streams", movies);
    }

    /** All stored movies, the most recently added first. */
    public void loadLatestMovies() {
        List<VodStream> movies = store.load("vod_streams", VodStream.class);
        // Added values are parsed as longs and b is compared with a, so "10" sorts ahead of "9",
        // where a string comparison would put "9" first.
        Collections.sort(movies, (a, b) -> Long.compare(Long.parseLong(b.getAdded()), Long.parseLong(a.getAdded())));
        latestMovies.setValue(movies);
    }

    public LiveData<List<VodStream>> getLatestMovies() {
        return latestMovies;
    }
}
