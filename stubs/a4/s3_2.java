// Stand-in: renamed copy of androidx.paging.PagingSource.LoadResult.Page (item counts before and after
// are always undefined here, so they are not kept).
package a4;

import java.util.List;

public final class s3_2 {
    public final List data;
    public final Object prevKey;
    public final Object nextKey;

    public s3_2(List data, Object prevKey, Object nextKey, int itemsBefore, int itemsAfter) {
        this.data = data;
        this.prevKey = prevKey;
        this.nextKey = nextKey;
    }
}
