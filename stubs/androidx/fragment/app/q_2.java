// Stand-in: renamed copy of androidx.fragment.app.DialogFragment over the real one: d0 = show.
package androidx.fragment.app;

public class q_2 extends DialogFragment {
    public void d0(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
