package loader;

/** Builds a loader for the registry. */
public interface ViewModelAction {
    Loader createFetcher(MainViewModel model);
}
