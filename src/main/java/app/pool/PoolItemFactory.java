package app.pool;

/**
 * Base of the shared factories in app.pool: each one creates a fresh item of its type.
 */
public abstract class PoolItemFactory<T> {

    /**
     * Each call must return a new item, never a shared one.
     */
    public abstract T create();
}
