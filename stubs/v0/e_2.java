// Stand-in: renamed merged lambda; kind 29 is the plain template item's span size (one cell).
package v0;

import com.airbnb.epoxy.EpoxyModel;

public final class e_2 implements EpoxyModel.SpanSizeOverrideCallback {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return 1;
    }
}
