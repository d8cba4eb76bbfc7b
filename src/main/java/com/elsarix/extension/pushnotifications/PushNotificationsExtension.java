package com.elsarix.extension.pushnotifications;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * Native extension entry point for push notifications through Amazon Device Messaging.
 */
public class PushNotificationsExtension implements FREExtension
{
    @Override
    public void initialize ()
    {
    }


    @Override
    public FREContext createContext (String contextType)
    {
        return new PushNotificationsContext();
    }


    @Override
    public void dispose ()
    {
    }
}
