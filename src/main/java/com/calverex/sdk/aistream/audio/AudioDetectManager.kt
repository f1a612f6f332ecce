package com.calverex.sdk.aistream.audio

import com.calverex.sdk.aistream.bean.RecordParams
import com.calverex.smart.android.common.task.ThingExecutor
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.audioengine.ThingAudioEngineManager
import com.calverex.smart.audioengine.ThingVoiceDetectorManager
import com.calverex.smart.audioengine.api.ThingVoiceDetectorInterface
import com.calverex.smart.audioengine.callback.ThingAudioEngineListener
import com.calverex.smart.audioengine.callback.ThingVoiceDetectorListener
import com.calverex.smart.avlogger.ThingAvLoggerManager
import com.calverex.smart.sdk.ThingBaseSdk

import java.io.File

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

/**
 * Singleton class to manage the ThingVoiceDetector instance.
 * This class simplifies the lifecycle management and usage of the audio detection SDK
 * by abstracting the creation, initialization, starting, stopping, and destruction processes.
 *
 * Key Features:
 * - Singleton Pattern: Ensures only one instance of the detector is managed throughout the app.
 * - Lifecycle Management: Handles the setup and teardown of the detector.
 * - Lazy Initialization: The detector is initialized only when first needed.
 */
class AudioDetectManager private constructor() {


    /**
     * The currently active ThingVoiceDetectorInterface instance.
     * Null if the detector is not initialized or has been destroyed.
     */
    var currentVADManager: ThingVoiceDetectorInterface? = null
        private set // Private setter to control modification

    /**
     * Stores the parameters used to initialize the current detector instance.
     * Used to determine if a new detector needs to be created.
     */
    @Volatile
    private var currentRecordParams: RecordParams? = null
    /**
     * detectorListener forwards to whichever listener is current when each event arrives.
     */
    var currentDetectionListener: AudioDetectionListener? = null

    /**
     * Detection state variable to prevent premature destruction
     */
    @Volatile
    private var isBaseEngineInitialized = false

    @Volatile
    private var isInitializing = false

    private val baseInitLock = Any()
    private val pendingCallbacks = mutableListOf<InitEngineCallback>()

    /**
     * Listener for voice detection results.
     */
    val detectorListener = object : ThingVoiceDetectorListener {
        /**
         * Called when an error occurs during voice detection.
         *
         * @param error The error code.
         */
        override fun onErrorHappened(error: Int) {
            currentDetectionListener?.onVoiceDetectError(error)
        }

        /**
         * Called when voice data is available.
         * Data shorter than 200 ms of the current sample rate is dropped.
         *
         * @param voice The voice data.
         * @param voiceLength The length of the voice data.
         * @param pcmType The PCM type of the voice data.
         */
        override fun onVoiceData(voice: ByteArray?, voiceLength: Int, pcmType: Int) {
            // The minimum is 200 ms of samples at the stored sample rate, or at 16000 when no
            // params are stored: 16000 gives 3200, 48000 gives 9600. Shorter chunks never reach
            // the listener.
            val minDuration = (currentRecordParams?.sampleRate ?: 16000) * 200 / 1000
            if (voiceLength < minDuration) {
                L.e(TAG, "onVoiceData: voice length too short.")
                return

            }
            currentDetectionListener?.onVoiceData(voice, voiceLength, pcmType)
        }

        /**
         * Called when voice is detected.
         */
        override fun onVoiceDetected() {
            currentDetectionListener?.onVoiceDetected()
        }

        /**
         * Called when voice detection ends.
         */
        override fun onVoiceEnd() {
            currentDetectionListener?.onVoiceEnd()
        }
    }

