/*
 * Builds and posts one tray notification per task from a NotificationData, on a channel created
 * under CHANNEL_ID. The data's id serves as both the tray id and the PendingIntent request code,
 * so data with the same id replaces the earlier notification and its tap intent. A failure while
 * building or posting is logged, and that notification is not shown.
 */
package com.elsarix.extension.pushnotifications.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.elsarix.extension.pushnotifications.notifications.data.NotificationData;
import com.elsarix.extension.pushnotifications.utils.Errors;

/**
 * Shows a notification in the tray. A tap opens the app with the payload in the extra
 * EXTRA_PAYLOAD, which NotificationReceiver.handleIntent reports.
 */
public class NotificationTask implements Runnable
{
    /**
     * The channel is created on every run; an existing channel with this id is updated rather than
     * duplicated.
     */
    public static final String CHANNEL_ID = "__dtpn_channel";
    /**
     * Intent extra that carries the payload from a tap back into the app; NotificationReceiver
     * checks for it and removes it after reporting.
     */
    public static final String EXTRA_PAYLOAD = "__dtpn_payload";

    private final Context _context;
    private final NotificationData _data;


    /**
     * Tasks are made only through enqueue.
     */
    private NotificationTask (Context context, NotificationData data)
    {
        _context = context;
        _data = data;
    }


    /**
     * Runs the task at once when immediate, else posts it to the main thread.
     */
    public static void enqueue (Context context, NotificationData data, boolean immediate)
    {
        NotificationTask task = new NotificationTask( context, data );
        if (immediate)
        {
            task.run();
        }
        else
        {
            // A posted task runs later on the main looper, so the caller returns before the
            // notification is built.
            new Handler( Looper.getMainLooper() ).post( task );
        }
    }


    @Override
    public void run ()
    {
        try
        {
            ApplicationInfo info = _context.getApplicationInfo();
            NotificationManager manager = _context.getSystemService( NotificationManager.class );
            // The channel takes the app's label as its user-visible name.
            manager.createNotificationChannel( new NotificationChannel( CHANNEL_ID,
                                                                        info.loadLabel( _context.getPackageManager() ),
                                                                        NotificationManager.IMPORTANCE_DEFAULT ) );

            // Null when the package has no launch activity; putExtra then throws and the catch
            // logs it, so no notification is posted.
            Intent launch = _context.getPackageManager().getLaunchIntentForPackage( _context.getPackageName() );
            launch.putExtra( EXTRA_PAYLOAD, _data.payload );

            // Uses the app's icon when its manifest sets one (info.icon is not 0), else a platform
            // info icon. FLAG_UPDATE_CURRENT replaces the extras of a pending intent with the same
            // request code, so a tap carries the newest payload for that id.
            Notification notification = new Notification.Builder( _context, CHANNEL_ID )
                    .setSmallIcon( info.icon != 0 ? info.icon : android.R.drawable.ic_dialog_info )
                    .setContentTitle( _data.title )
                    .setContentText( _data.body )
                    .setAutoCancel( true )
                    .setContentIntent( PendingIntent.getActivity( _context, _data.id, launch,
                                                                  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE ) )
                    .build();
            // Same id as the request code above: when an equal payload repeats, the notification
            // already shown is replaced.
            manager.notify( _data.id, notification );
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
    }
}
