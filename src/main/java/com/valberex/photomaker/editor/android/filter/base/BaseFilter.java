/*
 * Defines the base shader pass that every filter builds on, plus the static GL state that all
 * filters share. The life cycle is init (compile, look up locations, then onInitialized),
 * onOutputSizeChanged when the target size changes, draw once per frame, and onDestroy to drop the
 * program; each of these issues GLES20 calls, so it must run where the GL context is current. draw
 * goes through onDrawFrame to drawPass, which runs queued GL tasks, binds the quad and the input
 * texture, calls the onDrawArraysPre hook and draws. Subclasses change a pass by overriding
 * onInit, onDrawArraysPre or drawPass.
 */
package com.valberex.photomaker.editor.android.filter.base;

import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.utils.AllUtils;

import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * One shader pass: draws a texture over a quad with a vertex and a fragment shader. With no
 * shaders it is a passthrough. Every filter and filter group derives from it.
 */
public class BaseFilter {
    /**
     * onInit looks up the names position, inputTextureCoordinate and inputImageTexture, so any
     * shader pair given to the constructor must use these same names or their locations come back
     * -1.
     */
    public static final String NO_FILTER_VERTEX_SHADER = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}";
    public static final String NO_FILTER_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";

    /**
     * Set by GalleryApplication's start-up when isAvailable reports true.
     */
    public static BaseFilter instance;
    /**
     * Whether the GL context renders into half-float colour buffers (the extension found by
     * FilterImageRenderer.OffscreenEglContext). Filters pick their extension or fallback passes
     * and framebuffer format from it.
     */
    public static boolean extensionsEnabled;
    public static boolean halfFloatSupported;
    /**
     * Framebuffer the last pass of an art filter draws into; -1 means the one bound by the caller.
     * ScaledFilterGroup sets it before drawing its main filter.
     */
    public static int[] targetFramebuffer = {-1};

    /**
     * GL work queued from any thread and drained in order by runPendingOnDrawTasks; access is
     * guarded by locking the list itself.
     */
    private final LinkedList<Runnable> runOnDraw = new LinkedList<>();
    protected String vertexShader;
    protected String fragmentShader;
    /**
     * This is 0 when loadProgram failed to compile or link, and it stays 0 until onInit runs.
     */
    protected int programId;
    protected int positionLocation;
    protected int inputImageTextureLocation;
    protected int textureCoordinateLocation;
    protected int outputWidth;
    protected int outputHeight;
    protected int displayWidth;
    protected int displayHeight;
    protected boolean initialized;

    public BaseFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    /**
     * The sources are only stored here; nothing is compiled until onInit, which must run with a
     * current GL context.
     */
    public BaseFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public static boolean isAvailable() {
        return instance != null;
    }

    /**
     * Returns a new passthrough filter but leaves instance untouched, so isAvailable stays false
     * until the caller assigns it.
     */
    public static BaseFilter createInstance() {
        return new BaseFilter();
    }

    /**
     * This writes extensionsEnabled, the flag the filters read; halfFloatSupported is not touched
     * here.
     */
    public static void setHalfFloatEnabled(boolean enabled) {
        extensionsEnabled = enabled;
    }

    /**
     * A new GL context starts with no target framebuffer.
     */
    public static void initShared() {
        targetFramebuffer[0] = -1;
    }

    /**
     * The order matters: onInit builds the program, the flag is set, and only then does
     * onInitialized run, so that hook always sees a linked program and isInitialized() returning
     * true.
     */
    public final void init() {
        onInit();
        initialized = true;
        onInitialized();
    }

    public void onInit() {
        programId = AllUtils.GlUtils.loadProgram(vertexShader, fragmentShader);
        // glGet*Location returns -1 for a name the linked program does not use; later GL calls
        // given -1 are ignored rather than failing.
        positionLocation = GLES20.glGetAttribLocation(programId, "position");
        inputImageTextureLocation = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        textureCoordinateLocation = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
        initialized = true;
    }

    /**
     * Second init step, once the program is linked.
     */
    public void onInitialized() {
    }

    public void onDestroy() {
        initialized = false;
        // Once the program is deleted, the filter draws nothing (draw checks initialized) until
        // init builds a new one.
        GLES20.glDeleteProgram(programId);
    }

    /**
     * Only records the size here; chains override it to rebuild their framebuffers, so it must be
     * called before the first draw of a chain.
     */
    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void setDisplaySize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }

    /**
     * Draws textureId into the bound framebuffer; the renderer's entry point.
     */
    public void draw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // A destroyed (or not yet initialised) filter draws nothing.
        if (!initialized) {
            // Nothing is drawn and queued runOnDraw tasks stay pending until the filter is
            // initialised.
            return;
        }
        onDrawFrame(textureId, cubeBuffer, textureBuffer);
    }

    public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        drawPass(textureId, cubeBuffer, textureBuffer);
    }

    /**
     * The plain pass: runs queued GL tasks, then draws textureId through this program. Filter
     * chains replace it with their chain of passes.
     */
    protected void drawPass(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // The program goes into use before the queued tasks run, so a task that sets a uniform
        // sets it on this program.
        GLES20.glUseProgram(programId);
        runPendingOnDrawTasks();
        // This checks again after the tasks because a queued task may itself have destroyed the
        // filter.
        if (!initialized) {
            return;
        }
        int[] framebuffer = new int[1];
        // A binding of 0 is the default (window or pbuffer) surface; any other value means a pass
        // is rendering into a texture.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, framebuffer, 0);
        if (framebuffer[0] != 0) {
            // A framebuffer's texture has its first row at the bottom, a bitmap's at the top:
            // t = 1 - t keeps every framebuffer texture the way up of a bitmap.
            float[] coords = new float[textureBuffer.limit()];
            textureBuffer.position(0);
            textureBuffer.get(coords);
            // Odd indexes are the t of each (s, t) pair: DEFAULT_COORDS t values 1, 1, 0, 0 become
            // 0, 0, 1, 1.
            for (int i = 1; i < coords.length; i += 2) {
                coords[i] = 1.0f - coords[i];
            }
            // A fresh direct buffer is built each frame, so the caller's textureBuffer is never
            // modified.
            textureBuffer = AllUtils.GlUtils.toFloatBuffer(coords);
        }
        cubeBuffer.position(0);
        // Each vertex is two floats (x, y), and the four vertices are drawn below as one triangle
        // strip.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordinateLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordinateLocation);
        // With -1, no texture is bound and whatever texture unit 0 already holds is sampled.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(inputImageTextureLocation, 0);
        }
        // Runs after the input is bound on unit 0, so the hook may bind extra textures on other
        // units and set its uniforms for this draw.
        onDrawArraysPre();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // The attribute arrays are disabled and the texture unbound so that the next pass starts
        // from a known state.
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordinateLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Pre-draw hook: sets this pass's own uniforms and textures, with the program in use.
     */
    protected void onDrawArraysPre() {
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int getProgram() {
        return programId;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    /**
     * Queues GL work for the start of this filter's next plain pass (or runPendingOnDrawTasks).
     */
    protected void runOnDraw(Runnable runnable) {
        // Tasks run while this same lock is held; a task that queues another task re-enters the
        // lock, and the new task runs in the same drain loop.
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }

    protected void runPendingOnDrawTasks() {
        synchronized (runOnDraw) {
            while (!runOnDraw.isEmpty()) {
                runOnDraw.removeFirst().run();
            }
        }
    }

    /**
     * Maps slider progress 0..100 onto min..max: 50 of 0..2 gives 1.0.
     */
    protected float mapProgress(int progress, float min, float max) {
        // There is no clamping: 150 of 0..2 gives 3.0 and -50 gives -1.0.
        return min + (max - min) * progress / 100.0f;
    }

    /**
     * The adjustable-filter interface: what the saturation and contrast sliders act on, progress
     * 0..100 in, current value out. A plain filter takes no slider: progress is ignored and the
     * values read 1.0.
     */
    public void setSaturation(int progress) {
    }

    public void setContrast(int progress) {
    }

    public float getSaturation() {
        return 1.0f;
    }

    public float getContrast() {
        return 1.0f;
    }
}
