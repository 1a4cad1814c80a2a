package base

import android.content.Context
import android.net.Uri
import app.api.ApiCall
import app.billing.BitmapHandler
import app.main.flow.SubscriptionViewModel
import app.state.ErrorDetail
import ixvelio.app.magiccut.repository.SubscriptionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/** The screens' view model: [SubscriptionViewModel] with suspend forms of its error report and image copy. */
open class MainViewModel(
    context: Context,
    call: ApiCall,
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
) : SubscriptionViewModel(context, call, bitmapHandler, subscriptionRepository) {

    /** Sends a PlanError for [code] and [detail] on the event channel, waiting until it is received. */
    suspend fun reportError(code: Int, detail: ErrorDetail) {
        coroutineScope { com.facebook.appevents.g_2.runCopy({ _, c -> reportError(code, detail, c as hh.e_2) }, this) }
    }

    /** A file Uri of a copy of the image at [uri] scaled to at most [dimension] pixels, or null when it can't be made. */
    suspend fun getScaledUri(uri: Uri, dimension: Int): Uri? = withContext(Dispatchers.IO) { saveTempImage(uri, dimension) }
}
