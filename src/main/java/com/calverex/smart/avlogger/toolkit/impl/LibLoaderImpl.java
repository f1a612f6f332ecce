package com.calverex.smart.avlogger.toolkit.impl;

import com.calverex.smart.avlogger.toolkit.api.ILibLoader;

/**
 * Loads libraries with System.loadLibrary; a library that is not there is reported as an
 * exception, which the managers catch to try again later.
 */
public class LibLoaderImpl implements ILibLoader {
    @Override
    public void loadLibrary(String libName) throws Exception {
        try {
            System.loadLibrary(libName);
        } catch (UnsatisfiedLinkError e) {
            throw new Exception("lib" + libName + ".so not loaded: " + e.getMessage(), e);
        }
    }
}
