package loader;

/** The registry that asks each factory for its loader; the factories here need nothing from it. */
public class MainViewModel {
}
