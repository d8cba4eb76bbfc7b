package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the AIR runtime's extension context. The host's part: the runtime gives the
 * context its activity, and prints every status event the context dispatches.
 */
public abstract class FREContext
{
    private Activity activity;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity()
    {
        return activity;
    }

    /** Host part: the runtime hands the context the activity that runs the app. */
    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    public void dispatchStatusEventAsync(String code, String level)
    {
        System.out.println("status event: " + code + " " + level);
    }
}
