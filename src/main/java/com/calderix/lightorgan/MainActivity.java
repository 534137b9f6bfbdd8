/*
 * Runs the light-organ screen. onCreate restores saved settings, builds the tap-to-toggle menu
 * with one numbered button per mode listener, starts the frame-tick thread and binds a service,
 * then shows the age dialog when consentMode is 0 or otherwise runs the startup tasks. Listeners,
 * dialogs and helper threads call back into its package-private fields and methods, such as
 * colorMode, spawnStar, showPeriodicAd and savePreferences. consentMode drives the flow: 0 blocks
 * ads and startup, while 1 and 2 fetch the tracker and make isRemoteConfigEnabled true. Changed
 * settings survive a restart only after savePreferences runs.
 */
package com.calderix.lightorgan;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;

import java.io.IOException;
import java.util.Random;

public class MainActivity extends Activity
{
    Context activity;
    /**
     * Current mode. Button k+1 gets listener k, and LightThread reads this value on every frame to
     * choose a picture, so a change shows on the next frame.
     */
    int colorMode = 1;
    Random random = new Random();
    RelativeLayout rootLayout;
    LightSurfaceView audioEngine;
    ImageView noteImageA;
    ImageView noteImageB;
    /**
     * A quarter of the shorter screen side, set in onCreate. spawnStar sizes its stars from it.
     */
    int noteSize;
    /**
     * Display size in px, read in onCreate. LightThread's constructor divides it into cells before
     * any surface has a size.
     */
    int screenWidth;
    int screenHeight;
    SoundLevelMeter audioAnalyzer = new SoundLevelMeter();
    boolean hasAudioPermission;
    double referenceLevel;
    double previousLevel;
    int maxLevel = 50;
    boolean firstNoteNext = true;
    boolean menuVisible = true;
    ProgressBar levelBar;
    boolean showAds = true;
    com.b.a.d billingClient;
    PurchaseResponseListener setupListener;
    PurchaseQueryListener purchaseListener;
    com.a.a.a.b serviceBinder;
    BillingServiceConnection serviceConnection;
    int consentMode;
    String maxAdRating;
    long lastSwitchTime;
    long lastFrameTime;
    boolean autoSwitch;
    long autoSwitchDelayMs = 10000;
    MainHandler uiHandler;
    boolean surfaceReady;
    /**
     * Column-by-row grid that LightThread's spectrum mode scrolls and rewrites in place. When it
     * is null or empty, that mode draws nothing.
     */
    float[][] spectrumData;
    boolean feedbackAsked2;
    int sessionCount;
    FirebaseRemoteConfig remoteConfig;
    /**
     * Minimum gap in ms between two shown ads (60 s by default). showPeriodicAd compares it with
     * lastAdTime.
     */
    long adIntervalMs = 60000;
    boolean initialized;
    ShowAdPlacementContent rewardedPlacement;
    FirebaseAnalytics analytics;
    boolean adPending;

    InterstitialAd interstitialAd;
    com.appbrain.InterstitialBuilder appBrainAd;
    /**
     * Set to the launch time in onCreate, so the first ad waits a full adIntervalMs. It is updated
     * only when an ad is actually shown.
     */
    long lastAdTime;

    //---------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = this;
        // Reads the values savePreferences writes. The defaults give an unanswered consent, rating
        // G, ads on and no rating asked yet.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        consentMode = prefs.getInt("consentMode", 0);
        maxAdRating = prefs.getString("maxAdRating", "G");
        showAds = prefs.getBoolean("showAds", true);
        feedbackAsked2 = prefs.getBoolean("feedbackAsked2", false);

