package f5;

/**
 * An item created by app.pool.ItemFactoryB.
 */
public class ItemB {
}
