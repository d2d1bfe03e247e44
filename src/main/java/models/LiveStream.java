/*
 * A live channel read from JSON. Only the stream id is renamed; name uses its own key, and its
 * value is what the channel lists display.
 */
package models;

import com.google.gson.annotations.SerializedName;

/**
 * A channel of the panel's get_live_streams list. position and favorite come from the stored
 * favourites.
 */
public class LiveStream {
    /**
     * Declared as Integer, so a missing stream_id leaves null, and a play address built from it
     * contains "null".
     */
    @SerializedName("stream_id")
    private Integer streamId;
    private String name;
    private int position;
    private boolean favorite;

    public Integer getStreamId() {
        return streamId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /** The channel lists show this. */
    @Override
    public String toString() {
        return name;
    }
}
