/*
 * Job-based ADM handler built on ADMMessageHandlerJobBase, the class whose presence sets
 * AmazonSupport.IS_ADM_V2. Each override forwards the application Context and the ADM arguments
 * unchanged to the matching AmazonMessagingDelegate method. Its behaviour therefore matches
 * AmazonMessagingHandler, and only the source of the Context differs. It declares no constructor
 * and relies on the implicit no-argument one.
 */
package com.elsarix.extension.pushnotifications.amazon;

import android.content.Context;
import android.content.Intent;

import com.amazon.device.messaging.ADMMessageHandlerJobBase;

public class AmazonMessagingJobHandler extends ADMMessageHandlerJobBase
{
    @Override
    protected void onMessage (Context applicationContext, Intent intent)
    {
        AmazonMessagingDelegate.onMessage( applicationContext, intent );
    }


    @Override
    protected void onRegistered (Context applicationContext, String token)
    {
        // Token comparison, storage and the choice of event all happen in the delegate; this
        // override adds nothing.
        AmazonMessagingDelegate.onRegistered( applicationContext, token );
    }


    @Override
    protected void onUnregistered (Context applicationContext, String registrationId)
    {
        AmazonMessagingDelegate.onUnregistered( applicationContext, registrationId );
    }


    @Override
    protected void onRegistrationError (Context applicationContext, String error)
    {
        AmazonMessagingDelegate.onRegistrationError( applicationContext, error );
    }


    /**
     * The topic callbacks pass through here without a catch, so exceptions from the delegate's
     * dispatch reach the base class.
     */
    @Override
    protected void onSubscribe (Context applicationContext, String topic)
    {
        AmazonMessagingDelegate.onSubscribe( applicationContext, topic);
    }


    @Override
    protected void onSubscribeError (Context applicationContext, String topic, String error)
    {
        AmazonMessagingDelegate.onSubscribeError( applicationContext, topic, error );
    }


    @Override
    protected void onUnsubscribe (Context applicationContext, String topic)
    {
        AmazonMessagingDelegate.onUnsubscribe( applicationContext, topic);
    }


    @Override
    protected void onUnsubscribeError (Context applicationContext, String topic, String error)
    {
        AmazonMessagingDelegate.onUnsubscribeError( applicationContext, topic, error );
    }

}
