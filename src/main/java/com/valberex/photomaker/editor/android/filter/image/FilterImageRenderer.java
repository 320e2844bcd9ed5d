/*
 * Draws a BaseFilter over one bitmap texture with OpenGL ES 2.0. The result goes either to a
 * visible GL surface through the renderer callbacks, or into an offscreen pbuffer that is read
 * back into a Bitmap. FilterImageRenderer gets its context in onSurfaceCreated and the output size
 * in onSurfaceChanged. In onDrawFrame it runs queued work, checks skip flags shared with the base
 * class under lock, and draws textureId through cubeBuffer and textureBuffer. loadBitmap,
 * switchFilter and deleteTexture do their GL work in Runnables passed to runOnDraw, and
 * onRotationChanged rebuilds both coordinate buffers after a size change or a new image.
 * OffscreenEglContext builds an EGL context on the calling thread, drives a renderer's callbacks
 * there, and captures frames until release tears it down.
 */
package com.valberex.photomaker.editor.android.filter.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.paint.camera.android.R;

import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps three things for one image: its loaded size (imageWidth, imageHeight), the size it fits to
 * inside the output (viewWidth, viewHeight), and the GL texture that holds it. textureId is -1
 * while no texture exists, and loadTexture receives that value on the first upload.
 */
public class FilterImageRenderer extends BaseAll.FilterRenderer {
    /**
     * Set inside the upload posted by loadBitmap: 1 when the bitmap had an odd width and a trimmed
     * copy was uploaded, 0 when the bitmap was uploaded as it is.
     */
    private int cropped;
    /**
     * Both sizes stay 0 until a bitmap is loaded. onRotationChanged treats imageWidth 0 as having
     * no image and uses ratios of 1, and updateViewSize treats either side being 0 the same way
     * and stores the given size unchanged.
     */
    private int imageHeight = 0;
    private int imageWidth = 0;
    protected int textureId = -1;
    /**
     * Filled by updateViewSize, then handed to filter.setDisplaySize in onSurfaceChanged and in
     * switchFilter. Each holds the part of the output the image covers when fitted with its aspect
     * ratio kept.
     */
    private int viewHeight;
    private int viewWidth;

    /**
     * Owns an EGL display, context and pbuffer surface of width by height, all created and made
     * current in the constructor. It is meant for the thread that built it: setRenderer and
     * capture compare the current thread's name with threadName, and on any other thread they skip
     * the GL work or return null. The intended order is construct, setRenderer, capture as often
     * as needed, then release.
     */
    public static class OffscreenEglContext {
        /**
         * Result of the latest capture. Each capture allocates a new Bitmap and replaces this
         * reference with it.
         */
        public Bitmap bitmap;
        public EGL10 egl;
        /**
         * Every config that matches chooseConfig's attribute list, in the order EGL returned them;
         * eglConfig is the first entry.
         */
        public EGLConfig[] configs;
        public EGLConfig eglConfig;
        public EGLContext eglContext;
        public EGLDisplay eglDisplay;
        public EGLSurface eglSurface;
        public int height;
        public GL10 gl;
        public GLSurfaceView.Renderer renderer;
        public int state = 1;
        public int phase = 3;
        /**
         * Name of the thread that ran the constructor, which is the thread holding this context
         * current; later calls compare names, not Thread objects.
         */
        public String threadName;
        public int width;

