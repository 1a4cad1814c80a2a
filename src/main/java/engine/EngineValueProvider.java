/*
 * Yields a float volume scale for a given Engine and usePrimary flag.
 */
package engine;

public interface EngineValueProvider {
    float getVolumeScale(Engine engine, boolean usePrimary);
}
