package com.zenlanex.smart.gzlminiapp.core.api.js_engine;

/** A script to run in the environment: its source and the file name it is reported under. */
public class JsScript {
    private final String source;
    private final String fileName;

    public JsScript(String source, String fileName) {
        this.source = source;
        this.fileName = fileName;
    }

    public String getSource() {
        return source;
    }

    public String getFileName() {
        return fileName;
    }
}
