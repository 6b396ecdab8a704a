package f5;

/**
 * An item created by app.pool.ItemFactoryE.
 */
public class ItemE {
}
