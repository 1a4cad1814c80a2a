/*
 * An empty interface: it declares no methods for implementers to provide.
 */
package coroutines;

public interface ContextElement {
}
