// Stand-in: renamed copy of timber.log.Timber.Forest, handing on to the real Timber: j = tag, e = e(t, msg), h = e(t).
package sl;

import timber.log.Timber;

public final class a_2 {
    public void j(String tag) {
        Timber.tag(tag);
    }

    public void e(Throwable throwable, String message) {
        Timber.e(throwable, message);
    }

    public void h(Throwable throwable) {
        Timber.e(throwable);
    }
}
