/*
 * Calls trackPurchase as the runtime would, with one FREArray holding the purchase JSON, the
 * signature, the price in micros and the currency. It checks what reaches the SDK by reading the
 * SDK's log lines. A price in micros such as 1990000 is tracked as three messages, and 1.99 leaves
 * no tracking message. Each call also checks that AMRExtension.extensionContext now holds the
 * context.
 */
package com.dormedor.air.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adobe.air.AppEntry;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import prinerel.sdk.base.PrineRelLog;

@RunWith(RobolectricTestRunner.class)
public class TrackPurchaseFunctionTest {

    private FREObject trackPurchase(String price) {
        // A new context for every call, so the assertSame below shows that this call set the
        // shared field.
        FREContext context = new AMRExtension().createContext("");
        context.setActivity(Robolectric.buildActivity(AppEntry.class).setup().get());
        FREObject result = context.getFunctions().get("trackPurchase").call(context, new FREObject[] {
                new FREArray(FREObject.newObject("{\"orderId\":\"1\"}"), FREObject.newObject("sig"),
                        FREObject.newObject(price), FREObject.newObject("USD"))});
        assertSame(context, AMRExtension.extensionContext);
        return result;
    }

    private static List<String> tracked() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(PrineRelLog.TAG)) {
            // Only messages that start with trackPurchase count; other lines under the tag are
            // ignored.
            if (item.msg.startsWith("trackPurchase")) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    @Test
    public void trackPurchaseHandsTheSdkThePriceData() {
        assertNull(trackPurchase("1990000"));
        List<String> tracked = tracked();
        assertEquals(3, tracked.size());
        assertEquals("trackPurchase jsonData: {\"orderId\":\"1\"}", tracked.get(0));
        assertEquals("trackPurchase signature: sig", tracked.get(1));
        // Price 1990000 and "USD" become price_amount_micros and price_currency_code, with the
        // amount as a JSON number.
        assertEquals("trackPurchase priceData: {\"price_amount_micros\":1990000,\"price_currency_code\":\"USD\"}",
                tracked.get(2));
    }

    @Test
    public void aPriceThatIsNotANumberTracksNothing() {
        // The function still returns null, but it tracks nothing for this price.
        assertNull(trackPurchase("1.99"));
        assertTrue(tracked().isEmpty());
    }
}
