/*
 * Reacts to binding with the billing service. It stores an object derived from the binder in
 * serviceBinder, requests owned in-app items from it, and turns ads off when the ad-removal SKU is
 * among them. Disconnection clears serviceBinder.
 */
package com.calderix.lightorgan;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

final class BillingServiceConnection
        implements ServiceConnection
{
    private MainActivity activity;

    //-----------------------------

    BillingServiceConnection(MainActivity activity)
    {
        this.activity = activity;
    }

    //---------------------------------------------------------------

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        // The result of passing the binder to com.a.a.a.b.a is kept on the activity, and the
        // owned-items request is made through it.
        activity.serviceBinder = com.a.a.a.b.a(service);
        Log.d("MYLOG", "mService connected");
        Bundle ownedItems = null;
        try
        {
            // If this call throws, ownedItems stays null. getInt below then throws, and the empty
            // catch ends the method with showAds unchanged.
            ownedItems = activity.serviceBinder.a(3, activity.getPackageName(), "inapp", (String) null);
            Log.d("MYLOG", "GetPurchases");
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {}
        try
        {
            Log.d("MYLOG", "getownedItems");
            int response = ownedItems.getInt("RESPONSE_CODE");
            Log.d("MYLOG", Integer.toString(response));
            // Only response code 0 is processed; any other code leaves showAds untouched.
            if (response == 0)
            {
                ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                // The loop runs to the size of the data list but reads SKUs from the item list, so
                // the two lists must match index by index. An index past the end of ownedSkus
                // throws into the empty catch.
                for (int i = 0; i < purchaseDataList.size(); ++i)
                {
                    String sku = ownedSkus.get(i);
                    Log.d("MYLOG", sku);
                    // A match sets showAds to false and saves it at once, so the change persists
                    // even if a later entry fails.
                    if (sku.equals("color_music_ads_off"))
                    {
                        Log.d("MYLOG", "You alredy bought the " + sku + ". THANKS!");
                        activity.showAds = false;
                        activity.savePreferences();
                    }
                }
            }
        }
        catch (Exception e)
        {}
    }

    //---------------------------------------------------------------

    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        // serviceBinder stays null after disconnection until the next connection.
        activity.serviceBinder = null;
    }
}
