package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's extension entry point: the runtime initializes it, asks it for
 * contexts, and disposes it.
 */
public interface FREExtension
{
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
