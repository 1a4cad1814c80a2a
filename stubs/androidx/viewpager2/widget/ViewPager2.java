// Stand-in for androidx.viewpager2.widget.ViewPager2, with its page-aware accessibility provider; the real
// artifact stays off the class path, and these members are package-private there.
package androidx.viewpager2.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ViewPager2 extends FrameLayout {
    public boolean mUserInputEnabled = true;
    private int currentItem;

    public ViewPager2(Context context) {
        super(context);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItemInternal(int item, boolean smoothScroll) {
        currentItem = Math.max(item, 0);
    }

    /** The pager's accessibility provider, holding its pager. */
    public static class PageAwareAccessibilityProvider {
        public final ViewPager2 pager;

        public PageAwareAccessibilityProvider(ViewPager2 pager) {
            this.pager = pager;
        }
    }
}
