/*
 * An empty interface: it declares no methods for implementers to provide.
 */
package engine;

public interface EngineCallback {
}
