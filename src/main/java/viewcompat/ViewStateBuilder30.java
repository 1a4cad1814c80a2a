package viewcompat;

/** API 30 and up: the same platform builder (its typed insets setters are not called here). */
public class ViewStateBuilder30 extends ViewStateBuilder29 {
    public ViewStateBuilder30() {
    }

    public ViewStateBuilder30(ViewState state) {
        super(state);
    }
}
