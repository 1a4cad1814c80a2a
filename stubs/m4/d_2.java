// Stand-in: renamed copy of androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat:
// a drawable over a delegate, whose own invalidation and scheduling reach it through DrawableCallbackWrapper.
package m4;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import drawablecallback.DrawableCallbackWrapper;

public class d_2 extends Drawable {
    public final Drawable delegate;

    public d_2(Drawable delegate) {
        this.delegate = delegate;
        delegate.setCallback(new DrawableCallbackWrapper(this));
    }

    @Override
    public void draw(Canvas canvas) {
        delegate.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        delegate.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        delegate.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return delegate.getOpacity();
    }
}
