// Stand-in: renamed copy of androidx.core's FontRequest, handing on to the real one.
package androidx.appcompat.widget;

import androidx.core.provider.FontRequest;

import java.util.List;

public final class s_2 {
    public final FontRequest request;

    public s_2(String providerAuthority, String providerPackage, String query, List certificates) {
        request = new FontRequest(providerAuthority, providerPackage, query, certificates);
    }
}
