package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's wrapper of an ActionScript value: here a string or a boolean.
 */
public class FREObject
{
    private final Object value;

    protected FREObject(Object value)
    {
        this.value = value;
    }

    public static FREObject newObject(String value)
    {
        return new FREObject(value);
    }

    public static FREObject newObject(boolean value)
    {
        return new FREObject(value);
    }

    public String getAsString()
    {
        return (String) value;
    }

    public boolean getAsBool()
    {
        return (Boolean) value;
    }

    @Override
    public String toString()
    {
        return String.valueOf(value);
    }
}
