/*
 * Drives any FREExtension as the AIR runtime would, with its steps taken from system properties
 * and each result printed to stdout. It creates a context, gives it the activity before asking for
 * functions, and calls the listed functions in order with JSON values turned into FREObjects. It
 * can then deliver one ADM message, and it prints what shows in the tray. The main looper is idled
 * after each call and after the delivery, so posted work runs before the next step. The context is
 * disposed before the extension.
 */
package com.adobe.fre;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.adobe.air.AppEntry;
import com.amazon.device.messaging.ADM;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.Iterator;
import java.util.Map;

/**
 * The start: does the AIR runtime's part under Robolectric. System properties: air.extension (the
 * FREExtension class), air.calls (a JSON array of [functionName, arg...]), adm.message (a JSON
 * object that ADM delivers as a message) and device.manufacturer (default Amazon).
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

    @Test
    public void run() throws Exception {
        // Set before anything else, so the extension's device check sees this manufacturer.
        ShadowBuild.setManufacturer(System.getProperty("device.manufacturer", "Amazon"));
        Activity activity = Robolectric.buildActivity(AppEntry.class).setup().get();
        // Routes Android log output to stdout, so logged errors appear among the printed results.
        ShadowLog.stream = System.out;

        FREExtension extension = (FREExtension) Class.forName(System.getProperty("air.extension"))
                .getDeclaredConstructor().newInstance();
        extension.initialize();
        FREContext context = extension.createContext("");
        // Must come before getFunctions, because contexts such as the push one use the activity
        // there.
        context.setActivity(activity);
        Map<String, FREFunction> functions = context.getFunctions();
        System.out.println("context " + context.getClass().getName() + " with functions " + functions.keySet());

        JSONArray calls = new JSONArray(System.getProperty("air.calls", "[]"));
        for (int i = 0; i < calls.length(); i++) {
            JSONArray call = calls.getJSONArray(i);
            // The first element names the function and the rest become its arguments;
            // ["subscribeToTopic","news"] gives one string argument.
            FREObject[] args = new FREObject[call.length() - 1];
            for (int j = 1; j < call.length(); j++) {
                args[j - 1] = toFREObject(call.get(j));
            }
            FREObject result = functions.get(call.getString(0)).call(context, args);
            System.out.println(call.getString(0) + " returned " + result);
            shadowOf(Looper.getMainLooper()).idle();
        }

        String message = System.getProperty("adm.message");
        if (message != null) {
            JSONObject extras = new JSONObject(message);
            Bundle bundle = new Bundle();
            // Each extra is put as a string.
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                bundle.putString(key, extras.getString(key));
            }
            new ADM(activity).deliver(bundle);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (StatusBarNotification shown : activity.getSystemService(NotificationManager.class).getActiveNotifications()) {
            Bundle extras = shown.getNotification().extras;
            System.out.println("tray: " + extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " - " + extras.getCharSequence(Notification.EXTRA_TEXT));
        }

        context.dispose();
        extension.dispose();
        System.out.println("context and extension disposed");
    }

    /**
     * Booleans stay booleans and arrays become FREArrays item by item; everything else, JSON null
     * included, goes as its String.valueOf text.
     */
    private static FREObject toFREObject(Object value) throws Exception {
        if (value instanceof Boolean) {
            return FREObject.newObject((Boolean) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            FREObject[] items = new FREObject[array.length()];
            for (int i = 0; i < items.length; i++) {
                items[i] = toFREObject(array.get(i));
            }
            return new FREArray(items);
        }
        return FREObject.newObject(String.valueOf(value));
    }
}
