/*
 * Turns app starts, foreground and background switches, and system changes into lifecycle events,
 * each sent through trackLifecycleEventWithTimestamp to PrineRelEventManager. start() queues
 * onColdLaunch on the executor and then registers activity, locale, timezone, memory, network and
 * thermal callbacks. Cold launch decides among install, update or neither, then opens a new
 * session. Activity start and stop counts drive handleForeground and handleBackground, and a
 * delayed check smooths out brief gaps between activities. The system callbacks compare each new
 * value with a cached field and queue a change event only when it differs, with all times in
 * server-clock seconds.
 */
package prinerel.sdk.base;

import prinerel.sdk.model.PrineRelEventData;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Singleton that turns app and system lifecycle changes into "lifecycle" events. State that must
 * outlive the process is kept in PrineRelPreferences. All event work runs on one single-thread
 * executor, so events are sent in the order they were queued. Activity and background-check state
 * is only touched on the main thread.
 */
public class AMRLifecycleEventsManager {

    /**
     * Compared against the server-second gap since the last stored background time, and the gap
     * must be strictly greater. For example, backgrounded at 1000 and foregrounded at 2801 gives
     * 1801, which ends the session; foregrounding at 2800 does not.
     */
    private static final long SESSION_TIMEOUT_SECONDS = 1800L; // 30 minutes

    /**
     * The install keys are written only on the cold launch that finds no stored install version,
     * and are never rewritten afterwards.
     */
    private static final String KEY_INSTALL_TIMESTAMP         = "AMRLifecycle.installTimestamp";
    private static final String KEY_INSTALL_TIMESTAMP_SOURCE  = "AMRLifecycle.installTimestampSource";
    private static final String KEY_LAST_SEEN_VERSION         = "AMRLifecycle.lastSeenVersion";
    /**
     * Incremented once for each new session, on cold launch and after a timed-out foreground.
     */
    private static final String KEY_SESSION_INDEX             = "AMRLifecycle.sessionIndex";
    /**
     * Despite its name, this holds the time the app last went to the background, or the
     * cold-launch time; it serves as both the session end time and the start of the timeout gap.
     */
    private static final String KEY_LAST_FOREGROUND_AT        = "AMRLifecycle.lastForegroundAt";
    private static final String KEY_SESSION_STARTED_AT        = "AMRLifecycle.sessionStartedAt";
    private static final String KEY_INSTALL_VERSION           = "AMRLifecycle.installVersion";
    /**
     * Once true, install_to_first_session_delay is never evaluated again for this storage.
     */
    private static final String KEY_INSTALL_DELAY_REPORTED    = "AMRLifecycle.installToFirstSessionDelayReported";

    /**
     * Volatile so the double-checked locking in getInstance never exposes a half-built instance.
     */
    private static volatile AMRLifecycleEventsManager instance;

    /**
     * Makes start() effective only on its first call in the process.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Cold launch, foreground and background handling all run here one task at a time, so their
     * preference reads and writes never interleave.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Used only to post and cancel the delayed background check.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // the app is treated as already in the foreground when tracking starts
    private int startedActivityCount = 1;
    /**
     * Because this starts true, an onActivityStarted seen while in the foreground queues no
     * handleForeground; cold launch already sends app_foreground.
     */
    private boolean inForeground = true;
    /**
     * The locale, timezone and network fields hold the last known value, and each receiver
     * compares the new value against it.
     */
    private String currentLocale;
    private String currentTimezone;
    private String currentNetworkStatus;
    /**
     * -1 means no status has been seen yet, so the first listener callback only records a value.
     */
    private int currentThermalStatus = -1;
    /**
     * Non-null only while a delayed background check is waiting on mainHandler.
     */
    private Runnable pendingBackgroundCheck;

    private AMRLifecycleEventsManager() {}

