package com.calverex.loguploader.api.builder;

/** Builds one app log record (level, tag, message); commit writes it. */
public interface ThingLogBuilder {
    enum Level {
        Debug, Info, Warn, Error
    }

    ThingLogBuilder level(Level level);

    ThingLogBuilder tag(String tag);

    ThingLogBuilder msg(String msg);

    void commit();
}
