package app.pool;

import java.util.List;

/**
 * A factory in app.pool that creates fresh items of its type and lists to hold them.
 */
public interface PoolListFactory<T> {

    /**
     * Same contract as PoolItemFactory.create: a new item on each call.
     */
    T create();

    List<T> createList(int size);
}