    public static AMRLifecycleEventsManager getInstance() {
        if (instance == null) {
            synchronized (AMRLifecycleEventsManager.class) {
                if (instance == null) {
                    instance = new AMRLifecycleEventsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the persisted session index, or 0 when preferences are unavailable.
     */
    int getSessionIndex() {
        PrineRelPreferences pref = PrineRelPreferences.getInstance();
        return pref != null ? pref.getLifecycleSessionIndex() : 0;
    }

    /**
     * The cold-launch task is queued before any callback is registered, so its events precede any
     * change events on the single-thread executor. Any exception inside it is logged and never
     * reaches the caller.
     */
    public void start(Context context) {
        if (!started.compareAndSet(false, true)) {
            return;
        }
        executor.execute(() -> {
            try {
                onColdLaunch(context);
            } catch (Exception e) {
                PrineRelLog.w("AMRLifecycle onColdLaunch error: " + e.getMessage());
            }
        });
        // Runs on the calling thread. The context must resolve to an Application through
        // getApplicationContext.
        registerSystemCallbacks(context);
    }

    // -----------------------------------------------------------------------
    // Cold launch — runs on background executor
    // -----------------------------------------------------------------------

    private void onColdLaunch(Context context) {
        PrineRelPreferences pref = PrineRelPreferences.getInstance();
        // Without preferences, no cold-launch events are sent at all, not even app_launch.
        if (pref == null) return;

        String currentVersion = PrineRelUtil.appVersion(context, true);
        // All stored timestamps are in these server seconds.
        long now = serverSeconds();

        String installVersion = pref.getLifecycleString(KEY_INSTALL_VERSION, "");
        // An empty install version means lifecycle tracking has never run against this storage.
        if (installVersion.isEmpty()) {
            if (pref.getFirstSessionStartedAt() > 0) {
                // A session was already recorded before lifecycle tracking:
                // store the versions only — no app_install/install_to_first_session_delay events emitted.
                pref.setLifecycleString(KEY_INSTALL_VERSION, currentVersion);
                pref.setLifecycleString(KEY_LAST_SEEN_VERSION, currentVersion);
                // Marking the delay as reported keeps install_to_first_session_delay from firing
                // on this and every later launch.
                pref.setLifecycleBool(KEY_INSTALL_DELAY_REPORTED, true);
            } else {
                // Read the install time from PackageManager
                long installTs = getInstallTime(context);
                pref.setLifecycleString(KEY_INSTALL_VERSION, currentVersion);
                // Holds PackageManager seconds, or the server's current time if that lookup fails,
                // in which case the later delay comes out near zero.
                pref.setLifecycleLong(KEY_INSTALL_TIMESTAMP, installTs);
                pref.setLifecycleString(KEY_INSTALL_TIMESTAMP_SOURCE, "package_first_install_time");
                pref.setLifecycleString(KEY_LAST_SEEN_VERSION, currentVersion);
                JSONObject props = new JSONObject();
                try {
                    props.put("version", currentVersion);
                    props.put("timestamp_source", "package_first_install_time");
                } catch (Exception ignored) {}
                // Sent before app_launch and session_start, which are queued further down.
                trackLifecycleEvent("app_install", props);
            }
        } else {
            String lastSeen = pref.getLifecycleString(KEY_LAST_SEEN_VERSION, "");
            // Any inequality counts as an update, downgrades included, and an empty last-seen
            // value is skipped. For example, a stored "1.2" with a current "1.3" sends app_update
            // from 1.2 to 1.3. The new version is then stored so the event does not repeat.
            if (!lastSeen.isEmpty() && !lastSeen.equals(currentVersion)) {
                JSONObject props = new JSONObject();
                try {
                    props.put("from", lastSeen);
                    props.put("to", currentVersion);
                } catch (Exception ignored) {}
                trackLifecycleEvent("app_update", props);
                pref.setLifecycleString(KEY_LAST_SEEN_VERSION, currentVersion);
            }
        }

        // app_launch
        JSONObject launchProps = new JSONObject();
        try {
            launchProps.put("version", currentVersion);
        } catch (Exception ignored) {}
        trackLifecycleEvent("app_launch", launchProps);

        // Session management
        long lastForeground = pref.getLifecycleLong(KEY_LAST_FOREGROUND_AT, 0L);
        long sessionStarted = pref.getLifecycleLong(KEY_SESSION_STARTED_AT, 0L);

        // The previous session gets a session_end only when both timestamps exist and the timeout
        // has passed. Otherwise it just gives way to the new one.
        if (lastForeground > 0 && sessionStarted > 0 && (now - lastForeground) > SESSION_TIMEOUT_SECONDS) {
            emitSessionEnd(pref, lastForeground, sessionStarted);
        }

        // Every cold launch opens a new session, whatever the gap. For example, index 4 becomes 5.
        int newIndex = pref.getLifecycleSessionIndex() + 1;
        pref.setLifecycleInt(KEY_SESSION_INDEX, newIndex);
        pref.setLifecycleLong(KEY_SESSION_STARTED_AT, now);
        // Resetting this to now means the next timeout check measures from this launch unless a
        // background time replaces it.
        pref.setLifecycleLong(KEY_LAST_FOREGROUND_AT, now);

        trackLifecycleEvent("session_start", null);

        // install_to_first_session_delay — once per install for non-migrated installs
        if (!pref.getLifecycleBool(KEY_INSTALL_DELAY_REPORTED, false)) {
            long installTs = pref.getLifecycleLong(KEY_INSTALL_TIMESTAMP, 0L);
            if (installTs > 0) {
                JSONObject props = new JSONObject();
                try {
                    // For example, an install at 1000 and now at 1600 gives 600 seconds.
                    props.put("delay_seconds", now - installTs);
                    String source = pref.getLifecycleString(KEY_INSTALL_TIMESTAMP_SOURCE, "package_first_install_time");
                    props.put("source", source);
                } catch (Exception ignored) {}
                trackLifecycleEvent("install_to_first_session_delay", props);
            }
            pref.setLifecycleBool(KEY_INSTALL_DELAY_REPORTED, true);
        }

        // Ends the cold-launch sequence: app_install or app_update, then app_launch, an optional
        // session_end, session_start, the optional delay event, and this.
        trackLifecycleEvent("app_foreground", null);
    }

    // -----------------------------------------------------------------------
    // App foreground / background
    // -----------------------------------------------------------------------

    private void handleForeground() {
        // Queued from onActivityStarted only when returning from the background.
        PrineRelPreferences pref = PrineRelPreferences.getInstance();
        if (pref == null) return;

        long now = serverSeconds();
        long lastForeground = pref.getLifecycleLong(KEY_LAST_FOREGROUND_AT, 0L);
        long sessionStarted = pref.getLifecycleLong(KEY_SESSION_STARTED_AT, 0L);

        // Here lastForeground is the moment handleBackground recorded. For example, backgrounded
        // at 5000 and back at 7000 gives 2000 > 1800, so the old session ends and a new index
        // begins.
        if (lastForeground > 0 && sessionStarted > 0 && (now - lastForeground) > SESSION_TIMEOUT_SECONDS) {
            emitSessionEnd(pref, lastForeground, sessionStarted);
            int newIndex = pref.getLifecycleSessionIndex() + 1;
            pref.setLifecycleInt(KEY_SESSION_INDEX, newIndex);
            // The last foreground key is left alone here, because only the next background or cold
            // launch rewrites it.
            pref.setLifecycleLong(KEY_SESSION_STARTED_AT, now);
            trackLifecycleEvent("session_start", null);
        }

        // Sent on every return to the foreground, after session_start when a new session began.
        trackLifecycleEvent("app_foreground", null);
    }

    private void handleBackground() {
        long now = serverSeconds();
        PrineRelPreferences pref = PrineRelPreferences.getInstance();
        if (pref != null) {
            // Records when the app left the foreground, which later becomes the session end time
            // and the start of the timeout gap.
            pref.setLifecycleLong(KEY_LAST_FOREGROUND_AT, now);
        }
        // Sent even when preferences are unavailable.
        trackLifecycleEvent("app_background", null);
    }

    private void emitSessionEnd(PrineRelPreferences pref, long lastForegroundAt, long sessionStartedAt) {
        JSONObject props = new JSONObject();
        try {
            // For example, a session started at 1000 and last in the foreground at 1900 gives 900
            // seconds.
            long duration = lastForegroundAt - sessionStartedAt;
            props.put("duration_seconds", duration);
            // Both callers reach this only after the timeout has passed, so it is always true.
            props.put("expired", true);
        } catch (Exception ignored) {}
        // Back-dated to the moment the session really ended. Callers have already checked that
        // this value is above 0, so the explicit-timestamp path is taken.
        trackLifecycleEventWithTimestamp("session_end", props, lastForegroundAt);
    }

    // -----------------------------------------------------------------------
    // System callbacks
    // -----------------------------------------------------------------------

    private void registerSystemCallbacks(Context context) {
        try {
            // Any exception here skips all remaining registrations and is only logged.
            Application app = (Application) context.getApplicationContext();
            registerActivityCallbacks(app);
            registerLocaleReceiver(app);
            registerTimezoneReceiver(app);
            registerMemoryCallbacks(app);
            // Seeded before the callback exists, so the first change has a from value.
            // getCurrentNetworkStatus never returns null.
            currentNetworkStatus = getCurrentNetworkStatus(context);
            registerNetworkCallback(context);
            // PowerManager thermal listeners are available only from API 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                registerThermalListener(context);
            }
        } catch (Exception e) {
            PrineRelLog.w("AMRLifecycle registerSystemCallbacks error: " + e.getMessage());
        }
    }

    private void registerActivityCallbacks(Application app) {
        // These callbacks run on the main thread, which is the only place the count, the
        // foreground flag and the pending check are touched.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle s) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle s) {}
            @Override public void onActivityDestroyed(Activity a) {}

            @Override
            public void onActivityStarted(Activity a) {
                startedActivityCount++;
                // An activity starting within the delay cancels a background check that has not
                // run yet.
                if (pendingBackgroundCheck != null) {
                    mainHandler.removeCallbacks(pendingBackgroundCheck);
                    pendingBackgroundCheck = null;
                }
                // Only the transition from zero started activities back to one counts as returning
                // to the foreground.
                if (!inForeground && startedActivityCount == 1) {
                    inForeground = true;
                    executor.execute(() -> {
                        try { handleForeground(); } catch (Exception e) {
                            PrineRelLog.w("AMRLifecycle handleForeground error: " + e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onActivityStopped(Activity a) {
                // Clamped so extra stop calls cannot push the count below zero.
                if (startedActivityCount > 0) startedActivityCount--;
                if (startedActivityCount == 0 && inForeground) {
                    pendingBackgroundCheck = () -> {
                        pendingBackgroundCheck = null;
                        // Checked again when the delay ends, in case state changed after posting.
                        if (startedActivityCount == 0 && inForeground) {
                            inForeground = false;
                            executor.execute(() -> {
                                try { handleBackground(); } catch (Exception e) {
                                    PrineRelLog.w("AMRLifecycle handleBackground error: " + e.getMessage());
                                }
                            });
                        }
                    };
                    // A 700 ms wait means a stop followed quickly by a start, such as during an
                    // activity switch, sends neither app_background nor app_foreground.
                    mainHandler.postDelayed(pendingBackgroundCheck, 700);
                }
            }
        });
    }

    private void registerLocaleReceiver(Application app) {
        // Seeded at registration, so the first broadcast has a value to compare against.
        currentLocale = getCurrentLocale();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                try {
                    String newLocale = getCurrentLocale();
                    String prev = currentLocale;
                    // The cache is updated on every broadcast, but an event is queued only when
                    // the value really changed.
                    currentLocale = newLocale;
                    if (prev != null && !prev.equals(newLocale)) {
                        JSONObject props = new JSONObject();
                        props.put("from", prev);
                        props.put("to", newLocale);
                        // Properties are built on the receiver's thread, while sending happens on
                        // the executor in queue order.
                        executor.execute(() -> trackLifecycleEvent("locale_change", props));
                    }
                } catch (Exception ignored) {}
            }
        }, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    private void registerTimezoneReceiver(Application app) {
        // Cached as an ID string such as "Europe/Paris", which is compared the same way the locale
        // is.
        currentTimezone = TimeZone.getDefault().getID();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                try {
                    String newTz = TimeZone.getDefault().getID();
                    String prev = currentTimezone;
                    currentTimezone = newTz;
                    if (prev != null && !prev.equals(newTz)) {
                        JSONObject props = new JSONObject();
                        props.put("from", prev);
                        props.put("to", newTz);
                        executor.execute(() -> trackLifecycleEvent("timezone_change", props));
                    }
                } catch (Exception ignored) {}
            }
        }, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
    }

    private void registerMemoryCallbacks(Application app) {
        app.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override public void onConfigurationChanged(Configuration c) {}

            @Override
            public void onTrimMemory(int level) {
                // Only these two running-app levels are reported, and every other trim level is
                // ignored.
                if (level == TRIM_MEMORY_RUNNING_CRITICAL || level == TRIM_MEMORY_RUNNING_LOW) {
                    JSONObject props = new JSONObject();
                    try {
                        props.put("level", level);
                    } catch (Exception ignored) {}
                    executor.execute(() -> trackLifecycleEvent("low_memory_warning", props));
                }
            }

            @Override
            public void onLowMemory() {
                // Sent without properties, unlike the trim path, which includes the raw level.
                executor.execute(() -> trackLifecycleEvent("low_memory_warning", null));
            }
        });
    }

    private void registerNetworkCallback(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return;
        try {
            // Tracks the default network, and capability updates and losses both feed the same
            // cached status.
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
                    try {
                        String newStatus = networkStatusFromCaps(caps);
                        String prev = currentNetworkStatus;
                        // The cache changes only on a real change, so repeated identical
                        // capability callbacks stay silent.
                        if (prev != null && !prev.equals(newStatus)) {
                            currentNetworkStatus = newStatus;
                            JSONObject props = new JSONObject();
                            props.put("from", prev);
                            props.put("to", newStatus);
                            executor.execute(() -> trackLifecycleEvent("network_change", props));
                        }
                    } catch (Exception ignored) {}
                }

                @Override
                public void onLost(Network network) {
                    try {
                        String prev = currentNetworkStatus;
                        // Repeated losses while already offline send nothing. A missing previous
                        // value is reported as from "wifi".
                        if (!"offline".equals(prev)) {
                            currentNetworkStatus = "offline";
                            JSONObject props = new JSONObject();
                            props.put("from", prev != null ? prev : "wifi");
                            props.put("to", "offline");
                            executor.execute(() -> trackLifecycleEvent("network_change", props));
                        }
                    } catch (Exception ignored) {}
                }
            });
        } catch (Exception e) {
            PrineRelLog.w("AMRLifecycle registerNetworkCallback error: " + e.getMessage());
        }
    }

    @SuppressWarnings("deprecation")
    private void registerLegacyNetworkReceiver(Application app, final Context context) {
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                try {
                    String newStatus = getCurrentNetworkStatus(ctx);
                    String prev = currentNetworkStatus;
                    if (prev != null && !prev.equals(newStatus)) {
                        currentNetworkStatus = newStatus;
                        JSONObject props = new JSONObject();
                        props.put("from", prev);
                        props.put("to", newStatus);
                        executor.execute(() -> trackLifecycleEvent("network_change", props));
                    }
                } catch (Exception ignored) {}
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void registerThermalListener(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) return;
        try {
            pm.addThermalStatusListener(status -> {
                try {
                    int prev = currentThermalStatus;
                    // The first status only initialises the cache because prev is still -1. Later
                    // differences send from and to labels.
                    if (prev != status) {
                        if (prev >= 0) {
                            JSONObject props = new JSONObject();
                            props.put("from", thermalStatusString(prev));
                            props.put("to", thermalStatusString(status));
                            executor.execute(() -> trackLifecycleEvent("thermal_state_change", props));
                        }
                        currentThermalStatus = status;
                    }
                } catch (Exception ignored) {}
            });
        } catch (Exception e) {
            PrineRelLog.w("AMRLifecycle registerThermalListener error: " + e.getMessage());
        }
    }

    // -----------------------------------------------------------------------
    // Event emission helpers
    // -----------------------------------------------------------------------

    private void trackLifecycleEvent(String eventName, JSONObject properties) {
        // -1 selects the plain trackEvent path, with no explicit timestamp.
        trackLifecycleEventWithTimestamp(eventName, properties, -1L);
    }

    /**
     * Builds a lifecycle event with value 0. A positive timestampSeconds uses
     * trackEventWithTimestamp, and anything else uses trackEvent. Failures are logged so callers
     * continue.
     */
    private void trackLifecycleEventWithTimestamp(String eventName, JSONObject properties, long timestampSeconds) {
        try {
            PrineRelEventData eventData = new PrineRelEventData();
            eventData.EventName = eventName;
            eventData.EventType = "lifecycle";
            eventData.Value = 0;
            eventData.Properties = properties;
            if (timestampSeconds > 0) {
                PrineRelEventManager.getInstance().trackEventWithTimestamp(eventData, timestampSeconds);
            } else {
                PrineRelEventManager.getInstance().trackEvent(eventData);
            }
        } catch (Exception e) {
            PrineRelLog.w("AMRLifecycle trackEvent error: " + e.getMessage());
        }
    }

    // -----------------------------------------------------------------------
    // Utility helpers
    // -----------------------------------------------------------------------

    private long serverSeconds() {
        // Divided by 1000 to get whole seconds, the unit used for every stored timestamp and
        // comparison.
        return PrineRelAnalyticsManager.getInstance().getCurrentTimeFromServer() / 1000L;
    }

    private long getInstallTime(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // firstInstallTime is in epoch milliseconds, and it is converted to seconds to match
            // the server clock.
            return pi.firstInstallTime / 1000L;
        } catch (Exception e) {
            return serverSeconds();
        }
    }

    private String getCurrentLocale() {
        // Locale.toString gives forms such as "en_US", compared as plain strings.
        return Locale.getDefault().toString();
    }

    /**
     * Never returns null: a missing service, no active network or any exception gives "offline".
     */
    private String getCurrentNetworkStatus(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return "offline";
            Network network = cm.getActiveNetwork();
            if (network == null) return "offline";
            return networkStatusFromCaps(cm.getNetworkCapabilities(network));
        } catch (Exception e) {
            return "offline";
        }
    }

    private String networkStatusFromCaps(NetworkCapabilities caps) {
        if (caps == null) return "offline";
        // Wi-Fi is checked first, so a network with both transports reports "wifi". Any other
        // transport also falls through to "wifi".
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "wifi";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "cellular";
        return "wifi";
    }

    @SuppressWarnings("SwitchIntDef")
    private String thermalStatusString(int status) {
        // Maps PowerManager's seven levels onto four labels. SEVERE and above all become
        // "critical", and unknown values become "nominal".
        switch (status) {
            case PowerManager.THERMAL_STATUS_NONE:      return "nominal";
            case PowerManager.THERMAL_STATUS_LIGHT:     return "fair";
            case PowerManager.THERMAL_STATUS_MODERATE:  return "serious";
            case PowerManager.THERMAL_STATUS_SEVERE:
            case PowerManager.THERMAL_STATUS_CRITICAL:
            case PowerManager.THERMAL_STATUS_EMERGENCY:
            case PowerManager.THERMAL_STATUS_SHUTDOWN:  return "critical";
            default:                                    return "nominal";
        }
    }
}
