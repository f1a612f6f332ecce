package com.calverex.smart.avlogger.toolkit.api;

/**
 * Loads a native library by its short name; throws when it can't be loaded.
 */
public interface ILibLoader {
    void loadLibrary(String libName) throws Exception;
}
