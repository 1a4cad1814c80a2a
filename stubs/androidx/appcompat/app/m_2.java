// Stand-in: renamed copy of androidx.appcompat.app.AppCompatActivity (appcompat is not a dependency), over the real
// FragmentActivity: f = its lifecycle (current state in f.d), w = getSupportFragmentManager.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.o_2;

public class m_2 extends FragmentActivity {
    public final o_2 f = new o_2(getLifecycle());

    public FragmentManager w() {
        return getSupportFragmentManager();
    }
}
