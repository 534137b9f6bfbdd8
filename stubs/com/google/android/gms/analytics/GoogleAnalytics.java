// Stand-in for the analytics SDK's entry class: one per application, makes trackers from ids or XML configs.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics
{
    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context)
    {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context)
    {
        if (instance == null)
            instance = new GoogleAnalytics(context.getApplicationContext());
        return instance;
    }

    public Tracker newTracker(String trackingId)
    {
        return new Tracker(trackingId);
    }

    /**
     * Reads only the ga_trackingId string and ignores the config's other settings; a config
     * without that string gives a tracker whose id is null.
     */
    public Tracker newTracker(int configResId)
    {
        String trackingId = null;
        XmlResourceParser parser = context.getResources().getXml(configResId);
        try
        {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT && trackingId == null)
            {
                if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name")))
                    trackingId = parser.nextText().trim();
                event = parser.next();
            }
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Cannot read tracker config " + configResId, e);
        }
        finally
        {
            parser.close();
        }
        return new Tracker(trackingId);
    }
}
