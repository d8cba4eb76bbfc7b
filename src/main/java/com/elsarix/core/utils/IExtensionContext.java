package com.elsarix.core.utils;

import android.app.Activity;

/**
 * What the extension's services need of an extension context: the activity that runs the app, and
 * a way to raise events in the app.
 */
public interface IExtensionContext
{
    Activity getActivity ();

    void dispatchEvent (String code, String data);
}
