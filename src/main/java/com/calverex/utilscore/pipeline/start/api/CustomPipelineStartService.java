package com.calverex.utilscore.pipeline.start.api;

import unnamed.BaseService;

/**
 * Receives the app's start-up pipeline events by key (for example the user having agreed to the
 * terms).
 */
public abstract class CustomPipelineStartService extends BaseService {

    public abstract void handleEvent(String key);
}
