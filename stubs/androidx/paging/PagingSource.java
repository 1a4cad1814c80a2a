// Stand-in: androidx.paging.PagingSource (Paging is not served), with its LoadParams and LoadResult.Page;
// load reads one page, here without suspending.
package androidx.paging;

import java.util.List;

public abstract class PagingSource {
    public abstract LoadResult.Page load(LoadParams params);

    public static final class LoadParams {
        private final Object key;
        private final int loadSize;

        public LoadParams(Object key, int loadSize) {
            this.key = key;
            this.loadSize = loadSize;
        }

        public Object getKey() {
            return key;
        }

        public int getLoadSize() {
            return loadSize;
        }
    }

    public abstract static class LoadResult {
        /** A loaded page (item counts before and after are always undefined here, so they are not kept). */
        public static final class Page extends LoadResult {
            private final List data;
            private final Object prevKey;
            private final Object nextKey;

            public Page(List data, Object prevKey, Object nextKey, int itemsBefore, int itemsAfter) {
                this.data = data;
                this.prevKey = prevKey;
                this.nextKey = nextKey;
            }

            public List getData() {
                return data;
            }

            public Object getPrevKey() {
                return prevKey;
            }

            public Object getNextKey() {
                return nextKey;
            }
        }
    }
}
