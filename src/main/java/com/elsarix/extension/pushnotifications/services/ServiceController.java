package com.elsarix.extension.pushnotifications.services;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the app can ask of a push service; the extension context maps one function to each method.
 */
public interface ServiceController
{
    void dispose ();

    String version ();

    boolean isSupported ();

    void register ();

    void unregister ();

    String getDeviceToken ();

    String getServiceToken ();

    void checkStartupData ();

    void cancelAll ();

    boolean canSendTags ();

    boolean sendTags (HashMap<String, String> tags);

    boolean deleteTags (ArrayList<String> tags);

    boolean getTags ();

    boolean canSubscribeToTopics ();

    boolean subscribeToTopic (String topic);

    boolean unsubscribeFromTopic (String topic);

    boolean provideUserConsent (boolean consent);

    InAppMessagingController inAppMessaging ();

    void setUserId (String userId, String hash);

    void removeUserId ();
}
