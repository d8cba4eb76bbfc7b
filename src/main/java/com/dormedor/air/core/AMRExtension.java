package com.dormedor.air.core;

import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Native extension entry point for purchase tracking. Its context maps trackPurchase to
 * TrackPurchaseFunction, which sets the two shared fields on each call.
 */
public class AMRExtension implements FREExtension {
    public static FREContext extensionContext;
    public static Context appContext;

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String contextType) {
        return new FREContext() {
            @Override
            public Map<String, FREFunction> getFunctions() {
                Map<String, FREFunction> functions = new HashMap<>();
                functions.put("trackPurchase", new TrackPurchaseFunction());
                return functions;
            }

            @Override
            public void dispose() {
            }
        };
    }

    @Override
    public void dispose() {
    }
}
