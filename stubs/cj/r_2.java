// Stand-in: renamed copy of org.joda.time.PeriodType over Joda-Time: c = standard(), h/i/j = the day, hour
// and minute indexes, a = getIndexedField.
package cj;

import org.joda.time.PeriodType;

public final class r_2 {
    public static final int h = 3;
    public static final int i = 4;
    public static final int j = 5;

    final PeriodType type;

    private r_2(PeriodType type) {
        this.type = type;
    }

    public static r_2 c() {
        return new r_2(PeriodType.standard());
    }

    public int a(q_2 period, int index) {
        return period.period.getValue(index);
    }
}
