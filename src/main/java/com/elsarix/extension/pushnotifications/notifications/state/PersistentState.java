/*
 * Thin wrapper over one private SharedPreferences file named by PREFERENCES_NAME. getState makes a
 * new wrapper on every call, and all wrappers share state through that file.
 */
package com.elsarix.extension.pushnotifications.notifications.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The extension's values that outlive the process, kept in SharedPreferences.
 */
public class PersistentState
{
    public static final String PREFERENCES_NAME = "__dtpn_ps";

    private final SharedPreferences _preferences;


    private PersistentState (Context context)
    {
        // MODE_PRIVATE keeps the file readable only by this app.
        _preferences = context.getSharedPreferences( PREFERENCES_NAME, Context.MODE_PRIVATE );
    }


    public static PersistentState getState (Context context)
    {
        return new PersistentState( context );
    }


    /**
     * Null for a missing or empty value.
     */
    public String getString (String key)
    {
        String value = _preferences.getString( key, null );
        // An empty string reads as missing; Store clears its events by writing "".
        return TextUtils.isEmpty( value ) ? null : value;
    }


    public void putString (String key, String value)
    {
        // apply updates memory at once and disk later, so a read that follows sees the new value.
        _preferences.edit().putString( key, value ).apply();
    }


    /**
     * False for a missing value.
     */
    public boolean getBoolean (String key)
    {
        return _preferences.getBoolean( key, false );
    }


    public void putBoolean (String key, boolean value)
    {
        _preferences.edit().putBoolean( key, value ).apply();
    }
}
