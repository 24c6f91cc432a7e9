/*
 * Runs submitted tasks on a thread pool that each instance builds once with fixed settings. Tasks
 * first fill the three core threads, then wait in the 1024-slot queue. Only when that queue is
 * full does the pool add threads, up to ten. Threads above the core count are retired after ten
 * idle seconds.
 */
package unnamed;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步执行器<br>
 * <ul>
 * <li>Core Pool Size - 3</li>
 * <li>Maximum Pool Size - 10</li>
 * <li>Keep Alive Time - 10 seconds</li>
 * <li>queueCapacity - 1024</li>
 * </ul>
 */
public class AsyncExecutor implements Executor {
    /**
     * 线程池容量 线程池维护线程的最少数量
     */
    private static final int CORE_POOL_SIZE = 3;

    /**
     * 线程池维护线程的最大数量
     */
    private static final int MAXIMUM_POOL_SIZE = 10;

    /**
     * 救活时间
     */
    private static final int KEEP_ALIVE_SECONDS = 10;

    /**
     * @name queueCapacity 任务队列容量（阻塞队列）
     * 当核心线程数达到最大时，新任务会放在队列中排队等待执行
     */
    private static final int QUEUE_CAPACITY = 1024;

    /**
     * The counter lives in one static factory, so thread names keep rising across every
     * AsyncExecutor instance: #1, #2, #3 and on.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "TripAsyncExecutor #" + threadNumber.getAndIncrement());
        }
    };
    private final ThreadPoolExecutor executor;

    public AsyncExecutor() {
        executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new ArrayBlockingQueue(QUEUE_CAPACITY),
                THREAD_FACTORY
        );
    }

    @Override
    public void execute(Runnable command) {
        // With ten threads busy and 1024 tasks queued, the pool's default rejection policy makes
        // this call throw RejectedExecutionException.
        executor.execute(command);
    }
}
