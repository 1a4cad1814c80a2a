// Stand-in: renamed copy of org.joda.time.Period over Joda-Time: i = parse (weeks counted as 7 days),
// h = years, f = months, c = the period type.
package cj;

import org.joda.time.Period;

public final class q_2 {
    public final r_2 c;
    final Period period;

    /**
     * values: years, months, weeks, days, hours, minutes, seconds, millis.
     */
    public q_2(int[] values, r_2 type) {
        this.c = type;
        this.period = new Period(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7], type.type);
    }

    public static q_2 i(String iso) {
        Period p = Period.parse(iso);
        return new q_2(new int[]{p.getYears(), p.getMonths(), 0, p.getWeeks() * 7 + p.getDays(), p.getHours(),
                p.getMinutes(), p.getSeconds(), p.getMillis()}, r_2.c());
    }

    public int h() {
        return period.getYears();
    }

    public int f() {
        return period.getMonths();
    }
}
