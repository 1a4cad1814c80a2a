// Stand-in: renamed copy of com.airbnb.epoxy.EpoxyController over the real one (requestModelBuild is the real one's).
package com.airbnb.epoxy;

public abstract class y_2 extends EpoxyController {
}
