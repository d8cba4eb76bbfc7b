/*
 * Detects whether Amazon Device Messaging can be used. Class-presence flags are computed once when
 * the class loads. isSupported combines a manufacturer check, that library check and a reflective
 * call to the ADM isSupported method. No ADM type is referenced directly, so this class still
 * loads on builds that lack the library.
 */
package com.elsarix.extension.pushnotifications.amazon;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class AmazonSupport
{
    public static final String ADM_CLASSNAME =
            "com.amazon.device.messaging.ADM";

    public static final String ADMV2_HANDLER =
            "com.amazon.device.messaging.ADMMessageHandlerJobBase";

    public static final boolean IS_ADM_AVAILABLE =
            isClassAvailable( ADM_CLASSNAME );

    /**
     * True only when ADM exists and the job base class is also present. It is evaluated after
     * IS_ADM_AVAILABLE because static initializers run in textual order.
     */
    public static final boolean IS_ADM_V2 =
            IS_ADM_AVAILABLE &&
                    isClassAvailable( ADMV2_HANDLER );



    /**
     * Class.forName loads and initialises the named class, and a missing class gives false.
     */
    private static boolean isClassAvailable (String classname)
    {
        try
        {
            Class.forName( classname );
            return true;
        }
        catch (ClassNotFoundException exception)
        {
            return false;
        }
    }


    /**
     * Cached result of isSupported, where null means not yet computed. A computed true or false,
     * including false from an exception, is kept for the life of the process.
     */
    private static Boolean _isSupported = null;

    public static boolean isSupported (Context context)
    {
        if (_isSupported != null)
        {
            return _isSupported;
        }

        try
        {
            // Non-Amazon devices are rejected before any reflection is attempted.
            if (!Build.MANUFACTURER.equalsIgnoreCase( "Amazon" ))
            {
                _isSupported = false;
                return _isSupported;
            }

            //---------------------------------------------------------------------------------
            // first check for the Amazon messaging library before creating it
            // through reflection
            //

            if (!IS_ADM_AVAILABLE)
            {
                _isSupported = false;
                return _isSupported;
            }

            Class amzClass = Class.forName( ADM_CLASSNAME );
            Constructor constructor = amzClass.getConstructor( Context.class );

            // Equivalent to calling isSupported on a new ADM(context) directly, done by
            // reflection. Any reflective failure lands in the catch and caches false.
            Object admInstance = constructor.newInstance( context );
            Method isSupported = amzClass.getMethod( "isSupported" );

            _isSupported = (Boolean) isSupported.invoke( admInstance );
        }
        catch (Exception e)
        {
            _isSupported = false;
        }

        // Boolean.TRUE.equals turns a null from the reflective call into false; in that case the
        // cache stays null, so the next call tries again.
        return Boolean.TRUE.equals( _isSupported );
    }
}
