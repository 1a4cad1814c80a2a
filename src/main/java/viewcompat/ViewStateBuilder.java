/*
 * Produces a ViewState; ViewStateBuilder29 builds it from platform WindowInsets.
 */
package viewcompat;

public interface ViewStateBuilder {
    ViewState build();
}
