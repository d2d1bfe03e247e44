/*
 * Startup screen that decides whether the device can go straight to the home screen or must show
 * an activation form. onCreate sets up shared preferences. Once the permission result allows it,
 * fetchServerConfig pulls the server and code-host addresses. initMacAndLogin then fixes a device
 * MAC and, if a username is stored, checks the account. An active account leads to
 * checkUpdateAndOpen, which either opens MainActivity at once or downloads the whole catalogue
 * through loadAllStreams and stores it via the view models first; failures and inactive accounts
 * fall back to the form, where startActivate restarts the check with an activation code or with a
 * username and password.
 */
package com.britetro.paltv4k.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britetro.paltv4k.R;

import io.reactivex.Observable;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import s5.BaseActivity;
import s5.StreamsCombiner;

import livestreams.LiveStreamsViewModel;
import vodcategories.VodCategoriesViewModel;
import movies.MoviesViewModel;
import livecategories.LiveCategoriesViewModel;
import series.SeriesViewModel;
import seriescategories.SeriesCategoriesViewModel;
import favorites.FavoritesViewModel;
import factory.ViewModelFactory;

import g6.ApiService;
import g6.RetrofitClient;
import g6.StreamsBundle;
import h6.AccountResponse;

import models.Favorite;
import models.LiveCategory;
import models.LiveStream;
import models.SeriesCategory;
import models.VodCategory;

import b1.ServerConfigRequest;
import f1.NetworkException;
import h1.ResponseCallback;
import k6.ActiveCodeApi;
import k6.ApiParams;
import k6.Prefs;
import m6.Injection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

public class SplashScreen extends BaseActivity {
    static {
        // Runs when the class is initialised, before any call to getValueString; a missing library
        // fails here with UnsatisfiedLinkError, before any screen work.
        System.loadLibrary("native-lib");
    }
    @BindView(R.id.activate_btn)
    Button  activateButton;

    @BindView(R.id.username_editText)
    EditText usernameEditBox;
    @BindView(R.id.password_editText)
    EditText passwordEditBox;
    @BindView(R.id.activation_message)
    TextView messageTxtView;
    @BindView(R.id.tv_macAddress)
    TextView tvMacAddress;
    /**
     * Set by initMacAndLogin from the stored value or from resolveDeviceMac, and sent as the mac
     * parameter by activateWithCode.
     */
    private String macAddress;
    @BindView(R.id.activation_layout)
    ConstraintLayout act_layout;
    @BindView(R.id.loading)
    ProgressBar mLoading;
    /**
     * Read by the ViewModelProviders calls in onCreate, which run only after
     * Injection.inject(this).
     */
    ViewModelFactory viewModelFactory;
    @BindView(R.id.showPassword)
    CheckBox  showPassword;
    @BindView(R.id.activation_types)
    RadioGroup activationTypes;
    LiveStreamsViewModel liveStreamsViewModel;
    VodCategoriesViewModel vodCategoriesViewModel;

    MoviesViewModel vodStreamsViewModel;
    LiveCategoriesViewModel liveCategoriesViewModel;
    /**
     * Created in loadAccountInfo and reused by loadAllStreams, so loadAllStreams must not run
     * before an account check has built it.
     */
    private ApiService apiService;
    SeriesViewModel seriesViewModel;
    SeriesCategoriesViewModel seriesCategoriesViewModel;

    /**
     * Shared by setupFavoriteCategories and setupLiveStreams; each sets its own favourite type on
     * it just before observing.
     */
    FavoritesViewModel favoritesViewModel;

    /**
     * Sentinel the MAC helpers return when no eth0 interface is found or the lookup throws;
     * resolveDeviceMac compares against it to choose a source.
     */
    public static String defaultMacAddress = "02:00:00:00:00:00";


