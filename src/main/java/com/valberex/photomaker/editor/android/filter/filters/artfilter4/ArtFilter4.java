/*
 * Builds a multi-pass OpenGL ES 2.0 image effect from offscreen render passes. ArtFilter4 renders
 * each frame through three framebuffers. A first chain (a tone filter, an unsharp mask, then a
 * composite of glow, vignette, blend and chalk texture) renders into framebuffer A. A saturation
 * pass renders the original input into framebuffer B. Filter10 blends the two into framebuffer C,
 * and a plain pass copies that to the target framebuffer or the screen. Each container forwards
 * onInit, onInitialized, onOutputSizeChanged and onDestroy to its stages in one fixed order, and
 * the framebuffers only exist after onOutputSizeChanged.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.activity.FilterProActivity;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.UnsharpMaskFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.VignetteFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.MultiPassFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils.Filters;
import com.valberex.photomaker.editor.android.utils.AllUtils.Filters.FilterChainBase.GroupFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils.GlUtils;
import com.valberex.photomaker.editor.android.utils.AllUtils.GlUtils.Rotation;
import com.valberex.photomaker.editor.android.utils.AllUtils.GlUtils.ShaderLoader;
import com.paint.camera.android.R;

import java.nio.FloatBuffer;

/**
 * 多步组合 Filter
 * 包含色调调整、饱和度、双纹理混合、粉笔纹理等
 */
public class ArtFilter4 extends GroupFilter {

    // FBO 相关
    private int[] framebufferA = {-1};
    /**
     * Colour texture attached to framebufferA; it receives the first chain's result and becomes
     * Filter10's main input in the blend pass.
     */
    private int[] framebufferTextureA = {-1};

    /**
     * Paired with textureA rather than framebufferTextureA; holds the saturation pass output. A
     * value of -1 in any of these arrays means no GL object has been created yet.
     */
    private int[] framebufferB = {-1};

    // 纹理
    private int[] textureA = {-1};
    /**
     * Paired with textureB, which holds the blended result that outputFilter copies to the final
     * destination.
     */
    private int[] framebufferC = {-1};
    private int[] textureB = {-1};

    // 滤镜
    private CompoFilter1 firstChain;
    /**
     * Runs on the untouched input frame, in parallel to firstChain, and is the filter exposed for
     * saturation adjustment.
     */
    private Filter9 saturationStage;
    private Filter10 textureStage;
    private BaseFilter outputFilter;

    public ArtFilter4(Context context){

        firstChain = new CompoFilter1(context);
        //饱和度调节
        saturationStage = new Filter9(context);
        // Registers saturationStage as the stage that outside saturation controls act on, which
        // matches hasSaturation returning true.
        setAdjustableFilter(saturationStage);
        setSaturation(60);
        //双纹理混合
        textureStage = new Filter10(context);

        // A default BaseFilter used only as a copy pass from textureB to the target framebuffer or
        // the screen.
        outputFilter = new BaseFilter();
    }

    @Override
    public void onInit() {
        super.onInit();

        // Each stage's lifecycle is driven by hand here, in the same stage order used in onInitialized,
        // onOutputSizeChanged and onDestroy.
        firstChain.onInit();
        saturationStage.onInit();
        textureStage.onInit();
        outputFilter.onInit();

    }

    @Override
    public void onInitialized() {
        super.onInitialized();

        firstChain.onInitialized();
        saturationStage.onInitialized();
        textureStage.onInitialized();
        outputFilter.onInitialized();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        // Every stage and every framebuffer must be sized again here, because each pass below sets
        // its viewport to outputWidth by outputHeight.
        super.onOutputSizeChanged(width, height);

        firstChain.onOutputSizeChanged(width, height);
        saturationStage.onOutputSizeChanged(width, height);
        textureStage.onOutputSizeChanged(width, height);
        outputFilter.onOutputSizeChanged(width, height);

        //创建FBO
        GlUtils.createFramebuffer(width, height, framebufferA, framebufferTextureA);
        GlUtils.createFramebuffer(width, height, framebufferB, textureA);
        GlUtils.createFramebuffer(width, height, framebufferC, textureB);
    }