    /**
     * Private helper method to create and initialize a new ThingVoiceDetector instance.
     * This method handles the core SDK interaction for setting up the detector.
     *
     * @param sdkRequiredParams The parameters required for the SDK's initialization.
     * @throws RuntimeException if setting any parameter or initialization fails.
     */
    @Throws(RuntimeException::class)
    private fun createAndInitVAD(sdkRequiredParams: RecordParams) {
        L.i(TAG, "Creating and initializing VAD with params: $sdkRequiredParams")
        // Any previous detector is torn down first, so at most one exists. This also clears
        // currentRecordParams, so a failure below leaves no stale params for the fast path to
        // match.
        destroyDetector()
        // Create a new VAD manager instance
        currentVADManager = ThingVoiceDetectorManager.getVoiceDetector()
        currentVADManager?.create()

        // Channel 0 means a single channel, any other value two channels
        val channelCount = if (sdkRequiredParams.channel == 0) 1 else 2

        // Determine the detection mode based on whether a custom VAD model is provided
        val ancModelPath = sdkRequiredParams.ancModelPath
        val vadModelPath = sdkRequiredParams.vadModelPath
        // A path that is set but names no file is treated the same as no path.
        val isCustomVadModelUsed = !vadModelPath.isNullOrEmpty() &&
                File(vadModelPath).exists()
        val detectMode = if (isCustomVadModelUsed) {
            L.i(TAG, "Using provided VAD model.")
            2
        } else {
            4
        }
        // Initialize the detector
        val initResult = (currentVADManager!!).initialize(
            sdkRequiredParams.sampleRate,
            channelCount,
            0,
            detectMode,
            200,
            1000,
            2,
            sdkRequiredParams.vadModelPath,
            ancModelPath
        )

        // A non-zero result is a failure. Throwing sends it to initEngine's catch, which reports
        // onInitFailed to every queued callback.
        if (initResult != 0) {
            // On failure, ensure we clean up the partially created instance
            destroyDetector()
            // Throw an exception to be caught by the public-facing init method
            throw RuntimeException("VADManager initialize() returned false.")
        }
        L.i(TAG, "VADManager initialize result: $initResult")

        // DeepFilter needs an existing ancModelPath file. In the JSON below, anc and DeepFilter
        // are always opposite, so exactly one of them is enabled.
        val isDeepFilter =
            !ancModelPath.isNullOrEmpty() && File(ancModelPath).exists()
        if (isDeepFilter) {
            L.i(TAG, "DeepFilter enabled.")
        }

        // AttenLimit is ancLevel times 10, so an ancLevel of 3 gives 30.
        val ancJson = """{
  "anc": {
    "Enable": ${!isDeepFilter},
    "Level": 2
  },
  "agc": {
    "Enable": true
  },
  "aec": {
    "Enable": true
  },
"Rnnoise": {"Enable": false},"DeepFilter": {"Enable": ${isDeepFilter},"AttenLimit": ${sdkRequiredParams.ancLevel * 10},"PostFilterBeta": 0.02}}"""
        L.i(
            TAG,
            "VADManager enableAudioArichmetic result: ${currentVADManager?.enableAudioArichmetic(ancJson)}"
        )
        // Params are stored only after every step has succeeded, because initEngine's fast path
        // compares against them.
        currentRecordParams = sdkRequiredParams
        L.i(TAG, "VAD created and configured successfully.")
    }

    /**
     * Initializes the base audio engine.
     * Runs only once; later calls return immediately.
     */
    @Throws(RuntimeException::class)
    private fun initBaseAudioEngine() {
        // This is double-checked locking on a volatile flag. The flag is set only after every step
        // succeeds, so a failed attempt leaves it false and the next call reruns all steps, logger
        // setup included.
        if (isBaseEngineInitialized) return

        synchronized(baseInitLock) {
            if (isBaseEngineInitialized) return
            L.i(TAG, "Initializing Base Audio Engine for the first time...")
            ThingAvLoggerManager.init()
            ThingAvLoggerManager.getInstance().enableDebug(true)
            ThingAvLoggerManager.getInstance().enableLogReport(true)

            try {
                // Builder is looked up by reflection and invoked with a null receiver, so it must
                // be static. Any failure here is rethrown as RuntimeException, which is caught by
                // initEngine's task.
                val builderMethod = ThingAudioEngineManager::class.java.getDeclaredMethod("Builder")
                val builder = builderMethod.invoke(null) as ThingAudioEngineManager.Builder
                builder.build()
                ThingAudioEngineManager.init(ThingBaseSdk.getApplication())
            } catch (e: Exception) {
                L.e(TAG, "initBaseAudioEngine() ThingAudioEngineManager builder build error:${e.message}")
                e.printStackTrace()
                throw RuntimeException("Failed to initialize audio engine manager builder: ${e.message}")
            }

            val instance = ThingAudioEngineManager.getInstance()
            instance.initAudioEngine(object : ThingAudioEngineListener {})
            L.i(TAG, "Base Audio Engine initialized successfully.")
            isBaseEngineInitialized = true
        }
    }

