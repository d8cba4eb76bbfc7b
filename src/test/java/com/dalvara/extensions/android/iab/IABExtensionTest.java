/*
 * Checks that IABExtension creates IABContexts with no functions, and that initialize, dispose and
 * createContext can run in the order shown, with dispose called twice, without throwing.
 */
package com.dalvara.extensions.android.iab;

import static org.junit.Assert.assertTrue;

import com.adobe.fre.FREContext;

import org.junit.Test;

public class IABExtensionTest {

    @Test
    public void runtimeCreatesAndDisposesTheBillingContext() {
        IABExtension extension = new IABExtension();
        extension.initialize();
        extension.dispose();

        FREContext context = extension.createContext("");
        assertTrue(context instanceof IABContext);
        assertTrue(context.getFunctions().isEmpty());
        extension.createContext("");
        extension.dispose();
    }
}