    /**
     * Fetches the remote configuration using the string from the native getValueString. It
     * continues to initMacAndLogin from both the success and the error callback, so the screen
     * moves on whichever way the request ends. The Retrofit base URL is set here, before
     * loadAccountInfo builds its service from it.
     */
    private void fetchServerConfig() {

        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // A non-empty su becomes both the stored XC_HOST and the live base URL with a
                // slash appended, so a value X becomes X/; an empty or absent su leaves the
                // earlier setting in place.
                if (response.optString("su").length() > 0) {
                    Prefs.put("XC_HOST", response.optString("su") + "/");
                    RetrofitClient.setBaseUrl(response.optString("su") + "/");

                }
                // ac is stored as given, with no slash added, and later read by activateWithCode
                // as the activation host.
                if (response.optString("ac").length() > 0) {
                    Prefs.put("ACTIVE_CODE_HOST", response.optString("ac"));

                }
                initMacAndLogin();
            }

            @Override
            public void onError(NetworkException error) {
                // The base URL falls back to the XC_HOST saved by an earlier successful fetch.
                RetrofitClient.setBaseUrl(Prefs.get("XC_HOST"));

                initMacAndLogin();
            }
        };

        ServerConfigRequest.create(getValueString()).prepare().enqueue(callback);
    }
    /**
     * Sends the stored activation code and the device MAC to the code host. On success the
     * returned credentials are saved and the normal account check in loadAccountInfo takes over.
     */
    private void activateWithCode(){
        Map<String, String> params = new HashMap<>();
        params.put("request", "login");
        params.put("activeCode", Prefs.get("Active code"));
        params.put("mac", macAddress);
        ActiveCodeApi.getInstance().login(Prefs.get("ACTIVE_CODE_HOST"), params, new ActiveCodeApi.LoginCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {

                    // getInt throws JSONException when success is absent or not a number, which
                    // lands in the catch below; any value other than 1 shows the server's message,
                    // or the expired text when none is sent.
                    if (response.getInt("success") != 1) {
                        showActivationForm();
                        showMessage(response.optString("message", getResources().getString(R.string.activate_expired)));

                    } else {
                        // Only the first entry of the client array is used; its username and
                        // password overwrite any stored ones.
                        JSONObject client = response.optJSONArray("client").optJSONObject(0);
                        Prefs.put("username", client.optString("username"));
                        Prefs.put("password", client.optString("password"));
                        // new Handler() binds to the looper of the thread running this callback,
                        // and loadAccountInfo runs there after 1000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadAccountInfo();
                            }
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetworkException error) {
                // A network error returns the user to the form with an offline toast; the stored
                // code stays in Prefs.
                error.printStackTrace();
                showToast(getString(R.string.not_online));
                showActivationForm();
            }
        });
    }

    /**
     * Converts a Unix time in seconds to text in the device's default time zone, using English
     * month and day names. The value is multiplied by 1000 for Calendar, so "90" becomes 90000 ms,
     * and a non-numeric string throws NumberFormatException.
     */
    public static String formatTimestamp(String unixTimestamp, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(Long.parseLong(unixTimestamp) * 1000L);
        return sdf.format(date.getTime());
    }
    /**
     * Scans the network interfaces for one named eth0, ignoring case, and renders its hardware
     * address as lowercase colon-separated hex. Returns an empty string when eth0 has no hardware
     * address, and defaultMacAddress when no eth0 exists or the enumeration throws.
     */
    public static String getEthernetMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {

                if (!nif.getName().equalsIgnoreCase("eth0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Masking with 0xFF stops sign extension, so byte -1 gives ff rather than
                    // ffffffff; single digits are zero-padded, so byte 10 gives 0a.
                    String hex = Integer.toHexString(b & 0xFF);
                    if (hex.length() == 1) {
                        hex = "0" + hex;
                    }
                    res1.append(hex + ":");
                }

                if (res1.length() > 0) {
                    // Removes the trailing colon, so six bytes produce 17 characters.
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.getMessage();
        }

        return defaultMacAddress;
    }


    /**
     * On Android 11 (API 30) and later a new random address is returned, after both eth0 lookups
     * have already run. Earlier versions use the first lookup unless it equals defaultMacAddress,
     * then the second, then the sentinel. An empty string from an eth0 with no hardware address
     * differs from the sentinel and is returned. initMacAndLogin stores the result, since on newer
     * Android each call yields a different value.
     */
    public static String resolveDeviceMac() {
        String eth0Mac = getEthernetMacAddressFallback(); // eth0 if available
        String defaultMac = getEthernetMacAddress();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return generateRandomMac();
        }

        if (!eth0Mac.equals(defaultMacAddress)) {
            return eth0Mac;
        } else if (!defaultMac.equals(defaultMacAddress)) {
            return defaultMac;
        } else {
            return defaultMacAddress; // give up
        }
    }

    /**
     * Builds the API service against the current base URL and requests account info with
     * ApiParams.auth(). Only auth "1" with status Active stores the account details and continues
     * to checkUpdateAndOpen. Expired, Banned and Disabled show their message and the form. An
     * empty body or a transport failure shows an offline toast and the form.
     */
    private void loadAccountInfo() {
        apiService = RetrofitClient.getInstance(   ).create(ApiService.class);

        Call<AccountResponse> request = apiService.getAccountInfo(ApiParams.auth(   ));
        request.enqueue(new Callback<AccountResponse>() {
            @Override
            public void onResponse(Call<AccountResponse> call, Response<AccountResponse> response) {
                if (response.body() != null) {
                    if (response.body().userInfo().auth(   ).equals("1")) {
                        switch (response.body().userInfo().status(   )) {
                            case "Active":
                                Prefs.put("status", response.body().userInfo().status(   ));
                                Prefs.put("username", response.body().userInfo().username(   ));
                                Prefs.put("password", response.body().userInfo().password(   ));
                                // Only the first allowed output format is kept.
                                Prefs.put("OUTPUT_FORMAT", response.body().userInfo().allowedOutputFormats().get(0));
                                Prefs.put("time_zone", response.body().serverInfo().timeZone(   ));
                                Prefs.put("message", response.body().userInfo().message(   ));
                                // An empty expiry means no end date and is stored as Forever, with
                                // no exp_date_long; otherwise both a yyyy/MM/dd text and the raw
                                // seconds string are stored.
                                if (response.body().userInfo().expDate(   ).equals("")) {
                                    Prefs.put("exp_date", "Forever");

                                } else {
                                    Prefs.put("exp_date", formatTimestamp(response.body().userInfo().expDate(   ), "yyyy/MM/dd"));
                                    Prefs.put("exp_date_long",response.body().userInfo().expDate( ) );

                                }
                                Prefs.put("created_at", formatTimestamp(response.body().userInfo().createdAt(   ), "yyyy/MM/dd"));
                                Prefs.put("created_at_long", response.body().userInfo().createdAt());

                                // Any is_trial value other than "0" is stored as yes.
                                Prefs.put("is_trial", response.body().userInfo().isTrial(   ).equals("0") ? "no" : "yes");


                                checkUpdateAndOpen();
                                break;
                            case "Expired":
                                showMessage(getResources().getString(R.string.activate_expired));
                                showActivationForm();
                                break;
                            case "Banned":
                                showMessage(getResources().getString(R.string.activate_banned));
                                showActivationForm();
                                break;
                            case "Disabled":
                                showMessage(getResources().getString(R.string.activate_disabled));
                                showActivationForm();
                                break;

                        }
                    } else {
                        showMessage(getResources().getString(R.string.account_notexist));
                        showActivationForm( );

                    }

                } else {
                    showToast(getString(R.string.not_online));
                    showActivationForm();

                }

            }

            @Override
            public void onFailure(Call<AccountResponse> call, Throwable t) {


                t.getLocalizedMessage();
                showToast(getString(R.string.not_online));
                showActivationForm();
            }
        });
    }

    /**
     * Same lookup and formatting as getEthernetMacAddress, with the same return values in the same
     * cases.
     */
    public static String getEthernetMacAddressFallback() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {

                if (!nif.getName().equalsIgnoreCase("eth0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    String hex = Integer.toHexString(b & 0xFF);
                    if (hex.length() == 1) {
                        hex = "0" + hex;
                    }
                    res1.append(hex + ":");
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.getMessage();
        }

        return defaultMacAddress;
    }

    @OnClick
    public void onUsernameClicked(View view) {
        showKeyboard(view);
    }

    @OnClick
    public void onPasswordClicked(View view) {
        showKeyboard(view);
    }

    /**
     * Handles the activate button. The loading message is shown first, then the checked radio
     * button picks the path. With no button checked, or an empty code in code mode, nothing else
     * happens and the form stays visible.
     */
    @OnClick
    public void startActivate() {
        showMessage(getResources().getString(R.string.loading));

        switch (activationTypes.getCheckedRadioButtonId()) {
            case R.id.active_code_button:
                if (!usernameEditBox.getText().toString().trim().isEmpty()) {
                    showLoading();
                    Prefs.put("Active code", usernameEditBox.getText().toString().trim());
                    activateWithCode();
                }
                break;
            case R.id.account_button:
                // Trimmed credentials replace the stored ones before loadAccountInfo runs, so a
                // rejected login still leaves them stored, and initMacAndLogin prefills and checks
                // them on the next start.
                Prefs.put("username", usernameEditBox.getText().toString().trim());
                Prefs.put("password", passwordEditBox.getText().toString().trim());
                Prefs.putBoolean("activation_type", true);
                Prefs.putBoolean("runOnStartUp", false);
                showLoading();
                loadAccountInfo();
                break;

        }
    }

    /**
     * Hides the spinner, shows the form and moves focus to the activate button.
     */
    private void showActivationForm() {
        mLoading.setVisibility(View.GONE);
        act_layout.setVisibility(View.VISIBLE);
        activateButton.requestFocus();
    }

    /**
     * Reuses the stored MAC when present, so the device keeps one address across runs; otherwise
     * it resolves one and stores it. A stored username starts an automatic account check, with the
     * saved credentials shown in the form; without one, the form is shown.
     */
    private void initMacAndLogin() {

        if (!(Prefs.get("mac_address").length() == 0)){
            macAddress = Prefs.get("mac_address");

        }else{
            macAddress = resolveDeviceMac(   );
            Prefs.put("mac_address",macAddress);


        }



        tvMacAddress.setText(macAddress);

        if (!(Prefs.get("username").length() == 0)) {
            usernameEditBox.setText(Prefs.get("username"));
            passwordEditBox.setText(Prefs.get("password"));
            showLoading();
            loadAccountInfo();
        } else {
            showActivationForm();
        }
    }

    /**
     * Makes six random bytes and clears bit 0 of the first, the multicast bit, so the address is
     * unicast. %02x on a byte prints its unsigned value, so -1 becomes ff; bytes 60 and -1 give
     * 3c:ff, and the full result is always 17 characters.
     */
    private static String generateRandomMac() {
        Random rand = new Random();
        byte[] mac = new byte[6];

        // Generate random bytes
        rand.nextBytes(mac);
        mac[0] = (byte) (mac[0] & ~1); // clear last bit (multicast bit)

        StringBuilder sb = new StringBuilder(18);
        for (byte b : mac) {
            if (sb.length() > 0) {
                sb.append(":");
            }
            sb.append(String.format("%02x", b));
        }
        return sb.toString();

    }

    /**
     * Asks for the network and boot permissions with request code 1, which
     * onRequestPermissionsResult matches.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.INTERNET,
                    android.Manifest.permission.ACCESS_NETWORK_STATE,
                    android.Manifest.permission.RECEIVE_BOOT_COMPLETED}, 1);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.INTERNET,
                    android.Manifest.permission.ACCESS_NETWORK_STATE,
                    android.Manifest.permission.RECEIVE_BOOT_COMPLETED}, 1);

        }
    }

    /**
     * Order matters here. Views are bound and dependencies injected before the view models are
     * created. Prefs gets its SharedPreferences and editor before fetchServerConfig, or any step
     * after it, reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);
        Injection.inject(this);
        ServerConfigRequest.init(getApplicationContext());

        liveStreamsViewModel = ViewModelProviders.of(this, viewModelFactory).get(LiveStreamsViewModel.class);

        vodCategoriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(VodCategoriesViewModel.class);


        vodStreamsViewModel = ViewModelProviders.of(this, viewModelFactory).get(MoviesViewModel.class);


        liveCategoriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(LiveCategoriesViewModel.class);

        seriesCategoriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesCategoriesViewModel.class);


        seriesViewModel = ViewModelProviders.of(this, viewModelFactory).get(SeriesViewModel.class);


        favoritesViewModel = ViewModelProviders.of(this, viewModelFactory).get(FavoritesViewModel.class);


        Prefs.prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        Prefs.editor = Prefs.prefs.edit();

        // On API 23 and later the flow continues only from onRequestPermissionsResult; older
        // versions fetch the configuration at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions();
        else fetchServerConfig();

        // Checked shows the password as plain text; unchecked masks it again.
        showPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) passwordEditBox.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            else passwordEditBox.setTransformationMethod(PasswordTransformationMethod.getInstance());
        });
    }

    /**
     * Switches the form between two modes. Code mode reuses the username field for the code and
     * hides the password and its checkbox; account mode shows all three. Events for a button that
     * is not checked, or for any other view, return before focus moves to the username field.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.active_code_button:
                if (!checked) {
                    return;
                }
                usernameEditBox.setVisibility(View.VISIBLE);

                usernameEditBox.setHint(getResources().getString(R.string.active_code));
                passwordEditBox.setVisibility(View.GONE);
                showPassword.setVisibility(View.GONE);
                break;
            case R.id.account_button:
                if (!checked) {
                    return;
                }
                usernameEditBox.setVisibility(View.VISIBLE);


                passwordEditBox.setVisibility(View.VISIBLE);
                showPassword.setVisibility(View.VISIBLE);
                usernameEditBox.setHint(getResources().getString(R.string.username));
                break;
            default:
                return;

        }
        usernameEditBox.requestFocus();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only the first result is inspected, which is INTERNET in the order requestPermissions
        // uses; a denial or an empty result closes the screen.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    fetchServerConfig();
                else finish();
                break;
        }
    }

    /**
     * Stores the VOD categories with their favourite state, then the live streams one second
     * later. The delay also means setupLiveStreams sets favourite type 1 only after
     * setupFavoriteCategories has set type 2 and registered its observer.
     */
    private void loadCategoriesAndStreams(final StreamsBundle streams) {
        setupFavoriteCategories(streams.vodCategories());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupLiveStreams(streams.liveStreams());
            }
        }, 1000);


    }

    private void showMessage(String s) {
        messageTxtView.setText(s);

        messageTxtView.setVisibility(View.VISIBLE);

    }

    /**
     * Adds a favourites category with id -1 at the front of the list. On each favourites emission
     * it copies position and favourite flag from type-2 entries whose item id equals a category
     * id, then writes the whole list. The match is a nested loop, favourites times categories, and
     * runs again on every later emission.
     */
    private void setupFavoriteCategories(final List<VodCategory> favoriteCategories) {

        favoriteCategories.add(0, new VodCategory("-1", "FAVORITE |מועדפים", 0, false, 0));

        favoritesViewModel.setType(2);

        favoritesViewModel.getFavorites().observe(this, favoriteItems -> {
            if (favoriteItems != null) {
                for (Favorite favoriteItem : favoriteItems) {
                    for (VodCategory category : favoriteCategories) {
                        if (favoriteItem.getItemId().equals(category.getCategoryId())) {
                            if (favoriteItem.getType() == 2) {
                                category.setPosition(favoriteItem.getCategoryPosition());
                                category.setFavorite(favoriteItem.isFavorite());
                            }
                        }
                    }
                }
            }
            vodCategoriesViewModel.insertCategories(favoriteCategories);

        });
    }

    /**
     * Matches type-1 favourites to streams by comparing the item id with the stream id as a
     * string. It then stores the streams, opens MainActivity and finishes; the first emission,
     * even a null one, leads to that navigation.
     */
    private void setupLiveStreams(final List<LiveStream> liveStreams) {

        favoritesViewModel.setType(1);
        favoritesViewModel.getFavorites( ).observe(this, favoriteItems -> {
            if (favoriteItems != null) {
                for (Favorite favoriteItem : favoriteItems) {
                    for (LiveStream stream : liveStreams) {
                        if (favoriteItem.getItemId().equals(stream.getStreamId().toString( ))) {
                            if (favoriteItem.getType() == 1) {
                                stream.setPosition(favoriteItem.getStreamPosition());
                                stream.setFavorite(favoriteItem.isFavorite());
                            }
                        }
                    }
                }

            }
            liveStreamsViewModel.insertStreams(liveStreams);
            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
            startActivity(intent);
            finish();


        });

    }

    /**
     * Flag 0 asks for the keyboard with no extra options; a null service is skipped.
     */
    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * The reverse of showActivationForm: spinner visible and focused, form hidden.
     */
    private void showLoading() {

        mLoading.setVisibility(View.VISIBLE);
        mLoading.requestFocus();
        act_layout.setVisibility(View.GONE);

    }

    private void showToast(String txt) {
        Toast.makeText(SplashScreen.this, txt, Toast.LENGTH_SHORT).show();

    }

    /**
     * DEFAULT_UPDATE_KEY holds the next due time, now plus 86400000 ms (24 h), not the last
     * update. A reload at 10:00 blocks the next one until 10:00 the following day. The key is
     * written before loading; a failed load clears it, so the next start reloads.
     */
    public void checkUpdateAndOpen() {
        Date currDate = new Date( );
        long lastUpdated = Prefs.getLong("DEFAULT_UPDATE_KEY");

        // reload all streams at most once a day
        if (currDate.getTime( ) > lastUpdated) {
            Prefs.putLong("DEFAULT_UPDATE_KEY", currDate.getTime( ) + 86400000L);
            loadAllStreams( );
        } else {
            startActivity(new Intent(SplashScreen.this, MainActivity.class));
            finish( );
        }
    }

    /**
     * Needs the apiService built by loadAccountInfo. zip waits for all six requests and calls
     * StreamsCombiner once with their results; an error from any of them goes straight to onError.
     * The requests run on the io scheduler and the results are handled on the main thread, where
     * the view models and the UI are touched.
     */
    public void loadAllStreams() {

        Observable.zip(apiService.getLiveStreams(ApiParams.action("get_live_streams")),
                apiService.getLiveCategories(ApiParams.action("get_live_categories")),
                apiService.getVodStreams(ApiParams.action("get_vod_streams")),
                apiService.getVodCategories(ApiParams.action("get_vod_categories")),
                apiService.getSeries(ApiParams.action("get_series")),
                apiService.getSeriesCategories(ApiParams.action("get_series_categories")),
                new StreamsCombiner()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new io.reactivex.Observer<StreamsBundle>( ) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(StreamsBundle streams) {


                vodStreamsViewModel.insertMovies(streams.vodStreams());

                // Live categories get the favourites entry, id -1, at the front and an
                // UNCATEGORIZED entry, id 0, at the end; series categories get only the favourites
                // entry at the front.
                LiveCategory favoriteLiveCategory = new LiveCategory("-1", "FAVORITE |מועדפים", 0);
                LiveCategory uncategorizeLiveCategory = new LiveCategory("0", "UNCATEGORIZED", 0);
                SeriesCategory favoriteSeriesCategory = new SeriesCategory("-1", "FAVORITE |מועדפים", 0);

                streams.liveCategories().add(0, favoriteLiveCategory);
                streams.liveCategories().add(uncategorizeLiveCategory);
                liveCategoriesViewModel.insertCategories(streams.liveCategories());

                seriesViewModel.insertSeries(streams.series( ));


                streams.seriesCategories().add(0,favoriteSeriesCategory);
                seriesCategoriesViewModel.insertCategories(streams.seriesCategories( ));

                // VOD categories and live streams go through the favourite merge in
                // loadCategoriesAndStreams, which also opens MainActivity.
                loadCategoriesAndStreams(streams);
            }

            @Override
            public void onError(Throwable e) {
               e.getLocalizedMessage();
               // The account is active, so home opens on the stored catalogue.
               Prefs.putLong("DEFAULT_UPDATE_KEY", 0L);
               showToast(getString(R.string.not_online));
               startActivity(new Intent(SplashScreen.this, MainActivity.class));
               finish();

            }

            @Override
            public void onComplete() {


            }
        });
    }

    /**
     * Implemented in native-lib, loaded by the static block; fetchServerConfig passes its result
     * to ServerConfigRequest.create.
     */
    public  native  static String getValueString();
}
