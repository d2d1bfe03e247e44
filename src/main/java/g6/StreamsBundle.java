/*
 * Carries the six lists from one catalogue sync together, from the fetch to whatever stores them.
 * It keeps the list references it is given, so a change made through a getter or by the caller is
 * seen on both sides.
 */
package g6;

import java.util.List;
import models.LiveCategory;
import models.LiveStream;
import models.Movie;
import models.SeriesCategory;
import models.VodCategory;
import models.VodStream;

/** The whole catalogue of one sync. The lists are the ones Gson made, so they can be changed. */
public class StreamsBundle {
    private final List<LiveStream> liveStreams;
    private final List<LiveCategory> liveCategories;
    private final List<VodStream> vodStreams;
    private final List<VodCategory> vodCategories;
    /**
     * Series arrive as Movie objects, the element type of the get_series list.
     */
    private final List<Movie> series;
    private final List<SeriesCategory> seriesCategories;

    /**
     * Each argument has its own element type, so passing two lists in the wrong order fails to
     * compile.
     */
    public StreamsBundle(List<LiveStream> liveStreams, List<LiveCategory> liveCategories, List<VodStream> vodStreams,
                         List<VodCategory> vodCategories, List<Movie> series, List<SeriesCategory> seriesCategories) {
        this.liveStreams = liveStreams;
        this.liveCategories = liveCategories;
        this.vodStreams = vodStreams;
        this.vodCategories = vodCategories;
        this.series = series;
        this.seriesCategories = seriesCategories;
    }

    public List<LiveStream> liveStreams() {
        return liveStreams;
    }

    public List<LiveCategory> liveCategories() {
        return liveCategories;
    }

    public List<VodStream> vodStreams() {
        return vodStreams;
    }

    public List<VodCategory> vodCategories() {
        return vodCategories;
    }

    public List<Movie> series() {
        return series;
    }

    public List<SeriesCategory> seriesCategories() {
        return seriesCategories;
    }
}
