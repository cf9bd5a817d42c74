/*
 * Fetches the app's remote configuration and stores it in preferences before the home screen
 * opens. The request URL comes from the native getURL, which the "config-url" library provides
 * once the class loads. onCreate sends one Volley GET through a RequestQueue kept on the
 * Application instance, or shows a blocking no-connection dialog when no network is available.
 * parseResponse either shows an update dialog, or saves the ad settings, timer intervals and
 * category tree, then opens StartActivity and finishes this screen.
 */
package com.ZallaNor.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    static {
        // Runs once when the class loads. If the library cannot be found, loadLibrary throws
        // UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("config-url");
    }

    public native String getURL();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        FontApplier.DEFAULT_FONT.applyFont(this, findViewById(android.R.id.content));
        if (AdUtils.isNetworkAvailable(this)) {
            // On failure the error is only logged, or a toast is shown for some
            // error types, and the splash stays on screen with no retry.
            Request<String> stringRequest = new StringRequest(Request.Method.GET, getURL(), this::parseResponse, error -> {
                Log.w("Error: ", "Error: " + error.getMessage());
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(this, "Time Out", Toast.LENGTH_SHORT).show();
                }
            });
            // Sets a 2000 ms timeout, one retry and multiplier 1.0. Volley adds timeout times
            // multiplier before a retry, so the retry waits 4000 ms, about 6 s in all before the
            // error listener runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1.0f));
            Application application = Application.getInstance();
            // The queue is made once, with a disk cache under "volley" in the app's cache dir, and
            // is kept on the Application so later requests share it. It dispatches nothing until
            // start() is called.
            if (application.requestQueue == null) {
                Context applicationContext = application.getApplicationContext();
                BasicNetwork network = new BasicNetwork(new HurlStack());
                File cacheDir = new File(applicationContext.getCacheDir(), "volley");
                RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network);
                requestQueue.start();
                application.requestQueue = requestQueue;
            }
            application.requestQueue.add(stringRequest);
            // Returning here keeps the no-network dialog below from also appearing.
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please check your internet Connection");
        ExitClickListener exitClickListener = new ExitClickListener(this);
        builder.setPositiveButton("OK", exitClickListener);
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it; only OK,
        // handled by ExitClickListener, closes it.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Shown instead of storing any configuration when the server reports a newer version. Back
     * cannot dismiss it. The Update button opens the store page, and if the intent cannot be
     * started the stack trace is printed.
     */
    public void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("New version is available. Please Update App.");
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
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
    public void parseResponse(String response) {
        try {
            Log.e("TAG", "getData: " + response);
            JSONObject json = new JSONObject(response);
            JSONObject data = json.getJSONObject("data");
            // The server's app_version is compared with 64. A value of "65" shows the update
            // dialog and stores nothing, while "64" or lower goes on. A non-numeric value throws
            // NumberFormatException, which the catch below only prints.
            if (64 < Integer.parseInt(data.getString("app_version"))) {
                showUpdateDialog();
                return;
            }
            JSONArray categories = data.getJSONArray("category");
            PrefsStore prefsStore = (PrefsStore) MobileAdsUtils.getPrefs();
            String adType = data.getString("ads");
            prefsStore.putString("ads", adType);
            String admobBannerId = data.getString("admob_banner_id");
            prefsStore.putString("admob_banner_id", admobBannerId);
            String admobInterstitialId = data.getString("admob_interstitial_id");
            prefsStore.putString("admob_interstitial_id", admobInterstitialId);
            String admobNativeId = data.getString("admob_native_id");
            prefsStore.putString("admob_native_id", admobNativeId);
            String facebookBannerId = data.getString("facebook_banner_id");
            prefsStore.putString("facebook_banner_id", facebookBannerId);
            String facebookInterstitialId = data.getString("facebook_interstitial_id");
            prefsStore.putString("facebook_interstitial_id", facebookInterstitialId);
            String facebookNativeId = data.getString("facebook_native_id");
            prefsStore.putString("facebook_native_id", facebookNativeId);
            // Interval counts are seconds converted to milliseconds, so "30" becomes 30000.
            // StartActivity's timers run for these durations.
            Application.admobInterval = Integer.parseInt(data.getString("admob_interval_count")) * 1000;
            Application.facebookInterval = Integer.parseInt(data.getString("facebook_interval_count")) * 1000;
            new InterstitialAdManager().loadInterstitial(this);
            int categoryCount = categories.length();
            // Category keys use the index i, so category 0 is stored under "name0", "photo0" and
            // "arraySize20".
            prefsStore.putInt("arraySize1", categoryCount);
            int i = 0;
            while (i < categories.length()) {
                JSONObject category = categories.getJSONObject(i);
                String categoryName = category.getString("name");
                prefsStore.putString("name" + i, categoryName);
                String photo = category.getString("photo");
                prefsStore.putString("photo" + i, photo);
                JSONArray subCategories = category.getJSONArray("sub-category");
                int subCount = subCategories.length();
                prefsStore.putInt("arraySize2" + i, subCount);
                int j = 0;
                while (j < subCategories.length()) {
                    JSONObject subCategory = subCategories.getJSONObject(j);
                    String subName = subCategory.getString("name");
                    // Subcategory keys use the category's name rather than its index, which is why
                    // ListActivity first reads "name" + index to rebuild them.
                    prefsStore.putString("name" + categoryName + j, subName);
                    JSONArray images = subCategory.getJSONArray("images");
                    int imageCount = images.length();
                    prefsStore.putInt("arraySize3" + categoryName + j, imageCount);
                    for (int k = 0; k < images.length(); k++) {
                        // Image keys join only the subcategory name and the image index, so image
                        // 2 of subcategory S goes to "imagesS2".
                        String imageKey = "images" + subName + k;
                        String imageUrl = images.getJSONObject(k).getString("photo");
                        prefsStore.putString(imageKey, imageUrl);
                    }
                    j++;
                }
                i++;
            }
            // Reached only when the whole response parsed. On any exception, the keys already put
            // stay in preferences and the splash screen remains.
            startActivity(new Intent(this, StartActivity.class));
            // Finishing removes the splash from the back stack, so back from the home screen does
            // not return here.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
