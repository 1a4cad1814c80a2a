// Stand-in: renamed copy of kotlinx.coroutines.CoroutineScope, over the real one.
package ci

import kotlinx.coroutines.CoroutineScope

interface b0_2 : CoroutineScope

fun b0_2(scope: CoroutineScope): b0_2 = object : b0_2, CoroutineScope by scope {}
