/*
 * Singleton PoolListFactory for ItemC. create returns a fresh ItemC, and createList returns an
 * empty list sized in advance.
 */
package app.pool;

import java.util.ArrayList;
import java.util.List;

public class ItemFactoryC implements PoolListFactory<ItemC> {

    public static final ItemFactoryC INSTANCE = new ItemFactoryC();

    public static ItemFactoryC getInstance() {
        return INSTANCE;
    }

    @Override
    public List<ItemC> createList(int size) {
        // The list starts empty with capacity size, and a negative size makes ArrayList throw.
        return new ArrayList<>(size);
    }

    @Override
    public ItemC create() {
        return new ItemC();
    }
}
