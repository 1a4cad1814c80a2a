// Stand-in: androidx.paging.PagingData (Paging is not served): the paging source whose pages its receiver loads.
package androidx.paging;

public final class PagingData {
    public final PagingSource source;

    public PagingData(PagingSource source) {
        this.source = source;
    }
}
