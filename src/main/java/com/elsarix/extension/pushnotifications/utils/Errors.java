/*
 * Logs each handled exception under the tag "Errors", with its stack trace.
 */
package com.elsarix.extension.pushnotifications.utils;

import android.util.Log;

public class Errors
{
    public static final String TAG = "Errors";

    public static void handleException (Exception e)
    {
        Log.e( TAG, String.valueOf( e.getMessage() ), e );
    }
}
