package app.order;

/**
 * Order repository, registered in the DI graph as OrderRepositoryImpl.
 */
public interface OrderRepository {
}
