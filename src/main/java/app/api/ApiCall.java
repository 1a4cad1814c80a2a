package app.api;

/**
 * The network use case a view model calls.
 */
public interface ApiCall {
}
