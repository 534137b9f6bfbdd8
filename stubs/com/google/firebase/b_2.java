// Stand-in for the Firebase app: the one default app, handing out its remote-config component.
package com.google.firebase;

import com.google.firebase.remoteconfig.k;

public final class b_2
{
    private static final b_2 DEFAULT = new b_2();

    private final k remoteConfigComponent = new k();

    private b_2()
    {
    }

    public static b_2 c()
    {
        return DEFAULT;
    }

    public Object a(Class<?> type)
    {
        if (type == k.class)
            return remoteConfigComponent;
        return null;
    }
}