    private fun notifyCallbacks(success: Boolean, errorMsg: String = "") {
        synchronized(pendingCallbacks) {
            // The list is copied and cleared under the lock, so callbacks queued after this point
            // wait for the next run. Callbacks run while the lock is held.
            val callbacks = pendingCallbacks.toList()
            pendingCallbacks.clear()
            if (success) {
                callbacks.forEach { it.onInitSuccess() }
            } else {
                callbacks.forEach { it.onInitFailed(errorMsg) }
            }
        }
    }

    /**
     * Destroys the current detector instance and releases its resources.
     * It's crucial to call this when the detector is no longer needed.
     * It also clears the stored record parameters.
     */
    fun destroyDetector() {
        // With no detector, the calls are skipped, but the params are still cleared.
        currentVADManager?.stop()
        currentVADManager?.destroy()
        currentVADManager = null
        currentRecordParams = null
    }

    interface InitEngineCallback {
        fun onInitSuccess()
        fun onInitFailed(error: String)
    }

    /**
     * Initializes the detector instance if necessary.
     * This method is the main entry point for setting up the voice detection engine.
     * The result is reported through the callback.
     *
     * @param params The custom parameters for initialization.
     */
    fun initEngine(params: RecordParams, callback: InitEngineCallback? = null) {
        // Fast path: parameters haven't changed, and engine is ready.
        val isParamChanged = !isBaseEngineInitialized || currentVADManager == null ||
                currentRecordParams?.sampleRate != params.sampleRate ||
                currentRecordParams?.channel != params.channel ||
                currentRecordParams?.vadModelPath != params.vadModelPath ||
                currentRecordParams?.ancModelPath != params.ancModelPath ||
                currentRecordParams?.ancLevel != params.ancLevel

        // The fast path needs all five fields to match and the engine to be ready. The callback
        // then runs synchronously on the caller's thread.
        if (!isParamChanged) {
            callback?.onInitSuccess()
            return
        }

        // The callback is queued before the isInitializing check, so callers arriving mid-init are
        // told the outcome of the run already in progress. On success their own params are checked
        // again, and a mismatch starts a new run for them.
        synchronized(pendingCallbacks) {
            callback?.let {
                pendingCallbacks.add(object : InitEngineCallback {
                    override fun onInitSuccess() {
                        initEngine(params, it)
                    }

                    override fun onInitFailed(error: String) {
                        it.onInitFailed(error)
                    }
                })
            }

            if (isInitializing) {
                return
            }

            isInitializing = true
        }
        L.i(TAG, "initEngine() starting orchestration in background thread.")
        // Callbacks fire on whichever thread runs this task, not necessarily the caller's.
        ThingExecutor.getInstance().excutorCallerRunsPolicy(Runnable {
            try {
                initBaseAudioEngine() // Ensure base engine is initialized

                // A missing detector or a change in any stored field rebuilds the detector.
                if (currentVADManager == null ||
                    currentRecordParams?.sampleRate != params.sampleRate ||
                    currentRecordParams?.channel != params.channel ||
                    currentRecordParams?.vadModelPath != params.vadModelPath ||
                    currentRecordParams?.ancModelPath != params.ancModelPath ||
                    currentRecordParams?.ancLevel != params.ancLevel
                ) {
                    L.i(
                        TAG,
                        "VAD recreation needed. Current params: $currentRecordParams, New params: $params"
                    )
                    createAndInitVAD(params)
                }
                // isInitializing is cleared before notifying, so a callback can start a fresh
                // init.
                isInitializing = false
                L.i(TAG, "initEngine() orchestration completed successfully.")
                notifyCallbacks(true)
            } catch (e: Throwable) {
                isInitializing = false
                L.e(TAG, "initEngine() orchestration failed: ${e.message}")
                e.printStackTrace()
                // Ensure that if anything fails, we clean up.
                destroyDetector()
                notifyCallbacks(false, e.message ?: "Unknown error")
            }
        })
    }

