// Stand-in: renamed copy of InputContentInfoCompat's base impl (kind 7), before API 25: holds the three values.
package androidx.appcompat.app;

import android.content.ClipDescription;
import android.net.Uri;

public final class c_2 {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public c_2(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
