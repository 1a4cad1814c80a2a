// Stand-in: renamed copy of Facebook SDK's ProfileManager: d.D() = getInstance(), a = setCurrentProfile.
// Sign-in is not rebuilt: the current profile is kept in memory only.
package com.facebook;

public final class a0_2 {
    public static final Companion d = new Companion();
    private static final a0_2 instance = new a0_2();

    private Profile currentProfile;

    private a0_2() {
    }

    public synchronized void a(Profile profile, boolean writeToCache) {
        currentProfile = profile;
    }

    public synchronized Profile getCurrentProfile() {
        return currentProfile;
    }

    public static final class Companion {
        public a0_2 D() {
            return instance;
        }
    }
}
