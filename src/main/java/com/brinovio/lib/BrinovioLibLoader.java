package com.brinovio.lib;

/**
 * Loads a native library by its short name (System.loadLibrary form).
 */
public interface BrinovioLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
