/*
 * Creates an IABContext for the AIR runtime on each createContext call and disposes the latest one
 * when the extension shuts down.
 */
package com.dalvara.extensions.android.iab;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * Native extension entry point for in-app billing.
 */
public class IABExtension implements FREExtension {

	private static IABContext context;

	public static void main(String[] args) {
	}

	@Override
	public FREContext createContext(String contextType) {
            // Overwrites any earlier context, so dispose reaches only the newest one.
            context = new IABContext();
            return context;
	}

	@Override
	public void dispose() {
            if (context!=null) {
                context.dispose();
            }
	}

	@Override
	public void initialize() {

	}

}
