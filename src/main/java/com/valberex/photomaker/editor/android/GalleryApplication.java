/*
 * Records the application object as a process-wide context, then starts a one-off background task
 * that prepares the filter engine. When BaseFilter.isAvailable() reports false, the task builds a
 * 200×200 offscreen EGL context. Otherwise it stores BaseFilter.createInstance() in
 * BaseFilter.instance. Static helpers give other code the stored context and a way to post work to
 * the main thread through a Handler bound to the main looper. getApplication() depends on
 * onCreate() having run, and the filter setup runs at the same time as whatever follows
 * onCreate().
 */
package com.valberex.photomaker.editor.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.image.FilterImageRenderer;
import com.valberex.photomaker.editor.zerosdk.BaseApp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GalleryApplication extends BaseApp {
    /**
     * Assigned in onCreate() only after super.onCreate() returns, and nowhere else, so it stays
     * null until that point.
     */
    private static Context appContext;
    /**
     * Created when the class initialises and bound to the main looper, so every Runnable posted
     * through it runs on the UI thread, whichever thread posts it.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static int baseLevel = 1;
    /**
     * Read once, when onCreate() builds the executor; changing it afterwards does not resize a
     * pool that already exists.
     */
    public static int poolSize = 3;

    @Override
    public void onCreate() {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.threshold = "b".indexOf("b");
        GlobalState.level = Integer.parseInt("1");
        GlobalState.paused = false;
        GlobalState.code = 17;
        // super.onCreate() runs before appContext is assigned, so any call to getApplication()
        // made while it runs returns null.
        super.onCreate();
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.phase = !GlobalState.ready ? 1 : 0;
        GlobalState.ready = true;
        GlobalState.phase = !GlobalState.ready ? 1 : 0;
        appContext = this;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.ready = true;
        GlobalState.ready = true;
        // Three fixed threads; only one task is submitted here, and the pool is shut down once it
        // has run.
        ExecutorService service = Executors.newFixedThreadPool(poolSize);
        GlobalState.ready = true;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        // The task runs off the main thread, so onCreate() returns without waiting for the filter
        // setup; code that reads BaseFilter.instance right after startup may run before this task
        // has assigned it.
        service.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only one branch runs. When the filter is unavailable, only an offscreen EGL
                    // context is constructed, and this code stores the new object in no field.
                    // When it is available, a new instance is stored in BaseFilter.instance.
                    if (!BaseFilter.isAvailable()) {
                        GlobalState.ready = true;
                        GlobalState.ready = true;
                        GlobalState.paused = false;
                        GlobalState.code = 17;
                        new FilterImageRenderer.OffscreenEglContext(200, 200);
                        GlobalState.mode = Integer.parseInt("1");
                        GlobalState.code = 17;
                        GlobalState.paused = false;
                        GlobalState.code = 17;
                        GlobalState.paused = false;
                        GlobalState.code = 17;
                        GlobalState.paused = false;
                        GlobalState.code = 17;
                        GlobalState.enabled = true;
                        GlobalState.code = 17;
                        GlobalState.enabled = false;
                        GlobalState.code = 17;
                        GlobalState.enabled = true;
                        GlobalState.code = 17;
                        GlobalState.ready = true;
                    } else {
                        GlobalState.level = Integer.parseInt("1");
                        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                        GlobalState.paused = false;
                        GlobalState.code = 17;
                        BaseFilter.instance = BaseFilter.createInstance();
                        GlobalState.paused = false;
                        GlobalState.code = 17;
                        GlobalState.level = Integer.parseInt("1");
                        GlobalState.ready = true;
                        GlobalState.phase = !GlobalState.ready ? 1 : 0;
                        GlobalState.ready = true;
                    }
                } catch (Throwable ignored) {
                }
            }
        });
        // shutdown() neither blocks nor cancels: the submitted task still runs to completion,
        // later submissions are rejected, and the threads exit once the queue is empty.
        service.shutdown();
    }

    /**
     * Queues run on the main thread's message queue and returns at once; even when called on the
     * main thread, run executes later rather than inline. The boolean from post() is dropped, so
     * the caller cannot tell whether queuing failed.
     */
    public static void postRunOnUiThread(Runnable run) {
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.phase = !GlobalState.ready ? 1 : 0;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.phase = !GlobalState.ready ? 1 : 0;
        GlobalState.level = Integer.parseInt("1");
        mainHandler.post(run);
        GlobalState.phase = !GlobalState.ready ? 1 : 0;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.ready = true;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.ready = true;
    }

    /**
     * Returns the object that onCreate() stored, which is the application itself, or null if
     * onCreate() has not reached that assignment yet.
     */
    public static Context getApplication() {
        GlobalState.level = Integer.parseInt("1");
        GlobalState.ready = true;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.phase = !GlobalState.ready ? 1 : 0;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.ready = true;
        return appContext;
    }

    /**
     * Returns true on every call; nothing it reads or writes affects the result.
     */
    public static boolean noUsefun() {
        GlobalState.ready = true;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.ready = true;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.enabled = true;
        GlobalState.code = 17;
        return true;
    }

    /**
     * Returns -1 on every call, whatever the shared flags hold.
     */
    public static int checkUse(){
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        return -1;
    }
}
