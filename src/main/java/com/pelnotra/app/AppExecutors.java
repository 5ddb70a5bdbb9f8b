package com.pelnotra.app;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Serial executor for database and file work (tasks run in submission order). */
public class AppExecutors {
    private final Executor diskIO = Executors.newSingleThreadExecutor();

    public Executor diskIO() {
        return diskIO;
    }
}
