// Stand-in for androidx.viewpager2.widget.ViewPager2, called through renamed members (t = user input
// enabled, c = set the current item); the real artifact stays off the class path.
package androidx.viewpager2.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ViewPager2 extends FrameLayout {
    public boolean t = true;
    private int currentItem;

    public ViewPager2(Context context) {
        super(context);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void c(int item, boolean smoothScroll) {
        currentItem = Math.max(item, 0);
    }
}
