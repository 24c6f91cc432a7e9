/*
 * Background worker that blocks on a shared queue and passes each entity's data to an ItemConsumer
 * until it is stopped. stopThread sets running before interrupting. The loop exits only when an
 * interrupt arrives while running is set; other interrupts are ignored and the loop keeps taking.
 */
package unnamed;

import android.os.Process;

import com.obrano.trip.base.queue.Entity;

import java.util.concurrent.BlockingQueue;

public class QueueConsumerThread<T> extends Thread {


    private volatile boolean running = false;
    private final BlockingQueue<Entity<T>> queue;
    private final ItemConsumer<T> consumer;

    public QueueConsumerThread(BlockingQueue<Entity<T>> queue, ItemConsumer<T> consumer) {
        this.queue = queue;
        this.consumer = consumer;
    }

    public void stopThread(){
        running = true;
        interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            try {
                Entity<T> task = queue.take();
                if (consumer != null) {
                    // A runtime exception from accept is not caught here and ends the thread.
                    consumer.accept((T) task.getData());
                }
            } catch (InterruptedException e) {
                if (running) {
                    return;
                }
            }
        }
    }
}
