package f5;

/**
 * An item created by app.pool.ItemFactoryG.
 */
public class ItemG {
}
