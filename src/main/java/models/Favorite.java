/*
 * A read-only record of one favourite, filled by the store's loader; FavoritesViewModel filters
 * these by type.
 */
package models;

/**
 * A stored favourite. type 1 is a live stream (itemId is its stream id), type 2 a category
 * (itemId is its category id).
 */
public class Favorite {
    /**
     * Held as a string for both kinds, so a stream id must be compared in its string form.
     */
    private String itemId;
    private int type;
    private int categoryPosition;
    private int streamPosition;
    private boolean favorite;

    public String getItemId() {
        return itemId;
    }

    public int getType() {
        return type;
    }

    public int getCategoryPosition() {
        return categoryPosition;
    }

    public int getStreamPosition() {
        return streamPosition;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
