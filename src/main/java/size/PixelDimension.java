package size;

import com.google.android.gms.internal.measurement.l3_2;

public class PixelDimension extends l3_2 {
    public final int px;

    public PixelDimension(int px) {
        this.px = px;
    }
}
