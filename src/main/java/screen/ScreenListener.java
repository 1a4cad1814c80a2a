/*
 * Declares no methods, so implementing it requires nothing.
 */
package screen;

public interface ScreenListener {
}
