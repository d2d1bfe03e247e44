/*
 * Loads and saves the live channels under the "live_streams" key and publishes the current list to
 * observers.
 */
package livestreams;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import models.LiveStream;
import utils.Store;

public class LiveStreamsViewModel extends ViewModel {
    private final Store store;
    private final MutableLiveData<List<LiveStream>> streams = new MutableLiveData<>();

    public LiveStreamsViewModel(Store store) {
        this.store = store;
    }

    public void loadStreams() {
        streams.setValue(store.load("live_streams", LiveStream.class));
    }

    public LiveData<List<LiveStream>> getStreams() {
        return streams;
    }

    public void insertStreams(List<LiveStream> list) {
        // Publishes the same list that was just saved; setValue must run on the main thread.
        store.save("live_streams", list);
        streams.setValue(list);
    }
}
