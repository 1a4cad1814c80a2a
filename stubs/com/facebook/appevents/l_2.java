// Stand-in: renamed merged lambda; kind 0 is the sized template item's span size (one cell).
package com.facebook.appevents;

import com.airbnb.epoxy.EpoxyModel;

public final class l_2 implements EpoxyModel.SpanSizeOverrideCallback {
    public final int kind;

    public l_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return 1;
    }
}
