/*
 * Singleton PoolItemFactory that produces a fresh ItemE on every create call.
 */
package app.pool;

public class ItemFactoryE extends PoolItemFactory<ItemE> {

    public static final ItemFactoryE INSTANCE = new ItemFactoryE();

    public static ItemFactoryE getInstance() {
        return INSTANCE;
    }

    @Override
    public ItemE create() {
        return new ItemE();
    }
}