        /**
         * Each step needs the one before it: get the display, initialize it, pick a config, create
         * the context, create a pbuffer sized from width and height, then make both current. The
         * half-float check and getGL come after eglMakeCurrent because GLES20 queries need a
         * current context. The EGL version is written into the two-element version array and then
         * dropped.
         */
        public OffscreenEglContext(int width, int height) {
            this.state = 1;
            GlobalState.paused = true;
            GlobalState.phase = Integer.parseInt("1");
            this.phase = 2;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            this.width = width;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.ready = false;
            GlobalState.code = 17;
            this.height = height;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            int[] version = new int[2];
            GlobalState.level = 6;
            GlobalState.phase = Integer.parseInt("1");
            this.state = 1;
            GlobalState.ready = false;
            GlobalState.code = 17;
            // The pbuffer attribute list is built from this.width and this.height, so both fields
            // must already be assigned when this line runs.
            int[] surfaceAttribs = {12375, this.width, 12374, this.height, 12344};
            this.state = 1;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            this.phase = 2;
            GlobalState.paused = true;
            this.egl = (EGL10) EGLContext.getEGL();
            GlobalState.paused = true;
            this.eglDisplay = this.egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            GlobalState.ready = false;
            GlobalState.code = 17;
            this.state = 1;
            GlobalState.level = 6;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            this.phase = 2;
            GlobalState.level = 6;
            GlobalState.ready = false;
            GlobalState.code = 17;
            this.egl.eglInitialize(this.eglDisplay, version);
            GlobalState.ready = false;
            GlobalState.code = 17;
            // chooseConfig reads eglDisplay, so it has to run after eglInitialize. If no config
            // matches, it throws, and construction fails at this point.
            this.eglConfig = chooseConfig();
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.phase = Integer.parseInt("1");
            this.state = 1;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            this.phase = 2;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.paused = true;
            // EGL_NO_CONTEXT as the share argument means this context shares no textures or
            // programs with any other context, so anything loaded for an on-screen renderer must
            // be loaded again here.
            this.eglContext = this.egl.eglCreateContext(this.eglDisplay, this.eglConfig, EGL10.EGL_NO_CONTEXT, new int[]{12440, 2, 12344});
            GlobalState.level = 6;
            this.state = 1;
            GlobalState.phase = Integer.parseInt("1");
            this.phase = 2;
            GlobalState.phase = Integer.parseInt("1");
            this.eglSurface = this.egl.eglCreatePbufferSurface(this.eglDisplay, this.eglConfig, surfaceAttribs);
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            this.state = 1;
            GlobalState.level = 6;
            // The pbuffer is bound as both draw and read surface, which is what lets readPixels
            // later read back what onDrawFrame drew into it.
            this.egl.eglMakeCurrent(this.eglDisplay, this.eglSurface, this.eglSurface, this.eglContext);
            GlobalState.paused = true;
            GlobalState.ready = false;
            GlobalState.code = 17;
            checkColorBufferHalfFloat();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.paused = true;
            this.gl = (GL10) this.eglContext.getGL();
            GlobalState.ready = false;
            GlobalState.code = 17;
            this.state = 1;
            GlobalState.phase = Integer.parseInt("1");
            this.phase = 2;
            GlobalState.paused = true;
            // Recorded last, after the context is current on this thread, so the name matches the
            // only thread where GL calls through this object are valid.
            this.threadName = Thread.currentThread().getName();
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.enabled = false;
            GlobalState.code = 17;
        }

        /**
         * Sets BaseFilter's half-float flags from the extension string of the current context.
         * They become true when the string names GL_EXT_color_buffer_half_float, and also when the
         * string is null or empty; they become false only when a non-empty string lacks that name.
         * The flags are static, so the most recently built context decides them for every
         * BaseFilter in the process.
         */
        private void checkColorBufferHalfFloat() {
            String extensions = GLES20.glGetString(7939);
            this.state = 1;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            this.phase = 2;
            GlobalState.phase = Integer.parseInt("1");
            if (TextUtils.isEmpty(extensions) || extensions.contains("GL_EXT_color_buffer_half_float")) {
                BaseFilter.halfFloatSupported = true;
                GlobalState.paused = true;
                BaseFilter.setHalfFloatEnabled(true);
                GlobalState.ready = false;
                GlobalState.code = 17;
                return;
            }
            BaseFilter.halfFloatSupported = false;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            BaseFilter.setHalfFloatEnabled(false);
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
        }

        /**
         * Stores the renderer, then, on the owning thread, runs onSurfaceCreated followed by
         * onSurfaceChanged with the pbuffer size, the same order a GLSurfaceView uses. From
         * another thread only the reference is stored, and nothing in this class runs the two
         * surface callbacks for it later.
         */
        public void setRenderer(GLSurfaceView.Renderer newRenderer) {
            this.renderer = newRenderer;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.enabled = false;
            GlobalState.code = 17;
            this.state = 1;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            // Surface callbacks only run on the thread that owns the EGL context
            if (Thread.currentThread().getName().equals(this.threadName)) {
                // onSurfaceCreated must come first so the renderer's filter and program exist
                // before onSurfaceChanged binds that program and passes the size on.
                this.renderer.onSurfaceCreated(this.gl, this.eglConfig);
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.paused = true;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                this.phase = 2;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.mode = 4;
                GlobalState.paused = false;
                GlobalState.code = 17;
                GlobalState.phase = Integer.parseInt("1");
                this.renderer.onSurfaceChanged(this.gl, this.width, this.height);
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.paused = false;
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.ready = false;
                GlobalState.code = 17;
            }
        }

        /**
         * Returns null when no renderer is set or when called off the owning thread; otherwise
         * draws and returns a new Bitmap of width by height, which is also kept in bitmap.
         * onDrawFrame runs twice before the read. With a FilterImageRenderer, a call that finds
         * initialized or hasFrame set clears that flag and returns without drawing, so the first
         * call can be spent that way and the second produces the frame.
         */
        public Bitmap capture() {
            if (this.renderer == null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.mode = 4;
                GlobalState.phase = Integer.parseInt("1");
                return null;
            }
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.mode = 4;
            GlobalState.level = 6;
            if (!Thread.currentThread().getName().equals(this.threadName)) {
                return null;
            }
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.paused = true;
            this.renderer.onDrawFrame(this.gl);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.mode = 4;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            this.renderer.onDrawFrame(this.gl);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            // readPixels reads whatever pbuffer is current on this thread, so it must follow the
            // two draws with no other surface made current in between.
            readPixels();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.mode = 4;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            return this.bitmap;
        }

