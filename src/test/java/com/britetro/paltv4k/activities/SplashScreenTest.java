/*
 * Robolectric tests of the splash screen's login flow against the stub panel. They cover fetching
 * the config and falling back to a stored host, account and code activation, and what a successful
 * login caches in Prefs and JSON files. They also cover refusal and offline messages, a catalogue
 * load that fails midway, and the form's own controls. Most tests go through StubbedTest's launch,
 * submit and login helpers.
 */
package com.britetro.paltv4k.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.britetro.paltv4k.R;

import g6.RetrofitClient;
import k6.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SplashScreenTest extends StubbedTest {
    @Test
    public void startStoresConfigAndShowsFormWithMac() throws Exception {
        SplashScreen splash = launch();
        settleForm(splash);
        // The config from the stub sets both hosts: XC_HOST is the panel with a trailing slash,
        // and ACTIVE_CODE_HOST is its /activate path.
        assertEquals(panel() + "/", Prefs.get("XC_HOST"));
        assertEquals(panel() + "/activate", Prefs.get("ACTIVE_CODE_HOST"));
        String mac = splash.tvMacAddress.getText().toString();
        // The shown MAC must be six lowercase hex pairs joined by colons, and the same string must
        // be kept in Prefs.
        assertTrue(mac.matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"));
        assertEquals(mac, Prefs.get("mac_address"));
    }

    @Test
    public void configErrorUsesStoredHost() throws Exception {
        // A host is stored first and config.url is pointed at a path the stub does not serve, so
        // login can only succeed by using the stored XC_HOST.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .edit().putString("XC_HOST", panel() + "/").commit();
        System.setProperty("config.url", panel() + "/missing");
        Intent home = login(launch(), "active", "pass1");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void accountLoginStoresAccountAndCachesCatalogue() throws Exception {
        Intent home = login(launch(), "active", "pass1");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Account fields from the panel's reply are copied into Prefs as strings.
        assertEquals("Active", Prefs.get("status"));
        assertEquals("2100/01/01", Prefs.get("exp_date"));
        assertEquals("4102488000", Prefs.get("exp_date_long"));
        assertEquals("ts", Prefs.get("OUTPUT_FORMAT"));
        assertEquals("Welcome to the panel", Prefs.get("message"));
        assertEquals("Europe/London", Prefs.get("time_zone"));
        assertEquals("no", Prefs.get("is_trial"));
        // Live categories must start with an entry of id -1 and also hold UNCATEGORIZED with id 0;
        // the VOD and series category lists must start with id -1 too.
        assertTrue(read("live_categories").matches("\\[\\{\"category_id\":\"-1\".*\"category_id\":\"0\",\"category_name\":\"UNCATEGORIZED\".*\\]"));
        assertTrue(read("vod_categories").startsWith("[{\"category_id\":\"-1\""));
        assertTrue(read("series_categories").startsWith("[{\"category_id\":\"-1\""));
        assertTrue(read("vod_streams").contains("Movie D"));
        assertTrue(read("series").contains("Series C"));
        assertTrue(read("live_streams").contains("News One"));
    }

    @Test
    public void storedFavoritesAreApplied() throws Exception {
        // Favourites stored before login must be merged into the lists that login saves: category
        // 335 gets position 6, and stream 1 gets position 7.
        storeFavorites();
        login(launch(), "active", "pass1");
        assertTrue(read("vod_categories").contains("{\"category_id\":\"335\",\"category_name\":\"Shahid\",\"parent_id\":0,\"favorite\":true,\"position\":6}"));
        assertTrue(read("live_streams").contains("{\"stream_id\":1,\"name\":\"News One\",\"position\":7,\"favorite\":true}"));
    }

    @Test
    public void refusedAccountsShowTheirMessageAndTheForm() throws Exception {
        SplashScreen splash = launch();
        // Accounts and expected messages pair by index. The first four are refusals that show
        // their message on the form; the last two are valid logins whose server cannot be reached,
        // which shows a toast.
        String[][] accounts = {{"expired", "pass3"}, {"banned", "pass4"}, {"disabled", "pass5"}, {"active", "wrong"}, {"active", "pass1"}, {"active", "pass1"}};
        int[] messages = {R.string.activate_expired, R.string.activate_banned, R.string.activate_disabled, R.string.account_notexist, R.string.not_online, R.string.not_online};
        for (int i = 0; i < accounts.length; i++) {
            // At index 4 the API base moves to a path the stub does not answer, and at index 5 the
            // stub is stopped, so both valid logins must end in not_online.
            if (i == 4) RetrofitClient.setBaseUrl(panel() + "/nothing/");
            if (i == 5) stub.stop();
            submit(splash, accounts[i][0], accounts[i][1]);
            String expected = splash.getString(messages[i]);
            settleForm(splash);
            // From index 4 on the toast is compared; before that, the form's message text is.
            assertEquals(expected, i >= 4 ? ShadowToast.getTextOfLatestToast() : splash.messageTxtView.getText().toString());
        }
        // No refused attempt may start another activity.
        assertTrue(shadowOf(splash).peekNextStartedActivity() == null);
    }

    @Test
    public void failedCatalogueLoadOpensHomeAndIsDueAgain() throws Exception {
        SplashScreen splash = launch();
        // The panel goes away once the account is checked, as the catalogue load starts.
        SharedPreferences.OnSharedPreferenceChangeListener dropPanel = (prefs, key) -> {
            // This reacts only to a positive write of DEFAULT_UPDATE_KEY, so writes of 0 leave the
            // panel running.
            if (key.equals("DEFAULT_UPDATE_KEY") && Prefs.getLong(key) > 0) stub.stop();
        };
        // The listener is registered before login, so it sees the writes made during login.
        Prefs.prefs.registerOnSharedPreferenceChangeListener(dropPanel);
        Intent home = login(splash, "active", "pass1");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home still opens, but with a not_online toast, the key back at 0 and no live_streams
        // file written.
        assertEquals(splash.getString(R.string.not_online), ShadowToast.getTextOfLatestToast());
        assertEquals(0L, Prefs.getLong("DEFAULT_UPDATE_KEY"));
        assertFalse(stored("live_streams").exists());
    }

    /**
     * Switches the form to code mode, types the code into the username box (which also serves as
     * the code field) and presses Activate, without waiting for the reply.
     */
    private static SplashScreen activateWithCode(String code) throws InterruptedException {
        SplashScreen splash = launch();
        settleForm(splash);
        splash.findViewById(R.id.active_code_button).performClick();
        splash.usernameEditBox.setText(code);
        splash.activateButton.performClick();
        return splash;
    }

    @Test
    public void codeActivationLogsInWithTheReturnedAccount() throws Exception {
        SplashScreen splash = activateWithCode("1234567890");
        settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The code's reply names an account, which is then logged in and stored as the username
        // and password.
        assertEquals("active", Prefs.get("username"));
        assertEquals("pass1", Prefs.get("password"));
        assertEquals("Active", Prefs.get("status"));
    }

    @Test
    public void refusedOrBlankCodeKeepsTheForm() throws Exception {
        SplashScreen splash = activateWithCode("999");
        // The refused code 999 brings the form back, with the panel's message shown.
        settle(() -> splash.act_layout.getVisibility() == View.VISIBLE);
        assertEquals("Invalid code", splash.messageTxtView.getText().toString());

        // A blank code is turned down before any request: the form stays visible, the message
        // shows the loading text, and the stored code is still 999.
        splash.usernameEditBox.setText("   ");
        splash.activateButton.performClick();
        assertEquals(splash.getString(R.string.loading), splash.messageTxtView.getText().toString());
        assertEquals(View.VISIBLE, splash.act_layout.getVisibility());
        assertEquals("999", Prefs.get("Active code"));

        stub.stop();
        // Runs the work left over from the earlier clicks before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        splash.usernameEditBox.setText("1234567890");
        splash.activateButton.performClick();
        // Even with the stub stopped, a valid code hides the form at once; the not_online toast
        // follows once the form returns.
        assertEquals(View.GONE, splash.act_layout.getVisibility());
        settleForm(splash);
        assertEquals(splash.getString(R.string.not_online), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedAccountOpensHomeFromStoreWhenCacheNotDue() throws Exception {
        login(launch(), "active", "pass1");
        // A second launch must go straight to home without reloading the catalogue, since a reload
        // would recreate series.json.
        assertTrue(stored("series").delete());
        SplashScreen again = launch();
        settle(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("active", again.usernameEditBox.getText().toString());
        assertFalse(stored("series").exists());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        // Home still shows four movies, read from the files kept from the first login.
        assertEquals(4, home.mLatestMoviesRV.getAdapter().getItemCount());
    }

    @Test
    public void formControlsSwitchFieldsShowPasswordAndOpenKeyboard() throws Exception {
        SplashScreen splash = launch();
        settleForm(splash);
        splash.findViewById(R.id.active_code_button).performClick();
        // Code mode must hide the password box and its toggle and relabel the username hint;
        // account mode must restore them.
        assertEquals(View.GONE, splash.passwordEditBox.getVisibility());
        assertEquals(View.GONE, splash.showPassword.getVisibility());
        assertEquals(splash.getString(R.string.active_code), splash.usernameEditBox.getHint().toString());
        splash.findViewById(R.id.account_button).performClick();
        assertEquals(View.VISIBLE, splash.passwordEditBox.getVisibility());
        assertEquals(splash.getString(R.string.username), splash.usernameEditBox.getHint().toString());
        // The checkbox must switch the password box between plain and masked text.
        splash.showPassword.setChecked(true);
        assertTrue(splash.passwordEditBox.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        splash.showPassword.setChecked(false);
        assertTrue(splash.passwordEditBox.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Tapping the password box must open the soft keyboard.
        splash.passwordEditBox.performClick();
        assertTrue(shadowOf((InputMethodManager) splash.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }
}
