package com.elsarix.extension.pushnotifications;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.elsarix.extension.pushnotifications.notifications.data.NotificationData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a push message's extras: its notification fields and its payload.
 */
public class PushNotificationsData
{
    public static final String TITLE = "title";
    public static final String BODY = "body";


    /**
     * A message has notification fields when it carries a title or a body.
     */
    public static boolean hasNotificationFields (Context context, Bundle extras)
    {
        return !TextUtils.isEmpty( extras.getString( TITLE ) ) || !TextUtils.isEmpty( extras.getString( BODY ) );
    }


    /**
     * Equal payloads give the same id, so a repeated message replaces its notification.
     */
    public static NotificationData buildNotificationData (Context context, Bundle extras) throws JSONException
    {
        NotificationData data = new NotificationData();
        data.title = extras.getString( TITLE );
        data.body = extras.getString( BODY );
        data.payload = bundleToPayload( extras );
        data.id = data.payload.hashCode();
        return data;
    }


    /**
     * Every extra as one JSON object. Example: title "Sale" gives {"title":"Sale"}.
     */
    public static String bundleToPayload (Bundle extras) throws JSONException
    {
        JSONObject obj = new JSONObject();
        for (String key : extras.keySet())
        {
            obj.put( key, JSONObject.wrap( extras.get( key ) ) );
        }
        return obj.toString();
    }
}
