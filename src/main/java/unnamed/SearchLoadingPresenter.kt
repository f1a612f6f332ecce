package unnamed

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.activator.search.result.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The search run's loading page's helpers: the progress over the run's time, the tips, the
 * "no device found yet" card of a Bluetooth search, and the location and scan permission asks
 * (their callback runs when the user comes back to the page).
 */
class SearchLoadingPresenter(
    private val scope: CoroutineScope,
    private val viewModel: SearchViewModel,
    private val activatorViewModel: SearchFailureViewModel,
    private val fragment: Fragment
) {
    private var bleSearching = false
    private var progressJob: Job? = null
    private var tipJob: Job? = null
    private var progressBar: ProgressBar? = null
    private var flipper: ViewFlipper? = null
    private var onBack: (() -> Unit)? = null

    private val resumeObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            val callback = onBack
            onBack = null
            callback?.invoke()
        }
    }

    init {
        fragment.lifecycle.addObserver(resumeObserver)
    }

    fun isBleSearching(): Boolean = bleSearching

    fun setBleSearching(searching: Boolean) {
        bleSearching = searching
    }

    /** The bar fills evenly over the run's time (a Matter run's steps are shown as text instead). */
    fun startProgress(bar: ProgressBar, isMatter: Boolean) {
        progressBar = bar
        bar.isIndeterminate = isMatter
        if (isMatter) return
        progressJob?.cancel()
        val seconds = viewModel.getScanTimeout().coerceAtLeast(1L)
        progressJob = scope.launch {
            for (second in 0 until seconds) {
                bar.progress = (second * 100 / seconds).toInt()
                delay(1000L)
            }
        }
    }

    fun finishProgress() {
        progressJob?.cancel()
        progressBar?.isIndeterminate = false
        progressBar?.progress = 100
    }

    fun startTipFlipper(viewFlipper: ViewFlipper) {
        flipper = viewFlipper
        viewFlipper.startFlipping()
    }

    /** A Bluetooth search that has found nothing after a while shows the card. */
    fun showNoDeviceTip(card: View, text: TextView) {
        tipJob?.cancel()
        tipJob = scope.launch {
            delay(NO_DEVICE_TIP_DELAY_MS)
            text.setText(R.string.search_loading_no_device)
            card.visibility = View.VISIBLE
        }
    }

    /** Too many searches: the cloud's limit is told in a toast. */
    fun showScanOverLimit() {
        Toast.makeText(fragment.requireContext(), R.string.search_loading_over_limit, Toast.LENGTH_LONG).show()
    }

    /** Opens the location settings; [callback] runs when the user comes back. */
    fun requestLocation(callback: () -> Unit) {
        onBack = callback
        fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /** Asks for the Bluetooth scan permission; [callback] runs when the user comes back. */
    fun requestScanPermission(callback: () -> Unit) {
        onBack = callback
        fragment.requestPermissions(arrayOf(Manifest.permission.BLUETOOTH_SCAN), REQUEST_SCAN)
    }

    fun release() {
        progressJob?.cancel()
        tipJob?.cancel()
        flipper?.stopFlipping()
        onBack = null
        fragment.lifecycle.removeObserver(resumeObserver)
    }

    private companion object {
        const val NO_DEVICE_TIP_DELAY_MS = 30_000L
        const val REQUEST_SCAN = 11
    }
}
