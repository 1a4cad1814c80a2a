package menu;

/** A menu; a top-level menu is its own root. */
public class MenuModel {
    public boolean isOpen = true;

    public MenuModel getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        isOpen = false;
    }
}
