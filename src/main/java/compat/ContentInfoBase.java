package compat;

import android.content.ClipDescription;
import android.net.Uri;

/** Content committed by a keyboard before API 25: holds the three values. */
public final class ContentInfoBase {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public ContentInfoBase(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
