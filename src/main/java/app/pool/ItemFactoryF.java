/*
 * Singleton PoolListFactory for ItemF. create makes a new ItemF, and createList returns an empty
 * pre-sized list.
 */
package app.pool;

import java.util.ArrayList;
import java.util.List;

public class ItemFactoryF implements PoolListFactory<ItemF> {

    public static final ItemFactoryF INSTANCE = new ItemFactoryF();

    public static ItemFactoryF getInstance() {
        return INSTANCE;
    }

    @Override
    public List<ItemF> createList(int size) {
        // The returned list is empty, with capacity for size entries; a negative size throws.
        return new ArrayList<>(size);
    }

    @Override
    public ItemF create() {
        return new ItemF();
    }
}
