/*
 * Walks up the target's class chain and sets every field of type ViewModelFactory to a new factory
 * over a new Store, and every DispatchingInjector field to a new injector. All other fields are
 * left untouched.
 */
package m6;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;

import factory.ViewModelFactory;
import utils.Store;

/**
 * Fills an activity's or fragment's ViewModelFactory and DispatchingInjector fields, found by type
 * in its class and the classes it extends.
 */
public class Injection {
    public static void inject(Object target) {
        // A fragment must already be attached, because requireContext throws otherwise; any other
        // target must be a Context, or the cast fails.
        Context context = target instanceof Fragment ? ((Fragment) target).requireContext() : (Context) target;
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Matches the exact declared type only, so a field declared as a subtype or
                // supertype is skipped; each matching field gets its own new Store.
                Object value = field.getType() == ViewModelFactory.class ? new ViewModelFactory(new Store(context))
                        : field.getType() == DispatchingInjector.class ? new DispatchingInjector<>() : null;
                if (value == null) continue;
                // Needed because the injected fields are private or package-private.
                field.setAccessible(true);
                try {
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
