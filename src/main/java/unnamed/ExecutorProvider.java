/*
 * Holds the single AsyncExecutor that every caller of getExecutor shares.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ExecutorProvider {
    private static Executor executor = new AsyncExecutor();

    public static Executor getExecutor() {
        return executor;
    }
}
