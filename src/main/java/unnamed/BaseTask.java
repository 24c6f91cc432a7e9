package unnamed;

/**
 * 后台任务基类
 * <p>
 * A task is a Runnable: subclasses do their work in {@link #run()} and are handed to a thread or
 * an executor by the caller.
 */
public abstract class BaseTask implements Runnable {

    /**
     * 执行任务
     */
    @Override
    public abstract void run();
}
