package flags;

/**
 * Supplies a flag's value.
 */
public interface FlagSource {
    Object zza_3();
}
