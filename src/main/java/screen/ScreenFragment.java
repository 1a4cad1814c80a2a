/*
 * A Fragment subclass that adds nothing to androidx Fragment.
 */
package screen;

import androidx.fragment.app.Fragment;

public class ScreenFragment extends Fragment {
}
