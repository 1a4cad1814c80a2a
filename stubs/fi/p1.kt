// Stand-in: renamed copy of kotlinx.coroutines.flow.StateFlowKt; a = MutableStateFlow(value).
package fi

import kotlinx.coroutines.flow.MutableStateFlow

object p1 {
    @JvmStatic
    fun a(value: Any?): o1_2 = object : o1_2, MutableStateFlow<Any?> by MutableStateFlow(value) {}
}
