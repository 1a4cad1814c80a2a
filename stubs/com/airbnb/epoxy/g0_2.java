// Stand-in: renamed copy of com.airbnb.epoxy.EpoxyModel over the real one; o = onMutation, which the
// real model keeps protected.
package com.airbnb.epoxy;

import android.view.View;

public abstract class g0_2 extends EpoxyModel<View> {
    public void o() {
        onMutation();
    }
}
