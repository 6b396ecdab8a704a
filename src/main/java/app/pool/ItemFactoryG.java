/*
 * Singleton PoolListFactory for ItemG, giving a new ItemG per create and an empty pre-sized list
 * from createList.
 */
package app.pool;

import java.util.ArrayList;
import java.util.List;

public class ItemFactoryG implements PoolListFactory<ItemG> {

    public static final ItemFactoryG INSTANCE = new ItemFactoryG();

    public static ItemFactoryG getInstance() {
        return INSTANCE;
    }

    @Override
    public List<ItemG> createList(int size) {
        // The list has capacity size and no elements, and a negative size makes ArrayList throw.
        return new ArrayList<>(size);
    }

    @Override
    public ItemG create() {
        return new ItemG();
    }
}
