/*
 * When the view is clicked, reads the URL from the eula_link string resource and opens it with an
 * ACTION_VIEW intent. The activity that resolves and starts it is the one held by the
 * WithdrawConsentDialog host.
 */
package com.calderix.lightorgan;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class EulaClickListener2 implements View.OnClickListener {

    private WithdrawConsentDialog host;

    EulaClickListener2(WithdrawConsentDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        try {
            String url = host.activity.getResources().getString(R.string.eula_link);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            host.activity.startActivity(intent);
        }
        catch (Exception ex) {

        }
    }
}
