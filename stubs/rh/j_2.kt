// Stand-in: renamed copy of the viewModelScope accessor (androidx.lifecycle), answering the scope copy.
package rh

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

object j_2 {
    @JvmStatic
    fun i(viewModel: ViewModel): ci.b0_2 = ci.b0_2(viewModel.viewModelScope)
}
