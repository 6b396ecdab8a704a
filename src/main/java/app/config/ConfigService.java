package app.config;

/**
 * Configuration service, registered in the DI graph as ConfigServiceImpl.
 */
public interface ConfigService {
}
