/*
 * save rewrites <name>.json in the app's files directory with Gson. load reads that file back as a
 * List of the given element class through a parameterized TypeToken, which Gson needs because
 * List<T> loses T at runtime. I/O failures in either method surface as IllegalStateException.
 */
package utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The store behind the view models: each list is a JSON file in the app's private storage, so it
 * survives a restart of the app.
 */
public class Store {
    private static final Gson GSON = new Gson();
    private final File dir;

    public Store(Context context) {
        dir = context.getFilesDir();
    }

    public void save(String name, List<?> items) {
        // FileOutputStream truncates the file, so save replaces the whole list; saving an empty
        // list leaves "[]" rather than a missing file.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, name + ".json")), "UTF-8")) {
            GSON.toJson(items, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A list never stored is empty. */
    public <T> List<T> load(String name, Class<T> type) {
        File file = new File(dir, name + ".json");
        if (!file.exists()) return new ArrayList<>();
        try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return GSON.fromJson(in, TypeToken.getParameterized(List.class, type).getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
