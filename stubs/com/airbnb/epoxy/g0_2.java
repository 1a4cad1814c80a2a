// Stand-in: renamed copy of com.airbnb.epoxy.EpoxyModel's members over the real EpoxyModel:
// m = id, o = onMutation, c = addTo, h = the span size override.
package com.airbnb.epoxy;

import android.view.View;

public abstract class g0_2 extends EpoxyModel<View> {
    public EpoxyModel.SpanSizeOverrideCallback h;

    public g0_2 m(CharSequence id) {
        id(id);
        return this;
    }

    public void o() {
        onMutation();
    }

    public void c(EpoxyController controller) {
        addTo(controller);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return h != null ? h.getSpanSize(totalSpanCount, position, itemCount) : super.getSpanSize(totalSpanCount, position, itemCount);
    }
}
