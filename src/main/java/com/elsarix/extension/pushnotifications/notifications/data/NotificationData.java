package com.elsarix.extension.pushnotifications.notifications.data;

/**
 * What a notification in the tray shows, and the payload a tap hands to the app.
 */
public class NotificationData
{
    public int id;
    public String title;
    public String body;
    public String payload;
}
