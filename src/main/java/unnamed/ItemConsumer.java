/*
 * Single-method callback that receives each item a QueueConsumerThread takes from its queue.
 */
package unnamed;

public interface ItemConsumer<T> {

    void accept(T item);
}
