/*
 * The executor is built once when the class loads and is never shut down here, so tasks queued
 * through execute outlive their callers and keep going after one task throws.
 */
package com.garsatro.findwine.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs every background task on one thread, one after another, so that each task's
 * NetAide.apiPath stays its own until its request is sent.
 */
public class BackgroundExecutor {
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
