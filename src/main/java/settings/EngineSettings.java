package settings;

/**
 * Stored volumes, in tenths.
 */
public class EngineSettings {
    public float primaryVolume;
    public float secondaryVolume;
}
