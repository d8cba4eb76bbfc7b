/*
 * Service-style ADM handler built on ADMMessageHandlerBase. Each callback passes the handler
 * itself as the Context, with the ADM arguments, to the matching AmazonMessagingDelegate method.
 * Message and registration logic therefore lives in one place, shared with
 * AmazonMessagingJobHandler.
 */
package com.elsarix.extension.pushnotifications.amazon;

import android.content.Intent;

import com.amazon.device.messaging.ADMMessageHandlerBase;

public class AmazonMessagingHandler extends ADMMessageHandlerBase
{
    /**
     * Android creates services through a public no-argument constructor; the base class also takes
     * a name string, here this handler's class name.
     */
    public AmazonMessagingHandler ()
    {
        super( AmazonMessagingHandler.class.getName() );
    }


    @Override
    protected void onMessage (Intent intent)
    {
        // Passes the service's own Context, whereas the job variant passes an application Context
        // instead.
        AmazonMessagingDelegate.onMessage( this, intent );
    }


    @Override
    protected void onRegistered (String token)
    {
        AmazonMessagingDelegate.onRegistered( this, token );
    }


    @Override
    protected void onUnregistered (String registrationId)
    {
        AmazonMessagingDelegate.onUnregistered( this, registrationId );
    }


    @Override
    protected void onRegistrationError (String error)
    {
        AmazonMessagingDelegate.onRegistrationError( this, error );
    }


    @Override
    protected void onSubscribe (String topic)
    {
        AmazonMessagingDelegate.onSubscribe( this, topic);
    }


    @Override
    protected void onSubscribeError (String topic, String error)
    {
        AmazonMessagingDelegate.onSubscribeError( this, topic, error );
    }


    @Override
    protected void onUnsubscribe (String topic)
    {
        AmazonMessagingDelegate.onUnsubscribe( this, topic);
    }


    @Override
    protected void onUnsubscribeError (String topic, String error)
    {
        AmazonMessagingDelegate.onUnsubscribeError( this, topic, error );
    }

}
