// Stand-in: renamed Firebase measurement flag holder; measurement is not served, so each flag
// answers its default value.
package com.google.android.gms.internal.measurement;

public class g7_2 {
    public static final Flag q = new Flag(0L);

    public static final class Flag {
        private final Object defaultValue;

        Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object b() {
            return defaultValue;
        }
    }
}
