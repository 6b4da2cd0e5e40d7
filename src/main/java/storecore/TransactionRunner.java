package storecore;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public final class TransactionRunner {
    public static final ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
}
