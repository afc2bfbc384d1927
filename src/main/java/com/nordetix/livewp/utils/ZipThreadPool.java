package com.nordetix.livewp.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs unzip tasks on a background thread, one after another.
 */
public class ZipThreadPool {
    private static final ZipThreadPool instance = new ZipThreadPool();
    /**
     * One thread runs tasks in submission order, so a task queued last runs after all earlier
     * ones.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static ZipThreadPool getInstance() {
        return instance;
    }

    public void addTask(Runnable task) {
        mExecutor.execute(task);
    }
}
