// Stand-in: renamed copy of appcompat's ActionMenuPresenter: e = its menu, g = its callback.
package androidx.appcompat.widget;

import menu.MenuCallback;
import menu.MenuModel;

public class n_2 {
    public MenuModel e;
    public MenuCallback g;
}
