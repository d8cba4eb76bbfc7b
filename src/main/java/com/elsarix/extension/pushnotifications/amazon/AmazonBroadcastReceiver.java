package com.elsarix.extension.pushnotifications.amazon;

import com.amazon.device.messaging.ADMMessageReceiver;
import com.elsarix.core.utils.IExtensionContext;

/**
 * The job service handler is registered only when the Amazon Device Messaging V2 API
 * is available on the device.
 */
public class AmazonBroadcastReceiver
        extends ADMMessageReceiver
{

        public static final String TAG = "AmazonBroadcastReceiver";


        /**
         * Static so it can be read without an instance; the service constructor sets it and
         * dispose() clears it to null.
         */
        public static IExtensionContext extensionContext;
        public static final int JOB_ID = 987654;



        public AmazonBroadcastReceiver()
        {
            super( AmazonMessagingHandler.class );
            if (AmazonSupport.IS_ADM_V2)
            {
                registerJobServiceClass(AmazonMessagingJobHandler.class, JOB_ID);
            }
        }


}
