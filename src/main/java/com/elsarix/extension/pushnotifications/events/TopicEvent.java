/*
 * Event names and JSON payload builders for ADM topic subscription results, used by
 * AmazonMessagingDelegate when dispatching to the extension context. Each builder returns an
 * object with a topic key, plus an error key for failures. After any exception it reports to
 * Errors.handleException and falls back to "{}".
 */
package com.elsarix.extension.pushnotifications.events;

import com.elsarix.extension.pushnotifications.utils.Errors;

import org.json.JSONObject;

public class TopicEvent
{
    public static final String SUBSCRIBE_COMPLETE = "topic:subscribe:complete";
    public static final String SUBSCRIBE_ERROR = "topic:subscribe:error";
    public static final String UNSUBSCRIBE_COMPLETE = "topic:unsubscribe:complete";
    public static final String UNSUBSCRIBE_ERROR = "topic:unsubscribe:error";


    public static String formatForEvent (String topic)
    {
        try
        {
            JSONObject obj = new JSONObject();
            // JSONObject.put with a null value removes the key rather than storing null, so a null
            // topic yields {}.
            obj.put( "topic", topic );
            return obj.toString();
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
        return "{}";
    }


    public static String formatErrorForEvent (String topic, String error)
    {
        try
        {
            JSONObject obj = new JSONObject();
            obj.put( "topic", topic );
            obj.put( "error", error );
            return obj.toString();
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
        return "{}";
    }

}
