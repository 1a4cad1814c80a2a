/*
 * Implements Drawable.Callback by routing each invalidate, schedule and unschedule request
 * according to mode. A request goes either to owner as the wrapped d_2 drawable or to owner read
 * as another callback.
 */
package drawablecallback;

import android.graphics.drawable.Drawable;

import m4.d_2;

// Mode 1 forwards everything to the wrapped drawable; mode 0 ignores invalidation
// and passes scheduling on to an optional callback.
public final class DrawableCallbackWrapper implements Drawable.Callback {

    /**
     * owner is typed Object because its meaning depends on mode: a d_2 in mode 1, a
     * Drawable.Callback that may be null in mode 0. It is public and not final.
     */
    public Object owner;

    public final int mode;

    /**
     * This constructor always sets mode 1, so its wrappers reach the d_2 owner's own
     * invalidateSelf, scheduleSelf and unscheduleSelf.
     */
    public DrawableCallbackWrapper(d_2 drawable) {
        mode = 1;
        owner = drawable;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        switch (mode) {
            case 0: {
                return;
            }
            default: {
                ((d_2) owner).invalidateSelf();
                return;

            }
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        switch (mode) {
            case 0: {
                Drawable.Callback callback = (Drawable.Callback) owner;
                // With no callback, a mode 0 wrapper silently drops the scheduling request instead
                // of failing.
                if (callback != null) {
                    callback.scheduleDrawable(
                            drawable, runnable, j);
                }
                return;
            }
            // The drawable argument is ignored here; the owner schedules runnable on itself with
            // the same time j.
            default: {
                ((d_2) owner).scheduleSelf(runnable, j);
                return;
            }
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        switch (mode) {
            case 0:

                Drawable.Callback callback = (Drawable.Callback) owner;
                if (callback != null) {
                    callback.unscheduleDrawable(
                            drawable, runnable);
                }
                return;

            default: {
                ((d_2) owner).unscheduleSelf(runnable);
            }
        }
    }
}
