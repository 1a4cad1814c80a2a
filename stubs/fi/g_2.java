// Stand-in: renamed copy of kotlinx.coroutines.flow.FlowCollector; b = emit.
package fi;

public interface g_2 {
    Object b(Object value, hh.e_2 continuation);
}