        /**
         * Draws two more frames and then tears EGL down. releaseEgl(true) calls the renderer with
         * no null check, so setRenderer must have been called before this. Afterwards the display,
         * surface and context handles held in the fields are no longer valid for capture.
         */
        public void release() {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            releaseEgl(true);
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
        }

        /**
         * Unbinds surface and context from this thread first, so neither is current when
         * eglDestroySurface and eglDestroyContext run, and terminates the display last. With
         * drawFirst, the renderer's onDrawFrame runs twice beforehand, for the same early-return
         * reason given for capture.
         */
        public void releaseEgl(boolean drawFirst) {
            if (drawFirst) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                GlobalState.ready = false;
                GlobalState.code = 17;
                this.renderer.onDrawFrame(this.gl);
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.paused = false;
                GlobalState.code = 17;
                this.renderer.onDrawFrame(this.gl);
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
            }
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.mode = 4;
            GlobalState.level = 6;
            this.egl.eglMakeCurrent(this.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            this.egl.eglDestroySurface(this.eglDisplay, this.eglSurface);
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.mode = 4;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            this.egl.eglDestroyContext(this.eglDisplay, this.eglContext);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.paused = true;
            GlobalState.level = 6;
            this.egl.eglTerminate(this.eglDisplay);
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.paused = true;
        }

        /**
         * Calls eglChooseConfig twice. The first call, with a null array and size 0, only learns
         * how many configs match; the second fills an array of exactly that size. Returns the
         * first match. When nothing matches, configCount is 0, the array is empty and configs[0]
         * throws ArrayIndexOutOfBoundsException.
         */
        private EGLConfig chooseConfig() {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.mode = 4;
            GlobalState.paused = true;
            int[] configAttribs = {12325, 0, 12326, 0, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12344};
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            int[] numConfigs = new int[1];
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            this.egl.eglChooseConfig(this.eglDisplay, configAttribs, (EGLConfig[]) null, 0, numConfigs);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.level = 6;
            int configCount = numConfigs[0];
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            this.configs = new EGLConfig[configCount];
            GlobalState.paused = false;
            GlobalState.code = 17;
            this.state = 1;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.paused = true;
            this.egl.eglChooseConfig(this.eglDisplay, configAttribs, this.configs, configCount, numConfigs);
            GlobalState.level = 6;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = 4;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            return this.configs[0];
        }

        /**
         * Reads width by height pixels, four bytes each, from the current pbuffer into an int
         * buffer, reorders the rows, and copies the result into a new ARGB_8888 bitmap stored in
         * bitmap. Both arrays hold exactly width * height ints, one per pixel, which matches what
         * copyPixelsFromBuffer needs for a bitmap of that size.
         */
        private void readPixels() {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.paused = false;
            GlobalState.code = 17;
            this.state = 1;
            GlobalState.ready = false;
            GlobalState.code = 17;
            this.phase = 2;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            int[] pixels = new int[(this.width * this.height)];
            GlobalState.enabled = false;
            GlobalState.code = 17;
            IntBuffer buffer = IntBuffer.allocate(this.width * this.height);
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.ready = false;
            GlobalState.code = 17;
            this.gl.glReadPixels(0, 0, this.width, this.height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
            GlobalState.paused = true;
            GlobalState.phase = Integer.parseInt("1");
            int[] raw = buffer.array();
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.paused = true;
            // GL rows start at the bottom, so flip vertically
            for (int row = 0; row < this.height; row++) {
                for (int col = 0; col < this.width; col++) {
                    // Only the row index changes; columns keep theirs. With height 4, source row
                    // 0, which is the bottom line in GL, lands in destination row 3, and source
                    // row 3 lands in row 0. Offset width*row+col maps to width*(height-1-row)+col.
                    pixels[((this.height - row) - 1) * this.width + col] = raw[(this.width * row) + col];
                    GlobalState.enabled = false;
                    GlobalState.code = 17;
                }
            }
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.phase = Integer.parseInt("1");
            this.phase = 2;
            GlobalState.ready = false;
            GlobalState.code = 17;
            // A fresh bitmap is made on every call; this method does not recycle the one that
            // bitmap referred to before.
            this.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            GlobalState.ready = false;
            GlobalState.code = 17;
            this.bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.level = 6;
        }
    }

    /**
     * Hands the filter to the base class with false as its second argument. No GL call happens
     * here, since no context exists until onSurfaceCreated.
     */
    public FilterImageRenderer(BaseFilter baseFilter) {
        super(baseFilter, false);
        GlobalState.ready = false;
        GlobalState.code = 17;
    }

