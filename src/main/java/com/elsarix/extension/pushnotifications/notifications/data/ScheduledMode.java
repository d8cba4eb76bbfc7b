/*
 * Integer constants for notification scheduling modes, DEFAULT 0 and EXACT 1; the private
 * constructor keeps the class a constants-only holder.
 */
package com.elsarix.extension.pushnotifications.notifications.data;

public class ScheduledMode
{
    public static final String TAG = "ScheduledMode";

    public static final int DEFAULT = 0x00;
    public static final int EXACT = 0x01;


    private ScheduledMode ()
    {
        // do not instantiate this class
    }
}
