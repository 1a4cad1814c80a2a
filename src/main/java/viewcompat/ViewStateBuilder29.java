package viewcompat;

import android.view.WindowInsets;

/** API 29 and up: builds through the platform's WindowInsets.Builder, from the given insets if any. */
public class ViewStateBuilder29 implements ViewStateBuilder {
    private final WindowInsets.Builder builder;

    public ViewStateBuilder29() {
        builder = new WindowInsets.Builder();
    }

    public ViewStateBuilder29(ViewState state) {
        builder = state.insets != null ? new WindowInsets.Builder(state.insets) : new WindowInsets.Builder();
    }

    @Override
    public ViewState build() {
        return new ViewState(builder.build());
    }
}
