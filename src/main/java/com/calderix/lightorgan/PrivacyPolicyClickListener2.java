/*
 * When the view is clicked, reads the URL from the privacy_policy_link string resource and opens
 * it with an ACTION_VIEW intent. The activity that resolves and starts it is the one held by the
 * WithdrawConsentDialog host.
 */
package com.calderix.lightorgan;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PrivacyPolicyClickListener2 implements View.OnClickListener {

    private WithdrawConsentDialog host;

    PrivacyPolicyClickListener2(WithdrawConsentDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        try {
            String url = host.activity.getResources().getString(R.string.privacy_policy_link);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            host.activity.startActivity(intent);
        }
        catch (Exception ex) {

        }
    }
}
