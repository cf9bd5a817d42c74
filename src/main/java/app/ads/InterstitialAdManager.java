/*
 * Loads and shows full-screen ads from AdMob, Facebook or both, choosing the network from the
 * "ads" preference ("facebook", "admob" or "mix"). loadInterstitial starts the loads.
 * showInterstitial checks StartActivity's ready flags and then either shows an ad after a
 * one-second loading dialog, turns to the other network, or goes straight to the caller's
 * onFinished. The ad objects, the request, the activity and the callback are static, so every
 * manager shares them. Closing an ad reloads one, clears that network's ready flag and restarts
 * its timer.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import app.mobile.base.ads.internal.util.MobileAdsUtils;
import app.prefs.PrefsStore;

import com.ZallaNor.Activity.StartActivity;
import com.ZallaNor.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.Objects;

public class InterstitialAdManager {

    public static Activity activity;
    /**
     * Belongs to each manager and is created on the first showLoadingDialog call, then reused,
     * even for a later, different activity.
     */
    public Dialog loadingDialog;
    /**
     * Refreshed from the "ads" preference on each load or show. The ad listeners read it only when
     * their events fire, so a change in between alters what they do.
     */
    public String adType;
    /**
     * Replaced on each show call; the close handlers of both networks run whichever listener is
     * stored here at that moment.
     */
    public static InterstitialCallback callback;

    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public static InterstitialAd facebookInterstitial;
    public static AdRequest adRequest;

    /**
     * Ends a show flow: it runs after an ad closes, or directly when no ad is shown.
     */
    public interface InterstitialCallback {
        void onFinished();
    }

    public void showLoadingDialog( Activity activity ) {
        if (loadingDialog == null) {
            // Create dialog if missing
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.setContentView(R.layout.custom_inter_loading);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog cannot be dismissed by back or by an outside touch, so it stays until
            // hideLoadingDialog closes it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // Copies the dialog window's current attributes and changes only width and height to
            // WRAP_CONTENT.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Unless the activity is finishing, the dialog is already showing on first creation, so
            // the isShowing check below skips a second show.
            if (!activity.isFinishing()) {
                dialog.show();
            }
            dialog.getWindow().setAttributes(layoutParams);

            loadingDialog = dialog;
        }

        if (!activity.isFinishing() && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing if the activity is destroyed, or if the dialog was never built or is not
     * showing.
     */
    public void hideLoadingDialog( Activity activity ) {
        if (!activity.isDestroyed() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * With "mix", both networks load, AdMob with allowFallback true and Facebook with false; these
     * flags steer the failure handlers below. Any type not listed loads nothing.
     */
    public void loadInterstitial(Context context) {
        adType = ((PrefsStore) MobileAdsUtils.getPrefs()).getString("ads");

        switch (this.adType.toLowerCase()) {
            case "facebook": {
                loadFacebookInterstitial(context, false);
                break;
            }
            case "admob": {
                loadAdMobInterstitial(context, true);
                break;
            }
            case "mix": {
                loadAdMobInterstitial(context, true);
                loadFacebookInterstitial(context, false);
                break;
            }
        }
    }

    /**
     * Replaces the shared Facebook ad with a new one for the "facebook_interstitial_id"
     * preference. The listener keeps context and allowFallback for its reloads and retries.
     */
    public void loadFacebookInterstitial(Context context, final boolean allowFallback) {

        String facebookInterstitialAdId = ((PrefsStore) MobileAdsUtils.getPrefs()).getString("facebook_interstitial_id");
        facebookInterstitial = new InterstitialAd(context, facebookInterstitialAdId);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("FB", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("FB", "Interstitial ad dismissed.");
                // For mix and facebook, another Facebook ad is loaded; for admob, an AdMob ad is
                // loaded instead.
                switch (adType.toLowerCase()) {
                    case "mix":
                    case "facebook":
                        loadFacebookInterstitial(context, allowFallback);
                        break;
                    case "admob":
                        loadAdMobInterstitial(context, allowFallback);
                        break;
                }

                // The ready flag is cleared and its timer restarted before the caller's callback
                // runs.
                StartActivity.facebookReady = false;
                StartActivity.startFacebookTimer().start();

                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Interstitial ad failed to load: " + adError.getErrorMessage());

                // In mix, allowFallback false (the value loadInterstitial uses for Facebook) logs
                // and falls through into "facebook", loading AdMob with the same flag; true
                // returns. Example: in a mix load, Facebook fails, so AdMob loads with false; if
                // AdMob then fails, its handler returns in mix and the chain stops.
                switch (adType.toLowerCase()) {
                    case "mix": {
                        if (!allowFallback) {
                            Log.w("adsFailed", "inter----1------");
                        } else {
                            return;
                        }
                    }
                    case "facebook":
                        loadAdMobInterstitial(context, allowFallback);
                        break;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("FB", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("FB", "Interstitial ad impression logged!");
            }
        };

        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());
    }

    /**
     * Replaces the shared AdMob ad and request with new ones for the "admob_interstitial_id"
     * preference and starts loading.
     */
    public void loadAdMobInterstitial(Context context, final boolean allowFallback) {
        String admobInterstitialAdId = ((PrefsStore) MobileAdsUtils.getPrefs()).getString("admob_interstitial_id");

        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        admobInterstitial.setAdUnitId(admobInterstitialAdId);

        adRequest = new AdRequest.Builder()
                .build();

        admobInterstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                Log.e("loadAd: ", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("loadAd: ", "onAdFailedToLoad");
                // Mirrors the Facebook handler. In mix, only allowFallback true logs and falls
                // through into "admob", loading Facebook with the same flag. Example: a mix load
                // gives AdMob true; if AdMob fails, Facebook loads with true, and if Facebook then
                // fails, its handler returns.
                switch (adType.toLowerCase()) {
                    case "mix": {
                        if (allowFallback) {
                            Log.w("adsFailed", "Baner----0------");
                        } else {
                            return;
                        }
                    }
                    case "admob":
                        loadFacebookInterstitial(context, allowFallback);
                        break;
                }
            }

            @Override
            public void onAdOpened() {
                Log.e("loadAd: ", "onAdOpened");
            }

            @Override
            public void onAdClosed() {
                Log.e("loadAd: ", "onAdClosed");

                // For mix and admob, another AdMob ad is loaded; for facebook, a Facebook ad is
                // loaded.
                switch (adType.toLowerCase()) {
                    case "mix":
                    case "admob":
                        loadAdMobInterstitial(context, allowFallback);
                        break;
                    case "facebook":
                        loadFacebookInterstitial(context, allowFallback);
                        break;
                }

                // While admobReady is false, showInterstitial won't show AdMob; its timer is
                // restarted right after the flag is cleared.
                StartActivity.admobReady = false;
                StartActivity.startAdmobTimer().start();

                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("loadAd: ", "onAdLeftApplication");

            }

            @Override
            public void onAdClicked() {
                Log.e("loadAd: ", "onAdClicked");

            }

        });

        admobInterstitial.loadAd(adRequest);
    }

    /**
     * In mix, the flag picks the network: false shows Facebook and true shows AdMob, each only
     * while its StartActivity ready flag is set. A type not listed, or a network that is not
     * ready, goes to onFinished with no ad.
     */
    public void showInterstitial(Activity activity, final boolean allowFallback, InterstitialCallback listener) {
        InterstitialAdManager.activity = activity;
        callback = listener;
        adType = ((PrefsStore) MobileAdsUtils.getPrefs()).getString("ads");

        switch (adType.toLowerCase()) {
            case "facebook": {
                if (StartActivity.facebookReady) {
                    showFacebookInterstitial(activity, allowFallback, listener);
                } else if (callback != null) {
                    callback.onFinished();
                }
                break;
            }
            case "admob": {
                if (StartActivity.admobReady) {
                    showAdMobInterstitial(activity, allowFallback, listener);
                } else if (callback != null) {
                    callback.onFinished();
                }
                break;
            }
            case "mix": {
                if( !allowFallback ) {
                    if (StartActivity.facebookReady) {
                        showFacebookInterstitial(activity, allowFallback, listener);
                    } else if (callback != null) {
                        callback.onFinished();
                    }
                } else {
                    if (StartActivity.admobReady) {
                        showAdMobInterstitial(activity, allowFallback, listener);
                    } else if (callback != null) {
                        callback.onFinished();
                    }
                }
                break;
            }
            default: {
                if (callback != null) {
                    callback.onFinished();
                }
                break;
            }
        }
    }

    public void showAdMobInterstitial(final Activity activity, final boolean allowFallback, InterstitialCallback listener) {
        InterstitialAdManager.activity = activity;
        callback = listener;

        if( admobInterstitial != null ) {
            // Ask the ad whether it is ready to be shown
            boolean loaded = admobInterstitial.isLoaded();

            // A loaded ad is shown after a one-second loading dialog. The callback then comes from
            // onAdClosed, so the method returns without calling it.
            if (loaded) {
                showLoadingDialog(activity);

                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one, such as the main thread.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    hideLoadingDialog(activity);
                    admobInterstitial.show();
                }, 1000);
                return;
            }
        }

        // When no AdMob ad is loaded: facebook reloads Facebook; admob shows a ready Facebook ad;
        // mix with fallback does the same, and mix without fallback loads Facebook. Paths that
        // show Facebook return, because that method handles the callback; every other path reaches
        // onFinished below.
        switch (adType.toLowerCase()) {
            case "facebook": {
                loadFacebookInterstitial(activity, allowFallback);
                break;
            }
            case "admob": {
                if (StartActivity.facebookReady) {
                    showFacebookInterstitial(activity, allowFallback, listener);
                    return;
                }
                break;
            }
            case "mix": {
                if (allowFallback) {
                    if (StartActivity.facebookReady) {
                        showFacebookInterstitial(activity, allowFallback, listener);
                        Log.w("adsFailed", "Inter----0------");
                        return;
                    }
                } else {
                    loadFacebookInterstitial(activity, allowFallback);
                }
                break;
            }
        }

        if (callback != null) {
            callback.onFinished();
        }
    }

    public void showFacebookInterstitial(final Activity activity, final boolean allowFallback, InterstitialCallback listener) {
        InterstitialAdManager.activity = activity;
        callback = listener;

        // The ad is shown only if it is loaded and not invalidated; an invalidated ad counts as
        // unavailable even when loaded.
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
            showLoadingDialog(activity);

            Handler handler = new Handler();
            handler.postDelayed(() -> {
                hideLoadingDialog(activity);
                facebookInterstitial.show();
            }, 1000);
        } else {
            // A ready AdMob goes through showAdMobInterstitial, which calls back itself
            // when it shows nothing. No path from there returns to this method.
            switch (adType.toLowerCase()) {
                // Mix without fallback tries a ready AdMob ad. Mix with fallback, and type admob,
                // start an AdMob load and finish at once without waiting for it.
                case "mix": {
                    if (!allowFallback) {
                        if (StartActivity.admobReady) {
                            showAdMobInterstitial(activity, allowFallback, listener);
                            Log.w("adsFailed", "Inter----1------");
                        } else if (callback != null) {
                            callback.onFinished();
                        }
                    } else {
                        loadAdMobInterstitial(activity, allowFallback);

                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                    break;
                }
                case "admob": {
                    loadAdMobInterstitial(activity, allowFallback);

                    if (callback != null) {
                        callback.onFinished();
                    }
                    break;
                }
                case "facebook": {
                    if (StartActivity.admobReady) {
                        showAdMobInterstitial(activity, allowFallback, listener);
                    } else if (callback != null) {
                        callback.onFinished();
                    }
                    break;
                }
                default: {
                    if (callback != null) {
                        callback.onFinished();
                    }
                    break;
                }
            }
        }
    }
}
