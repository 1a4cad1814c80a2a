/*
 * Runs the remove-background screen. It inflates the layout into a binding and builds its view
 * model through an inline factory. Three collectors on the activity's lifecycle scope pass preview
 * state, results and events to RemovingBackgroundLambda instances built with 1, 2 and 0. The
 * removal is launched once, in the view model's own scope, from the intent's data Uri. Back
 * presses go to the lambda built with 0.
 */
package ixvelio.app.magiccut.screen.removebg.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import app.billing.RemoteConfigManager
import core.CoroutineScopeHolder
import domain.RemoveBackgroundUseCase
import helper.BitmapHandler
import helper.BitmapProcessor
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.repository.SubscriptionRepository
import kotlinx.coroutines.launch
import removebg.RemoveBackgroundCoroutine
import removebg.RemovingBackgroundLambda
import removebg.RemovingBackgroundViewModel

/** Removes the background of the image in the intent's data; returns the cut-out as the "data" extra. */
class RemovingBackgroundActivity : ComponentActivity() {
    @JvmField
    val eventTracker = EventTracker()

    lateinit var binding: RemovingBackgroundBinding

    /**
     * Built on first use. The factory ignores modelClass and always builds a
     * RemovingBackgroundViewModel, so this provider serves only that class. ViewModelProvider
     * keeps the instance across activity recreation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = RemovingBackgroundViewModel(
                SubscriptionRepository(applicationContext, RemoteConfigManager, CoroutineScopeHolder()),
                BitmapHandler(), applicationContext, RemoveBackgroundUseCase(applicationContext), BitmapProcessor()
            ) as T
        })[RemovingBackgroundViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RemovingBackgroundBinding(layoutInflater.inflate(R.layout.activity_removing_background, null))
        setContentView(binding.root)
        val preview = RemovingBackgroundLambda(this, 1)
        val result = RemovingBackgroundLambda(this, 2)
        val close = RemovingBackgroundLambda(this, 0)
        lifecycleScope.launch { viewModel.previewState.collect { preview(it) } }
        lifecycleScope.launch { viewModel.resultFlow.collect { result(it) } }
        lifecycleScope.launch { viewModel.eventFlow.collect { close(it) } }
        val uri = intent.data
        // Removal starts only on a fresh creation that has a data Uri. A recreated activity has a
        // non-null savedInstanceState, so it only re-collects the retained view model's flows.
        // With no Uri, nothing is launched.
        if (savedInstanceState == null && uri != null) {
            viewModel.viewModelScope.launch { RemoveBackgroundCoroutine(viewModel, uri).invoke() }
        }
    }

    /**
     * Back goes to a new handler built with 0 and given null, like the event collector's. super is
     * not called, so the default back handling does not run.
     */
    override fun onBackPressed() = RemovingBackgroundLambda(this, 0).invoke(null)
}

/** The views of activity_removing_background that the screen binds. */
class RemovingBackgroundBinding(val root: View) {
    val lottieScanPreview: ImageView = root.findViewById(R.id.lottie_scan_preview)
    val tvStatus: TextView = root.findViewById(R.id.tv_status)
}
