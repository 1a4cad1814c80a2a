// Stand-in: renamed copy of kotlinx.coroutines.flow.ChannelAsFlow (receiveAsFlow / consumeAsFlow).
package fi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow

class b_2(channel: ei.e_2, consume: Boolean) : Flow<Any?> by (if (consume) channel.consumeAsFlow() else channel.receiveAsFlow())
