// Stand-in: androidx.paging.CombinedLoadStates (Paging is not served): only the append state, with its
// LoadState.NotLoading's endOfPaginationReached.
package androidx.paging;

public final class CombinedLoadStates {
    private final LoadState append;

    public CombinedLoadStates(boolean endOfPaginationReached) {
        this.append = new LoadState(endOfPaginationReached);
    }

    public LoadState getAppend() {
        return append;
    }

    /** Stand-in for androidx.paging.LoadState. */
    public static final class LoadState {
        private final boolean endOfPaginationReached;

        public LoadState(boolean endOfPaginationReached) {
            this.endOfPaginationReached = endOfPaginationReached;
        }

        public boolean getEndOfPaginationReached() {
            return endOfPaginationReached;
        }
    }
}
