package menu;

/** Told when a menu closes after an item is chosen, and asked before a sub-menu opens. */
public interface MenuCallback {
    void onSelected(MenuModel menu, boolean allMenusAreClosing);

    boolean shouldRemove(MenuModel subMenu);
}
