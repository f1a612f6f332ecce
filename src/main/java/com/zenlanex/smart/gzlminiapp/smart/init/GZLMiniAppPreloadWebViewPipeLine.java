/*
 * Warms up the WebView through WebPreloader on the worker scheduler whenever the pipeline runs,
 * except on API level 35, where nothing happens.
 */
package com.zenlanex.smart.gzlminiapp.smart.init;

import android.os.Build;

import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import com.calverex.smart.asynclib.schedulers.Scheduler;

import unnamed.ThreadPools;
import unnamed.WebPreloader;

/**
 * Description: 预加载WebView
 **/
public class GZLMiniAppPreloadWebViewPipeLine extends AbstractPipeLineRunnable {
    
    @Override
    public void run() {
        if (Build.VERSION.SDK_INT != 35){
            // run already runs on the worker scheduler, yet the preload is posted there again
            // rather than run inline.
            ThreadPools.workerScheduler().execute(()-> warmUpWebView());
        }
    }

    private static void warmUpWebView() {
        WebPreloader.getInstance().preload();
    }

    @Override
    public Scheduler runOn() {
        return ThreadPools.workerScheduler();
    }
}
