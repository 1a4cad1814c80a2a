/*
 * Declares no methods; implementing it adds no obligations.
 */
package net;

public interface HttpEventListener {
}
