// Stand-in: renamed copy of kotlinx.coroutines.flow.MutableStateFlow over a real one.
package fi

import kotlinx.coroutines.flow.MutableStateFlow

interface o1_2 : MutableStateFlow<Any?>
