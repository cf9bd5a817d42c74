package com.ZallaNor.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.mobile.base.ads.internal.util.MobileAdsUtils;
import app.prefs.PrefsStore;
import app.ads.InterstitialAdManager;
import app.font.ExitClickListener;
import app.font.FontApplier;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import com.ZallaNor.R;
import com.ZallaNor.Utils.Application;

import core.app.support.util.AdUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Entry screen. It fetches the remote config, stores it in preferences and then opens
 * StartActivity. With no network it only shows a dialog.
 */
public class SplashActivity extends AppCompatActivity {

    static {
        System.loadLibrary("config-url");
    }

    public native String getURL();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        FontApplier.DEFAULT_FONT.applyFont(this, findViewById(android.R.id.content));
        if (AdUtils.isNetworkAvailable(this)) {
            // Method 0 is GET. On failure the error is only logged, or a toast is shown for some
            // error types, and the splash stays on screen with no retry.
            Request<String> stringRequest = new StringRequest(0, getURL(), this::parseResponse, error -> {
                Log.w("Error: ", "Error: " + error.getMessage());
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(this, "Time Out", 0).show();
                }
            });
            // Each attempt gets a 2000 ms timeout and one retry is allowed. A backoff of 1.0 keeps
            // the second attempt at 2000 ms too.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1.0f));
            Application application = Application.getInstance();
            if (TextUtils.isEmpty("string_req")) {
                String tag = Application.TAG;
            }
            // The queue is built once and kept on the Application, so later launches reuse it and
            // its dispatcher threads.
            if (application.requestQueue == null) {
                Context applicationContext = application.getApplicationContext();
                BasicNetwork network = new BasicNetwork(new HurlStack());
                File cacheDir = new File(applicationContext.getCacheDir(), "volley");
                RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network);
                requestQueue.start();
                // The queue is published only after its dispatchers have started.
                application.requestQueue = requestQueue;
            }
            RequestQueue queue = application.requestQueue;
            queue.add(stringRequest);
            return;
        }
        // This branch runs only without a network. Its single OK button runs ExitClickListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please check your internet Connection");
        ExitClickListener exitClickListener = new ExitClickListener(this);
        builder.setPositiveButton("OK", exitClickListener);
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Offers the store page. If no app can handle the VIEW intent, the exception is printed and
     * the dialog simply closes.
     */
    public void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("New version is available. Please Update App.");
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    SplashActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.ZallaNor")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        builder.setPositiveButton("Update", onClickListener);
        builder.setCancelable(false);
        builder.create().show();
    }

    // Stores the ad settings and the category tree in preferences, then opens the start screen
    public void parseResponse(String str) {
        // Any missing key, wrong type or bad number throws, is printed and stops the method.
        // Preferences already applied stay written, and the start screen is never opened.
        try {
            Log.e("TAG", "getData: " + str);
            JSONObject jSONObject = new JSONObject(str);
            JSONObject jSONObject2 = jSONObject.getJSONObject("data");
            // A server version above 64 shows the update dialog and returns before anything is
            // stored or opened.
            if (64 < Integer.parseInt(jSONObject2.getString("app_version"))) {
                showUpdateDialog();
                return;
            }
            JSONArray jSONArray = jSONObject2.getJSONArray("category");
            PrefsStore prefsStore = (PrefsStore) MobileAdsUtils.getPrefs();
            String string = jSONObject2.getString("ads");
            SharedPreferences.Editor edit = prefsStore.sharedPreferences.edit();
            edit.putString("ads", string).apply();
            PrefsStore prefsStore2 = (PrefsStore) MobileAdsUtils.getPrefs();
            String string2 = jSONObject2.getString("admob_banner_id");
            SharedPreferences.Editor edit2 = prefsStore2.sharedPreferences.edit();
            edit2.putString("admob_banner_id", string2).apply();
            PrefsStore prefsStore3 = (PrefsStore) MobileAdsUtils.getPrefs();
            String string3 = jSONObject2.getString("admob_interstitial_id");
            SharedPreferences.Editor edit3 = prefsStore3.sharedPreferences.edit();
            edit3.putString("admob_interstitial_id", string3).apply();
            PrefsStore prefsStore4 = (PrefsStore) MobileAdsUtils.getPrefs();
            String string4 = jSONObject2.getString("admob_native_id");
            SharedPreferences.Editor edit4 = prefsStore4.sharedPreferences.edit();
            edit4.putString("admob_native_id", string4).apply();
            PrefsStore prefsStore5 = (PrefsStore) MobileAdsUtils.getPrefs();
            String string5 = jSONObject2.getString("facebook_banner_id");
            SharedPreferences.Editor edit5 = prefsStore5.sharedPreferences.edit();
            edit5.putString("facebook_banner_id", string5).apply();
            PrefsStore prefsStore6 = (PrefsStore) MobileAdsUtils.getPrefs();
            String string6 = jSONObject2.getString("facebook_interstitial_id");
            SharedPreferences.Editor edit6 = prefsStore6.sharedPreferences.edit();
            edit6.putString("facebook_interstitial_id", string6).apply();
            PrefsStore prefsStore7 = (PrefsStore) MobileAdsUtils.getPrefs();
            String string7 = jSONObject2.getString("facebook_native_id");
            SharedPreferences.Editor edit7 = prefsStore7.sharedPreferences.edit();
            edit7.putString("facebook_native_id", string7).apply();
            // The server sends whole seconds, stored here as milliseconds: "30" becomes 30000, the
            // length of the StartActivity timers.
            Application.admobInterval = Integer.parseInt(jSONObject2.getString("admob_interval_count")) * 1000;
            Application.facebookInterval = Integer.parseInt(jSONObject2.getString("facebook_interval_count")) * 1000;
            // The interstitial loads only after the ad ids above have been written.
            new InterstitialAdManager().loadInterstitial(this);
            PrefsStore prefsStore8 = (PrefsStore) MobileAdsUtils.getPrefs();
            int length = jSONArray.length();
            SharedPreferences.Editor edit8 = prefsStore8.sharedPreferences.edit();
            // The category count is stored before the loop. If the loop fails partway, the count
            // can exceed the categories actually written.
            edit8.putInt("arraySize1", length).apply();
            String str2 = "";
            String str3 = str2;
            int i = 0;
            while (i < jSONArray.length()) {
                JSONObject jSONObject3 = jSONArray.getJSONObject(i);
                str2 = jSONObject3.getString("name");
                PrefsStore prefsStore9 = (PrefsStore) MobileAdsUtils.getPrefs();
                prefsStore9.putString("name" + i, str2);
                String string8 = jSONObject3.getString("photo");
                PrefsStore prefsStore10 = (PrefsStore) MobileAdsUtils.getPrefs();
                prefsStore10.putString("photo" + i, string8);
                JSONArray jSONArray2 = jSONObject3.getJSONArray("sub-category");
                PrefsStore prefsStore11 = (PrefsStore) MobileAdsUtils.getPrefs();
                int length2 = jSONArray2.length();
                prefsStore11.putInt("arraySize2" + i, length2);
                int i2 = 0;
                while (i2 < jSONArray2.length()) {
                    JSONObject jSONObject4 = jSONArray2.getJSONObject(i2);
                    str3 = jSONObject4.getString("name");
                    PrefsStore prefsStore12 = (PrefsStore) MobileAdsUtils.getPrefs();
                    // Subcategory keys join the category name and the index with no separator, so
                    // ListActivity must rebuild them the same way.
                    prefsStore12.putString("name" + str2 + i2, str3);
                    JSONArray jSONArray3 = jSONObject4.getJSONArray("images");
                    PrefsStore prefsStore13 = (PrefsStore) MobileAdsUtils.getPrefs();
                    int length3 = jSONArray3.length();
                    prefsStore13.putInt("arraySize3" + str2 + i2, length3);
                    for (int i3 = 0; i3 < jSONArray3.length(); i3++) {
                        PrefsStore prefsStore14 = (PrefsStore) MobileAdsUtils.getPrefs();
                        // Image keys hold only the subcategory name and the image index. A later
                        // subcategory with the same name overwrites earlier images.
                        String str4 = "images" + str3 + i3;
                        String string9 = jSONArray3.getJSONObject(i3).getString("photo");
                        prefsStore14.putString(str4, string9);
                    }
                    i2++;
                }
                i++;
            }
            // The start screen opens only after every category has been written, and the splash is
            // finished so Back does not return to it.
            startActivity(new Intent(this, StartActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SplashActivity() {
        new ArrayList<>();
    }
}
