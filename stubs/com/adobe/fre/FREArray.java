package com.adobe.fre;

import java.util.Arrays;

/**
 * Stand-in for the AIR runtime's wrapper of an ActionScript array.
 */
public class FREArray extends FREObject
{
    private final FREObject[] items;

    public FREArray(FREObject... items)
    {
        super(Arrays.asList(items));
        this.items = items;
    }

    public FREObject getObjectAt(long index)
    {
        return items[(int) index];
    }
}
