// Stand-in for the remote-config component: one config per namespace.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class k
{
    private final Map<String, a> configs = new HashMap<>();

    public synchronized a a(String namespace)
    {
        a config = configs.get(namespace);
        if (config == null)
        {
            config = new a();
            configs.put(namespace, config);
        }
        return config;
    }
}
