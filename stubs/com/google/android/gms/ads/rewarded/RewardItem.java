// Stand-in: Google Mobile Ads' RewardItem (ads are not rebuilt).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
