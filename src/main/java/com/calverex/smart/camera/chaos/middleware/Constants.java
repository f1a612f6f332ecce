package com.calverex.smart.camera.chaos.middleware;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The camera middleware's shared executor for network work. */
public final class Constants {
    public static final ExecutorService sNetExecutors = Executors.newCachedThreadPool();

    private Constants() {
    }
}
