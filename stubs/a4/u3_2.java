// Stand-in: renamed copy of androidx.paging.PagingSource (paging is not served); b = load, here without suspending.
package a4;

public abstract class u3_2 {
    public abstract s3_2 b(r3_2 params);
}
