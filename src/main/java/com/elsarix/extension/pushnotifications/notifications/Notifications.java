package com.elsarix.extension.pushnotifications.notifications;

import android.content.Context;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.pushnotifications.notifications.state.PersistentState;
import com.elsarix.extension.pushnotifications.utils.Errors;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds the context that notifications work with, the extension context that receives their
 * events while one exists, and the store of events kept until one does.
 */
public class Notifications
{
    public static final String DISPATCH_KEY = "__dtpn_ps_dispatch";

    private static Notifications _instance;

    private Context _context;
    private IExtensionContext _extensionContext;
    private final Store _store = new Store();


    public static Notifications instance ()
    {
        if (_instance == null)
        {
            _instance = new Notifications();
        }
        return _instance;
    }


    public void setContext (Context context)
    {
        _context = context.getApplicationContext();
    }


    public IExtensionContext extensionContext ()
    {
        return _extensionContext;
    }


    /**
     * A new extension context receives the stored events at once, and the store is cleared.
     */
    public void setExtensionContext (IExtensionContext extensionContext)
    {
        _extensionContext = extensionContext;
        if (extensionContext != null)
        {
            _store.dispatchTo( extensionContext );
        }
    }


    public Store store ()
    {
        return _store;
    }


    /**
     * Events waiting for an extension context, kept in PersistentState so that they outlive the
     * process.
     */
    public class Store
    {
        public void addNotificationForDispatch (String code, String data) throws JSONException
        {
            PersistentState state = PersistentState.getState( _context );
            state.putString( DISPATCH_KEY, stored( state ).put( new JSONArray().put( code ).put( data ) ).toString() );
        }


        private void dispatchTo (IExtensionContext extensionContext)
        {
            try
            {
                PersistentState state = PersistentState.getState( _context );
                JSONArray events = stored( state );
                state.putString( DISPATCH_KEY, "" );
                for (int i = 0; i < events.length(); i++)
                {
                    JSONArray event = events.getJSONArray( i );
                    extensionContext.dispatchEvent( event.getString( 0 ), event.getString( 1 ) );
                }
            }
            catch (JSONException e)
            {
                Errors.handleException( e );
            }
        }


        private JSONArray stored (PersistentState state) throws JSONException
        {
            String events = state.getString( DISPATCH_KEY );
            return events == null ? new JSONArray() : new JSONArray( events );
        }
    }
}
