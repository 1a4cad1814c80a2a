package net;

/**
 * Answers a challenge with a request that carries credentials, or null to give up.
 */
public interface ResponseAuthenticator {
    HttpRequest authenticate(HttpRoute route, HttpResponse response);
}
