/*
 * Keeps one lazily created cached thread pool and hands it out as a plain Executor, so callers can
 * only submit work to it. The pool reuses idle threads and adds new ones on demand.
 */
package com.nordevia.tiantian.boomnan.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared background executor for short tasks.
 */
public class ThreadUtils {

    private static ThreadUtils instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Synchronized so that two threads calling at once cannot create two instances, and so two
     * pools.
     */
    public static synchronized ThreadUtils getInstance() {
        if (instance == null) {
            instance = new ThreadUtils();
        }
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }
}
