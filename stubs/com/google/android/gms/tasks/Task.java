// Stand-in for the tasks library's task: always already complete, successful or not.
package com.google.android.gms.tasks;

public class Task<TResult>
{
    private final boolean successful;

    public Task(boolean successful)
    {
        this.successful = successful;
    }

    public boolean isSuccessful()
    {
        return successful;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener)
    {
        listener.onComplete(this);
        return this;
    }
}
