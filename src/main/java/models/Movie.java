/*
 * A series read from JSON, by series_id, name and last_modified; the series screens match it by
 * the id's string form.
 */
package models;

import com.google.gson.annotations.SerializedName;

/** A series of the panel's get_series list. last_modified is in seconds since 1970. */
public class Movie {
    @SerializedName("series_id")
    private Integer seriesId;
    private String name;
    /**
     * Kept as the panel's string, so it must be parsed before times are compared.
     */
    @SerializedName("last_modified")
    private String lastModified;

    public Integer getSeriesId() {
        return seriesId;
    }

    public String getName() {
        return name;
    }

    public String getLastModified() {
        return lastModified;
    }
}
