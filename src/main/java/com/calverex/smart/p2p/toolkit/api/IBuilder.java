package com.calverex.smart.p2p.toolkit.api;

import com.calverex.smart.avlogger.toolkit.api.ILibLoader;
import com.calverex.smart.avlogger.toolkit.api.ILog;
import com.calverex.smart.avlogger.toolkit.api.IStatEvent;

import java.util.concurrent.Executor;

/** The P2P module's set-up: its log, native library loader, network executor and statistics sink. */
public interface IBuilder {
    IBuilder setLog(ILog log);

    IBuilder setLibLoader(ILibLoader libLoader);

    IBuilder setExecutor(Executor executor);

    IBuilder setStatEvent(IStatEvent statEvent);

    void build();
}
