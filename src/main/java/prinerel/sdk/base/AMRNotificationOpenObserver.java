package prinerel.sdk.base;

import prinerel.sdk.model.PrineRelEventData;

import android.app.Activity;
import android.content.Intent;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Sends one notification_open event per message id when an activity's intent carries an FCM,
 * OneSignal or PrineRel message id extra.
 */
class AMRNotificationOpenObserver {

    private static volatile AMRNotificationOpenObserver instance;

    // FCM notification opens carry this intent extra
    private static final String EXTRA_FCM_MESSAGE_ID = "google.message_id";
    // PrineRel's own message id extra
    private static final String EXTRA_PRINEREL_MESSAGE_ID = "prinerel.message_id";
    // Intent extra keys that indicate a OneSignal open; checked in order
    private static final String[] EXTRA_ONESIGNAL_CANDIDATE_KEYS = new String[]{"custom", "onesignal"};

    // dedup: ordered set of reported message ids, oldest evicted beyond 50 entries
    private static final int MAX_TRACKED_IDS = 50;
    /**
     * Only accessed in the synchronized markProcessed. It lives in memory, so a new process can
     * report an id again.
     */
    private final LinkedHashSet<String> processedMessageIds = new LinkedHashSet<>();

    private AMRNotificationOpenObserver() {
    }

    static AMRNotificationOpenObserver getInstance() {
        if (instance == null) {
            synchronized (AMRNotificationOpenObserver.class) {
                if (instance == null) {
                    instance = new AMRNotificationOpenObserver();
                }
            }
        }
        return instance;
    }

    void inspect(Activity activity) {
        // Returns early when the tracker is off after init, when there is no intent, or on a
        // relaunch from recents. Provider precedence is FCM, then OneSignal, then PrineRel.
        Intent intent;
        try {
            // Before init completes the config is unknown; the tracker flag is checked again when sending.
            if (PrineRel.getInstance().isInitCompleted() && (PrineRel.getInstance().getConfiguration() == null
                    || !PrineRel.getInstance().getConfiguration().notificationTrackerActive())) {
                return;
            }
            intent = activity.getIntent();
            if (intent == null) return;

            // Skip activities relaunched from the recents screen
            int FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY = 0x00100000;
            if ((intent.getFlags() & FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) return;
        } catch (Throwable e) {
            PrineRelLog.w("AMRNotificationOpenObserver inspect error: " + e.getMessage());
            return;
        }

        String messageId = null;
        String providerHint = null;

        try {
            // FCM notification tap
            String fcmId = intent.getStringExtra(EXTRA_FCM_MESSAGE_ID);
            if (fcmId != null && !fcmId.isEmpty()) {
                messageId = fcmId;
                providerHint = "firebase";
            }

            // OneSignal open — messageId is a prefixed hash of the extra's value
            if (providerHint == null) {
                for (String key : EXTRA_ONESIGNAL_CANDIDATE_KEYS) {
                    String val = intent.getStringExtra(key);
                    if (val != null && !val.isEmpty()) {
                        // String.hashCode is fixed by the Java spec, so the same extra value gives
                        // the same id across runs, e.g. "onesignal:custom:" followed by the hash.
                        messageId = "onesignal:" + key + ":" + val.hashCode();
                        providerHint = "onesignal";
                        break;
                    }
                }
            }

            // PrineRel id is used only when no other provider matched
            if (providerHint == null) {
                String prinerelId = intent.getStringExtra(EXTRA_PRINEREL_MESSAGE_ID);
                if (prinerelId != null && !prinerelId.isEmpty()) {
                    messageId = prinerelId;
                    providerHint = "prinerel";
                }
            }
        } catch (Throwable e) {
            return;
        }

        try {
            // No recognised extra means nothing is reported.
            if (messageId == null || messageId.isEmpty()) return;

            // Dedup: report each message id only once
            if (!markProcessed(messageId)) return;

            JSONObject props = new JSONObject();
            try {
                props.put("source", "remote");
                props.put("action", "open");
                props.put("provider_hint", providerHint);
                props.put("message_id", messageId);
            } catch (Exception ignored) {}

            scheduleReport(props);
        } catch (Throwable e) {
            PrineRelLog.w("AMRNotificationOpenObserver inspect error: " + e.getMessage());
        }
    }

    private synchronized boolean markProcessed(String id) {
        if (processedMessageIds.contains(id)) return false;
        // Insertion order makes the first element the oldest. The 51st new id evicts the first,
        // which could then be reported again.
        if (processedMessageIds.size() >= MAX_TRACKED_IDS) {
            Iterator<String> it = processedMessageIds.iterator();
            it.next();
            it.remove();
        }
        processedMessageIds.add(id);
        return true;
    }

    private void scheduleReport(final JSONObject properties) {
        // After init the event is sent at once. Otherwise it waits for the init result and is sent
        // only when the result code is 1.
        if (PrineRel.getInstance().isInitCompleted()) {
            sendIfEnabled(properties);
        } else {
            PrineRelInitObservable.getInstance().addObserver(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    // Removed first so the observer acts at most once, even if sending throws.
                    PrineRelInitObservable.getInstance().deleteObserver(this);
                    try {
                        if ((int) ((Object[]) arg)[0] == 1) {
                            sendIfEnabled(properties);
                        }
                    } catch (Exception ignored) {}
                }
            });
        }
    }

    private void sendIfEnabled(JSONObject properties) {
        // Re-check the tracker flag with the loaded configuration
        try {
            // This check covers events queued before init, when inspect could not yet read the
            // flag.
            if (PrineRel.getInstance().getConfiguration() == null
                    || !PrineRel.getInstance().getConfiguration().notificationTrackerActive()) return;
            PrineRelEventData eventData = new PrineRelEventData();
            eventData.EventName = "notification_open";
            eventData.EventType = "lifecycle";
            eventData.Properties = properties;
            PrineRelEventManager.getInstance().trackEvent(eventData);
        } catch (Exception e) {
            PrineRelLog.w("AMRNotificationOpenObserver send error: " + e.getMessage());
        }
    }
}
