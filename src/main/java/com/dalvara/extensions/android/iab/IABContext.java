package com.dalvara.extensions.android.iab;

import java.util.HashMap;
import java.util.Map;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

/**
 * The in-app billing context that IABExtension creates; it maps no functions.
 */
public class IABContext extends FREContext {

	@Override
	public Map<String, FREFunction> getFunctions() {
		return new HashMap<String, FREFunction>();
	}

	@Override
	public void dispose() {
	}

}
