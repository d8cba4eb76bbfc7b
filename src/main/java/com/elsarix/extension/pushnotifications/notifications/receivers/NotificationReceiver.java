package com.elsarix.extension.pushnotifications.notifications.receivers;

import android.app.Activity;
import android.content.Intent;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.pushnotifications.events.PushNotificationEvent;
import com.elsarix.extension.pushnotifications.notifications.NotificationTask;
import com.elsarix.extension.pushnotifications.notifications.Notifications;

public class NotificationReceiver
{
    /**
     * Reports an app launch from a tapped notification to the extension context, as a
     * NOTIFICATION event that is "opened". The payload is then taken off the intent, so each tap
     * is reported once.
     */
    public static void handleIntent (Activity activity, Intent intent)
    {
        IExtensionContext extensionContext = Notifications.instance().extensionContext();
        if (intent == null || extensionContext == null || !intent.hasExtra( NotificationTask.EXTRA_PAYLOAD ))
        {
            return;
        }
        String payload = intent.getStringExtra( NotificationTask.EXTRA_PAYLOAD );
        intent.removeExtra( NotificationTask.EXTRA_PAYLOAD );
        extensionContext.dispatchEvent( PushNotificationEvent.NOTIFICATION,
                                        PushNotificationEvent.formatForEvent( payload, "launch", true ) );
    }
}
