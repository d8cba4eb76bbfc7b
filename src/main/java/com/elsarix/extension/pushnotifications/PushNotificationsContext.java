/*
 * Bridges the AIR runtime to a push service controller. getFunctions builds the Amazon controller,
 * points the Notifications singleton at this context so that stored events flush to it, and
 * returns named functions that each forward to one controller method. Every function is wrapped by
 * put, which turns a thrown exception into a logged error and a null result. As activities resume
 * and pause, the app's foreground flag is written to PersistentState under APPLICATION_STATE.
 * dispose undoes this only when getFunctions has run, because _controller is set there.
 */
package com.elsarix.extension.pushnotifications;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.pushnotifications.amazon.AmazonDeviceMessagingService;
import com.elsarix.extension.pushnotifications.notifications.Notifications;
import com.elsarix.extension.pushnotifications.notifications.state.PersistentState;
import com.elsarix.extension.pushnotifications.services.Service;
import com.elsarix.extension.pushnotifications.services.ServiceController;
import com.elsarix.extension.pushnotifications.utils.Errors;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The push extension's context: it runs the Amazon service, maps one function to each of the
 * service's methods, and raises the service's events as status events.
 */
public class PushNotificationsContext extends FREContext implements IExtensionContext
{
    /**
     * PersistentState key for the foreground flag: set true on any activity resume and false on
     * any pause.
     */
    public static final String APPLICATION_STATE = "__dtpn_ps_application_state";

    /**
     * Null until getFunctions runs; dispose checks it to tell whether there is anything to
     * release.
     */
    private ServiceController _controller;
    /**
     * Kept so that dispose can unregister the same callbacks object that getFunctions registered.
     */
    private Application.ActivityLifecycleCallbacks _lifecycle;


    /**
     * Like FREFunction but without the context argument and allowed to throw, so each lambda can
     * call the controller directly and leave failures to put.
     */
    private interface Call
    {
        FREObject call (FREObject[] args) throws Exception;
    }


    /**
     * The runtime asks for the functions once the context has its activity: the service starts
     * here, this context receives the stored events, and the app's foreground state is kept in
     * APPLICATION_STATE from now on.
     */
    @Override
    public Map<String, FREFunction> getFunctions ()
    {
        // The controller gets this context as its IExtensionContext, so its events come back
        // through dispatchEvent.
        _controller = new AmazonDeviceMessagingService( this, new Service() );
        // Must come before setExtensionContext: flushing the store opens PersistentState through
        // the context set here, which is the application context taken from this activity.
        Notifications.instance().setContext( getActivity() );
        // Dispatches at once any events stored while no extension context existed, then empties
        // the store.
        Notifications.instance().setExtensionContext( this );
        // Starts true here, because the first resume may already have passed before the callbacks
        // below are registered.
        setForeground( true );
        // Only resume and pause change the flag. The callbacks are registered on the Application,
        // so they fire for every activity of the app, not only the host.
        _lifecycle = new Application.ActivityLifecycleCallbacks()
        {
            public void onActivityResumed (Activity activity) { setForeground( true ); }
            public void onActivityPaused (Activity activity) { setForeground( false ); }
            public void onActivityCreated (Activity activity, Bundle state) { }
            public void onActivityStarted (Activity activity) { }
            public void onActivityStopped (Activity activity) { }
            public void onActivitySaveInstanceState (Activity activity, Bundle state) { }
            public void onActivityDestroyed (Activity activity) { }
        };
        getActivity().getApplication().registerActivityLifecycleCallbacks( _lifecycle );

        Map<String, FREFunction> functions = new HashMap<>();
        put( functions, "isSupported", args -> FREObject.newObject( _controller.isSupported() ) );
        put( functions, "version", args -> FREObject.newObject( _controller.version() ) );
        put( functions, "register", args -> { _controller.register(); return null; } );
        put( functions, "unregister", args -> { _controller.unregister(); return null; } );
        put( functions, "getDeviceToken", args -> FREObject.newObject( _controller.getDeviceToken() ) );
        put( functions, "getServiceToken", args -> FREObject.newObject( _controller.getServiceToken() ) );
        put( functions, "checkStartupData", args -> { _controller.checkStartupData(); return null; } );
        put( functions, "cancelAll", args -> { _controller.cancelAll(); return null; } );
        put( functions, "canSendTags", args -> FREObject.newObject( _controller.canSendTags() ) );
        // args[0] must be a JSON object string, such as {"level":"3"}; a malformed string throws
        // inside the lambda, so put logs it and the app receives null.
        put( functions, "sendTags", args -> FREObject.newObject( _controller.sendTags( toMap( args[0].getAsString() ) ) ) );
        // Same rule for a JSON array of tag names, such as ["level"].
        put( functions, "deleteTags", args -> FREObject.newObject( _controller.deleteTags( toList( args[0].getAsString() ) ) ) );
        put( functions, "getTags", args -> FREObject.newObject( _controller.getTags() ) );
        put( functions, "canSubscribeToTopics", args -> FREObject.newObject( _controller.canSubscribeToTopics() ) );
        put( functions, "subscribeToTopic", args -> FREObject.newObject( _controller.subscribeToTopic( args[0].getAsString() ) ) );
        put( functions, "unsubscribeFromTopic", args -> FREObject.newObject( _controller.unsubscribeFromTopic( args[0].getAsString() ) ) );
        put( functions, "provideUserConsent", args -> FREObject.newObject( _controller.provideUserConsent( args[0].getAsBool() ) ) );
        // No in-app messaging object crosses to the app; the call only reports whether the service
        // has one.
        put( functions, "inAppMessaging", args -> FREObject.newObject( _controller.inAppMessaging() != null ) );
        // Expects two string arguments; with fewer, args[1] throws and put turns that into a null
        // result.
        put( functions, "setUserId", args -> { _controller.setUserId( args[0].getAsString(), args[1].getAsString() ); return null; } );
        put( functions, "removeUserId", args -> { _controller.removeUserId(); return null; } );
        return functions;
    }


