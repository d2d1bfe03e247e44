/*
 * Passes each fragment to Injection.inject, which fills its fields by reflection.
 */
package m6;

/** What an activity hands its fragments to inject themselves with. */
public class DispatchingInjector<T> {
    public void inject(T instance) {
        Injection.inject(instance);
    }
}
