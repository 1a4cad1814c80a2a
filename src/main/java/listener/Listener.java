/*
 * Declares no methods, so any class can implement it.
 */
package listener;

public interface Listener {
}
