package com.amazon.device.messaging;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for ADM's service-based message handler, used where no job handler is registered:
 * ADMMessageReceiver starts it with ADM's intent, and it calls the matching callback.
 */
public abstract class ADMMessageHandlerBase extends IntentService
{
    protected ADMMessageHandlerBase (String name)
    {
        super( name );
    }

    protected abstract void onMessage (Intent intent);

    protected abstract void onRegistered (String registrationId);

    protected abstract void onUnregistered (String registrationId);

    protected abstract void onRegistrationError (String error);

    protected abstract void onSubscribe (String topic);

    protected abstract void onSubscribeError (String topic, String error);

    protected abstract void onUnsubscribe (String topic);

    protected abstract void onUnsubscribeError (String topic, String error);


    @Override
    protected void onHandleIntent (Intent intent)
    {
        new ADMMessageHandlerJobBase()
        {
            protected void onMessage (Context c, Intent i) { ADMMessageHandlerBase.this.onMessage( i ); }
            protected void onRegistered (Context c, String id) { ADMMessageHandlerBase.this.onRegistered( id ); }
            protected void onUnregistered (Context c, String id) { ADMMessageHandlerBase.this.onUnregistered( id ); }
            protected void onRegistrationError (Context c, String e) { ADMMessageHandlerBase.this.onRegistrationError( e ); }
            protected void onSubscribe (Context c, String t) { ADMMessageHandlerBase.this.onSubscribe( t ); }
            protected void onSubscribeError (Context c, String t, String e) { ADMMessageHandlerBase.this.onSubscribeError( t, e ); }
            protected void onUnsubscribe (Context c, String t) { ADMMessageHandlerBase.this.onUnsubscribe( t ); }
            protected void onUnsubscribeError (Context c, String t, String e) { ADMMessageHandlerBase.this.onUnsubscribeError( t, e ); }
        }.handle( this, intent );
    }
}
