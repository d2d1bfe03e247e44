/*
 * A plain AppCompatActivity with one hook, supportFragmentInjector, for subclasses to override; on
 * this class it yields null.
 */
package s5;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import m6.DispatchingInjector;

/** An activity whose fragments inject themselves through supportFragmentInjector(). */
public class BaseActivity extends AppCompatActivity {
    /** Activities that show injected fragments return their injector; this one has none. */
    public DispatchingInjector<Fragment> supportFragmentInjector() {
        return null;
    }
}
