/*
 * Priority queue of entities drained by one QueueConsumerThread at a time. enqueue wraps each item
 * with the next sequence number, starting at 1, and adds it. Items can be added before start and
 * wait until a worker runs. Delivery order follows the entities' natural ordering in the
 * PriorityBlockingQueue.
 */
package unnamed;

import com.obrano.trip.base.queue.Entity;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskQueue<T> {

    private QueueConsumerThread worker;
    private final PriorityBlockingQueue<Entity<T>> queue = new PriorityBlockingQueue<>();
    private AtomicInteger sequence = new AtomicInteger();

    private final ItemConsumer<T> consumer;

    public TaskQueue(ItemConsumer<T> consumer) {
        this.consumer = consumer;
    }

    /**
     * Stops any previous worker and starts a new one on the same queue, so pending items carry
     * over; the old worker may still be finishing its current item.
     */
    public void start() {
        stop();
        worker = new QueueConsumerThread<>(queue, consumer);
        worker.start();
    }

    public void stop() {
        if (worker != null) {
            worker.stopThread();
        }
    }

    public Entity<?> enqueue(T object){
        Entity<T> entity = new Entity<>();
        entity.setSequence(nextSequence());
        entity.setData(object);
        queue.add(entity);
        return entity;
    }

    public int nextSequence() {
        return sequence.incrementAndGet();
    }
}
