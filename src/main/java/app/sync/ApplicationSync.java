package app.sync;

/**
 * Synchronisation of the applications, registered in the DI graph as ApplicationSyncImpl.
 */
public interface ApplicationSync {
}
