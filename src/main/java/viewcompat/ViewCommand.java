package viewcompat;

import android.view.View;

/** An accessibility command performed on a view; answers whether it was handled. */
public interface ViewCommand {
    boolean onSwipe(View view);
}
