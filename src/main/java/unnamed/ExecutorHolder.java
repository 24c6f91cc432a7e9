/*
 * Holds the single UploadExecutor that every upload task shares.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ExecutorHolder {

    private static Executor executor = new UploadExecutor();

    public static Executor getExecutor() {
        return executor;
    }
}
