package com.smart.oem.sdk.plus.ui.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for the SDK's background work (file scans, database and upload jobs).
 */
public class BackgroundExecutor {
    /**
     * A cached pool: tasks are not queued, threads are added as needed without a bound, and idle
     * threads end after sixty seconds.
     */
    private static final ExecutorService INSTANCE = Executors.newCachedThreadPool();

    public static ExecutorService getInstance() {
        return INSTANCE;
    }
}
