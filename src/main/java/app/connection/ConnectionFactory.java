package app.connection;

/**
 * Makes the push service's connection for its service type. One kind is known, the streamed HTTP
 * connection of Connection, and every service type gets it.
 */
public final class ConnectionFactory {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public final Connection create(String serviceType) {
            return new Connection();
        }
    }
}
