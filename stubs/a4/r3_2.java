// Stand-in: renamed copy of androidx.paging.PagingSource.LoadParams: a() = key, a = loadSize.
package a4;

public final class r3_2 {
    public final int a;
    private final Object key;

    public r3_2(Object key, int loadSize) {
        this.key = key;
        this.a = loadSize;
    }

    public Object a() {
        return key;
    }
}
