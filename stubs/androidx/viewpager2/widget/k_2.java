// Stand-in: renamed copy of ViewPager2's page-aware accessibility provider: h = its pager.
package androidx.viewpager2.widget;

public class k_2 {
    public final ViewPager2 h;

    public k_2(ViewPager2 pager) {
        h = pager;
    }
}
