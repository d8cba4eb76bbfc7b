/*
 * Shared handling for Amazon Device Messaging callbacks, called by both the service-based and the
 * job-based handlers with whichever Context they have. A message becomes a local notification when
 * it carries notification fields, and it is always reported as a NOTIFICATION event. That event is
 * dispatched at once through the Notifications extension context, or stored for later dispatch
 * when that context is null. Registration results update the persisted token pair and are
 * dispatched through AmazonBroadcastReceiver's static extension context. Registration and topic
 * events are dropped silently when that context is null.
 */
package com.elsarix.extension.pushnotifications.amazon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elsarix.extension.pushnotifications.PushNotificationsData;
import com.elsarix.extension.pushnotifications.events.PushNotificationEvent;
import com.elsarix.extension.pushnotifications.events.RegistrationEvent;
import com.elsarix.extension.pushnotifications.events.TopicEvent;
import com.elsarix.extension.pushnotifications.notifications.NotificationTask;
import com.elsarix.extension.pushnotifications.notifications.Notifications;
import com.elsarix.extension.pushnotifications.notifications.data.NotificationData;
import com.elsarix.extension.pushnotifications.notifications.state.PersistentState;
import com.elsarix.extension.pushnotifications.utils.Errors;
import com.elsarix.extension.pushnotifications.utils.Logger;

public class AmazonMessagingDelegate
{
    public static final String TAG =
            AmazonMessagingDelegate.class.getSimpleName();



    /**
     * Returns without any event or notification when the intent or its extras are missing.
     */
    public static void onMessage (Context context, Intent newIntent)
    {
        Logger.d( TAG, "onMessage()" );

        if (newIntent == null)
        {
            return;
        }

        try
        {
            Bundle extras = newIntent.getExtras();
            if (extras == null)
            {
                return;
            }

            // Gives the Notifications singleton this context before the enqueue, store and
            // extension-context calls below.
            Notifications.instance().setContext( context );

            // Read from persisted state rather than the live process; it is only used to label a
            // dispatched event as foreground or background.
            boolean stateInForeground = PersistentState.getState( context ).getBoolean( "__dtpn_ps_application_state" );

            if (PushNotificationsData.hasNotificationFields( context, extras ))
            {
                NotificationData notificationData = PushNotificationsData.buildNotificationData( context.getApplicationContext(), extras );
                NotificationTask.enqueue( context.getApplicationContext(), notificationData, false );
            }

            //
            // Regardless of the notification fields, we will raise a NOTIFICATION event
            //

            String payload = PushNotificationsData.bundleToPayload( extras );
            Logger.d( TAG, "onMessage() payload: %s", payload );
            // With an extension context, the event goes out now, labelled by the stored state.
            // Without one, the payload is added to the store for later dispatch and labelled
            // inactive.
            if (Notifications.instance().extensionContext() != null)
            {
                Notifications.instance().extensionContext().dispatchEvent( PushNotificationEvent.NOTIFICATION,
                                                                           PushNotificationEvent.formatForEvent( payload,
                                                                                                                 (stateInForeground ? "foreground" : "background"),
                                                                                                                 false ) );
            }
            else
            {
                Notifications.instance().store().addNotificationForDispatch( PushNotificationEvent.NOTIFICATION,
                                                                            PushNotificationEvent.formatForEvent( payload,
                                                                                                                  "inactive",
                                                                                                                  false ) );
            }

        }
        catch (Exception e)
        {
            // Exceptions from building, enqueueing or dispatching are handed to
            // Errors.handleException, so the ADM callback does not throw.
            Errors.handleException( e );
        }

    }


