/*
 * Static access to one SharedPreferences and its editor. Both fields must be set before any call,
 * or every method throws NullPointerException.
 */
package k6;

import android.content.SharedPreferences;

/** The account fields and settings, in the "user_info" preferences that SplashScreen opens. */
public class Prefs {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public static void put(String key, String value) {
        // apply writes to disk in the background and returns at once, but a get right afterwards
        // already sees the new value.
        editor.putString(key, value).apply();
    }

    /** "" when unset. */
    public static String get(String key) {
        return prefs.getString(key, "");
    }

    public static void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    /** 0 when unset. */
    public static long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }
}
