/*
 * Singleton PoolItemFactory that returns a new ItemB from every create call.
 */
package app.pool;

public class ItemFactoryB extends PoolItemFactory<ItemB> {

    public static final ItemFactoryB INSTANCE = new ItemFactoryB();

    public static ItemFactoryB getInstance() {
        return INSTANCE;
    }

    @Override
    public ItemB create() {
        return new ItemB();
    }
}
