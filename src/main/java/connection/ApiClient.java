package connection;

/** A client of a Play services API, handed to the calls made on it. */
public interface ApiClient {
}
