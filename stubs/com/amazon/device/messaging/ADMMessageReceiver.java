package com.amazon.device.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for ADM's receiver of the device's intents. With a job handler registered it runs the
 * handler's callback at once (where the device would schedule a job under the given id);
 * otherwise it starts the service-based handler.
 */
public class ADMMessageReceiver extends BroadcastReceiver
{
    private final Class<? extends ADMMessageHandlerBase> _handlerClass;
    private Class<? extends ADMMessageHandlerJobBase> _jobClass;


    public ADMMessageReceiver (Class<? extends ADMMessageHandlerBase> handlerClass)
    {
        _handlerClass = handlerClass;
    }


    public void registerJobServiceClass (Class<? extends ADMMessageHandlerJobBase> jobClass, int jobId)
    {
        _jobClass = jobClass;
    }


    @Override
    public void onReceive (Context context, Intent intent)
    {
        if (_jobClass == null)
        {
            context.startService( new Intent( intent ).setClass( context, _handlerClass ) );
            return;
        }
        try
        {
            _jobClass.getDeclaredConstructor().newInstance().handle( context.getApplicationContext(), intent );
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException( e );
        }
    }
}
