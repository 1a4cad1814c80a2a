/*
 * An empty interface: it declares no methods for implementers to provide.
 */
package connection;

public interface ConnectionListener {
}
