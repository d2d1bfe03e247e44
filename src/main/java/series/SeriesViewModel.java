/*
 * Persists series in the Store under "series" and publishes them through LiveData, newest change
 * first; observers of getLatestSeries see no value until loadLatestSeries has run once.
 */
package series;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;

import models.Movie;
import utils.Store;

public class SeriesViewModel extends ViewModel {
    private final Store store;
    private final MutableLiveData<List<Movie>> latestSeries = new MutableLiveData<>();

    public SeriesViewModel(Store store) {
        this.store = store;
    }

    public void insertSeries(List<Movie> series) {
        store.save("series", series);
    }

    /** All stored series, the most recently modified first. */
    public void loadLatestSeries() {
        List<Movie> series = store.load("series", Movie.class);
        // Last-modified values are parsed as longs and b is compared with a, so "10" sorts ahead
        // of "9", which a string comparison would reverse.
        Collections.sort(series, (a, b) -> Long.compare(Long.parseLong(b.getLastModified()), Long.parseLong(a.getLastModified())));
        latestSeries.setValue(series);
    }

    public LiveData<List<Movie>> getLatestSeries() {
        return latestSeries;
    }
}