    /**
     * Empty or null tokens are ignored, which leaves the stored token unchanged.
     */
    public static void onRegistered (Context context, String token)
    {
        Logger.d( TAG, "onRegistered( %s )", token );

        if (TextUtils.isEmpty( token ))
        {
            return;
        }
        try
        {
            // The previous token is read before it is overwritten so the event name can be chosen.
            // No previous token, or the same one, gives registration:register:success; a different
            // one gives registration:changed. For example, stored "A" and new "B" give changed,
            // while stored "" and new "B" give success.
            String previousToken = PersistentState.getState( context )
                    .getString( "__dtpn_ps_token" );
            boolean wasEmpty = TextUtils.isEmpty( previousToken );
            boolean wasTheSame = (token.equals( previousToken ));

            // Both keys get the same ADM token, and the event payload passes it twice as well.
            PersistentState.getState( context )
                    .putString( "__dtpn_ps_token", token );
            PersistentState.getState( context )
                    .putString( "__dtpn_ps_service_token", token );

            // Storage happens even when no extension context exists, so a later registration
            // compares against this token.
            if (AmazonBroadcastReceiver.extensionContext != null)
            {
                AmazonBroadcastReceiver.extensionContext.dispatchEvent( (wasEmpty || wasTheSame ? "registration:register:success" : "registration:changed"),
                                                                        RegistrationEvent.formatTokenForEvent( token, token ) );
            }
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
    }


    /**
     * Clears both token keys to empty strings, which the next onRegistered treats as no previous
     * token. It then reports registration:unregistered with an empty JSON object; registrationId
     * is only logged.
     */
    public static void onUnregistered (Context context, String registrationId)
    {
        Logger.d( TAG, "onUnregistered( %s )", registrationId );
        try
        {
            PersistentState.getState( context )
                    .putString( "__dtpn_ps_token", "" );
            PersistentState.getState( context )
                    .putString( "__dtpn_ps_service_token", "" );

            if (AmazonBroadcastReceiver.extensionContext != null)
            {
                AmazonBroadcastReceiver.extensionContext.dispatchEvent( "registration:unregistered", "{}" );
            }
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
    }


    /**
     * Only dispatches and leaves the stored tokens as they were; the error code is fixed at -1 and
     * is passed alongside the ADM error string.
     */
    public static void onRegistrationError (Context context, String error)
    {
        Logger.d( TAG, "onRegistrationError( %s )", error );
        try
        {
            if (AmazonBroadcastReceiver.extensionContext != null)
            {
                AmazonBroadcastReceiver.extensionContext.dispatchEvent( "registration:register:failed",
                                                                        RegistrationEvent.formatErrorForEvent( -1,
                                                                                                               error ) );
            }
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
    }


    /**
     * The four topic callbacks only forward to the extension context. Unlike the registration ones
     * they have no try/catch, so an exception from dispatch reaches the caller.
     */
    public static void onSubscribe (Context context, String topic)
    {
        Logger.d( TAG, "onSubscribe( %s )", topic );
        if (AmazonBroadcastReceiver.extensionContext != null)
        {
            AmazonBroadcastReceiver.extensionContext.dispatchEvent( TopicEvent.SUBSCRIBE_COMPLETE, TopicEvent.formatForEvent( topic ) );
        }
    }


    public static void onSubscribeError (Context context, String topic, String error)
    {
        Logger.d( TAG, "onSubscribeError( %s, %s )", topic, error );
        if (AmazonBroadcastReceiver.extensionContext != null)
        {
            AmazonBroadcastReceiver.extensionContext.dispatchEvent( TopicEvent.SUBSCRIBE_ERROR, TopicEvent.formatErrorForEvent( topic, error ) );
        }
    }


    public static void onUnsubscribe (Context context, String topic)
    {
        Logger.d( TAG, "onUnsubscribe( %s )", topic );
        if (AmazonBroadcastReceiver.extensionContext != null)
        {
            AmazonBroadcastReceiver.extensionContext.dispatchEvent( TopicEvent.UNSUBSCRIBE_COMPLETE, TopicEvent.formatForEvent( topic ) );
        }
    }


    public static void onUnsubscribeError (Context context, String topic, String error)
    {
        Logger.d( TAG, "onUnsubscribeError( %s, %s )", topic, error );
        if (AmazonBroadcastReceiver.extensionContext != null)
        {
            AmazonBroadcastReceiver.extensionContext.dispatchEvent( TopicEvent.UNSUBSCRIBE_ERROR, TopicEvent.formatErrorForEvent( topic, error ) );
        }
    }
}
