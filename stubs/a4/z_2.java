// Stand-in: renamed copy of androidx.paging.CombinedLoadStates: c = append, whose a = endOfPaginationReached.
package a4;

public final class z_2 {
    public final LoadState c;

    public z_2(boolean endOfPaginationReached) {
        this.c = new LoadState(endOfPaginationReached);
    }

    /** Copy of androidx.paging.LoadState.NotLoading. */
    public static final class LoadState {
        public final boolean a;

        public LoadState(boolean endOfPaginationReached) {
            this.a = endOfPaginationReached;
        }
    }
}
