/*
 * Runs upload tasks on a bounded thread pool with numbered, named threads.
 */
package unnamed;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步执行线程池
 */

public class UploadExecutor implements Executor {

    /**
     * The pool keeps 3 threads; further tasks wait in the queue of 1024, and only when it is full
     * are threads added, up to 5. Beyond that, ThreadPoolExecutor's default policy makes execute
     * throw RejectedExecutionException.
     */
    private static final int CORE_POOL_SIZE = 3;

    private static final int MAX_POOL_SIZE = 5;

    private static final int QUEUE_CAPACITY = 1024;

    /**
     * Idle threads beyond the three core ones stop after 5 seconds.
     */
    private static final int KEEP_ALIVE_SECONDS = 5;

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        // Numbering starts at 1 and is shared by every pool built with this static factory.
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "Attachment Executor #" + threadNumber.getAndIncrement());
        }
    };

    private final ThreadPoolExecutor executor;

    public UploadExecutor() {
        executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(QUEUE_CAPACITY),
                THREAD_FACTORY);
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
