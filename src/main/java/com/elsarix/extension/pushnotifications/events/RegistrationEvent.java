/*
 * Formats the JSON data strings of registration events; each method logs a failure and returns
 * "{}" when the object can't be built.
 */
package com.elsarix.extension.pushnotifications.events;

import com.elsarix.extension.pushnotifications.utils.Errors;

import org.json.JSONObject;

public class RegistrationEvent
{
    /**
     * Builds {"deviceToken": ..., "serviceToken": ...}. If building fails it returns "{}".
     */
    public static String formatTokenForEvent (String deviceToken, String serviceToken)
    {
        try
        {
            JSONObject obj = new JSONObject();
            // A null token drops its key, as the error message does below. Example: "abc" and
            // "abc" give {"deviceToken":"abc","serviceToken":"abc"}.
            obj.put( "deviceToken", deviceToken );
            obj.put( "serviceToken", serviceToken );
            return obj.toString();
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
        return "{}";
    }


    /**
     * Builds {"errorCode": code, "error": message}; a null message leaves the "error" key out.
     */
    public static String formatErrorForEvent (int code, String message)
    {
        try
        {
            JSONObject obj = new JSONObject();
            // Code -1 with "SERVICE_NOT_AVAILABLE" gives
            // {"errorCode":-1,"error":"SERVICE_NOT_AVAILABLE"}, the data of a register:failed
            // event.
            obj.put( "errorCode", code );
            obj.put( "error", message );
            return obj.toString();
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
        return "{}";
    }

}
