// Stand-in for the store's billing service interface: answers the owned-items query locally.
package com.a.a.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public interface b
{
    Bundle a(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    /**
     * Ignores the binder and returns a new local service, not one that calls the bound store
     * service.
     */
    static b a(IBinder binder)
    {
        return new LocalService();
    }

    final class LocalService implements b
    {
        @Override
        public Bundle a(int apiVersion, String packageName, String type, String continuationToken)
                throws RemoteException
        {
            ArrayList<String> skus = new ArrayList<>();
            ArrayList<String> data = new ArrayList<>();
            com.b.a.n purchase = com.b.a.d.storePurchase;
            if (purchase != null)
            {
                JSONObject json = new JSONObject();
                try
                {
                    json.put("productId", purchase.a());
                    json.put("developerPayload", purchase.b());
                }
                catch (JSONException e)
                {
                    throw new RemoteException(e.getMessage());
                }
                skus.add(purchase.a());
                data.add(json.toString());
            }
            // Always reports success with a null continuation token and no signature list,
            // whatever type was asked for.
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            bundle.putString("INAPP_CONTINUATION_TOKEN", null);
            return bundle;
        }
    }
}
