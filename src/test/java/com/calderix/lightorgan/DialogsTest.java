/*
 * Robolectric tests that drive MainActivity's dialogs by tapping real views: the first-run age
 * gate, consent, information, withdraw and exit dialogs, and the store buttons. Each test launches
 * through AppTest with a stored consentMode, finds views by type and trimmed text, taps them, then
 * idles so that work posted by helper threads runs before the asserts. Results are checked on
 * activity fields, on the MainActivity preferences file and on the next started intent. started()
 * reports whether runStartupTasks ran, using remoteConfig as its mark.
 */
package com.calderix.lightorgan;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class DialogsTest extends AppTest
{
    /**
     * Birth years are written as YEAR minus an offset, so each age case keeps its meaning in any
     * year.
     */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * The test uses the store links the app opens and registers a handler for each one with
     * addStore. Without a handler the buttons start nothing, as rateAndMoreApps checks.
     */
    static final String RATE = "market://details?id=com.example.lightorgan";
    static final String SEARCH = "market://search?q=pub:ExamplePublisher";

    static AlertDialog dialog()
    {
        // The most recently created alert dialog. After a tap it is the new dialog if one opened,
        // so tests compare it with a reference they kept.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static SharedPreferences prefs()
    {
        // The same file MainActivity's getPreferences uses, because Activity.getPreferences names
        // the file after the activity's class.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0);
    }

    /** The first view of the type (with the text, trimmed, when one is given) under v. */
    static <T extends View> T find(View v, Class<T> type, String text)
    {
        // Searches depth-first, parent before children. A text filter assumes the type is a
        // TextView, and both sides are trimmed because underlinedText adds a leading newline.
        if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().trim().equals(text.trim())))
            return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null)
                    return found;
            }
        return null;
    }

    static void tapText(String text)
    {
        // Throws a NullPointerException when no view has the text, which fails the test.
        find(dialog().getWindow().getDecorView(), TextView.class, text).performClick();
        idle();
    }

    static void tapButton(int which)
    {
        dialog().getButton(which).performClick();
        idle();
    }

    /** Scrolls the age picker to the label, as a user does, and taps OK. */
    static void pickAndOk(String label)
    {
        // The displayed labels are indexed from the picker's min value, so index value − min gives
        // the current label. If the label is missing, the loop runs past the end and throws.
        NumberPicker picker = find(dialog().getWindow().getDecorView(), NumberPicker.class, null);
        int old = picker.getValue();
        int value = picker.getMinValue();
        while (!picker.getDisplayedValues()[value - picker.getMinValue()].equals(label))
            value++;
        picker.setValue(value);
        // setValue does not fire the change listener, so the change is delivered by hand, as a
        // user's scroll would deliver it.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
        tapButton(AlertDialog.BUTTON_POSITIVE);
    }

    /** The services runStartupTasks starts have run (RemoteConfigThread sets remoteConfig). */
    boolean started()
    {
        return activity.remoteConfig != null;
    }

    void assertOpened(String url)
    {
        // Takes the next started intent off the queue, so several calls check the taps in the
        // order they happened.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    void addStore(String url)
    {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.name = "Store";
        // Makes an ACTION_VIEW intent for exactly this URL resolvable, which lets the store
        // buttons start it.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    // The age gate
    @Test
    public void firstRunAgeGateWithAChildYearSetsChildModeAndStartsServices()
    {
        launch(0, true);
        AlertDialog gate = dialog();
        assertEquals(activity.getString(R.string.when_were_you_born), shadowOf(gate).getTitle());
        assertFalse(shadowOf(gate).isCancelable());
        assertFalse(started());

        // One answer settles everything: mode 3, rating G and the startup tasks. dialog() is still
        // the gate, so no further dialog opened.
        pickAndOk(String.valueOf(YEAR - 13)); // at most 12 years old
        assertEquals(3, activity.consentMode);
        assertEquals("G", activity.maxAdRating);
        assertTrue(started());
        assertFalse(gate.isShowing());
        assertSame(gate, dialog());
        assertEquals(3, prefs().getInt("consentMode", 0));
    }

    // Rules: the '----' placeholder and the age boundary
    @Test
    public void placeholderOkDoesNothingAndAThirteenYearOldGetsTheConsentDialog()
    {
        launch(0, true);
        AlertDialog gate = dialog();
        NumberPicker picker = find(gate.getWindow().getDecorView(), NumberPicker.class, null);
        // The picker opens on the placeholder, and OK on it leaves the gate showing.
        assertEquals("----", picker.getDisplayedValues()[picker.getValue() - picker.getMinValue()]);
        tapButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(gate.isShowing());

        NumberPicker.OnValueChangeListener l = shadowOf(picker).getOnValueChangeListener();
        int v = picker.getValue();
        // Moving to a year and back checks that the listener clears the choice again, not just
        // that the initial state blocks OK.
        picker.setValue(v + 1); // a year, then back to '----'
        l.onValueChange(picker, v, v + 1);
        picker.setValue(v);
        l.onValueChange(picker, v + 1, v);
        tapButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(gate.isShowing());
        assertSame(gate, dialog());

        // At 13 or older the mode stays 0 and nothing starts until the consent dialog is answered.
        pickAndOk(String.valueOf(YEAR - 14)); // at least 13 years old
        assertFalse(gate.isShowing());
        assertEquals(activity.getString(R.string.consent), shadowOf(dialog()).getTitle());
        assertEquals(0, activity.consentMode);
        assertFalse(started());
    }

    // The consent dialog
    @Test
    public void firstAcceptStartsServicesAndIsSavedAndTheLinksOpen()
    {
        launch(0, true);
        pickAndOk(String.valueOf(YEAR - 30));
        AlertDialog consent = dialog();
        assertFalse(shadowOf(consent).isCancelable());
        // A first consent cannot be cancelled and shows no Cancel button.
        assertNotEquals(View.VISIBLE, consent.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        tapText("Privacy Policy");
        assertOpened(activity.getString(R.string.privacy_policy_link));
        tapText("EULA");
        assertOpened(activity.getString(R.string.eula_link));

        // The stored consentTime must fall between the times read just before and just after the
        // tap.
        long before = System.currentTimeMillis();
        tapButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, activity.consentMode);
        assertTrue(started());
        assertFalse(consent.isShowing());
        assertEquals(1, prefs().getInt("consentMode", 0));
        assertEquals("I accept", prefs().getString("consentResult", null));
        long time = prefs().getLong("consentTime", 0);
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }

    // Rules: decline on a first answer, accept and decline on later answers
    @Test
    public void firstDeclineStartsServicesAndLaterAnswersOnlyChangeTheMode()
    {
        // Declining is done by tapping the text of the if_you_dont_want string, not by a dialog
        // button.
        String decline = RuntimeEnvironment.getApplication().getString(R.string.if_you_dont_want);
        launch(0, true);
        pickAndOk(String.valueOf(YEAR - 30));
        AlertDialog consent = dialog();
        tapText(decline);
        assertEquals(2, activity.consentMode);
        assertTrue(started());
        assertFalse(consent.isShowing());
        assertEquals(decline, prefs().getString("consentResult", null));

        // Clearing remoteConfig lets started() tell whether later answers run startup again; the
        // final assertFalse shows they do not.
        activity.remoteConfig = null;
        activity.findViewById(R.id.info).performClick();
        tapText("Change consent");
        tapButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, activity.consentMode);
        assertEquals(1, prefs().getInt("consentMode", 0));
        assertEquals("I accept", prefs().getString("consentResult", null));

        activity.findViewById(R.id.info).performClick();
        tapText("Change consent");
        consent = dialog();
        tapText(decline);
        assertEquals(2, activity.consentMode);
        assertFalse(consent.isShowing());
        assertEquals(2, prefs().getInt("consentMode", 0));
        assertEquals(decline, prefs().getString("consentResult", null));
        assertFalse(started());
    }

    // The information dialog
    @Test
    public void infoButtonShowsLinksAndChangeConsentReopensConsentWithCancel()
    {
        launch(1, true);
        activity.findViewById(R.id.info).performClick();
        AlertDialog info = dialog();
        assertEquals(activity.getString(R.string.app_name), shadowOf(info).getTitle());
        tapText("Privacy Policy");
        assertOpened(activity.getString(R.string.privacy_policy_link));
        tapText("EULA");
        assertOpened(activity.getString(R.string.eula_link));
        assertNotNull(find(info.getWindow().getDecorView(), TextView.class, activity.getString(R.string.withdraw_consent)));
        tapButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(info.isShowing());

        activity.findViewById(R.id.info).performClick();
        info = dialog();
        tapText("Change consent");
        assertFalse(info.isShowing());
        AlertDialog consent = dialog();
        assertEquals(activity.getString(R.string.consent), shadowOf(consent).getTitle());
        // Reopened from the info dialog, consent can be cancelled, and Cancel leaves the mode
        // unchanged.
        assertTrue(shadowOf(consent).isCancelable());
        tapButton(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(consent.isShowing());
        assertEquals(1, activity.consentMode);
    }

    // Rules: withdraw, no and yes
    @Test
    public void withdrawConsentAsksAndOnlyYesSetsDeclined()
    {
        launch(1, true);
        String withdraw = activity.getString(R.string.withdraw_consent);
        activity.findViewById(R.id.info).performClick();
        AlertDialog info = dialog();
        tapText(withdraw);
        assertFalse(info.isShowing());
        assertEquals(withdraw, shadowOf(dialog()).getTitle());
        // No keeps the consent and writes no consentResult.
        tapButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, activity.consentMode);
        assertNull(prefs().getString("consentResult", null));

        activity.findViewById(R.id.info).performClick();
        tapText(withdraw);
        tapButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, activity.consentMode);
        assertEquals(2, prefs().getInt("consentMode", 0));
        assertEquals(activity.getString(R.string.if_you_dont_want), prefs().getString("consentResult", null));
    }

    // The exit dialog
    @Test
    public void backOpensExitDialogWhoseCancelStaysRateOpensTheStoreAndExitSaves()
    {
        launch(1, true);
        activity.onBackPressed();
        AlertDialog exit = dialog();
        // feedbackAsked2 is false on a fresh launch, so Rate is visible.
        assertEquals(View.VISIBLE, exit.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        tapButton(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        addStore(RATE);
        activity.onBackPressed();
        // Rate opens the store, finishes the activity and stores feedbackAsked2, which hides Rate
        // on the next launch.
        tapButton(AlertDialog.BUTTON_NEUTRAL);
        assertOpened(RATE);
        assertTrue(activity.isFinishing());
        assertTrue(prefs().getBoolean("feedbackAsked2", false));

        // The second launch reads feedbackAsked2 back from preferences.
        launch(1, true);
        activity.onBackPressed();
        assertNotEquals(View.VISIBLE, dialog().getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        // showAds is changed only in memory, so finding it false in preferences shows that Exit
        // saves the settings.
        activity.showAds = false;
        tapButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertFalse(prefs().getBoolean("showAds", true));
    }

    // The rate and more-apps buttons
    @Test
    public void rateAndMoreAppsButtonsOpenTheStoreOnlyWhenOneCan()
    {
        launch(1, true);
        // With no store registered, both buttons start nothing and feedbackAsked2 stays false.
        activity.findViewById(R.id.rate).performClick();
        activity.findViewById(R.id.moreApps).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.feedbackAsked2);

        addStore(RATE);
        addStore(SEARCH);
        activity.findViewById(R.id.rate).performClick();
        assertOpened(RATE);
        assertTrue(prefs().getBoolean("feedbackAsked2", false));
        activity.findViewById(R.id.moreApps).performClick();
        assertOpened(SEARCH);
        // Unlike Rate in the exit dialog, the menu buttons leave the activity running.
        assertFalse(activity.isFinishing());
    }

    // Preferences
    @Test
    public void savedPreferencesSurviveARestartWhichSkipsTheAgeGate()
    {
        launch(1, true);
        // Child mode, so remote config leaves maxAdRating as read.
        activity.consentMode = 3;
        activity.maxAdRating = "PG";
        activity.showAds = false;
        activity.feedbackAsked2 = true;
        activity.savePreferences();

        // A new activity reading the same preferences. With consentMode 3 no dialog appears, and
        // startup runs at once.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(3, activity.consentMode);
        assertEquals("PG", activity.maxAdRating);
        assertFalse(activity.showAds);
        assertTrue(activity.feedbackAsked2);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(started());
    }
}