        setContentView(R.layout.main);
        rootLayout = findViewById(R.id.rootLayout);
        levelBar = findViewById(R.id.levelBar);
        final View menu = findViewById(R.id.menu);
        // A tap anywhere on the root toggles the menu. menuVisible starts true, so the first tap
        // hides the menu.
        rootLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                menuVisible = !menuVisible;
                menu.setVisibility(menuVisible ? View.VISIBLE : View.GONE);
            }
        });
        // The array order fixes each mode's number: listener k becomes the button labelled k+1.
        // LightThread's draw paints only the numbers it has cases for, so any other number shows
        // black.
        View.OnClickListener[] modeListeners = {
                new ModeOneClickListener(this), new ModeTwoClickListener(this),
                new ModeThreeClickListener(this), new ModeFourClickListener(this),
                new NotesModeClickListener(this), new ModeClickListener6(this),
                new ModeClickListener7(this), new ModeClickListener8(this),
                new ModeClickListener9(this), new ModeClickListener10(this),
                new ModeClickListener11(this), new ModeClickListener12(this),
                new ModeClickListener13(this), new ModeClickListener14(this),
                new ModeClickListener15(this), new ModeClickListener16(this),
                new ModeClickListener17(this), new ModeClickListener18(this),
                new ModeClickListener19(this), new ModeClickListener20(this),
                new ModeClickListener21(this), new ModeClickListener22(this),
                new ModeClickListener23(this), new ModeClickListener24(this),
                new ModeClickListener25(this), new ModeClickListener26(this),
                new ModeClickListener27(this)};
        GridLayout modeButtons = findViewById(R.id.modeButtons);
        for (int i = 0; i < modeListeners.length; i++)
        {
            Button button = new Button(this);
            button.setText(String.valueOf(i + 1));
            button.setOnClickListener(modeListeners[i]);
            // Width 0 with column weight 1 makes the grid share its width equally among its
            // columns, instead of sizing each button to its text.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            modeButtons.addView(button, params);
        }
        findViewById(R.id.autoSwitch).setOnClickListener(new CheckBoxClickListener(this));
        findViewById(R.id.info).setOnClickListener(new MenuClickListener(this));
        findViewById(R.id.removeAds).setOnClickListener(new AdsClickListener(this));
        findViewById(R.id.rate).setOnClickListener(new RateAppClickListener(this));
        findViewById(R.id.moreApps).setOnClickListener(new MarketSearchClickListener(this));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        noteSize = Math.min(screenWidth, screenHeight) / 4;
        uiHandler = new MainHandler(this);

        billingClient = new com.b.a.d(this);
        setupListener = new PurchaseResponseListener(this);
        purchaseListener = new PurchaseQueryListener(this);
        billingClient.a(new PurchaseCheckListener(this));
        serviceConnection = new BillingServiceConnection(this);
        // Binds by both action and package, so only the Play Store's billing service matches.
        // BillingServiceConnection receives the connection callbacks.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        // Without the permission, startMeter returns early and the meter stays off until
        // onRequestPermissionsResult reports a grant.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
            hasAudioPermission = true;
        else
            requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, 1);

        // All three timers start at the same moment, so auto switching and ads both count from
        // launch.
        lastFrameTime = System.currentTimeMillis();
        lastSwitchTime = lastFrameTime;
        lastAdTime = lastFrameTime;
        // The test cleanup looks for the name "FrameTick" to stop this thread.
        new Thread(new FrameTickRunnable(this), "FrameTick").start();

        // With no stored answer the age dialog runs first, and its outcome decides whether and
        // when runStartupTasks runs.
        if (consentMode == 0)
            new BirthDialogThread(this).start();
        else
            runStartupTasks();
    }

    //---------------------------------------------------------------

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // An empty result array, as from a cancelled request, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            hasAudioPermission = true;
            // Starts the meter right away instead of waiting for the next onResume.
            startMeter();
        }
        else
        {
            runOnUiThread(new MicPermissionToast(this));
        }
    }

    //---------------------------------------------------------------

    @Override
    protected void onResume()
    {
        super.onResume();
        // Started on every resume and stopped on every pause, so the microphone is in use only
        // while the activity is in front.
        startMeter();
    }

    //---------------------------------------------------------------

    @Override
    protected void onPause()
    {
        super.onPause();
        audioAnalyzer.stop();
    }

    //---------------------------------------------------------------

    private void startMeter()
    {
        if (!hasAudioPermission)
            return;
        try
        {
            // A failure to open the microphone is only logged, and the app carries on without
            // sound input.
            audioAnalyzer.start();
        }
        catch (IOException | RuntimeException e)
        {
            logDebug("microphone: " + e);
        }
    }

    //---------------------------------------------------------------

    @Override
    public void onBackPressed()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage("Exit?");
        builder.setPositiveButton("Exit", new ExitConfirmListener(this));
        // The Rate button is offered only until feedbackAsked2 is set.
        if (!feedbackAsked2)
            builder.setNeutralButton("Rate", new RateAppListener(this));
        builder.setNegativeButton("Cancel", new NoOpDialogListener(this));
        builder.show();
    }

    //---------------------------------------------------------------

    void setDecorBackground(int color)
    {
        getWindow().getDecorView().setBackgroundColor(color);
    }

    //---------------------------------------------------------------

    /**
     * Adds one star at a random place, larger the louder the level. It pulses once; at the end of
     * the pulse PulseAnimationListener removes the oldest star.
     */
    void spawnStar(double level)
    {
        // Example: on a 1080 px short side, noteSize is 270. Level 100 gives 67 + 100 = 167 px;
        // level 1000 is capped at 270, giving 337 px.
        int size = noteSize / 4 + (int) Math.min(level, noteSize);
        ImageView star = new ImageView(getApplicationContext());
        star.setBackgroundResource(R.drawable.star);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        // The margins keep the star inside the screen. max(1, …) stops nextInt(0) from throwing
        // when a star is as large as the screen.
        params.leftMargin = random.nextInt(Math.max(1, screenWidth - size));
        params.topMargin = random.nextInt(Math.max(1, screenHeight - size));
        rootLayout.addView(star, params);
        // The pivot is the star's centre in its own pixels, so it grows from 0.5 to 1.5 times its
        // size about its middle over 300 ms.
        ScaleAnimation pulse = new ScaleAnimation(0.5f, 1.5f, 0.5f, 1.5f, size / 2, size / 2);
        pulse.setDuration(300);
        pulse.setAnimationListener(new PulseAnimationListener(this));
        star.startAnimation(pulse);
    }

    //---------------------------------------------------------------

    void runStartupTasks()
    {
        // Splash and remote-config work run on their own threads. The tracker is fetched only for
        // consent answers 1 and 2.
        new SplashThread(this).start();
        new RemoteConfigThread(this).start();
        if (consentMode == 1 || consentMode == 2)
            ((MyApplication) getApplication()).getTracker(TrackerType.APP_TRACKER);
    }

    //---------------------------------------------------------------

    void savePreferences()
    {
        // apply writes to disk asynchronously but updates the in-memory values at once.
        // consentResult and consentTime are left to saveConsentResult.
        getPreferences(MODE_PRIVATE).edit()
                .putInt("consentMode", consentMode)
                .putString("maxAdRating", maxAdRating)
                .putBoolean("showAds", showAds)
                .putBoolean("feedbackAsked2", feedbackAsked2)
                .apply();
    }

    //---------------------------------------------------------------

    void saveConsentResult(String text)
    {
        // Stores the answer text with the current time in ms, apart from the settings that
        // savePreferences writes.
        getPreferences(MODE_PRIVATE).edit()
                .putString("consentResult", text)
                .putLong("consentTime", System.currentTimeMillis())
                .apply();
    }

    //---------------------------------------------------------------

    void showInformationDialog()
    {
        // info holds the dialog so its click listeners can dismiss it. The dialog is assigned
        // before show, so any tap finds it set.
        WithdrawConsentDialog info = new WithdrawConsentDialog(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.addView(underlinedText("Privacy Policy", new PrivacyPolicyClickListener2(info)));
        ll.addView(underlinedText("EULA", new EulaClickListener2(info)));
        ll.addView(underlinedText(getString(R.string.withdraw_consent), new WithdrawConfirmClickListener(info)));
        ll.addView(underlinedText("Change consent", new WithdrawCancelClickListener(info)));
        builder.setView(ll);
        builder.setPositiveButton("OK", new NoOpDialogClickListener(info));
        info.dialog = builder.create();
        info.dialog.show();
    }

    //---------------------------------------------------------------

    private TextView underlinedText(String text, View.OnClickListener listener)
    {
        // The leading newline spaces the links apart, and the underline covers the whole string
        // including it.
        SpannableString s = new SpannableString("\n" + text);
        s.setSpan(new UnderlineSpan(), 0, s.length(), 0);
        TextView tv = new TextView(this);
        tv.setText(s);
        tv.setOnClickListener(listener);
        return tv;
    }

    //---------------------------------------------------------------

    /**
     * Called on each mode tap. Shows an ad while ads are on, consent is answered and adIntervalMs
     * has passed since the last one: the loaded interstitial, else Unity's ready placement, else
     * AppBrain's.
     */
    void showPeriodicAd()
    {
        // Counts every call, even when no ad is due.
        sessionCount++;
        // Example: with the last ad at time t and a 60000 ms interval, every tap before t + 60000
        // returns here.
        if (!showAds || consentMode == 0 || System.currentTimeMillis() - lastAdTime < adIntervalMs)
            return;
        // adPending is cleared before show, so one loaded interstitial is not shown twice.
        if (adPending && interstitialAd != null && interstitialAd.isLoaded())
        {
            adPending = false;
            interstitialAd.show();
        }
        else if (initialized && rewardedPlacement != null && rewardedPlacement.isReady())
            rewardedPlacement.show(this, new UnityAdListener(this));
        else if (appBrainAd != null)
            appBrainAd.show(this);
        else
            return;
        // Reached only after one of the three branches showed something, so when none is ready the
        // timer keeps its value and the next tap tries again.
        lastAdTime = System.currentTimeMillis();
    }

    //---------------------------------------------------------------

    void loadAdRequest()
    {
        if (!showAds)
            return;
        // The ad object is created once and reused. Each later call only requests a new load with
        // the current maxAdRating.
        if (interstitialAd == null)
        {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            interstitialAd.setAdListener(new InterstitialAdListener(this));
        }
        interstitialAd.loadAd(new AdRequest.Builder().setMaxAdContentRating(maxAdRating).build());
    }

    //---------------------------------------------------------------

    void initUnityMonetization()
    {
        if (showAds)
            UnityMonetization.initialize(this, "0000000", new UnityMonetizationListener(this));
    }

    //---------------------------------------------------------------

    void initAppBrain()
    {
        // Left null while ads are off, which makes showPeriodicAd skip this fallback.
        if (showAds)
            appBrainAd = com.appbrain.InterstitialBuilder.create().setListener(new AppBrainListener(this));
    }

    //---------------------------------------------------------------

    static void logDebug(String text)
    {
        Log.d("MYLOG", text);
    }

    //---------------------------------------------------------------

    static boolean isRemoteConfigEnabled(MainActivity activity)
    {
        // The same consent answers for which runStartupTasks fetches the tracker.
        return activity.consentMode == 1 || activity.consentMode == 2;
    }

    //---------------------------------------------------------------

    /** A purchase counts only when it carries the developer payload that AdsClickListener sends. */
    static boolean isValidLicense(com.b.a.n purchase)
    {
        // A null purchase is reported invalid rather than throwing.
        return purchase != null && "54grsr34klj8h745ujryuhtgrbbn87oimkjf".equals(purchase.b());
    }
}
