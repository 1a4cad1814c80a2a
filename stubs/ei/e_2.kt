// Stand-in: renamed copy of kotlinx.coroutines.channels.Channel over a real one; r = send.
package ei

import kotlinx.coroutines.channels.Channel

interface e_2 : Channel<Any?> {
    fun r(element: Any?, continuation: hh.e_2): Any?
}

fun e_2(channel: Channel<Any?>): e_2 = object : e_2, Channel<Any?> by channel {
    override fun r(element: Any?, continuation: hh.e_2): Any? = hh.suspendCopy(continuation) { send(element) }
}
