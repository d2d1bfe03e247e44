/*
 * Implements RxJava's Function6, so it can be handed to an operator that merges six sources. Each
 * call wraps the six lists, in order, into one StreamsBundle.
 */
package s5;

import g6.StreamsBundle;
import io.reactivex.functions.Function6;
import java.util.List;
import models.LiveCategory;
import models.LiveStream;
import models.Movie;
import models.SeriesCategory;
import models.VodCategory;
import models.VodStream;

/** Joins the six catalogue lists, in the order they are requested, into one StreamsBundle. */
public class StreamsCombiner implements Function6<List<LiveStream>, List<LiveCategory>, List<VodStream>,
        List<VodCategory>, List<Movie>, List<SeriesCategory>, StreamsBundle> {
    @Override
    public StreamsBundle apply(List<LiveStream> liveStreams, List<LiveCategory> liveCategories, List<VodStream> vodStreams,
                               List<VodCategory> vodCategories, List<Movie> series, List<SeriesCategory> seriesCategories) {
        // The series argument is typed List<Movie>: series entries share the Movie model.
        return new StreamsBundle(liveStreams, liveCategories, vodStreams, vodCategories, series, seriesCategories);
    }
}
