/*
 * Builds and shows the consent dialog: a scrolling column of text with a tappable decline line,
 * Privacy Policy and EULA links, an accept button and, once an answer exists, a Cancel button.
 * Each clickable part gets its own listener that holds this object, which exposes the activity and
 * the created dialog.
 */
package com.calderix.lightorgan;

import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class ConsentDialog
{
    final MainActivity activity;
    /**
     * This stays null until showConsentDialog creates the dialog; the decline listener dismisses
     * it.
     */
    AlertDialog dialog;

    //-----------------------------

    public ConsentDialog(MainActivity activity)
    {
        this.activity = activity;
        dialog = null;
    }

    //---------------------------------------------------------------

    public final void showConsentDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
        builder.setTitle(R.string.consent);
        // In mode 0 the back key and outside taps cannot cancel the dialog, and no Cancel button
        // is added below, so the user must accept or decline.
        if (activity.consentMode == 0)
            builder.setCancelable(false);
        ScrollView sv = new ScrollView(activity.getApplicationContext());
        LinearLayout ll = new LinearLayout(activity.getApplicationContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        sv.addView(ll);
        TextView tv1 = new TextView(activity.activity);
        tv1.setText(R.string.consent_text);
        ll.addView(tv1);
        TextView tv2 = new TextView(activity.activity);
        tv2.setText(R.string.if_you_dont_want);
        // Tapping this text declines consent; it acts as a button but sits inside the content
        // view.
        tv2.setOnClickListener(new ConsentDeclineClickListener(this));
        ll.addView(tv2);
        TextView tv3 = new TextView(activity.activity);
        tv3.setText(R.string.you_will_still);
        ll.addView(tv3);
        TextView tv4 = new TextView(activity.activity);
        // The leading newline leaves a blank line above the link, and the underline spans the
        // whole string, from 0 to its length.
        SpannableString pps = new SpannableString("\nPrivacy Policy");
        pps.setSpan(new UnderlineSpan(), 0, pps.length(), 0);
        tv4.setText(pps);
        tv4.setOnClickListener(new PrivacyPolicyClickListener(this));
        ll.addView(tv4);
        TextView tv5 = new TextView(activity.activity);
        SpannableString tvs = new SpannableString("EULA");
        tvs.setSpan(new UnderlineSpan(), 0, tvs.length(), 0);
        tv5.setText(tvs);
        tv5.setOnClickListener(new EulaClickListener(this));
        ll.addView(tv5);
        builder.setView(sv);
        // The positive button dismisses the dialog automatically after ConsentAcceptListener runs.
        builder.setPositiveButton("I accept", new ConsentAcceptListener(this));
        if (activity.consentMode != 0)
            builder.setNegativeButton("Cancel", new ConsentCancelListener(this));
        // The dialog is created before it is shown, so the field is set for the decline listener
        // to dismiss.
        dialog = builder.create();
        dialog.show();
    }
}
