package com.adobe.air;

import android.app.Activity;

/**
 * Stand-in for the AIR runtime's launcher activity, which hosts the app and its extensions.
 */
public class AppEntry extends Activity
{
}