    @Override
    public void onDrawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {

        // onDestroy sets these arrays to null, so drawing after destruction returns here instead
        // of indexing a null array.
        if (framebufferA == null || framebufferB == null || framebufferC == null){
            return;
        }

        // 第一组滤镜
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferA[0]);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // This clear is the only clear framebufferA gets before CompoFilter2's chalk pass writes
        // into it, because that pass sets a clear colour but calls no glClear.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Hands framebufferA down to CompoFilter2 as its output target, so the chalk pass at the
        // end of the chain lands in framebufferTextureA; it is passed on every frame.
        firstChain.setTargetFramebuffers(framebufferA);
        firstChain.onDrawFrame(textureId, vertexBuffer, textureBuffer);
        // Each stage unbinds back to 0 so the next bind starts from a known state.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // 饱和度
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferB[0]);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Reads textureId, the original input, not the first chain's result; the two branches only
        // meet in the blend pass below.
        saturationStage.onDrawFrame(textureId, vertexBuffer, textureBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // 两个结果混合
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferC[0]);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The saturation result becomes the second texture; Filter10 binds it on texture unit 3
        // just before drawing.
        textureStage.setSecondTexture(textureA[0], Rotation.NORMAL, false, false);
        // The first chain's output is the main input, so the blend combines the chalk-styled image
        // with the saturated original.
        textureStage.onDrawFrame(framebufferTextureA[0], vertexBuffer, textureBuffer);

        // 输出到目标 FBO 或屏幕
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // -1 means no target was set, so the copy pass stays on the default framebuffer bound just
        // above, which is the screen.
        if (targetFramebuffer[0] != -1) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFramebuffer[0]);
        }
        outputFilter.onDrawFrame(textureB[0], vertexBuffer, textureBuffer);

    }


    @Override
    public boolean hasContrast() {
        // Contrast is not offered at this level even though Filter1 inside the chain has its own
        // contrast setting.
        return false;
    }

    @Override
    public void onDestroy() {
        // Child stages are destroyed in the same order they were initialized, then the
        // framebuffers and their textures are deleted.
        super.onDestroy();

        if (firstChain != null) {
            firstChain.onDestroy();
        }
        if (saturationStage != null) {
            saturationStage.onDestroy();
        }

        if (textureStage != null) {
            textureStage.onDestroy();
        }
        if (outputFilter != null) {
            outputFilter.onDestroy();
        }


        //释放FBO
        if (framebufferTextureA != null) {
            // Each array is nulled after deletion so a second onDestroy skips the delete calls and
            // onDrawFrame returns early.
            GLES20.glDeleteTextures(framebufferTextureA.length, framebufferTextureA, 0);
            framebufferTextureA = null;
        }

        if (framebufferA != null) {
            GLES20.glDeleteFramebuffers(framebufferA.length, framebufferA, 0);
            framebufferA = null;
        }

        if (textureA != null) {
            GLES20.glDeleteTextures(textureA.length, textureA, 0);
            textureA = null;
        }

        if (framebufferB != null) {
            GLES20.glDeleteFramebuffers(framebufferB.length, framebufferB, 0);
            framebufferB = null;
        }

        if (textureB != null) {
            GLES20.glDeleteTextures(textureB.length, textureB, 0);
            textureB = null;
        }

        if (framebufferC != null) {
            GLES20.glDeleteFramebuffers(framebufferC.length, framebufferC, 0);
            framebufferC = null;
        }
    }

    @Override
    public boolean hasSaturation() {
        return true;
    }


    /**
     * 双纹理滤镜
     */
    public static class Filter10 extends Filters {
        /**
         * Loaded once per class from the application context, so every Filter10 instance shares
         * the same fragment shader source.
         */
        private static String fragmentShaderSource = ShaderLoader.loadShader(
                GalleryApplication.getApplication(),
                "shader/artfilter/filter4/filter10.glsl");

        public Filter10(Context context){
            // Pass-through vertex shader: the position goes straight to gl_Position and the xy
            // texture coordinate is forwarded unchanged.
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                    fragmentShaderSource);
        }

        /**
         * 不调用父类 onInit，直接编译程序并获取各变量位置
         */
        @Override
        public void onInit() {
            // super.onInit is skipped, so everything it would fill has to be set here: program id,
            // attribute and uniform locations and initialized, all before onInitialized runs.
            programId = GlUtils.loadProgram(vertexShader, fragmentShader);
            // Filling these locations and the initialized flag by hand stands in for the skipped
            // super.onInit, so drawing through the inherited path finds them set.
            positionLocation = GLES20.glGetAttribLocation(programId, "position");
            inputImageTextureLocation = GLES20.glGetUniformLocation(programId, "inputImageTexture");
            textureCoordinateLocation = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
            initialized = true;

            // Looked up with getProgram() only after programId is assigned; looking it up earlier
            // would query an invalid program.
            inputImageTexture2Location = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
            // onInit finishes by calling onInitialized itself instead of waiting for the caller.
            onInitialized();
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
        }

        /**
         * 在 onDrawArraysPre 中设置纹理3
         */
        @Override
        protected void onDrawArraysPre() {
            // 激活纹理3并绑定
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            // secondTextureId is the id given to setSecondTexture; ArtFilter4 sets it each frame
            // before drawing, so the bound texture is always the current frame's saturation
            // result.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTextureId);

            // 设置纹理3的 Sampler
            GLES20.glUniform1i(inputImageTexture2Location, 3);
        }

        @Override
        public void setSecondTexture(int inputTextureId, Rotation rotation, boolean flipHorizontal, boolean flipVertical) {

            super.setSecondTexture(inputTextureId, rotation, flipHorizontal, flipVertical);
        }

        @Override
        public void onDrawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {

            super.onDrawFrame(textureId, vertexBuffer, textureBuffer);
        }

    }

    /**
     * 饱和度滤镜
     */
    public static class Filter9 extends BaseFilter {
        private static String fragmentShaderSource = ShaderLoader.loadShader(
                GalleryApplication.getApplication(),
                "shader/artfilter/filter4/filter9.glsl");
        /**
         * Filled in onInit; stays 0 until then, so setSaturation may run before onInit but drawing
         * may not.
         */
        private int saturationLocation;
        /**
         * Neutral default of 1.0; ArtFilter4's constructor replaces it through the
         * adjustable-filter path.
         */
        private float saturation = 1.0f;

        public Filter9(Context context){
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                    fragmentShaderSource);
        }

        @Override
        public void onInit() {
            super.onInit();

            // The shader uniform is named u_Saturation; a name mismatch returns -1 and the upload
            // below is silently ignored by GL.
            saturationLocation = GLES20.glGetUniformLocation(getProgram(), "u_Saturation");
        }

        @Override
        protected void onDrawArraysPre() {
            super.onDrawArraysPre();

            // Uploaded on every draw, so a setSaturation call takes effect on the next frame with
            // no re-initialization.
            GLES20.glUniform1f(saturationLocation, saturation);

        }

        @Override
        public void onDrawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
            super.onDrawFrame(textureId, vertexBuffer, textureBuffer);
        }

        @Override
        public void setSaturation(int progress) {

            // mapProgress turns the integer progress into a float between the bounds 0.0 and 2.0,
            // which is the range the shader receives.
            saturation = mapProgress(progress, 0.0f, 2.0f);
        }
    }


    /**
     * 粉笔纹理滤镜
     */
    public static class ChalkFilter extends BaseFilter {
        private static String fragmentShaderSource = ShaderLoader.loadShader(
                GalleryApplication.getApplication(),
                "shader/artfilter/filter4/filter8.glsl");
        /**
         * Location of the inputImageTexture2 sampler, which reads the chalk bitmap.
         */
        private int textureLocation;
        private Bitmap bitmap;
        /**
         * Id of the uploaded chalk texture; -1 means it has not been uploaded yet or was deleted
         * in onDestroy.
         */
        public int textureId = -1;

        public ChalkFilter(Context context, int resourceId) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                    fragmentShaderSource);
            // Decoding happens in the constructor, but the GL upload is deferred through
            // setBitmap's queued task.
            Bitmap tmp_bmp = BitmapFactory.decodeResource(context.getResources(), resourceId);
            setBitmap(tmp_bmp);
        }

        @Override
        public void onInit() {
            super.onInit();
            // The chalk texture uses the same sampler name, inputImageTexture2, as Filter10's
            // second texture.
            textureLocation =GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        }

        @Override
        protected void onDrawArraysPre() {
            super.onDrawArraysPre();
            //激活纹理
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            // Bound on unit 3 every draw; if textureId is still -1 because the queued upload has
            // not run, nothing valid is bound.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(textureLocation, 3);
        }

        public void setBitmap(final Bitmap newBitmap) {
            // 检查位图有效性
            if (newBitmap != null && newBitmap.isRecycled()) {
                return;
            }

            bitmap = newBitmap;
            if (bitmap == null){
                return;
            }
            //在 runOnDraw 中加载纹理
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    // Only the first upload happens; while textureId holds a texture, later
                    // setBitmap calls store the new bitmap but never upload it.
                    if (textureId == -1) {
                        //再次检查位图（可能在排队期间已回收）
                        if (newBitmap.isRecycled()) {
                            return;
                        }

                        //纹理激活
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                        textureId = GlUtils.loadTexture(newBitmap, -1, false);
                    }
                }
            });
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Resetting to -1 lets a later queued upload create the texture again instead of
            // keeping a deleted id.
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        }

        @Override
        public void onDrawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {

            // The parameter textureId shadows the field: the parameter is the image being
            // filtered, while the field is the chalk texture bound on unit 3.
            super.onDrawFrame(textureId, vertexBuffer, textureBuffer);
        }
    }

    /**
     * 饱和度与对比度调整
     */
    public static class Filter1 extends BaseFilter {
        private static String fragmentShaderSource = ShaderLoader.loadShader(
                GalleryApplication.getApplication(),
                "shader/artfilter/filter4/filter1.glsl");

        public int textureId = -1;

        private int saturationLocation;
        private int contrastLocation;
        /**
         * Default contrast used until setContrast is called; saturation defaults to a neutral 1.0.
         */
        private float contrast = 1.13f;
        private float saturation = 1.00f;

        public Filter1(Context context){
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                    fragmentShaderSource);

        }

        @Override
        public void onInit() {
            super.onInit();

            saturationLocation = GLES20.glGetUniformLocation(getProgram(), "u_Saturation");
            contrastLocation = GLES20.glGetUniformLocation(getProgram(), "u_Contrast");
        }

        @Override
        protected void onDrawArraysPre() {
            super.onDrawArraysPre();

            GLES20.glUniform1f(saturationLocation, saturation);
            // Both uniforms are sent on every draw, so the stored floats are the only state that
            // setters need to change.
            GLES20.glUniform1f(contrastLocation, contrast);
        }

        @Override
        public void setSaturation(int progress) {
            // Saturation progress maps to 0.0–2.0 and contrast progress maps to 0.4–1.6, both
            // through mapProgress.
            saturation = mapProgress(progress, 0.0f, 2.0f);
        }

        @Override
        public void setContrast(int progress) {
            contrast = mapProgress(progress, 0.4f, 1.6f);
        }

        @Override
        public float getContrast() {

            // Returns the mapped float, not the progress value that was passed to setContrast.
            return contrast;
        }

        @Override
        public float getSaturation() {
            return saturation;
        }

        @Override
        public void onDrawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {

            super.onDrawFrame(textureId, vertexBuffer, textureBuffer);
        }
    }

    /**
     * 多个滤镜依次绘制，最后叠加粉笔纹理
     */
    public static class CompoFilter2 extends BaseFilter {
        private MultiPassFilter glowFilter;
        private VignetteFilter levelFilter;
        /**
         * Fully qualified because the simple name Filter9 inside ArtFilter4 refers to the nested
         * saturation filter, not this blending filter.
         */
        private com.valberex.photomaker.editor.android.filter.filters.artfilter.common.Filter9 saturationFilter;
        private ChalkFilter chalkFilter;

        // FBO
        private int[] framebufferA = {-1};
        private int[] framebufferTextureA = {-1};

        private int[] framebufferB = {-1};
        private int[] textureA = {-1};

        private int[] framebufferC = {-1};
        private int[] textureB = {-1};

        /**
         * Stays null until setOutputFramebuffers is called, and onDrawFrame indexes it, so it must
         * be set before the first draw; ArtFilter4 does this through CompoFilter1 every frame.
         */
        private int[] outputFramebuffers;

        public CompoFilter2(Context context){
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                    "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");

            // The factory returns a multi-pass glow filter built with the value 2.0.
            glowFilter = FilterProActivity.FilterFactory.createFilterWithValue(context, 2.0f);

            levelFilter = new VignetteFilter(context, -4.0f, 1.0f);

            saturationFilter = new com.valberex.photomaker.editor.android.filter.filters.artfilter.common.Filter9(context);

            //粉笔
            chalkFilter = new ChalkFilter(context, R.drawable.art_filter_chalk);
        }

        /**
         * 设置最终的输出 FBO
         * @param outputFramebuffers
         */
        public void setOutputFramebuffers(int[] outputFramebuffers) {
            // Stores the array reference itself, so it reads whatever id the caller's array holds
            // at draw time.
            this.outputFramebuffers = outputFramebuffers;
        }

        @Override
        public void onInitialized() {
            super.onInitialized();

            glowFilter.onInitialized();
            levelFilter.onInitialized();
            saturationFilter.onInitialized();
            chalkFilter.onInitialized();
        }

        @Override
        public void onInit() {
            super.onInit();

            glowFilter.onInit();
            levelFilter.onInit();
            saturationFilter.onInit();
            chalkFilter.onInit();
        }

        @Override
        public void onOutputSizeChanged(int width, int height) {
            super.onOutputSizeChanged(width, height);

            glowFilter.onOutputSizeChanged(width, height);
            levelFilter.onOutputSizeChanged(width, height);
            saturationFilter.onOutputSizeChanged(width, height);
            chalkFilter.onOutputSizeChanged(width, height);

            // Only the glow framebuffer is created with the extensionsEnabled flag; the other two
            // use the plain overload.
            GlUtils.createFramebuffer(width, height, framebufferA, framebufferTextureA,extensionsEnabled);
            GlUtils.createFramebuffer(width, height, framebufferB, textureA);
            GlUtils.createFramebuffer(width, height, framebufferC, textureB);
        }

        @Override
        public void onDrawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferA[0]);
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // Tells the multi-pass glow filter the framebuffer it draws into, since its inner
            // passes rebind framebuffers.
            glowFilter.setFramebufferId(framebufferA[0]);
            glowFilter.onDrawFrame(textureId, vertexBuffer, textureBuffer);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferB[0]);
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // Like the glow pass, the vignette pass reads the original input textureId, so the two
            // results are independent until blended.
            levelFilter.onDrawFrame(textureId, vertexBuffer, textureBuffer);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            // 混合前两步的结果
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferC[0]);
            // No glViewport call here; GL keeps the viewport set by the previous pass, which has
            // the same output size.
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // The glow result becomes the second texture and the vignette result the main input of
            // the blending filter, whose output goes to textureB.
            saturationFilter.setSecondTexture(framebufferTextureA[0], Rotation.NORMAL, false, false);

            saturationFilter.onDrawFrame(textureA[0], vertexBuffer, textureBuffer);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            //粉笔
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputFramebuffers[0]);
            // Draws into the caller-chosen framebuffer, which is framebufferA of ArtFilter4.
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            // The chalk pass takes the blended textureB as input and overlays the chalk texture on
            // unit 3.
            chalkFilter.onDrawFrame(textureB[0], vertexBuffer, textureBuffer);

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }

        @Override
        public void onDestroy() {
            // Child filters are released first, then each framebuffer texture and framebuffer,
            // nulling the arrays so a repeated call skips the deletes.
            super.onDestroy();

            if (glowFilter != null) {
                glowFilter.onDestroy();
            }
            if (levelFilter != null) {
                levelFilter.onDestroy();
            }
            if (saturationFilter != null) {
                saturationFilter.onDestroy();
            }
            if (chalkFilter != null) {
                chalkFilter.onDestroy();
            }

            if (framebufferTextureA != null) {
                GLES20.glDeleteTextures(framebufferTextureA.length, framebufferTextureA, 0);
                framebufferTextureA = null;
            }
            if (framebufferA != null) {
                GLES20.glDeleteFramebuffers(framebufferA.length, framebufferA, 0);
                framebufferA = null;
            }
            if (textureA != null) {
                GLES20.glDeleteTextures(textureA.length, textureA, 0);
                textureA = null;
            }
            if (framebufferB != null) {
                GLES20.glDeleteFramebuffers(framebufferB.length, framebufferB, 0);
                framebufferB = null;
            }
            if (textureB != null) {
                GLES20.glDeleteTextures(textureB.length, textureB, 0);
                textureB = null;
            }
            if (framebufferC != null) {
                GLES20.glDeleteFramebuffers(framebufferC.length, framebufferC, 0);
                framebufferC = null;
            }
        }
    }

    /**
     * 第一组滤镜链
     */
    public static class CompoFilter1 extends GroupFilter {
        private final Filter1 toneFilter;
        private UnsharpMaskFilter edgeFilter;
        private final CompoFilter2 paintChain;

        public CompoFilter1(Context context){

            //色调调整
            toneFilter = new Filter1(context);
            // Filters are added in the order tone, unsharp mask, paint chain, and the group's
            // registration order follows it.
            addFilter(toneFilter);
            // toneFilter is the only filter registered with setAdjustableFilter. edgeFilter and
            // paintChain are added with addFilter only.
            setAdjustableFilter(toneFilter);

            // Unsharp mask built with fixed parameters 14, 0.03 and 1; none of them can be
            // adjusted after construction.
            edgeFilter = new UnsharpMaskFilter(context, 14f, 0.03f, 1);
            addFilter(edgeFilter);

            paintChain = new CompoFilter2(context);
            addFilter(paintChain);
        }

        /**
         * 控制最终输出位置
         * @param framebufferIds
         */
        public void setTargetFramebuffers(int[] framebufferIds) {
            if (paintChain != null) {
                // Only the paint chain receives the target, because its chalk pass is the last
                // draw of this chain and decides where the chain's output lands.
                paintChain.setOutputFramebuffers(framebufferIds);
            }
        }
    }
}
