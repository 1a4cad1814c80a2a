package viewcompat;

import android.view.WindowInsets;

/** A view's window insets; null stands for none (before the platform had a builder). */
public final class ViewState {
    public final WindowInsets insets;

    public ViewState(WindowInsets insets) {
        this.insets = insets;
    }
}
