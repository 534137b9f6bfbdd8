// Stand-in for the remote config: one shared instance with in-memory defaults, fetched and active values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig
{
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    // The values the server holds; empty unless a test fills it.
    public static final Map<String, Object> serverValues = new ConcurrentHashMap<>();

    private volatile FirebaseRemoteConfigSettings settings;
    private final Map<String, Object> defaults = new ConcurrentHashMap<>();
    private final Map<String, Object> fetched = new ConcurrentHashMap<>();
    private final Map<String, Object> active = new ConcurrentHashMap<>();

    public static FirebaseRemoteConfig getInstance()
    {
        return INSTANCE;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings)
    {
        this.settings = settings;
    }

    public void setDefaults(Map<String, Object> defaults)
    {
        this.defaults.clear();
        for (Map.Entry<String, Object> e : defaults.entrySet())
            if (e.getKey() != null && e.getValue() != null)
                this.defaults.put(e.getKey(), e.getValue());
    }

    /**
     * Completes at once and copies serverValues on each call, with none of the library's fetch
     * caching or throttling.
     */
    public synchronized Task<Void> fetch()
    {
        fetched.clear();
        fetched.putAll(serverValues);
        return new Task<>(true);
    }

    /**
     * Returns true whenever fetched is non-empty, even if it was already activated.
     */
    public synchronized boolean activateFetched()
    {
        active.clear();
        active.putAll(fetched);
        return !active.isEmpty();
    }

    public String getString(String key)
    {
        String value = lookup(key);
        return value == null ? "" : value;
    }

    public long getLong(String key)
    {
        String value = lookup(key);
        return value == null ? 0L : Long.parseLong(value);
    }

    private String lookup(String key)
    {
        Object value = active.get(key);
        if (value == null)
            value = defaults.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
