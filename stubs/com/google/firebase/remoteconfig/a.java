// Stand-in for the remote config: in-memory defaults, fetched and active values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.d.h;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a
{
    // The values the server holds; empty unless a test fills it.
    public static final Map<String, Object> serverValues = new ConcurrentHashMap<>();

    private volatile f settings;
    private final Map<String, Object> defaults = new ConcurrentHashMap<>();
    private final Map<String, Object> fetched = new ConcurrentHashMap<>();
    private final Map<String, Object> active = new ConcurrentHashMap<>();

    public void a(f settings)
    {
        this.settings = settings;
    }

    public void a(Map<String, Object> defaults)
    {
        this.defaults.clear();
        for (Map.Entry<String, Object> e : defaults.entrySet())
            if (e.getKey() != null && e.getValue() != null)
                this.defaults.put(e.getKey(), e.getValue());
    }

    public synchronized h b()
    {
        fetched.clear();
        fetched.putAll(serverValues);
        return new h(true);
    }

    public synchronized boolean a()
    {
        active.clear();
        active.putAll(fetched);
        return !active.isEmpty();
    }

    public String a(String key)
    {
        String value = lookup(key);
        return value == null ? "" : value;
    }

    public long b(String key)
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
