// Stand-in for the tasks library's task-complete listener.
package com.google.android.gms.d;

public interface c
{
    void a(h task);
}
