/*
 * Implements the push-service controller on top of Amazon Device Messaging. It keeps the device
 * token both in memory and in PersistentState under "__dtpn_ps_token", and reports registration
 * progress to the extension context as string-named events. The constructor loads any stored token
 * and publishes the context through AmazonBroadcastReceiver's static field so the receiver side
 * can reach it; dispose clears both. register reuses a stored token; otherwise it reads the ADM
 * registration id and either records it through handleRegistrationToken or starts ADM's
 * asynchronous registration. Tags, consent, in-app messaging and user ids are not supported here,
 * and topic calls need both a token and ADM support.
 */
package com.elsarix.extension.pushnotifications.amazon;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.amazon.device.messaging.ADM;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.pushnotifications.events.RegistrationEvent;
import com.elsarix.extension.pushnotifications.notifications.receivers.NotificationReceiver;
import com.elsarix.extension.pushnotifications.notifications.state.PersistentState;
import com.elsarix.extension.pushnotifications.services.InAppMessagingController;
import com.elsarix.extension.pushnotifications.services.Service;
import com.elsarix.extension.pushnotifications.services.ServiceController;
import com.elsarix.extension.pushnotifications.utils.Errors;
import com.elsarix.extension.pushnotifications.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class AmazonDeviceMessagingService implements ServiceController
{

        public static final String TAG = "AmazonDeviceMessagingService";


        /**
         * Set to null by dispose, so every method that reaches the activity through it must only
         * be called before dispose.
         */
        private IExtensionContext _extContext;
        private Service _service;

        /**
         * Tracks whether _deviceToken is non-empty. The constructor, getDeviceToken and
         * checkStartupData recompute it from the token, while register, unregister and
         * handleRegistrationToken set it directly.
         */
        private boolean                 _registered = false;
        private String                  _deviceToken = null;



        public AmazonDeviceMessagingService( IExtensionContext extContext, Service service )
        {
            _extContext = extContext;
            _service = service;

            // The receiver reads the context from a static field, so this state is shared: a
            // second instance overwrites it, and dispose on either instance clears it for both.
            AmazonBroadcastReceiver.extensionContext = _extContext;

            // A missing key or the empty string written by unregister both leave _registered
            // false, because TextUtils.isEmpty treats null and "" alike.
            _deviceToken = PersistentState.getState( _extContext.getActivity() ).getString( "__dtpn_ps_token" );
            _registered = !TextUtils.isEmpty(_deviceToken);
        }


        /**
         * Disposing the service
         */
        @Override
        public void dispose()
        {
            AmazonBroadcastReceiver.extensionContext = null;

            _extContext = null;
            _service = null;
        }


        @Override
        public String version()
        {
            return "1.2.0";
        }


        /**
         * Is Amazon Device Messaging supported on the device 
         */
        @Override
        public boolean isSupported()
        {
            return AmazonSupport.isSupported( _extContext.getActivity() );
        }




        /**
         *  Begin the registration process
         */
        @Override
        public void register()
        {
            Logger.d( TAG, "register()" );

            // Dispatched before the support check, so listeners see "registering" even when a
            // "failed" event follows at once.
            _extContext.dispatchEvent( "registration:registering", "" );

            if (!isSupported())
            {
                _extContext.dispatchEvent("registration:register:failed", RegistrationEvent.formatErrorForEvent(-1, "Amazon Device Messaging not supported"));
                return;
            }

            // A stored token ends registration here: success is reported with the same token as
            // both device and service token, and ADM is not contacted.
            if (!TextUtils.isEmpty( _deviceToken ))
            {
                _registered = true;
                _extContext.dispatchEvent("registration:register:success", RegistrationEvent.formatTokenForEvent(_deviceToken, _deviceToken) );
            }
            else
            {
                try
                {
                    ADM adm = new ADM( _extContext.getActivity().getApplicationContext() );
                    String registrationId = adm.getRegistrationId();
                    // An id that ADM already holds is handled synchronously with newRegistration
                    // true, so a success event follows. Otherwise startRegister only begins the
                    // asynchronous process, and no event is dispatched from this method.
                    if (!TextUtils.isEmpty( registrationId ))
                    {
                        handleRegistrationToken( registrationId, true );
                    }
                    else
                    {
                        adm.startRegister();
                    }
                }
                catch (Exception e)
                {
                    // Any exception, including one from constructing ADM, becomes a "failed" event
                    // with code -1 and the exception's localized message.
                    Errors.handleException( e );
                    _extContext.dispatchEvent("registration:register:failed", RegistrationEvent.formatErrorForEvent(-1, e.getLocalizedMessage()) );
                }
            }
        }



        /**
         *  Unregister from receiving notifications
         */
        @Override
        public void unregister()
        {
            Logger.d( TAG, "unregister()" );

            // ADM unregistration is attempted only when supported, and any failure is caught, so
            // the local state below is cleared in every case.
            try
            {
                if (isSupported())
                {
                    ADM adm = new ADM( _extContext.getActivity().getApplicationContext() );
                    adm.startUnregister();
                }
            }
            catch (Exception e)
            {
                Errors.handleException( e );
            }

            _registered = false;
            _deviceToken = null;
            // Both keys are overwritten with "" rather than removed. The constructor,
            // getDeviceToken and checkStartupData all read "" as not registered.
            PersistentState.getState( _extContext.getActivity() ).putString( "__dtpn_ps_token", "" );
            PersistentState.getState( _extContext.getActivity() ).putString( "__dtpn_ps_service_token", "" );

            _extContext.dispatchEvent( "registration:unregistered", "{}" );
        }


        /**
         * Get the device token
         */
        @Override
        public String getDeviceToken()
        {
            // Storage is re-read only when the in-memory token is null. An empty string already in
            // memory is kept as it is.
            if (_deviceToken == null) {
                _deviceToken = PersistentState.getState(_extContext.getActivity()).getString("__dtpn_ps_token");
            }

            _registered = !TextUtils.isEmpty( _deviceToken );

            // Callers always get a string. When no token exists, this is "" rather than null.
            return (_deviceToken != null ? _deviceToken : "");
        }



        /**
         * Get the service provider token
         */
        @Override
        public String getServiceToken()
        {
            // Only one token is kept, so the service token is the same value as the device token.
            return getDeviceToken();
        }



        /**
         * Check for any startup/resume data
         *
         */
        @Override
        public void checkStartupData()
        {
            // Unlike getDeviceToken, this always reloads from storage, so it replaces whatever
            // token is held in memory.
            _deviceToken = PersistentState.getState( _extContext.getActivity() ).getString( "__dtpn_ps_token" );

            _registered = !TextUtils.isEmpty( _deviceToken );

            // The activity's launch intent is handed to NotificationReceiver only when a token
            // exists. Without one, the intent is ignored here.
            if (_registered)
            {
                Intent intent = _extContext.getActivity().getIntent();
                NotificationReceiver.handleIntent( _extContext.getActivity(), intent );
            }
        }



        /**
         *  Clear all notifications from the tray
         */
        @Override
        public void cancelAll()
        {
            try
            {
                Activity activity = _extContext.getActivity();
                NotificationManager notificationManager =
                        (NotificationManager) activity.getSystemService( Context.NOTIFICATION_SERVICE );
                // getSystemService can return null, and in that case nothing is cancelled.
                // Exceptions are passed to Errors rather than thrown to the caller.
                if (notificationManager != null)
                {
                    notificationManager.cancelAll();
                }
            }
            catch (Exception e)
            {
                Errors.handleException( e );
            }
        }


        //
        //
        //  Tags

        @Override
        public boolean canSendTags()
        {
            return false;
        }

        @Override
        public boolean sendTags( HashMap<String, String> tags )
        {
            return false;
        }


        @Override
        public boolean deleteTags( ArrayList<String> tags )
        {
            return false;
        }


        @Override
        public boolean getTags()
        {
            return false;
        }

        @Override
        public boolean canSubscribeToTopics()
        {
            // Both a stored registration and current ADM support are required, so subscribeToTopic
            // and unsubscribeFromTopic return false before either exists.
            return _registered && isSupported();
        }


        /**
         * Subscribe to the given topic name.
         *
         * @return If the subscribe request was started
         */
        @Override
        public boolean subscribeToTopic( String topic )
        {
            Logger.d( TAG, "subscribeToTopic( %s )", topic );
            try
            {
                // A null or empty topic returns false without contacting ADM. A true result only
                // means the request was handed to ADM, not that it succeeded.
                if (TextUtils.isEmpty( topic )) return false;
                if (!canSubscribeToTopics()) return false;

                ADM adm = new ADM( _extContext.getActivity().getApplicationContext() );
                adm.subscribeToTopic( topic );
                return true;
            }
            catch (Exception e)
            {
                Errors.handleException( e );
            }
            return false;
        }


        @Override
        public boolean unsubscribeFromTopic( String topic )
        {
            Logger.d( TAG, "unsubscribeFromTopic( %s )", topic );
            try
            {
                // Uses the same guards as subscribeToTopic. An exception from ADM is passed to
                // Errors and the method returns false.
                if (TextUtils.isEmpty( topic )) return false;
                if (!canSubscribeToTopics()) return false;

                ADM adm = new ADM( _extContext.getActivity().getApplicationContext() );
                adm.unsubscribeFromTopic( topic );
                return true;
            }
            catch (Exception e)
            {
                Errors.handleException( e );
            }

            return false;
        }


        /**
         * Provide user consent for the data usage
         */
        @Override
        public boolean provideUserConsent( boolean consent )
        {
            return false;
        }


        @Override
        public InAppMessagingController inAppMessaging()
        {
            return null;
        }


        @Override
        public void setUserId( String userId, String hash )
        {
        }


        @Override
        public void removeUserId()
        {
        }




        //
        //
        //  Local


        /**
         * Handle the new Registration Token received from the service. We check the existing token
         * to see if it is a refresh or just a confirmation of a previous registration
         */
        private void handleRegistrationToken( String token, boolean newRegistration )
        {
            // An empty token changes no state and dispatches no event.
            if (TextUtils.isEmpty( token )) return;

            // Compared before the overwrite so that a refresh can be told apart from a repeat of
            // the same token.
            boolean equal = (token.equals( _deviceToken));
            _deviceToken = token;
            _registered = true;

            PersistentState.getState( _extContext.getActivity() ).putString( "__dtpn_ps_token", _deviceToken );
            PersistentState.getState( _extContext.getActivity() ).putString( "__dtpn_ps_service_token", _deviceToken );

            // With newRegistration true, success is dispatched even when the token is unchanged.
            // With false, "registration:changed" is sent only when the token differs. For example,
            // a stored "a" followed by an incoming "a" dispatches nothing.
            if (newRegistration)
            {
                _extContext.dispatchEvent("registration:register:success", RegistrationEvent.formatTokenForEvent(_deviceToken, _deviceToken) );
            }
            else
            {
                if (!equal)
                {
                    _extContext.dispatchEvent("registration:changed", RegistrationEvent.formatTokenForEvent(_deviceToken, _deviceToken) );
                }
            }

            // Re-reads the token just stored, which is non-empty, so the activity's current intent
            // is then passed to NotificationReceiver.
            checkStartupData();
        }


}
