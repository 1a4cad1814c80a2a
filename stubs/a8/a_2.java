// Stand-in: renamed application-context accessor, answering the app's context.
package a8;

import android.content.Context;

import ixvelio.app.magiccut.MagicCutApplication;

public final class a_2 {
    private a_2() {
    }

    public static Context k() {
        return MagicCutApplication.appContext;
    }
}