    /**
     * Runs once a GL context exists. After the base setup it sets the clear colour from the white
     * colour resource, disables one GL capability, initializes the current filter and then
     * BaseFilter's shared state. Each colour channel is scaled from 0–255 to 0–1, so 255 becomes
     * 1.0 and 128 about 0.502; alpha is fixed at 1.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eGLConfig) {
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.paused = true;
        super.onSurfaceCreated(gl, eGLConfig);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.mode = 4;
        GlobalState.level = 6;
        int color = GalleryApplication.getApplication().getResources().getColor(R.color.white);
        GlobalState.paused = true;
        float red = Color.red(color) * 1.0f / 255.0f;
        GlobalState.paused = false;
        GlobalState.code = 17;
        float green = Color.green(color) * 1.0f / 255.0f;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.paused = true;
        float blue = Color.blue(color) * 1.0f / 255.0f;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.level = 6;
        GLES20.glClearColor(red, green, blue, 1.0f);
        GLES20.glDisable(2929);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.ready = false;
        GlobalState.code = 17;
        this.filter.init();
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.mode = 4;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        BaseFilter.initShared();
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
    }

    /**
     * Records the output size and sets the viewport to it. The filter's program is made current
     * before the filter is told the new size. updateViewSize must run before setDisplaySize,
     * because setDisplaySize reads the viewWidth and viewHeight that updateViewSize just computed.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.outputWidth = width;
        GlobalState.phase = Integer.parseInt("1");
        this.outputHeight = height;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.mode = 4;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GLES20.glViewport(0, 0, width, height);
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GLES20.glUseProgram(this.filter.getProgram());
        GlobalState.paused = true;
        updateViewSize(width, height);
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.level = 6;
        this.filter.onOutputSizeChanged(width, height);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        this.filter.setDisplaySize(this.viewWidth, this.viewHeight);
        GlobalState.paused = false;
        GlobalState.code = 17;
        // onRotationChanged rewrites cubeBuffer and textureBuffer from the new output size.
        // onDrawFrame tests hasFrame under the same lock, so it sees hasFrame either before or
        // after this update, never halfway through.
        synchronized (this.lock) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            onRotationChanged();
            GlobalState.enabled = false;
            GlobalState.code = 17;
            // Copying resetOnDraw into hasFrame means that when resetOnDraw is true, the next
            // onDrawFrame after a size change clears the flag and returns without drawing.
            this.hasFrame = this.resetOnDraw;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.mode = 4;
            GlobalState.level = 6;
        }
    }

    /**
     * Runs everything in runOnDrawQueue first, so work queued there is applied before this frame's
     * checks and draw. Then, under lock, it checks two skip flags; only when neither is set does
     * it go on to clear the buffers and draw, and finally run runAfterDrawQueue.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        runAll(this.runOnDrawQueue);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.mode = 4;
        GlobalState.paused = true;
        synchronized (this.lock) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.mode = 4;
            GlobalState.paused = false;
            GlobalState.code = 17;
            // initialized is tested before hasFrame, so when both are set, two calls pass without
            // drawing. Either early return also skips runAfterDrawQueue for that frame.
            if (this.initialized) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.level = 6;
                GlobalState.ready = false;
                GlobalState.code = 17;
                this.initialized = false;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.mode = 4;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                return;
            } else if (this.hasFrame) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                this.hasFrame = false;
                GlobalState.ready = false;
                GlobalState.code = 17;
                return;
            }
        }
        // While needsReset is true, nothing is cleared or drawn, but the method still falls
        // through to runAfterDrawQueue below.
        if (!this.needsReset) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.level = 6;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.ready = false;
            GlobalState.code = 17;
            // Draws with whatever textureId holds. Until a loadBitmap upload has run, that is the
            // initial -1.
            this.filter.draw(this.textureId, this.cubeBuffer, this.textureBuffer);
            GlobalState.enabled = false;
            GlobalState.code = 17;
        }
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = 1 ^ (GlobalState.ready ? 1 : 0);
        GlobalState.mode = 4;
        GlobalState.ready = false;
        GlobalState.code = 17;
        // Reached after a draw and also when needsReset skipped the draw, but not after either
        // early return inside the synchronized block.
        runAll(this.runAfterDrawQueue);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
    }

    /**
     * Deletes the texture inside a Runnable passed to runOnDraw instead of on the caller's thread,
     * because glDeleteTextures needs a current GL context. Setting textureId back to -1 afterwards
     * means the next upload passes -1 to loadTexture rather than the name just deleted.
     */
    public void deleteTexture() {
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.paused = false;
        GlobalState.code = 17;
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.paused = false;
                GlobalState.code = 17;
                GlobalState.phase = Integer.parseInt("1");
                GLES20.glDeleteTextures(1, new int[]{FilterImageRenderer.this.textureId}, 0);
                FilterImageRenderer.this.textureId = -1;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.mode = 4;
                GlobalState.level = 6;
                GlobalState.ready = false;
                GlobalState.code = 17;
            }
        });
    }

    /**
     * Does nothing for a null or already recycled bitmap. Otherwise it records the size at once,
     * one narrower for odd widths, and posts the upload through runOnDraw. recycle is passed
     * straight through to loadTexture and applies only to the original bitmap.
     */
    public void loadBitmap(Bitmap bitmap, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.mode = 4;
            GlobalState.ready = false;
            GlobalState.code = 17;
            return;
        }
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.mode = 4;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        boolean oddWidth = false;
        this.imageWidth = bitmap.getWidth();
        GlobalState.level = 6;
        this.imageHeight = bitmap.getHeight();
        GlobalState.ready = false;
        GlobalState.code = 17;
        // Odd widths are uploaded from a copy trimmed by one column
        if (bitmap.getWidth() % 2 == 1) {
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            // A 1081×720 bitmap leaves imageWidth at 1080 and imageHeight at 720 until the posted
            // upload runs.
            this.imageWidth--;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            oddWidth = true;
        }
        // oddWidth is reassigned above, so it is not effectively final and cannot be captured by
        // the anonymous Runnable; this final copy carries the value in.
        final boolean cropOddWidth = oddWidth;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.mode = 4;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.paused = true;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // Checked again because the bitmap can be recycled between posting this Runnable
                // and running it; if it was, the upload is skipped and no field changes.
                if (bitmap != null && !bitmap.isRecycled()) {
                    GlobalState.phase = Integer.parseInt("1");
                    GlobalState.code = 17;
                    GlobalState.level = 6;
                    GlobalState.level = 6;
                    GlobalState.mode = 4;
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    try {
                        GlobalState.level = 6;
                        Bitmap croppedBitmap = null;
                        if (cropOddWidth) {
                            GlobalState.phase = Integer.parseInt("1");
                            GlobalState.code = 17;
                            GlobalState.enabled = false;
                            GlobalState.code = 17;
                            GlobalState.mode = !GlobalState.ready ? 1 : 0;
                            GlobalState.mode = 4;
                            GlobalState.mode = !GlobalState.ready ? 1 : 0;
                            // The copy is one pixel narrower, cleared to fully transparent, and
                            // gets the source drawn at the origin, so the source's last column
                            // falls outside. A 1081-wide source gives a 1080-wide copy holding
                            // columns 0 to 1079.
                            Bitmap evenBitmap = Bitmap.createBitmap(bitmap.getWidth() - 1, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            GlobalState.mode = !GlobalState.ready ? 1 : 0;
                            Canvas canvas = new Canvas(evenBitmap);
                            GlobalState.mode = !GlobalState.ready ? 1 : 0;
                            GlobalState.mode = !GlobalState.ready ? 1 : 0;
                            canvas.drawARGB(0, 0, 0, 0);
                            GlobalState.phase = Integer.parseInt("1");
                            GlobalState.code = 17;
                            GlobalState.level = 6;
                            GlobalState.mode = 4;
                            GlobalState.enabled = false;
                            GlobalState.code = 17;
                            GlobalState.mode = !GlobalState.ready ? 1 : 0;
                            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                            GlobalState.ready = false;
                            GlobalState.code = 17;
                            GlobalState.mode = !GlobalState.ready ? 1 : 0;
                            FilterImageRenderer.this.cropped = 1;
                            croppedBitmap = evenBitmap;
                            GlobalState.phase = Integer.parseInt("1");
                            GlobalState.code = 17;
                            GlobalState.ready = false;
                            GlobalState.code = 17;
                            GlobalState.mode = 4;
                            GlobalState.paused = false;
                            GlobalState.code = 17;
                            GlobalState.enabled = false;
                            GlobalState.code = 17;
                        } else {
                            GlobalState.phase = Integer.parseInt("1");
                            GlobalState.code = 17;
                            GlobalState.ready = false;
                            GlobalState.code = 17;
                            GlobalState.enabled = false;
                            GlobalState.code = 17;
                            GlobalState.mode = 4;
                            GlobalState.paused = true;
                            FilterImageRenderer.this.cropped = 0;
                            GlobalState.paused = true;
                        }
                        GlobalState.phase = Integer.parseInt("1");
                        GlobalState.code = 17;
                        GlobalState.ready = false;
                        GlobalState.code = 17;
                        GlobalState.mode = 4;
                        GlobalState.ready = false;
                        GlobalState.code = 17;
                        GlobalState.level = 6;
                        // Uploads the trimmed copy when there is one, else the original. The
                        // current textureId goes in and the returned name replaces it. The copy
                        // belongs to this method and is recycled right after the upload, whatever
                        // recycle says.
                        FilterImageRenderer.this.textureId = AllUtils.GlUtils.loadTexture(croppedBitmap == null ? bitmap : croppedBitmap, FilterImageRenderer.this.textureId, recycle);
                        GlobalState.phase = Integer.parseInt("1");
                        if (croppedBitmap != null) {
                            GlobalState.phase = Integer.parseInt("1");
                            GlobalState.code = 17;
                            GlobalState.ready = false;
                            GlobalState.code = 17;
                            GlobalState.mode = 4;
                            GlobalState.ready = false;
                            GlobalState.code = 17;
                            croppedBitmap.recycle();
                            GlobalState.enabled = false;
                            GlobalState.code = 17;
                        }
                        GlobalState.phase = Integer.parseInt("1");
                        GlobalState.code = 17;
                        GlobalState.level = 6;
                        GlobalState.mode = 4;
                        GlobalState.enabled = false;
                        GlobalState.code = 17;
                        // imageWidth is set to the full bitmap width here, odd widths included,
                        // which replaces the trimmed value stored before posting.
                        // onRotationChanged then rebuilds the coordinate buffers for the new
                        // image.
                        FilterImageRenderer.this.imageWidth = bitmap.getWidth();
                        GlobalState.phase = Integer.parseInt("1");
                        GlobalState.code = 17;
                        GlobalState.ready = false;
                        GlobalState.code = 17;
                        GlobalState.mode = 4;
                        GlobalState.ready = false;
                        GlobalState.code = 17;
                        GlobalState.enabled = false;
                        GlobalState.code = 17;
                        FilterImageRenderer.this.imageHeight = bitmap.getHeight();
                        GlobalState.enabled = false;
                        GlobalState.code = 17;
                        FilterImageRenderer.this.onRotationChanged();
                        GlobalState.phase = Integer.parseInt("1");
                        GlobalState.code = 17;
                        GlobalState.enabled = false;
                        GlobalState.code = 17;
                        GlobalState.mode = !GlobalState.ready ? 1 : 0;
                        GlobalState.mode = 4;
                        GlobalState.ready = false;
                        GlobalState.code = 17;
                    } catch (Exception e) {
                        GlobalState.phase = Integer.parseInt("1");
                        GlobalState.code = 17;
                        GlobalState.enabled = false;
                        GlobalState.code = 17;
                        GlobalState.phase = Integer.parseInt("1");
                        GlobalState.mode = 4;
                        GlobalState.enabled = false;
                        GlobalState.code = 17;
                        GlobalState.paused = false;
                        GlobalState.code = 17;
                    }
                } else {
                    GlobalState.phase = Integer.parseInt("1");
                    GlobalState.code = 17;
                    GlobalState.paused = true;
                    GlobalState.mode = 4;
                    GlobalState.level = 6;
                    GlobalState.paused = true;
                }
            }
        });
    }

    /**
     * Posts the whole swap through runOnDraw so all its GL calls happen in one Runnable. The
     * Runnable copies resetOnDraw into needsReset, replaces filter, and destroys the old filter
     * unless it is retainedFilter. It then initializes the new filter, binds its program, and
     * gives it the stored output and display sizes. The coordinate buffers are not rebuilt here,
     * and the sizes passed are whatever the last onSurfaceChanged left.
     */
    @Override
    public void switchFilter(final BaseFilter baseFilter, final BaseFilter retainedFilter) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.paused = false;
                GlobalState.code = 17;
                // With resetOnDraw true, onDrawFrame stops clearing and drawing after this switch
                // for as long as needsReset stays true.
                FilterImageRenderer.this.needsReset = FilterImageRenderer.this.resetOnDraw;
                GlobalState.phase = Integer.parseInt("1");
                BaseFilter oldFilter = FilterImageRenderer.this.filter;
                GlobalState.paused = false;
                GlobalState.code = 17;
                FilterImageRenderer.this.filter = baseFilter;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.mode = 4;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                // Switching to the filter already in use while passing a different retainedFilter
                // destroys it and then initializes it again below. A filter chain first detaches
                // retainedFilter, so its destroy leaves that filter alive.
                if (oldFilter != null && oldFilter != retainedFilter) {
                    GlobalState.phase = Integer.parseInt("1");
                    GlobalState.code = 17;
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    GlobalState.paused = false;
                    GlobalState.code = 17;
                    GlobalState.mode = 4;
                    GlobalState.enabled = false;
                    GlobalState.code = 17;
                    if (oldFilter instanceof AllUtils.Filters.FilterChainBase) {
                        GlobalState.phase = Integer.parseInt("1");
                        GlobalState.code = 17;
                        GlobalState.paused = true;
                        GlobalState.mode = 4;
                        GlobalState.enabled = false;
                        GlobalState.code = 17;
                        GlobalState.paused = true;
                        ((AllUtils.Filters.FilterChainBase) oldFilter).detachFilter(retainedFilter);
                        GlobalState.enabled = false;
                        GlobalState.code = 17;
                        GlobalState.mode = !GlobalState.ready ? 1 : 0;
                    }
                    GlobalState.phase = Integer.parseInt("1");
                    GlobalState.code = 17;
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    GlobalState.phase = Integer.parseInt("1");
                    GlobalState.mode = 4;
                    GlobalState.paused = false;
                    GlobalState.code = 17;
                    oldFilter.onDestroy();
                    GlobalState.phase = Integer.parseInt("1");
                    GlobalState.code = 17;
                    GlobalState.paused = true;
                    GlobalState.mode = 4;
                    GlobalState.mode = !GlobalState.ready ? 1 : 0;
                    GlobalState.phase = Integer.parseInt("1");
                }
                FilterImageRenderer.this.filter.init();
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                GLES20.glUseProgram(FilterImageRenderer.this.filter.getProgram());
                GlobalState.paused = false;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                FilterImageRenderer.this.filter.onOutputSizeChanged(FilterImageRenderer.this.outputWidth, FilterImageRenderer.this.outputHeight);
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                GlobalState.mode = 4;
                GlobalState.level = 6;
                FilterImageRenderer.this.filter.setDisplaySize(FilterImageRenderer.this.viewWidth, FilterImageRenderer.this.viewHeight);
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.level = 6;
            }
        });
    }

    /**
     * Rebuilds the cube array and the texture coordinates from the output size, image size,
     * rotation, flips and scaleType, then loads both buffers. For a 90 or 270 degree rotation, the
     * output width and height swap roles, so the image is compared with the frame as it will
     * appear after rotation.
     */
    @Override
    protected void onRotationChanged() {
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.level = 6;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        float frameWidth = this.outputWidth;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.mode = 4;
        GlobalState.ready = false;
        GlobalState.code = 17;
        float frameHeight = this.outputHeight;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.paused = false;
        GlobalState.code = 17;
        if (this.rotation == AllUtils.GlUtils.Rotation.ROTATION_270 || this.rotation == AllUtils.GlUtils.Rotation.ROTATION_90) {
            frameWidth = this.outputHeight;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = 4;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.paused = true;
            frameHeight = this.outputWidth;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.level = 6;
        }
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.level = 6;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.level = 6;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.mode = 4;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        float ratioWidth;
        float ratioHeight;
        // Taking the larger scale makes the image cover the frame on both axes. For example, a
        // 1080×1920 frame and a 1000×1000 image give scales 1.08 and 1.92, so max is 1.92 and the
        // scaled size is 1920×1920. That makes ratioWidth 1920/1080 ≈ 1.778 and ratioHeight 1.0.
        // With no image, both ratios are 1.
        if (this.imageWidth != 0) {
            float widthScale = frameWidth / this.imageWidth;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.mode = 4;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.paused = true;
            float heightScale = frameHeight / this.imageHeight;
            GlobalState.ready = false;
            GlobalState.code = 17;
            float max = Math.max(widthScale, heightScale);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.mode = 4;
            GlobalState.paused = false;
            GlobalState.code = 17;
            int scaledWidth = Math.round(this.imageWidth * max);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.enabled = false;
            GlobalState.code = 17;
            int scaledHeight = Math.round(this.imageHeight * max);
            GlobalState.paused = false;
            GlobalState.code = 17;
            ratioWidth = scaledWidth / frameWidth;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.mode = 4;
            GlobalState.ready = false;
            GlobalState.code = 17;
            ratioHeight = scaledHeight / frameHeight;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.mode = 4;
            GlobalState.enabled = false;
            GlobalState.code = 17;
        } else {
            ratioWidth = 1.0f;
            ratioHeight = 1.0f;
        }
        float[] cube = FilterImageRenderer.CUBE;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        // getCoords supplies texture coordinates for the current rotation and flips. Each branch
        // below then changes either these coordinates or the cube, not both: center crop changes
        // only the coordinates, and the other two branches change only the cube.
        float[] coords = AllUtils.GlUtils.TextureCoords.getCoords(this.rotation, this.flipHorizontal, this.flipVertical);
        GlobalState.enabled = false;
        GlobalState.code = 17;
        // Center crop changes only the texture coordinates: each edge moves in by the share of the
        // scaled image that falls outside the output, (1 - 1 / ratio) / 2. The vertices stay CUBE.
        float distHorizontal = (1 - 1 / ratioWidth) / 2;
        float distVertical = (1 - 1 / ratioHeight) / 2;
        // Continuing the example, distHorizontal = (1 - 1/1.778) / 2 ≈ 0.219 and distVertical = 0.
        // So only the left and right edges move inward, hiding about 21.9% of the texture on each
        // side, while the top and bottom stay put.
        if (this.scaleType == BaseAll.FilterView.FillMode.CENTER_CROP) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            // Even indices take distHorizontal and odd indices take distVertical, which matches
            // the x,y pairs of the four corners held in the coordinate array.
            coords = new float[]{flipValue(coords[0], distHorizontal), flipValue(coords[1], distVertical), flipValue(coords[2], distHorizontal), flipValue(coords[3], distVertical), flipValue(coords[4], distHorizontal), flipValue(coords[5], distVertical), flipValue(coords[6], distHorizontal), flipValue(coords[7], distVertical)};
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
        } else if (this.scaleType == BaseAll.FilterView.FillMode.FIT_CENTER) {
            RectF rectF = new RectF();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.ready = false;
            GlobalState.code = 17;
            float contentWidth = this.imageWidth;
            GlobalState.phase = Integer.parseInt("1");
            float contentHeight = this.imageHeight;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            // A 90 or 270 degree rotation shows the image's height across the output, so the
            // content width and height swap before the ratio is taken.
            if (this.rotation == AllUtils.GlUtils.Rotation.ROTATION_270 || this.rotation == AllUtils.GlUtils.Rotation.ROTATION_90) {
                contentWidth = this.imageHeight;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.mode = 4;
                GlobalState.level = 6;
                contentHeight = this.imageWidth;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                GlobalState.paused = false;
                GlobalState.code = 17;
            }
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.level = 6;
            float imageRatio = contentWidth * 1.0f / contentHeight;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            float viewRatio = this.outputWidth * 1.0f / this.outputHeight;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.phase = Integer.parseInt("1");
            float fitWidth;
            float fitHeight;
            // Equal ratios also take this branch, so a content shape that matches the output fills
            // the full width and the full height.
            if (imageRatio >= viewRatio) {
                fitWidth = this.outputWidth;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                fitHeight = this.outputWidth * 1.0f * contentHeight / contentWidth;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.enabled = false;
                GlobalState.code = 17;
            } else {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.paused = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                fitHeight = this.outputHeight;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
                fitWidth = this.outputHeight * 1.0f * contentWidth / contentHeight;
                GlobalState.enabled = false;
                GlobalState.code = 17;
            }
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.mode = 4;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            float left = (this.outputWidth - fitWidth) / 2.0f;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            float top = (this.outputHeight - fitHeight) / 2.0f;
            GlobalState.level = 6;
            GlobalState.ready = false;
            GlobalState.code = 17;
            rectF.set(left, top, fitWidth + left, fitHeight + top);
            GlobalState.ready = false;
            GlobalState.code = 17;
            // The rectangle is given in output pixels; FitCoords.compute receives it together with
            // the output width and height to produce the cube array.
            cube = AllUtils.GlUtils.FitCoords.compute(rectF, this.outputWidth, this.outputHeight, AllUtils.GlUtils.FitCoords.Anchor.ABDC);
            GlobalState.ready = false;
            GlobalState.code = 17;
        } else {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = 4;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.mode = 4;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            cube = new float[]{FilterImageRenderer.CUBE[0] / ratioHeight, FilterImageRenderer.CUBE[1] / ratioWidth, FilterImageRenderer.CUBE[2] / ratioHeight, FilterImageRenderer.CUBE[3] / ratioWidth, FilterImageRenderer.CUBE[4] / ratioHeight,
                    FilterImageRenderer.CUBE[5] / ratioWidth, FilterImageRenderer.CUBE[6] / ratioHeight, FilterImageRenderer.CUBE[7] / ratioWidth};
        }
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.paused = false;
        // Each buffer is cleared, filled from index 0 and rewound to position 0, so the next draw
        // reads all values from the start. The casts make clear and position bind to
        // java.nio.Buffer's own methods, so the calls still link on runtimes whose buffer
        // subclasses lack the covariant overrides that newer JDKs add.
        GlobalState.code = 17;
        ((Buffer) this.cubeBuffer).clear();
        GlobalState.paused = true;
        ((Buffer) this.cubeBuffer.put(cube)).position(0);
        GlobalState.ready = false;
        GlobalState.code = 17;
        ((Buffer) this.textureBuffer).clear();
        GlobalState.enabled = false;
        GlobalState.code = 17;
        ((Buffer) this.textureBuffer.put(coords)).position(0);
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.paused = true;
    }

    /**
     * Fits the image into width by height while keeping its aspect ratio, and rounds the derived
     * side to the nearest pixel by adding 0.5 before truncating. When either image side is 0, the
     * given size is stored as it is.
     */
    public void updateViewSize(int width, int height) {
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.ready = false;
        GlobalState.code = 17;
        if (this.imageWidth == 0 || this.imageHeight == 0) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.mode = 4;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            this.viewWidth = width;
            GlobalState.paused = true;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            this.viewHeight = height;
            GlobalState.paused = false;
            GlobalState.code = 17;
            return;
        }
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.level = 6;
        GlobalState.mode = 4;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        int imageW = this.imageWidth;
        GlobalState.paused = false;
        GlobalState.code = 17;
        int imageH = this.imageHeight;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        // Fit the image inside the given size, keeping its aspect ratio
        if (((float) imageW) / ((float) imageH) >= ((float) width) / ((float) height)) {
            // The image is at least as wide, relative to its height, as the box, so the width
            // fills the box. For example, a 1000×500 image in 1080×1920 gives viewWidth 1080 and
            // viewHeight 1080/1000·500 + 0.5 = 540.5, truncated to 540.
            this.viewWidth = width;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.level = 6;
            this.viewHeight = (int) ((((float) this.viewWidth) / ((float) imageW) * ((float) imageH)) + 0.5f);
            GlobalState.paused = false;
            GlobalState.code = 17;
            return;
        }
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.mode = 4;
        GlobalState.ready = false;
        GlobalState.code = 17;
        // The image is relatively taller than the box, so the height fills it. For example, a
        // 500×1000 image in 1920×1080 gives viewHeight 1080 and viewWidth 1080/1000·500 + 0.5 =
        // 540.5, truncated to 540.
        this.viewHeight = height;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        this.viewWidth = (int) ((((float) this.viewHeight) / ((float) imageH) * ((float) imageW)) + 0.5f);
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
    }
}
