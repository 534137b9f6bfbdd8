/*
 * Implements com.b.a.h and only stores the activity; it declares no methods of its own.
 */
package com.calderix.lightorgan;

final class UnusedBillingListener
        implements com.b.a.h
{
    private MainActivity activity;

    //-----------------------------

    UnusedBillingListener(MainActivity activity)
    {
        this.activity = activity;
    }
}
