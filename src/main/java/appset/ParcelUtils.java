package appset;

/** Parcel helpers of the app set calls; token is read only so that the class is loaded first. */
public final class ParcelUtils {
    public static int token;

    private ParcelUtils() {
    }
}
