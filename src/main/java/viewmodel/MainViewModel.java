/*
 * Declares an interface with no members, so implementing it needs no methods.
 */
package viewmodel;

public interface MainViewModel {
}
