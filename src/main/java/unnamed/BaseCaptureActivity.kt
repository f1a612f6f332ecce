/*
 * Runs a camera scan screen: onCreate sets up an edge-to-edge window, wires the back, help and
 * manual-add views, creates a CaptureManager and asks for camera permission. The permission result
 * either starts scanning or shows a denied panel, and onResume also calls startScanning, which
 * acts only while camera permission is held. Subclasses supply capture start and stop, scan type
 * and picture decoding, and put their views into the preview and viewfinder frames. Decoded text
 * goes through handleDecodeResult to the CaptureManager and then the listener, while
 * setScanOptions pushes action items, tips and support type into views that initView must already
 * have found.
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.multimedia.qrcode.R
import com.calverex.smart.multimedia.qrcode.api.ScanResultListener
import com.calverex.smart.multimedia.qrcode.api.view.ActionItemContainer
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView
import com.calverex.smart.widget.common.button.ThingCommonButton

abstract class BaseCaptureActivity : BaseActivity() {
    private var currentOptions: ScanQRCodeOptions? = null
    /**
     * Receives decoded text with this activity; it is cleared in onDestroy, and handleDecodeResult
     * skips the callback while it is null.
     */
    var scanResultListener: ScanResultListener? = null

    /**
     * Assigned in initView; setScanOptions reads it whenever options carry action items, so
     * calling it before onCreate throws.
     */
    private lateinit var actionContainer: ActionItemContainer
    private var backButton: ThingImageView? = null
    /**
     * Null until onCreate, so every use checks it first.
     */
    private var captureManager: CaptureManager? = null
    private lateinit var previewLayout: FrameLayout
    private lateinit var viewfinderLayout: FrameLayout
    private var hasFlash = false
    private var tipText: ThingTextView? = null
    private var permissionRequestTime: Long = 0
    private val TAG: String = "BaseCaptureActivity"
    private var started: Boolean = true
    /**
     * Registered in a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires; the camera prompt is hidden whichever way the user
     * answers.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        this@BaseCaptureActivity.hideCameraPrompt()
        if (isGranted) {
            startScanning()
        } else {
            showPermissionDenied()
        }
    }
    /**
     * A null Uri does nothing; any other Uri is passed to the subclass decoder.
     */
    private val imagePickerLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        GetContentContract()
    ) { uri: Uri? ->
        uri?.let {
            decodePicture(it)
        }
    }

    override fun needLogin(): Boolean {
        return false
    }

    override fun getPageName(): String {
        return TAG
    }

    override fun initSystemBarColor() {
        //do nothing
    }

    /**
     * The layout must be set before setupWindow and initView look up views; when permission is
     * already granted, requestCameraPermission only hides the prompt and scanning starts from
     * onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow().addFlags(128)
        setContentView(R.layout.a)
        setupWindow()
        initView()
        ScanPageTracker.onPageCreated(this)
        captureManager = CaptureManager(this)
        requestCameraPermission()
        L.i(TAG, "onCreate:$this savedInstanceState:$savedInstanceState")
    }

    abstract fun setScanType(newType: SupportType)

    /**
     * Also runs when returning from the permission dialog or the settings page; without camera
     * permission startScanning does nothing.
     */
    protected override fun onResume() {
        super.onResume()
        startScanning()
    }

    protected override fun onSaveInstanceState(outState: Bundle) {
        L.i(TAG, "onSaveInstanceState:$outState")
        super<BaseActivity>.onSaveInstanceState(outState)
        ScanPageTracker.onPageSaved(this)
    }

    protected override fun onDestroy() {
        L.i(TAG, "onDestroy:$this")
        // Dropped before super so no scan result reaches the listener during teardown.
        scanResultListener = null
        super<BaseActivity>.onDestroy()
    }

    override fun finish() {
        L.i(TAG, "finish:$this")
        super<BaseActivity>.finish()
    }

    private fun setupWindow() {
        // API 30 and later draw under the system bars through setDecorFitsSystemWindows; older
        // releases use the legacy system UI visibility call.
        if (Build.VERSION.SDK_INT >= 30) {
            getWindow().setDecorFitsSystemWindows(false)
        } else {
            getWindow().getDecorView().setSystemUiVisibility(1024)
        }

        val actionBar = getActionBar()
        if (actionBar != null) {
            actionBar.hide()
        }

        // Pads the container's top by the status bar height, so a 24 px status bar gives 24 px of
        // top padding; returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(
            getWindow().getDecorView(),
        ) { v: View, insets: WindowInsetsCompat ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val fragmentContainer = findViewById<View>(R.id.n)
            fragmentContainer.setPadding(0, statusBarHeight, 0, 0)
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun initView() {
        backButton = findViewById<ThingImageView?>(R.id.d)
        // The null check lets layouts omit the back view.
        if (backButton != null) {
            backButton!!.setOnClickListener { v: View? -> this@BaseCaptureActivity.finish() }
        }
        previewLayout = findViewById<View?>(R.id.i) as FrameLayout
        viewfinderLayout = findViewById<View?>(R.id.o) as FrameLayout
        tipText = findViewById<ThingTextView?>(R.id.m)
        // These casts throw if the id is missing or holds another view type.
        actionContainer = findViewById<View?>(R.id.a) as ActionItemContainer
        if (tipText != null) {
            tipText!!.setOnClickListener { v: View? ->
                val scanHelpUrl = Router.getScheme() + "://" + getString(R.string.a)
                L.i(
                    TAG,
                    "click scan tip ,scanHelpUrl = $scanHelpUrl"
                )
                Router.openUrl(this@BaseCaptureActivity, scanHelpUrl)
            }
        }
        findViewById<LinearLayout>(R.id.g).setOnClickListener { v: View? ->
            L.i(TAG, "click manual add")
            // Opens the device configuration route, then closes this screen.
            Router.open(Router.buildUrl(this@BaseCaptureActivity, "config_device"))
            finishActivity()
        }
    }

    /**
     * Null is ignored; each call adds another full-size child without removing earlier ones.
     */
    protected fun addViewfinder(viewfinder: View?) {
        if (viewfinder != null) {
            viewfinderLayout.addView(
                viewfinder, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    protected fun addPreview(preview: View?) {
        if (preview != null) {
            previewLayout.addView(
                preview, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    abstract fun startCapture()

    abstract fun stopCapture()

    protected fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    abstract fun isScanEnabled(): Boolean

    fun pickImage() {
        openImagePicker()
    }

    private fun openImagePicker() {
        imagePickerLauncher.launch("image/*")
    }

    /**
     * The capture manager is told first; the listener may then receive null text.
     */
    protected fun handleDecodeResult(rawResultText: String?) {
        if (captureManager != null) {
            captureManager!!.onDecoded()
        }
        L.i(
            TAG,
            "dealDecodeMsg: $rawResultText, resultListener: $scanResultListener"
        )
        if (scanResultListener != null) {
            scanResultListener!!.onScanResult(this, rawResultText)
        }
    }

    protected fun getOptions(): ScanQRCodeOptions? {
        return currentOptions
    }

    protected fun requestCameraPermission() {
        // A missing permission records the request time and launches the dialog, whose answer
        // arrives in permissionLauncher's callback.
        if (!hasPermission(Manifest.permission.CAMERA)) {
            permissionRequestTime = System.currentTimeMillis()
            permissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            hideCameraPrompt()
        }
    }

    /**
     * With permission, the capture manager is told the camera is ready and flash availability is
     * taken from the device's camera flash feature.
     */
    protected open fun startScanning() {
        if (hasPermission(Manifest.permission.CAMERA)) {
            if (captureManager != null) {
                captureManager!!.onCameraReady()
            }
            setFlashAvailable(
                packageManager.hasSystemFeature
                    (PackageManager.FEATURE_CAMERA_FLASH)
            )
        }
    }

    /**
     * Called from the permission callback, from showPermissionDenied and on the already-granted
     * path.
     */
    private fun hideCameraPrompt() {
        findViewById<LinearLayout>(R.id.h).setVisibility(View.GONE)
    }

    // Shows the "camera permission denied" panel with close and open-settings actions
    private fun showPermissionDenied() {
        hideCameraPrompt()
        findViewById<RelativeLayout>(R.id.j).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.f).setOnClickListener { v: View? ->
            this@BaseCaptureActivity.finish()
        }
        // Opens this app's details page in system settings in a new task and finishes, so after
        // granting there the user must open the scan screen again.
        findViewById<ThingCommonButton>(R.id.b).setOnClickListener { v: View? ->
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.setData(Uri.fromParts("package", getPackageName(), null))
            startActivity(intent)
            finish()
        }
    }

    /**
     * Only stores the flag; subclasses may override to update flash controls.
     */
    open fun setFlashAvailable(available: Boolean) {
        this.hasFlash = available
    }

    abstract fun decodePicture(uri: Uri)

    /**
     * Null options only clear the stored value and leave the views unchanged.
     */
    fun setScanOptions(options: ScanQRCodeOptions?) {
        currentOptions = options
        if (options != null) {
            // Action items are replaced only when given, and tips only when non-empty and the tip
            // view exists, so earlier text otherwise stays.
            if (options.actionItems != null) {
                actionContainer.setActionItems(options.displayActionTitle, options.actionItems)
            }
            if (!TextUtils.isEmpty(options.tips)) {
                if (tipText != null) {
                    tipText!!.setText(options.tips)
                }
            }
            // The scan type is forwarded for every non-null options object.
            setScanType(options.supportType)
        }
    }

    /**
     * Read-only property view of the same value getOptions returns.
     */
    val scanOptions: ScanQRCodeOptions?
        get() = currentOptions
}
