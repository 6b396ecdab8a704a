/*
 * Singleton PoolItemFactory whose create call builds a new ItemD each time.
 */
package app.pool;

public class ItemFactoryD extends PoolItemFactory<ItemD> {
    
    public static final ItemFactoryD INSTANCE = new ItemFactoryD();
    
    public static ItemFactoryD getInstance() {
        return INSTANCE;
    }

    @Override
    public ItemD create() {
        return new ItemD();
    }
}
