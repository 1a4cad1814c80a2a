package viewcompat;

/** Before API 29 the platform has no insets builder: the state given is built unchanged. */
public class ViewStateBuilderBase implements ViewStateBuilder {
    private final ViewState state;

    public ViewStateBuilderBase() {
        this(new ViewState(null));
    }

    public ViewStateBuilderBase(ViewState state) {
        this.state = state;
    }

    @Override
    public ViewState build() {
        return state;
    }
}
