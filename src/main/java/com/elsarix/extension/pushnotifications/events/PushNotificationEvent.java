package com.elsarix.extension.pushnotifications.events;

import com.elsarix.extension.pushnotifications.utils.Errors;

import org.json.JSONObject;

public class PushNotificationEvent
{
    public static final String NOTIFICATION = "notification:notification";


    /**
     * Builds {"payload": ..., "state": ..., "opened": ...}: the message's payload, the app's state
     * when it arrived, and whether the user opened the app from the notification. If building
     * fails it returns "{}".
     */
    public static String formatForEvent (String payload, String state, boolean opened)
    {
        try
        {
            JSONObject obj = new JSONObject();
            obj.put( "payload", payload );
            obj.put( "state", state );
            obj.put( "opened", opened );
            return obj.toString();
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
        return "{}";
    }

}
