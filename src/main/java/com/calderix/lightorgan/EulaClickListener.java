/*
 * Opens the EULA link, read from a string resource, in whatever app handles a view intent for it.
 */
package com.calderix.lightorgan;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class EulaClickListener
        implements View.OnClickListener
{
    private ConsentDialog consentDialog;

    //-----------------------------

    EulaClickListener(ConsentDialog consentDialog)
    {
        this.consentDialog = consentDialog;
    }

    //---------------------------------------------------------------

    @Override
    public void onClick(View v)
    {
        // Any failure, such as no app being able to handle the link, is swallowed, so the tap does
        // nothing and the consent dialog stays open.
        try
        {
            String url = consentDialog.activity.getResources().getString(R.string.eula_link);
            Intent openLink = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            consentDialog.activity.startActivity(openLink);
        }
        catch (Exception e)
        {
        }
    }
}
