/*
 * Runs the push extension end to end under Robolectric on a simulated Amazon device. Each test
 * creates a context through the extension, calls its functions by name, feeds ADM messages and
 * broadcasts to the app, and checks the tray, the stored state and the status events. Events are
 * read from stdout, where the host prints each one as a line starting "status event: ". Each call
 * and delivery idles the main looper, so posted notifications and events are done before the
 * asserts.
 */
package com.elsarix.extension.pushnotifications;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.adobe.air.AppEntry;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.amazon.device.messaging.ADM;
import com.elsarix.extension.pushnotifications.amazon.AmazonSupport;
import com.elsarix.extension.pushnotifications.events.RegistrationEvent;
import com.elsarix.extension.pushnotifications.notifications.state.PersistentState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The push extension as the runtime and the device reach it: functions called by name on its
 * context, ADM's answers and messages delivered to the app's receiver, events read from the
 * host's status event output.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    /**
     * Holds stdout for the whole test; out.reset drops earlier events when a test wants only the
     * later ones.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;
    /**
     * Kept so that a test can pause the activity and so change the foreground state.
     */
    private ActivityController<AppEntry> controller;
    private Activity activity;
    /**
     * Set by start and disposed in tearDown, so a test that starts twice disposes its first
     * context itself.
     */
    private FREContext context;
    private Map<String, FREFunction> functions;

    @Before
    public void setUp() {
        // Every test starts as an Amazon device; a test that wants another manufacturer sets it
        // before start.
        ShadowBuild.setManufacturer("Amazon");
        // Resets AmazonSupport's static _isSupported to null, so support is decided again for this
        // test's manufacturer.
        ReflectionHelpers.setStaticField(AmazonSupport.class, "_isSupported", null);
        controller = Robolectric.buildActivity(AppEntry.class).setup();
        activity = controller.get();
        stdout = System.out;
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void tearDown() {
        // Stdout is restored first, so output from dispose goes to the console again.
        System.setOut(stdout);
        if (context != null) {
            context.dispose();
        }
    }

    /**
     * Follows the runtime's order: create the context, set the activity, then ask for functions,
     * which starts the service and flushes stored events.
     */
    private void start(Activity host) {
        context = new PushNotificationsExtension().createContext("");
        context.setActivity(host);
        functions = context.getFunctions();
    }

    /**
     * Takes only Booleans and Strings as arguments; the result is compared as text, so a null
     * result reads "null".
     */
    private String call(String name, Object... args) {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            objects[i] = args[i] instanceof Boolean ? FREObject.newObject((Boolean) args[i])
                    : FREObject.newObject((String) args[i]);
        }
        FREObject result = functions.get(name).call(context, objects);
        // Lets work that the call posted to the main thread, such as notifications and event
        // dispatch, run before the caller asserts.
        idle();
        return String.valueOf(result);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> events() {
        List<String> events = new ArrayList<>();
        // Only lines with the prefix count as events; any other stdout is skipped.
        for (String line : out.toString().split("\n")) {
            if (line.startsWith("status event: ")) {
                events.add(line.substring("status event: ".length()));
            }
        }
        return events;
    }

    private JSONObject lastEvent(String code) throws Exception {
        // The last event must carry the given code; the JSON after the code and one space is
        // parsed and returned.
        String last = events().get(events().size() - 1);
        assertTrue(last, last.startsWith(code + " "));
        return new JSONObject(last.substring(code.length() + 1));
    }

    /**
     * Arguments alternate key and value: deliver("title","Sale") puts title=Sale, and an odd count
     * throws on the missing value.
     */
    private void deliver(String... extras) {
        Bundle message = new Bundle();
        for (int i = 0; i < extras.length; i += 2) {
            message.putString(extras[i], extras[i + 1]);
        }
        new ADM(activity).deliver(message);
        idle();
    }

    private void device(Intent answer) {
        // setPackage limits the broadcast to this app, so only its own receivers get the answer.
        activity.sendBroadcast(answer.setPackage(activity.getPackageName()));
        idle();
    }

    private Notification[] tray() {
        return java.util.Arrays.stream(activity.getSystemService(NotificationManager.class).getActiveNotifications())
                .map(shown -> shown.getNotification()).toArray(Notification[]::new);
    }

    /**
     * The expected data repeats the token, since the device token and the service token are the
     * same here.
     */
    private static String tokens(String token) {
        return RegistrationEvent.formatTokenForEvent(token, token);
    }

    @Test
    public void registerOnAnAmazonDeviceSucceedsWithTheTokenFromAdm() {
        start(activity);
        // Before registering, the device token reads as an empty string.
        assertEquals("", call("getDeviceToken"));
        call("register");
        String token = new ADM(activity).getRegistrationId();
        // registering carries empty data, so its line ends in a space after the code.
        assertEquals(asList("registration:registering ", "registration:register:success " + tokens(token)), events());
        assertEquals(token, call("getDeviceToken"));
        assertEquals(token, call("getServiceToken"));
    }

    @Test
    public void registerOnAnotherDeviceFails() {
        ShadowBuild.setManufacturer("Google");
        start(activity);
        // Off an Amazon device the service reports unsupported, and register fails with code -1.
        assertEquals("false", call("isSupported"));
        call("register");
        assertEquals(asList("registration:registering ", "registration:register:failed "
                + RegistrationEvent.formatErrorForEvent(-1, "Amazon Device Messaging not supported")), events());
    }

    @Test
    public void aStoredTokenRegistersAtOnceWithoutAdm() {
        // With a token already stored, register succeeds without asking ADM, so ADM holds no
        // registration id afterwards.
        PersistentState.getState(activity).putString("__dtpn_ps_token", "stored");
        start(activity);
        call("register");
        assertEquals(asList("registration:registering ", "registration:register:success " + tokens("stored")), events());
        assertNull(new ADM(activity).getRegistrationId());
    }

    @Test
    public void unregisterEmptiesBothTokens() {
        start(activity);
        call("register");
        call("unregister");
        assertEquals("", call("getDeviceToken"));
        // Both stored tokens are gone: getString reads an empty or missing value as null.
        assertNull(PersistentState.getState(activity).getString("__dtpn_ps_token"));
        assertNull(PersistentState.getState(activity).getString("__dtpn_ps_service_token"));
        assertNull(new ADM(activity).getRegistrationId());
        // unregistered carries "{}" as its data.
        assertEquals("registration:unregistered {}", events().get(events().size() - 1));
    }

    @Test
    public void topicRequestsStartOnceRegisteredAndAdmAnswersWithTopicEvents() {
        start(activity);
        // Topic calls answer false until the service knows a token.
        assertEquals("false", call("canSubscribeToTopics"));
        assertEquals("false", call("subscribeToTopic", "news"));
        call("register");
        call("getDeviceToken"); // as the app does on success: the service learns the token here
        assertEquals("true", call("canSubscribeToTopics"));
        // An empty topic is refused at once.
        assertEquals("false", call("subscribeToTopic", ""));
        assertEquals("true", call("subscribeToTopic", "news"));
        assertEquals("true", call("unsubscribeFromTopic", "news"));
        // ADM drops the registration behind the app's back: it refuses the next requests.
        new ADM(activity).startUnregister();
        idle();
        // Keeps only the events of the two requests that follow.
        out.reset();
        // The requests are still accepted and return true; each refusal comes back as an error
        // event that names the topic and NOT_REGISTERED.
        assertEquals("true", call("subscribeToTopic", "news"));
        assertEquals("true", call("unsubscribeFromTopic", "news"));
        assertEquals(asList("topic:subscribe:error {\"topic\":\"news\",\"error\":\"NOT_REGISTERED\"}",
                "topic:unsubscribe:error {\"topic\":\"news\",\"error\":\"NOT_REGISTERED\"}"), events());
    }

    @Test
    public void admRegistrationAnswersStoreTheTokenAndRaiseEvents() {
        start(activity);
        ADM adm = new ADM(activity);
        // Registration started on ADM directly, not through the register function, still reaches
        // the extension through ADM's answer.
        adm.startRegister();
        idle();
        String first = adm.getRegistrationId();
        // A second registration gives a new id, reported as changed instead of success.
        adm.startRegister();
        idle();
        String second = adm.getRegistrationId();
        // An empty registration id raises no event; the three expected events come from the other
        // steps.
        device(new Intent(ADM.ACTION_REGISTRATION).putExtra(ADM.EXTRA_REGISTRATION_ID, ""));
        // An error extra becomes register:failed with code -1 and the error text as its message.
        device(new Intent(ADM.ACTION_REGISTRATION).putExtra(ADM.EXTRA_ERROR, "SERVICE_NOT_AVAILABLE"));
        assertEquals(asList("registration:register:success " + tokens(first), "registration:changed " + tokens(second),
                "registration:register:failed " + RegistrationEvent.formatErrorForEvent(-1, "SERVICE_NOT_AVAILABLE")),
                events());
        assertEquals(second, call("getDeviceToken"));
        // The service token stays the second id: neither the empty answer nor the failure cleared
        // it.
        assertEquals(second, PersistentState.getState(activity).getString("__dtpn_ps_service_token"));
    }

    @Test
    public void aMessageRaisesItsEventAndShowsOnlyWithNotificationFields() throws Exception {
        start(activity);
        // Title and body make it show in the tray, and the event's payload is every extra as JSON.
        deliver("title", "Sale", "body", "Half price");
        assertEquals(1, tray().length);
        assertEquals("Sale", tray()[0].extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price", tray()[0].extras.getString(Notification.EXTRA_TEXT));
        JSONObject event = lastEvent("notification:notification");
        assertEquals("Sale", new JSONObject(event.getString("payload")).getString("title"));
        // The activity is resumed at this point, so the state is foreground.
        assertEquals("foreground", event.getString("state"));

        // Pausing sets the foreground flag to false through the context's lifecycle callbacks.
        controller.pause();
        // With no title or body, the event is still raised but nothing new shows, so the tray
        // keeps one notification.
        deliver("offer", "42");
        assertEquals(1, tray().length);
        event = lastEvent("notification:notification");
        assertEquals("{\"offer\":\"42\"}", event.getString("payload"));
        assertEquals("background", event.getString("state"));
    }

    @Test
    public void aMessageWithoutContextIsStoredAndDispatchedWhenOneAppears() throws Exception {
        // No context exists yet: the notification shows, and the event waits in the store.
        deliver("title", "Sale");
        assertEquals(1, tray().length);
        assertTrue(events().isEmpty());
        start(activity);
        JSONObject event = lastEvent("notification:notification");
        // A stored event reports inactive, and start dispatches it exactly once when getFunctions
        // sets the extension context.
        assertEquals("inactive", event.getString("state"));
        assertEquals(1, events().size());
    }

    @Test
    public void cancelAllEmptiesTheTray() {
        start(activity);
        deliver("title", "Sale");
        // The payloads differ, so their ids differ and two notifications show.
        deliver("title", "New");
        assertEquals(2, tray().length);
        call("cancelAll");
        assertEquals(0, tray().length);
    }

    @Test
    public void checkStartupDataReportsALaunchFromATappedNotificationOnce() throws Exception {
        start(activity);
        call("register");
        deliver("title", "Sale");
        // The saved intent is the launch intent that carries the payload extra.
        Intent launch = shadowOf(tray()[0].contentIntent).getSavedIntent();
        // The first context is disposed before a new activity gets its own, as on a relaunch.
        context.dispose();

        // The new activity is started with the tapped notification's intent.
        start(Robolectric.buildActivity(AppEntry.class, launch).setup().get());
        out.reset();
        call("checkStartupData");
        // The second call raises nothing, because the payload extra is gone after the first.
        call("checkStartupData");
        assertEquals(1, events().size());
        JSONObject event = lastEvent("notification:notification");
        assertEquals("Sale", new JSONObject(event.getString("payload")).getString("title"));
        assertTrue(event.getBoolean("opened"));
    }

    @Test
    public void whatAmazonDoesNotOfferHasFixedAnswers() {
        start(activity);
        assertEquals("1.2.0", call("version"));
        assertEquals("true", call("isSupported"));
        assertEquals("false", call("canSendTags"));
        assertEquals("false", call("sendTags", "{\"level\":\"3\"}"));
        assertEquals("false", call("deleteTags", "[\"level\"]"));
        assertEquals("false", call("getTags"));
        assertEquals("false", call("provideUserConsent", true));
        // false because the Amazon service returns no in-app messaging object.
        assertEquals("false", call("inAppMessaging"));
        // Functions that return nothing give null, which call reads as "null".
        assertEquals("null", call("setUserId", "user", "hash"));
        assertEquals("null", call("removeUserId"));
        assertTrue(events().isEmpty());
    }
}