    /**
     * Initializes the player with the specified audio parameters.
     * If the base engine is already initialized, it reports success right away.
     * Otherwise it initializes the engine with the given channel and sample rate.
     *
     * @param channel The target channel setting.
     * @param sampleRate The target sample rate (e.g., 16000, 48000).
     */
    fun initPlayer(channel: Int, sampleRate: Int, callback: InitEngineCallback? = null) {
        // Once the base engine is up, this reports success without checking channel or sampleRate.
        if (isBaseEngineInitialized) {
            callback?.onInitSuccess()
            return
        }
        // A stored params object is reused as is, so the assignments below also change
        // currentRecordParams itself.
        val playerParams = currentRecordParams ?: RecordParams.Builder()
            .sampleRate(sampleRate)
            .channel(channel)
            .build()
        playerParams.apply {
            this.sampleRate = sampleRate
            this.channel = channel
        }
        initEngine(playerParams, callback)
    }

    /**
     * Starts the voice detection engine.
     * This is the primary method to begin audio processing.
     *
     * @param params The parameters required for this detection session.
     */
    fun startDetector(params: RecordParams, audioDetectionListener: AudioDetectionListener) {
        // Ensure the engine is initialized with the correct parameters.
        // initEngine() will check if recreation is needed.
        initEngine(params, object : InitEngineCallback {
            override fun onInitSuccess() {
                // The listener is set before start so the detector's first events reach it. Each
                // start replaces the previous listener.
                currentDetectionListener = audioDetectionListener
                val manager = currentVADManager
                if (manager != null) {
                    manager.start(detectorListener)
                } else {
                    L.e(TAG, "startDetector() failed: currentVADManager is null after successful init.")
                    // Both failure paths report code 39001.
                    audioDetectionListener.onVoiceDetectError(
                        39001,
                        "startDetector() failed: currentVADManager is null after successful init."
                    )
                }
            }

            override fun onInitFailed(error: String) {
                L.e(TAG, "Audio engine initialization failed: $error")
                audioDetectionListener.onVoiceDetectError(39001, error)
            }
        })
    }

    fun stopRecord() {
        // The result is null when no detector exists.
        val result = currentVADManager?.stop()
        L.i(TAG, "stopRecord() stop:${result}")
    }

    /**
     * Receives the voice detection results.
     */
    interface AudioDetectionListener {
        /**
         * Voice detect error occurred.
         * @param error Error code.
         * @param errorMessage Error message.
         */
        fun onVoiceDetectError(error: Int, errorMessage: String? = null)

        /**
         * Voice data of detection.
         * @param voice Detected data.
         * @param voiceLength Detected data length.
         * @param pcmType PCM type of the data.
         */
        fun onVoiceData(voice: ByteArray?, voiceLength: Int, pcmType: Int)

        /**
         * Voice detect start.
         */
        fun onVoiceDetected()

        /**
         * Voice detect end.
         */
        fun onVoiceEnd()
    }

    companion object {
        private const val TAG = "ai_stream_AudioEngine"

        /**
         * Companion object providing thread-safe public access to the AudioDetectManager instance.
         */
        @JvmStatic
        val _instance: AudioDetectManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AudioDetectManager()
        }

        @JvmStatic
        fun getInstance(): AudioDetectManager = _instance
    }
}
