// Stand-in for Firebase's executors registrar: only the three shared executors this code reads.
package com.google.firebase.concurrent;

import components.LazyValue;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorsRegistrar {
    /** Background work. */
    public static final LazyValue<ScheduledExecutorService> BACKGROUND_EXECUTOR = new LazyValue<>(() -> scheduled("Background", 4));
    /** Lightweight work. */
    public static final LazyValue<ScheduledExecutorService> LITE_EXECUTOR =
            new LazyValue<>(() -> scheduled("Lite", Runtime.getRuntime().availableProcessors()));
    /** Blocking work. */
    public static final LazyValue<ScheduledExecutorService> BLOCKING_EXECUTOR = new LazyValue<>(() -> scheduled("Blocking", 8));

    private static ScheduledExecutorService scheduled(String name, int threads) {
        return Executors.newScheduledThreadPool(threads, runnable -> {
            // Every pool thread gets the same plain name, unlike Firebase's factory, which numbers
            // its threads.
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }
}
