/*
 * A movie read from JSON. MoviesFragment filters movies by category id, and the details screen
 * finds one by stream id.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** A movie of the panel's get_vod_streams list. added is in seconds since 1970. */
public class VodStream {
    @SerializedName("stream_id")
    private Integer streamId;
    private String name;
    @SerializedName("category_id")
    private String categoryId;
    /**
     * Kept as a string, so sorting it as text puts values of different lengths out of order: for
     * example, "900" sorts after "1000".
     */
    private String added;

    public Integer getStreamId() {
        return streamId;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getAdded() {
        return added;
    }
}
