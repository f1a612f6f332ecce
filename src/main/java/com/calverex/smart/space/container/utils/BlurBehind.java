/*
 * Blurs a screenshot of an activity's window off the UI thread and later installs it as a window
 * background. startBlur takes the screenshot in BlurTask.onPreExecute on the UI thread, blurs it
 * in doInBackground and stores the result in the static blurCache, then notifies the listener.
 * applyBackground, called afterwards on an activity, turns the cached bitmap into a translucent
 * window background and evicts it. The blurRadius field serves as a busy flag, so only one blur
 * runs at a time.
 */
package com.calverex.smart.space.container.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import unnamed.ImageUtils;
import unnamed.KeyedCache;

public class BlurBehind {

    /**
     * @Desc Blur cache
     */
    private static final KeyedCache<String, Bitmap> blurCache = new KeyedCache<>(1);

    /**
     * @Desc Blur cache Key
     */
    private static final String KEY_CACHE_BLURRED_BACKGROUND_IMAGE = "KEY_CACHE_BLURRED_BACKGROUND_IMAGE";

    /**
     * @desc singleton instance
     */
    private static BlurBehind instance;

    /**
     * @desc Asynchronous tasks
     */
    private static BlurTask activeTask;

    /**
     * @desc alpha of the background, 0-255
     */
    private int alpha = 100;

    /**
     * @desc colour filter, -1 for none
     */
    private int colorFilter = -1;

    private int blurState = 0;

    /**
     * @desc Task state: 1 idle, 2 blur in progress
     */
    private int blurRadius = 1;

    /**
     * The instance is created lazily on first call, so every caller shares the same alpha value
     * and busy flag.
     */
    public static BlurBehind getInstance() {
        if (instance == null) {
            instance = new BlurBehind();
        }
        return instance;
    }

    /**
     * @param activity activity whose window content is blurred
     * @param radius   not used; the task always blurs with radius 5
     * @desc Blur the window content in the background unless a blur is already running
     */
    public void startBlur(Activity activity, int radius, OnBlurCompleteListener listener) {
        // blurRadius is the busy flag: 1 means idle and 2 means running. A call made while a task
        // runs is ignored, and its listener is never called.
        if (blurRadius == 1) {
            blurRadius = 2;
            activeTask = new BlurTask(activity, listener);
            activeTask.execute();
        }
    }

    public void startBlurDefault(Activity activity, OnBlurCompleteListener listener) {
        startBlur(activity, 5, listener);
    }

    /**
     * This does nothing until a blur has produced a bitmap. Removing the key after use means each
     * blurred image is applied once; a second call with no new blur leaves the current background
     * unchanged.
     */
    public void applyBackground(Activity activity) {
        if (blurCache.size() != 0) {
            BitmapDrawable bd = new BitmapDrawable(activity.getResources(), blurCache.get(KEY_CACHE_BLURRED_BACKGROUND_IMAGE));
            bd.setAlpha(alpha);
            if (colorFilter != -1) {
                // PorterDuff DST_ATOP draws the colour only where the bitmap itself has pixels.
                bd.setColorFilter(colorFilter, PorterDuff.Mode.DST_ATOP);
            }
            activity.getWindow().setBackgroundDrawable(bd);
            blurCache.remove(KEY_CACHE_BLURRED_BACKGROUND_IMAGE);
            activeTask = null;
        }
    }

    /**
     * The value takes effect at the next applyBackground call, where it is passed to
     * BitmapDrawable.setAlpha (range 0-255). Returning this allows chained calls.
     */
    public BlurBehind setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public interface OnBlurCompleteListener {
        void onBlurComplete();
    }

    /**
     * This is a non-static inner class so that onPostExecute can reset the outer busy flag.
     */
    private class BlurTask extends AsyncTask<Void, Void, Void> {
        private Activity activity;
        private Bitmap blurSource;
        private View decorView;
        private OnBlurCompleteListener listener;
        private int radius;

        public BlurTask(Activity activity, OnBlurCompleteListener listener) {
            this.activity = activity;
            this.radius = 5;
            this.listener = listener;
        }

        @Override
        protected Void doInBackground(Void... params) {
            Bitmap blurredBitmap = ImageUtils.blur(activity, blurSource, 0.1f, radius);
            // If blur returns null, nothing is cached, and a later applyBackground call leaves the
            // window background unchanged.
            if (blurredBitmap != null) {
                blurCache.put(KEY_CACHE_BLURRED_BACKGROUND_IMAGE, blurredBitmap);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Releasing the decor view's drawing cache frees its bitmap memory. The activity and
            // view references are then cleared so the finished task does not keep the activity
            // alive.
            decorView.destroyDrawingCache();
            decorView.setDrawingCacheEnabled(false);
            decorView = null;
            activity = null;
            // This runs on the UI thread, and listener must be non-null. The flag is still 2
            // during the callback, so a startBlur issued from onBlurComplete is ignored.
            listener.onBlurComplete();
            blurRadius = 1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The screen capture happens here because onPreExecute runs on the UI thread, where
            // the window's views can be read. doInBackground only blurs the captured bitmap.
            decorView = activity.getWindow().getDecorView();
            blurSource = ImageUtils.captureScreen(activity);
        }
    }
}
