// Stand-in: renamed copy of RecyclerView's ItemTouchHelper gesture listener (no callback is overridden here).
package androidx.recyclerview.widget;

import android.view.GestureDetector;

public class j0_2 extends GestureDetector.SimpleOnGestureListener {
}
