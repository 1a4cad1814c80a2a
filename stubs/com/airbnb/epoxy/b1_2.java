// Stand-in: renamed copy of com.airbnb.epoxy.OnModelClickListener: i = onClick(model, bound view, clicked view, position).
package com.airbnb.epoxy;

import android.view.View;

public interface b1_2 {
    void i(g0_2 model, Object holder, View clicked, int position);
}
