/*
 * Holds one public, mutable EngineSettings field, null until a caller sets it.
 */
package engine;

import settings.EngineSettings;

public class Engine {
    public EngineSettings settings;
}
