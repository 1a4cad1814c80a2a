// Stand-in: renamed copy of an appcompat menu presenter callback interface (no member is called).
package androidx.appcompat.widget;

public interface q_2 {
}
