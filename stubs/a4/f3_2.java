// Stand-in: renamed copy of androidx.paging.PagingData: the paging source whose pages its receiver loads.
package a4;

public final class f3_2 {
    public final u3_2 source;

    public f3_2(u3_2 source) {
        this.source = source;
    }
}
