package com.calverex.smart.ws.channel.listener;

import java.util.Map;

/** A task the polling scheduler runs until it reports complete; params as it was scheduled with. */
public interface IPollingCheckTask {
    void execute(Map<String, Object> params);
}
