/*
 * Bridges a purchase record from the AIR side to PrineRel's trackPurchase. It records the calling
 * context in AMRExtension's static fields, then reads four string entries from the first argument
 * array. It builds a small price JSON from the last two entries, logs all three strings and
 * forwards them. Any failure is printed and swallowed, and the function always returns null.
 */
package com.dormedor.air.core;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelLog;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.Locale;

public class TrackPurchaseFunction implements FREFunction {
    public static final String TAG = "AMRTrackPurchaseFunction";

    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        // Set before any parsing, so the static contexts are updated even when the arguments turn
        // out to be bad.
        AMRExtension.extensionContext = freContext;
        AMRExtension.appContext = freContext.getActivity().getApplicationContext();

        try {
            FREArray freArray = (FREArray) freObjects[0];

            String jsonData = freArray.getObjectAt(0).getAsString();
            String signature = freArray.getObjectAt(1).getAsString();
            // Entry 2 must parse as a long, or a NumberFormatException lands in the catch and
            // nothing is tracked; for example "1990000" and "USD" give
            // {"price_amount_micros":1990000,"price_currency_code":"USD"}. Locale.ENGLISH keeps %d
            // in ASCII digits whatever the device locale.
            String priceData = String.format(Locale.ENGLISH,
                    "{\"price_amount_micros\":%d,\"price_currency_code\":\"%s\"}",
                    Long.parseLong(freArray.getObjectAt(2).getAsString()),
                    freArray.getObjectAt(3).getAsString()
            );
            PrineRelLog.log("Purchase Air Data To Send - signature : " + signature);
            PrineRelLog.log("Purchase Air Data To Send - jsonData : " + jsonData);
            PrineRelLog.log("Purchase Air Data To Send - priceData : " + priceData);

            PrineRel.getInstance().trackPurchase(jsonData,signature,priceData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
