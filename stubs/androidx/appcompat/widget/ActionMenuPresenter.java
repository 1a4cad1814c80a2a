// Stand-in for appcompat's ActionMenuPresenter (appcompat is not a dependency): its menu and callback.
package androidx.appcompat.widget;

import menu.MenuCallback;
import menu.MenuModel;

public class ActionMenuPresenter {
    public MenuModel mMenu;
    public MenuCallback mCallback;
}
