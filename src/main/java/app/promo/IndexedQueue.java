package app.promo;

import java.util.Queue;

/**
 * Queue with indexed access.
 */
public interface IndexedQueue extends Queue {

    /**
     * Returns the element at the specified index in the queue.
     * 
     * @param index the index of the element to return
     * 
     * @return the element at the specified index in the queue
     */
    Object get(int index);

    /**
     * Removes the element at the specified index from the queue.
     * 
     * @param index the index of the element to remove
     */
    void removeAt(int index);
}
