package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for ADM's job-based message handler: ADMMessageReceiver creates one for each answer
 * and calls the matching callback with the application context.
 */
public abstract class ADMMessageHandlerJobBase
{
    protected abstract void onMessage (Context context, Intent intent);

    protected abstract void onRegistered (Context context, String registrationId);

    protected abstract void onUnregistered (Context context, String registrationId);

    protected abstract void onRegistrationError (Context context, String error);

    protected abstract void onSubscribe (Context context, String topic);

    protected abstract void onSubscribeError (Context context, String topic, String error);

    protected abstract void onUnsubscribe (Context context, String topic);

    protected abstract void onUnsubscribeError (Context context, String topic, String error);


    /**
     * Turns one of ADM's intents into its callback.
     */
    void handle (Context context, Intent intent)
    {
        String topic = intent.getStringExtra( ADM.EXTRA_TOPIC );
        String error = intent.getStringExtra( ADM.EXTRA_ERROR );
        boolean subscribe = intent.getBooleanExtra( ADM.EXTRA_SUBSCRIBE, true );
        if (ADM.ACTION_RECEIVE.equals( intent.getAction() ))
        {
            onMessage( context, intent );
        }
        else if (ADM.ACTION_TOPIC.equals( intent.getAction() ))
        {
            if (error != null && subscribe) onSubscribeError( context, topic, error );
            else if (error != null) onUnsubscribeError( context, topic, error );
            else if (subscribe) onSubscribe( context, topic );
            else onUnsubscribe( context, topic );
        }
        else if (error != null)
        {
            onRegistrationError( context, error );
        }
        else if (intent.hasExtra( ADM.EXTRA_UNREGISTERED ))
        {
            onUnregistered( context, intent.getStringExtra( ADM.EXTRA_UNREGISTERED ) );
        }
        else
        {
            onRegistered( context, intent.getStringExtra( ADM.EXTRA_REGISTRATION_ID ) );
        }
    }
}