    @Override
    public void dispose ()
    {
        // With no controller, getFunctions never ran, so there is no callback or extension context
        // to release.
        if (_controller != null)
        {
            // From here on, Notifications has no extension context to hand events to.
            Notifications.instance().setExtensionContext( null );
            getActivity().getApplication().unregisterActivityLifecycleCallbacks( _lifecycle );
            _controller.dispose();
        }
    }


    @Override
    public void dispatchEvent (String code, String data)
    {
        // Code and data reach the app as the status event's code and level, unchanged.
        dispatchStatusEventAsync( code, data );
    }


    private void setForeground (boolean foreground)
    {
        // Each write opens a new PersistentState wrapper on the same preferences file.
        PersistentState.getState( getActivity() ).putBoolean( APPLICATION_STATE, foreground );
    }


    /**
     * A function whose call fails hands the exception to Errors and returns null.
     */
    private static void put (Map<String, FREFunction> functions, String name, Call call)
    {
        // The FREContext argument that the runtime passes is ignored; the lambdas reach the
        // controller through the instance that built them.
        functions.put( name, (context, args) -> {
            try
            {
                return call.call( args );
            }
            catch (Exception e)
            {
                // Failures never reach the runtime as exceptions; the app just receives null.
                Errors.handleException( e );
                return null;
            }
        } );
    }


    /**
     * Tags come as a JSON object of strings, such as {"level":"3"}.
     */
    private static HashMap<String, String> toMap (String json) throws Exception
    {
        // A string that is not a JSON object throws here, and the error ends in put's handler.
        JSONObject obj = new JSONObject( json );
        HashMap<String, String> map = new HashMap<>();
        for (Iterator<String> keys = obj.keys(); keys.hasNext(); )
        {
            String key = keys.next();
            map.put( key, obj.getString( key ) );
        }
        return map;
    }


    /**
     * Tag names come as a JSON array of strings, such as ["level"].
     */
    private static ArrayList<String> toList (String json) throws Exception
    {
        // An empty array "[]" gives an empty list, so deleteTags receives no names.
        JSONArray array = new JSONArray( json );
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
        {
            list.add( array.getString( i ) );
        }
        return list;
    }
}
