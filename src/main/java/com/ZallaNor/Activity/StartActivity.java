/*
 * Runs the home screen. It starts two countdown timers, wires the menu images that open
 * ListActivity behind an interstitial, and wires links for a quiz page, rating, sharing and the
 * privacy policy. The timers' durations come from Application.admobInterval and
 * Application.facebookInterval, which SplashActivity sets, and each timer sets its static ready
 * flag when it finishes. The static timer fields let onDestroy cancel running timers, and
 * onDestroy then sets both flags itself because a cancelled CountDownTimer never calls onFinish.
 * Back opens ExitActivity and closes this screen.
 */
package com.ZallaNor.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import app.font.FontApplier;

import com.ZallaNor.R;
import com.ZallaNor.Utils.Application;

import core.app.support.util.AdUtils;

import pl.droidsonroids.gif.GifImageView;

public class StartActivity extends AppCompatActivity {
    /**
     * Static, so the values outlive this activity. This file only ever sets them to true, either
     * after a timer finishes or when onDestroy cancels one.
     */
    public static boolean admobReady = false;
    public static boolean facebookReady = false;
    /**
     * Hold the timer most recently built by startAdmobTimer and startFacebookTimer, so onDestroy
     * can cancel it.
     */
    public static CountDownTimer admobCountDownTimer = null;
    public static CountDownTimer facebookCountDownTimer = null;
    public GifImageView ivQuiz1;
    public GifImageView ivQuiz2;
    public GifImageView ivQuiz3;
    public LinearLayout linRate;
    public LinearLayout linShare;
    public LinearLayout linPrivacy;
    public ImageView topLogo;
    public ImageView ivMenu1;
    public ImageView ivMenu2;

    @Override
    public void onDestroy() {
        // The field is null only before the first timer is built.
        CountDownTimer countDownTimer = admobCountDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Cancelling stops onFinish from running, so the flag is set here to leave the same
            // state a finished timer would.
            admobReady = true;
            Log.e("Timer", "cancelTimer.....");
        }
        CountDownTimer countDownTimer2 = facebookCountDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
            facebookReady = true;
            Log.e("Timer", "cancelTimer.....");
        }
        super.onDestroy();
    }

    /**
     * Builds the timer but does not start it; the caller must call start(). It counts down
     * Application.admobInterval ms with a tick each second, so an interval of 30000 gives about 30
     * tick logs and then sets admobReady.
     */
    public static CountDownTimer startAdmobTimer() {
        Log.d("Timer", "Minute...." + Application.admobInterval);
        CountDownTimer countDownTimer = new CountDownTimer(Application.admobInterval, 1000L) {
            @Override // android.os.CountDownTimer
            public void onFinish() {
                StartActivity.admobReady = true;
                Log.w("Timer", "Done...admobReady is true");
            }

            @Override // android.os.CountDownTimer
            public void onTick(long millisUntilFinished) {
                Log.w("Timer", "seconds remaining: " + (millisUntilFinished / 1000));
            }
        };
        admobCountDownTimer = countDownTimer;
        return countDownTimer;
    }

    /**
     * Same as startAdmobTimer, but uses Application.facebookInterval and sets facebookReady.
     */
    public static CountDownTimer startFacebookTimer() {
        Log.d("Timer", "Minute...." + Application.facebookInterval);
        CountDownTimer countDownTimer = new CountDownTimer(Application.facebookInterval, 1000L) {
            @Override // android.os.CountDownTimer
            public void onFinish() {
                StartActivity.facebookReady = true;
                Log.w("Timer", "Done...facebookReady is true");
            }

            @Override // android.os.CountDownTimer
            public void onTick(long millisUntilFinished) {
                Log.w("Timer", "seconds remaining: " + (millisUntilFinished / 1000));
            }
        };
        facebookCountDownTimer = countDownTimer;
        return countDownTimer;
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // Finishing after the start means back from ExitActivity does not return to this screen.
        startActivity(new Intent(this, ExitActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);
        FontApplier.DEFAULT_FONT.applyFont(this, findViewById(android.R.id.content));
        // Both timers start each time this screen is created, replacing the static references from
        // any earlier creation.
        startAdmobTimer().start();
        startFacebookTimer().start();
        this.topLogo = (ImageView) findViewById(R.id.topLogo);
        this.ivMenu1 = (ImageView) findViewById(R.id.ivMenu1);
        this.ivMenu2 = (ImageView) findViewById(R.id.ivMenu2);
        this.linRate = (LinearLayout) findViewById(R.id.linRate);
        this.linShare = (LinearLayout) findViewById(R.id.linShare);
        this.linPrivacy = (LinearLayout) findViewById(R.id.linPrivacy);
        this.ivQuiz1 = (GifImageView) findViewById(R.id.ivQuiz1);
        this.ivQuiz2 = (GifImageView) findViewById(R.id.ivQuiz2);
        this.ivQuiz3 = (GifImageView) findViewById(R.id.ivQuiz3);
        // The three quiz images open the same web page. Any exception, such as no app to handle
        // the link, is swallowed.
        this.ivQuiz1.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                StartActivity startActivity = StartActivity.this;
                try {
                    startActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play55.qureka.com")));
                } catch (Exception unused) {
                }
            }
        });
        this.ivQuiz2.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                StartActivity startActivity = StartActivity.this;
                try {
                    startActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play55.qureka.com")));
                } catch (Exception unused) {
                }
            }
        });
        this.ivQuiz3.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                StartActivity startActivity = StartActivity.this;
                try {
                    startActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play55.qureka.com")));
                } catch (Exception unused) {
                }
            }
        });
        AdUtils.loadStartAds(this, null, true);
        this.ivMenu1.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // The intent is built inside the callback, so ListActivity opens when
                // showInterstitial runs it. The "menu" extra 0 makes ListActivity read the keys
                // for category index 0, such as "name0".
                new InterstitialAdManager().showInterstitial(StartActivity.this, false, () -> {
                    Intent intent = new Intent(StartActivity.this, ListActivity.class);
                    intent.putExtra("menu", 0);
                    StartActivity.this.startActivity(intent);
                });
            }
        });
        this.ivMenu2.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Same as the first menu, but with flag true and "menu" 1, so ListActivity reads
                // "name1" and "arraySize21".
                new InterstitialAdManager().showInterstitial(StartActivity.this, true, () -> {
                    Intent intent = new Intent(StartActivity.this, ListActivity.class);
                    intent.putExtra("menu", 1);
                    StartActivity.this.startActivity(intent);
                });
            }
        });
        this.linRate.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                StartActivity startActivity = StartActivity.this;
                try {
                    // Opens the app's store page; any failure is only printed.
                    startActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.ZallaNor")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.linShare.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                StartActivity startActivity = StartActivity.this;
                // Sends the store link as plain text through a chooser titled "Share Via".
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.ZallaNor");
                startActivity.startActivity(Intent.createChooser(intent, "Share Via"));
            }
        });
        this.linPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                StartActivity startActivity = StartActivity.this;
                Intent intent = new Intent("android.intent.action.VIEW");
                // Opens the privacy policy page in whatever app handles the link.
                intent.setData(Uri.parse("https://privacy-policy.example/home"));
                startActivity.startActivity(intent);
            }
        });
    }
}
