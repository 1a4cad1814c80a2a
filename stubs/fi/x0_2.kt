// Stand-in: renamed copy of kotlinx.coroutines.flow.ReadonlyStateFlow (asStateFlow).
package fi

import kotlinx.coroutines.flow.StateFlow

class x0_2(flow: o1_2) : StateFlow<Any?> by flow
