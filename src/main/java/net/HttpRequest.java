/*
 * Holds no fields or methods; it serves only as a type.
 */
package net;

public class HttpRequest {
}
