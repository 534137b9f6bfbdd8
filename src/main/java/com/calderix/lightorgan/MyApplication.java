/*
 * Application subclass that builds Google Analytics trackers lazily, one per TrackerType, and
 * caches them so later calls return the same tracker; getTracker is synchronized, so concurrent
 * first calls cannot build two trackers for one type.
 */
package com.calderix.lightorgan;

import android.app.Application;

import java.util.HashMap;

public class MyApplication extends Application {

	private HashMap trackers = new HashMap();

	final synchronized com.google.android.gms.analytics.Tracker getTracker(TrackerType trackerType) {
		if (!trackers.containsKey(trackerType)) {
			com.google.android.gms.analytics.Tracker t = null;
			com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
			if(trackerType == TrackerType.APP_TRACKER) {
				t = analytics.newTracker(R.xml.app_tracker);            
			}
			else if(trackerType == TrackerType.GLOBAL_TRACKER) {
				t = analytics.newTracker("UA-00000000-0");
			}
			else {
				// Any TrackerType other than APP_TRACKER and GLOBAL_TRACKER gets the ecommerce
				// configuration.
				t = analytics.newTracker(R.xml.ecommerce_tracker);            
			}
			trackers.put(trackerType, t);
		}
		return (com.google.android.gms.analytics.Tracker)trackers.get(trackerType);
	}
}
