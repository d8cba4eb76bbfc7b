package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

/**
 * Stand-in for Amazon Device Messaging, the device's push service, which is not rebuilt here. It
 * keeps a registration id of its own, and answers every request as the device does: with an
 * intent broadcast to the app's package, which the app's ADMMessageReceiver handles.
 */
public class ADM
{
    public static final String ACTION_RECEIVE = "com.amazon.device.messaging.intent.RECEIVE";
    public static final String ACTION_REGISTRATION = "com.amazon.device.messaging.intent.REGISTRATION";
    public static final String ACTION_TOPIC = "com.amazon.device.messaging.intent.TOPIC";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_UNREGISTERED = "unregistered";
    public static final String EXTRA_ERROR = "error";
    public static final String EXTRA_TOPIC = "topic";
    public static final String EXTRA_SUBSCRIBE = "subscribe";
    public static final String ERROR_NOT_REGISTERED = "NOT_REGISTERED";

    private final Context _context;


    public ADM (Context context)
    {
        _context = context.getApplicationContext();
    }


    public boolean isSupported ()
    {
        return true;
    }


    public String getRegistrationId ()
    {
        return registrations().getString( EXTRA_REGISTRATION_ID, null );
    }


    public void startRegister ()
    {
        String registrationId = UUID.randomUUID().toString();
        registrations().edit().putString( EXTRA_REGISTRATION_ID, registrationId ).apply();
        answer( new Intent( ACTION_REGISTRATION ).putExtra( EXTRA_REGISTRATION_ID, registrationId ) );
    }


    public void startUnregister ()
    {
        String registrationId = getRegistrationId();
        registrations().edit().remove( EXTRA_REGISTRATION_ID ).apply();
        answer( new Intent( ACTION_REGISTRATION ).putExtra( EXTRA_UNREGISTERED, registrationId ) );
    }


    public void subscribeToTopic (String topic)
    {
        answerTopic( topic, true );
    }


    public void unsubscribeFromTopic (String topic)
    {
        answerTopic( topic, false );
    }


    /**
     * Device part: delivers a message with these extras to the app, as the push servers would.
     */
    public void deliver (Bundle message)
    {
        answer( new Intent( ACTION_RECEIVE ).putExtras( message ) );
    }


    /**
     * Only a registered app can change its topics; otherwise the answer carries an error.
     */
    private void answerTopic (String topic, boolean subscribe)
    {
        Intent intent = new Intent( ACTION_TOPIC ).putExtra( EXTRA_TOPIC, topic ).putExtra( EXTRA_SUBSCRIBE, subscribe );
        if (getRegistrationId() == null)
        {
            intent.putExtra( EXTRA_ERROR, ERROR_NOT_REGISTERED );
        }
        answer( intent );
    }


    private void answer (Intent intent)
    {
        _context.sendBroadcast( intent.setPackage( _context.getPackageName() ) );
    }


    private SharedPreferences registrations ()
    {
        return _context.getSharedPreferences( ADM.class.getName(), Context.MODE_PRIVATE );
    }
}
