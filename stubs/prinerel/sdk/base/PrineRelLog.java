package prinerel.sdk.base;

import android.util.Log;

/**
 * Stand-in for the ad SDK's logger: writes to the Android log under the tag "PrineRel".
 */
public class PrineRelLog {
    public static final String TAG = "PrineRel";

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
