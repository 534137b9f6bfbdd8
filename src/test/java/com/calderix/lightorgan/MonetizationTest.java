/*
 * Checks what MainActivity does with purchases, ads, remote config and analytics. start() launches
 * with a consent mode, waits for the splash and remote-config threads, then idles the main looper
 * so whatever they handed back has run. Tests arrange their inputs first: storePurchase, server
 * values for remote config, or a disconnected network. Then they read activity fields or click
 * removeAds or a mode button. sessionCount shows whether an ad was shown: a shown ad resets it to
 * 0.
 */
package com.calderix.lightorgan;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Remove ads, purchase restore, ads, remote config and analytics. */
public class MonetizationTest extends AppTest
{
    private static final String SKU = "color_music_ads_off";
    /**
     * A purchase only counts when its payload equals this value; another payload keeps ads on.
     */
    private static final String PAYLOAD = "54grsr34klj8h745ujryuhtgrbbn87oimkjf";

    /** Launches with consent stored, then lets the splash and remote-config threads finish. */
    private MainActivity start(int consentMode) throws InterruptedException
    {
        launch(consentMode, false);
        // Waits up to 2 s for each thread, so their results are in before the test reads the
        // activity.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t instanceof SplashThread || t instanceof RemoteConfigThread)
                t.join(2000);
        idle();
        return activity;
    }

    /** Taps mode 4's button with an ad due: each tap offers a periodic ad. */
    private void tapModeWithAdDue()
    {
        // An interval of 0 makes a periodic ad due at the tap.
        activity.adIntervalMs = 0;
        tapMode(4);
    }

