package compat;

import android.content.Context;

/** Gives the animation network cache the context whose cache dir it writes under. */
public final class CacheContext {
    public final Context context;

    public CacheContext(Context context) {
        this.context = context;
    }
}