    private static Application app()
    {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void removeAdsStartsThePurchaseAndOnlyABoughtItemTurnsAdsOff() throws Exception
    {
        start(1);
        assertTrue(activity.showAds);
        activity.findViewById(R.id.removeAds).performClick();
        // With no purchase stored, the click leaves ads on.
        assertTrue(activity.showAds);

        // Once storePurchase holds an n made from SKU and PAYLOAD, the same click turns ads off.
        com.b.a.d.storePurchase = new com.b.a.n(SKU, PAYLOAD);
        activity.findViewById(R.id.removeAds).performClick();
        assertFalse(activity.showAds);
        tapModeWithAdDue();
        // With ads off, the due tap shows nothing, so sessionCount is not reset and stays at 1.
        assertEquals(1, activity.sessionCount);
    }

    @Test
    public void anOwnedPurchaseIsRestoredAtStartByTheQueryAndTheBoundService() throws Exception
    {
        // Stored before start, so the purchase has to be found during startup.
        com.b.a.d.storePurchase = new com.b.a.n(SKU, PAYLOAD);
        start(1);
        assertFalse(activity.showAds);
        assertNotNull(activity.serviceBinder);
        assertTrue(shadowOf(app()).getBoundServiceConnections().contains(activity.serviceConnection));
        // The result is also written to the "MainActivity" preferences.
        assertFalse(app().getSharedPreferences("MainActivity", 0).getBoolean("showAds", true));
    }

    @Test
    public void aPurchaseWithAnotherPayloadKeepsAds() throws Exception
    {
        start(1);
        com.b.a.d.storePurchase = new com.b.a.n(SKU, "another payload");
        activity.findViewById(R.id.removeAds).performClick();
        assertTrue(activity.showAds);
    }

    @Test
    public void afterTheSplashAnInterstitialLoadsAndADueTapShowsItAndResetsTheSessionCount()
            throws Exception
    {
        start(1);
        assertTrue(activity.interstitialAd.isLoaded());
        assertTrue(activity.interstitialAd.getAdListener() instanceof InterstitialAdListener);
        AdRequest first = activity.interstitialAd.lastRequest;
        // The request carries the rating held in maxAdRating.
        assertEquals(activity.maxAdRating, first.maxAdContentRating);
        assertNotNull(activity.appBrainAd);

        tapModeWithAdDue();
        assertEquals(0, activity.sessionCount);
        // A new request object after the ad shows means closing it loaded the next one.
        assertNotSame(first, activity.interstitialAd.lastRequest); // closing it loads the next
        assertTrue(activity.interstitialAd.isLoaded());
        // With the interstitial working, no Unity placement is set up.
        assertNull(activity.rewardedPlacement);
    }

    @Test
    public void aFailedLoadFallsBackToUnityAndWithoutUnityToAppBrain() throws Exception
    {
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        // With no network, the interstitial's load fails, which starts the fallback.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        start(1);
        assertFalse(activity.interstitialAd.isLoaded());
        assertTrue(activity.initialized);
        assertNotNull(activity.rewardedPlacement);

        tapModeWithAdDue();
        assertEquals(0, activity.sessionCount); // UnityAdListener, when the ad finished

        activity.rewardedPlacement = null; // Unity has no ready placement
        tapModeWithAdDue();
        assertEquals(0, activity.sessionCount); // AppBrainListener, when presented
    }

    @Test
    public void remoteConfigValuesOverrideTheRatingAndTheInterstitialPeriod() throws Exception
    {
        // Server values as remote config returns them; here both are applied.
        FirebaseRemoteConfig.serverValues.put("max_ad_content_rating", "PG");
        FirebaseRemoteConfig.serverValues.put("interstitial_period", "30000");
        start(1);
        assertEquals("PG", activity.maxAdRating);
        assertEquals(30000, activity.adIntervalMs);
    }

    @Test
    public void childModeKeepsRatingGStartsNoAnalyticsAndAnOutOfRangePeriodIsIgnored()
            throws Exception
    {
        FirebaseRemoteConfig.serverValues.put("max_ad_content_rating", "MA");
        FirebaseRemoteConfig.serverValues.put("interstitial_period", "300001");
        start(3);
        // The fetched values are active in remoteConfig, yet under consent mode 3 the rating stays
        // G and the period 300001 is ignored.
        assertEquals("MA", activity.remoteConfig.getString("max_ad_content_rating")); // fetched and active
        assertEquals("G", activity.maxAdRating);
        assertEquals("G", activity.interstitialAd.lastRequest.maxAdContentRating);
        assertEquals(300001, activity.remoteConfig.getLong("interstitial_period"));
        assertEquals(60000, activity.adIntervalMs);

        // Consent mode 3 creates no analytics, no AppBrain ad and no trackers.
        assertNull(activity.analytics);
        assertNull(activity.appBrainAd);
        assertTrue(trackers().isEmpty());
    }

    @Test
    public void startWithConsentCreatesTheAppTrackerOnceAndFirebaseAnalytics() throws Exception
    {
        start(1);
        assertNotNull(activity.analytics);
        MyApplication app = (MyApplication) app();
        Tracker appTracker = (Tracker) trackers().get(TrackerType.APP_TRACKER);
        // Starting with consent creates only the app tracker; the other two are created on their
        // first getTracker call.
        assertEquals("UA-00000000-1", appTracker.trackingId);
        assertSame(appTracker, app.getTracker(TrackerType.APP_TRACKER));

        Tracker global = app.getTracker(TrackerType.GLOBAL_TRACKER);
        Tracker ecommerce = app.getTracker(TrackerType.ECOMMERCE_TRACKER);
        assertEquals("UA-00000000-0", global.trackingId);
        assertEquals("UA-00000000-2", ecommerce.trackingId);
        // A second getTracker call returns the same instance, so three trackers exist in all.
        assertSame(global, app.getTracker(TrackerType.GLOBAL_TRACKER));
        assertEquals(3, trackers().size());
    }

    /** MyApplication's trackers: the one place that shows which trackers the start asked for. */
    private static Map<?, ?> trackers() throws ReflectiveOperationException
    {
        // The field is private, so it is read by reflection.
        Field f = MyApplication.class.getDeclaredField("trackers");
        f.setAccessible(true);
        return (Map<?, ?>) f.get(app());
    }
}
