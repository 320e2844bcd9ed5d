/*
 * Builds a layered OpenGL ES 2.0 image effect out of nested filters. ArtFilter3 first runs
 * FilterGroup123, which is a color lookup followed by two shader passes. It then runs
 * CompoFilter1, which sends that result through FilterGroup4_11 (an unsharp mask, then
 * CompoFilter2's five hand-driven passes) and blends the outcome with its own input in Filter12.
 * CompoFilter2 writes its last pass into CompoFilter1's framebufferA, passed down by
 * setTargetFramebuffers after each size change. Hand-driven filters are taken through onInit,
 * onInitialized, onOutputSizeChanged, onDrawFrame and onDestroy on the GL thread. Shader sources
 * load from app assets when each class is first used.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.activity.FilterProActivity;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.Filter9;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.LookupFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.MultiPassFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.UnsharpMaskFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.VignetteFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.paint.camera.android.R;

import java.nio.FloatBuffer;

/**
 * Two groups in sequence: FilterGroup123, then CompoFilter1. FilterGroup123 is also the group's
 * adjustable filter.
 */
public class ArtFilter3 extends AllUtils.Filters.FilterChainBase.GroupFilter {

    /**
     * Built and added first in the constructor, so it receives the source image and its output
     * becomes compoFilter's input.
     */
    private final FilterGroup123 filterGroup;
    /**
     * Added after filterGroup, so it runs last. Its Filter12 blends the effect it computes with
     * the image it receives from filterGroup.
     */
    private final CompoFilter1 compoFilter;

    /**
     * Returns true regardless of any state, so this group always reports contrast as available.
     * Its starting value, 50, is set in the constructor.
     */
    @Override
    public boolean hasContrast()
    {      GlobalState.mode = Integer.parseInt("1");
           GlobalState.code = 17;
           return true;}
    /**
     * Returns true regardless of any state, like hasContrast. The starting saturation, 49, is set
     * in the constructor.
     */
    @Override
    public boolean hasSaturation()
    {      GlobalState.mode = Integer.parseInt("1");
           GlobalState.code = 17;
           return true;}


    /**
     * The call order carries meaning. filterGroup is added before compoFilter, so the lookup chain
     * runs first, and it is made the adjustable filter before setSaturation and setContrast are
     * called. compoFilter is built only after those values are set.
     */
    public ArtFilter3(Context context) {
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        this.filterGroup = new FilterGroup123(context);
        GlobalState.mode = (GlobalState.enabled ? 0 : 1);
        GlobalState.code = 17;
        // As the group's first entry, FilterGroup123 sees the original image.
        addFilter((BaseFilter) this.filterGroup);
        GlobalState.paused = false;
        GlobalState.mode = (GlobalState.enabled ? 0 : 1);
        GlobalState.code = 17;
        // Registered as adjustable right after it is added and before any value is set on the
        // group.
        setAdjustableFilter((BaseFilter) this.filterGroup);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.enabled = true;
        // The initial saturation and contrast progress are 49 and 50, one step apart.
        setSaturation(49);
        GlobalState.paused = true;
        GlobalState.code = 17;
        setContrast(50);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.enabled = false;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = (GlobalState.enabled ? 0 : 1);
        GlobalState.code = 17;
        // CompoFilter1 gets the same context. Its constructor builds FilterGroup4_11 and Filter12,
        // and Filter11's lookup bitmap upload is queued along the way.
        this.compoFilter = new CompoFilter1(context);
        GlobalState.enabled = false;
        // Added last, so its onDrawFrame receives FilterGroup123's result as textureId.
        addFilter((BaseFilter) this.compoFilter);
        GlobalState.enabled = false;
    }

    /**
     * Color chain with three stages. A lookup-table pass uses the vamvaki drawable, Filter2 also
     * needs the output size, and Filter3 is a plain shader pass.
     */
    public static class FilterGroup123 extends AllUtils.Filters.FilterChainBase.GroupFilter {

        private final LookupFilter vamvakiFilter;
        private final Filter2 filter2;
        private final Filter3 filter3;

        /**
         * The lookup filter comes first, then Filter2 and Filter3. The lookup filter is also
         * registered as the adjustable filter.
         */
        public FilterGroup123(Context context) {
            GlobalState.paused = true;
            GlobalState.code = 17;
            // LookupFilter is given the context and the drawable id it reads its table from.
            this.vamvakiFilter = new LookupFilter(context, R.drawable.artfilter_vamvaki);
            GlobalState.paused = true;
            GlobalState.code = 17;
            // Filter2 reads u_Size on every draw, so it depends on receiving the chain's output
            // size.
            this.filter2 = new Filter2(context);
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            this.filter3 = new Filter3(context);
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
            GlobalState.enabled = true;
            // Set before addFilter, so the adjustable filter is known before the chain has any
            // entries.
            setAdjustableFilter((BaseFilter) this.vamvakiFilter);
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            addFilter((BaseFilter) this.vamvakiFilter);
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            // The add order sets the run order: lookup, then Filter2, then Filter3.
            addFilter(this.filter2);
            GlobalState.enabled = false;
            addFilter(this.filter3);
            GlobalState.ready = true;
            GlobalState.code = 17;
        }
    }

    /**
     * Chain that CompoFilter1 drives by hand: an unsharp mask pass, then CompoFilter2. It is built
     * with a null argument to its base constructor. Its final image goes to the framebuffer array
     * handed down through setTargetFramebuffers, not to a target of its own.
     */
    public static class FilterGroup4_11 extends AllUtils.Filters.FilterChainBase {

        private final CompoFilter2 compoFilter2;

        public FilterGroup4_11(Context context) {
            super(null);
            GlobalState.ready = true;
            GlobalState.code = 17;
            // The unsharp mask gets the arguments 1.0, 0.05 and 2 and runs first, so
            // CompoFilter2's stages work on the sharpened image.
            addFilter(new UnsharpMaskFilter(context, 1.0F, 0.05F, 2));
            GlobalState.enabled = true;
            // Kept in a field, unlike the unsharp mask, because setTargetFramebuffers has to reach
            // it after the chain is built.
            this.compoFilter2 = new CompoFilter2(context);
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            // Added second, so it is the last stage of this chain and receives the unsharp mask's
            // output as its textureId.
            addFilter(this.compoFilter2);
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
        }

        /**
         * The array becomes CompoFilter2's output target, not an input of this chain.
         */
        public void setTargetFramebuffers(int[] framebufferIds) {
            if (this.compoFilter2 != null) {
                // Only the array reference is forwarded. CompoFilter2 reads element 0 at draw
                // time.
                this.compoFilter2.setOutputFramebuffers(framebufferIds);
                GlobalState.mode = (GlobalState.enabled ? 0 : 1);
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
            }
        }
    }

    /**
     * Two-input blend pass. filter12.glsl samples the texture given to onDrawFrame and a second
     * texture, set through setSecondTexture, on unit 3 as inputImageTexture2. CompoFilter1 uses it
     * to merge the processed image with its own unprocessed input.
     */
    public static class Filter12 extends AllUtils.Filters {

        // Fragment shader source read from the app assets.
        private static String fragmentShaderSource = AllUtils.GlUtils.ShaderLoader
                .loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter3/filter12.glsl");
        /**
         * This static block runs after fragmentShaderSource is loaded, since static initializers
         * run in source order.
         */
        static
        {
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
        }

        /**
         * Uses the pass-through vertex shader shared by every filter in this file. Each position
         * goes straight to gl_Position, and the xy of inputTextureCoordinate is passed on as
         * textureCoordinate.
         */
        public Filter12(Context context) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShaderSource);
            GlobalState.paused = true;
            GlobalState.code = 17;
        }

        /**
         * Does the base setup itself instead of calling super.onInit. It links the program from
         * vertexShader and fragmentShader, looks up position, inputImageTexture and
         * inputTextureCoordinate, and marks the filter initialized. It then fetches the second
         * sampler's location and calls onInitialized last, so overrides of onInitialized see every
         * location.
         */
        @Override
        public void onInit() {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            // Needs a current GL context; the returned program id is what every later location
            // lookup uses.
            this.programId = AllUtils.GlUtils.loadProgram(this.vertexShader, this.fragmentShader);
            GlobalState.enabled = false;
            this.positionLocation = GLES20.glGetAttribLocation(this.programId, "position");
            GlobalState.enabled = true;
            GlobalState.ready = true;
            GlobalState.code = 17;
            this.inputImageTextureLocation = GLES20.glGetUniformLocation(this.programId, "inputImageTexture");
            GlobalState.enabled = true;
            this.textureCoordinateLocation = GLES20.glGetAttribLocation(this.programId, "inputTextureCoordinate");
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
            GlobalState.paused = false;
            // Set before the inputImageTexture2 lookup. The flag and all locations are in place
            // before onInitialized runs on the next lines.
            this.initialized = true;
            GlobalState.enabled = true;
            GlobalState.ready = true;
            GlobalState.code = 17;
            // Looked up through getProgram() after the program is linked. A missing uniform in
            // filter12.glsl gives -1 here.
            this.inputImageTexture2Location = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
            // Called from here because the overridden onInit replaces the base one.
            onInitialized();
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.mode = ((!GlobalState.enabled) ? 1 : 0);
            GlobalState.code = 17;
        }

        /**
         * Only forwards to the base; this class keeps no extra state to set up here.
         */
        @Override
        public void onInitialized() {
            super.onInitialized();
            GlobalState.ready = true;
            GlobalState.code = 17;
        }

        @Override
        protected void onDrawArraysPre() {
            // Unit 3 must match the value 3 given to glUniform1i below, or the sampler reads a
            // different unit.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GlobalState.paused = true;
            GlobalState.code = 17;
            // secondTextureId is what the second sampler samples. This method binds only this unit
            // and does not call the base binding.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.secondTextureId);
            GlobalState.enabled = true;
            GlobalState.enabled = true;
            // The location comes from onInit, so onDrawArraysPre relies on onInit having run
            // before the first draw.
            GLES20.glUniform1i(this.inputImageTexture2Location, 3);
            GlobalState.level = Integer.parseInt("1");
        }

        /**
         * Only forwards to the base, which stores the texture that onDrawArraysPre later binds on
         * unit 3. CompoFilter1 calls it every frame before onDrawFrame, so the second input always
         * matches the current frame.
         */
        @Override
        public void setSecondTexture(int textureId, AllUtils.GlUtils.Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
            super.setSecondTexture(textureId, rotation, flipHorizontal, flipVertical);
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = ((GlobalState.enabled ? 0 : 1));
            GlobalState.code = 17;
        }

        /**
         * textureId is the primary input. The second input has to be set through setSecondTexture
         * before this call, or the previous one stays bound on unit 3.
         */
        @Override
        public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            super.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.ready = true;
            GlobalState.code = 17;
        }
    }

    /**
     * Paper-texture pass. filter11.glsl reads the input image plus a second texture on unit 3 made
     * from the artfilter3_lookup_paper drawable. The bitmap is decoded on the constructing thread,
     * and its GL upload is queued to run on the draw thread.
     */
    public static class Filter11 extends BaseFilter {

        private static String fragmentShaderSource = AllUtils.GlUtils.ShaderLoader
                .loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter3/filter11.glsl");
        static
        {
            GlobalState.ready = true;
            GlobalState.code = 17;
        }
        /**
         * Uniform location of inputImageTexture2. It is valid only after onInit has run.
         */
        private int inputTexture2Location;
        /**
         * Bitmap kept so onDestroy can recycle it. It is null after onDestroy, or after
         * setLookupBitmap(null).
         */
        private Bitmap lookupBitmap;
        /**
         * GL name of the uploaded bitmap. The value -1 means not uploaded; the upload runnable
         * tests for it and onDestroy restores it.
         */
        public int lookupTexture = -1;

        public Filter11(Context context) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShaderSource);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            // setLookupBitmap only queues the upload, so lookupTexture stays -1 until the first
            // draw on the GL thread runs the queued task.
            setLookupBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.artfilter3_lookup_paper));
            GlobalState.level = Integer.parseInt("1");
        }

        @Override
        public void onInit() {
            // super.onInit runs first, so the program exists before the extra uniform lookup
            // below.
            super.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            // Looked up through getProgram() right after super.onInit has linked the program.
            this.inputTexture2Location = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        }

        @Override
        protected void onDrawArraysPre() {
            // The base preparation runs first and unit 3 is bound afterwards. Unlike Filter12,
            // this keeps the base pre-draw work.
            super.onDrawArraysPre();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
            // Unit 3 must stay in step with the uniform value 3 two lines down.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.lookupTexture);
            GlobalState.paused = false;
            // Called every draw, so the sampler points at unit 3 even if other filters used the
            // same program state.
            GLES20.glUniform1i(this.inputTexture2Location, 3);
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
        }

        /**
         * A recycled bitmap is ignored and the old one stays. Null clears lookupBitmap and queues
         * nothing. Any other bitmap is stored and an upload is queued. The upload happens only
         * while lookupTexture is -1, so once a texture exists a new bitmap is stored but not
         * uploaded.
         */
        public void setLookupBitmap(final Bitmap bitmap) {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            if (bitmap != null && bitmap.isRecycled()) {
                return;
            }
            // Stored before the null check, so passing null drops the reference held so far.
            this.lookupBitmap = bitmap;
            GlobalState.ready = true;
            GlobalState.code = 17;
            if (this.lookupBitmap == null) {
                return;
            }
            // The texture upload has to run on the GL thread.
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    GlobalState.mode = Integer.parseInt("1");
                    GlobalState.code = 17;
                    // Checked when the task runs, not when it is queued. If two uploads are queued
                    // before the first draw, the first run creates one texture from the first
                    // bitmap and the second run skips.
                    if (Filter11.this.lookupTexture == -1) {
                        // The bitmap can be recycled between queueing and running, for example by
                        // onDestroy. In that case nothing is uploaded and lookupTexture stays -1.
                        if (bitmap.isRecycled()) {
                            GlobalState.mode = Integer.parseInt("1");
                            GlobalState.code = 17;
                            GlobalState.ready = true;
                            GlobalState.code = 17;
                            return;
                        }
                        // Makes unit 3 active so the new texture is bound on the same unit
                        // onDrawArraysPre uses.
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                        GlobalState.mode = (GlobalState.enabled ? 0 : 1);
                        GlobalState.code = 17;
                        // Called with the bitmap, -1 and false. The name it returns replaces the
                        // -1 marker, so later runs of queued tasks skip the upload.
                        Filter11.this.lookupTexture = AllUtils.GlUtils.loadTexture(bitmap, -1, false);
                        GlobalState.paused = true;
                        GlobalState.code = 17;
                    }
                }
            });
        }

        /**
         * Base cleanup runs first. Then the bitmap is recycled and dropped, the texture is
         * deleted, and the marker goes back to -1, so a later setLookupBitmap would upload again.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
            // The recycled check keeps recycle from being called twice on a bitmap that was
            // already recycled elsewhere.
            if (this.lookupBitmap != null && !this.lookupBitmap.isRecycled()) {
                this.lookupBitmap.recycle();
                GlobalState.phase = (GlobalState.ready ? 0 : 1);
                this.lookupBitmap = null;
                GlobalState.mode = (GlobalState.enabled ? 0 : 1);
                GlobalState.code = 17;
            }
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            // Deletes the name held in lookupTexture, then resets it, so a second onDestroy
            // deletes -1 rather than a live name.
            GLES20.glDeleteTextures(1, new int[]{this.lookupTexture}, 0);
            this.lookupTexture = -1;
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
        }
    }

    /**
     * Single-input pass from filter10.glsl with no extra uniforms. CompoFilter2 runs it as stage
     * 4, reading texture A and writing into framebuffer B.
     */
    public static class Filter10 extends BaseFilter {

        private static String fragmentShaderSource = AllUtils.GlUtils.ShaderLoader
                .loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter3/filter10.glsl");
        /**
         * Runs after fragmentShaderSource is loaded, following source order.
         */
        static
        {
            GlobalState.ready = true;
            GlobalState.code = 17;
        }

        public Filter10(Context context) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShaderSource);
            GlobalState.paused = true;
            GlobalState.code = 17;
        }
    }

    /**
     * Single-input pass from filter3.glsl with no extra uniforms; it is the last stage of
     * FilterGroup123.
     */
    public static class Filter3 extends BaseFilter {

        private static String fragmentShaderSource = AllUtils.GlUtils.ShaderLoader
                .loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter3/filter3.glsl");
        static
        {
            GlobalState.ready = true;
            GlobalState.code = 17;
        }

        public Filter3(Context context) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShaderSource);
            GlobalState.level = Integer.parseInt("1");
        }
    }

    /**
     * Pass from filter2.glsl that also receives the output size in pixels as the vec2 uniform
     * u_Size. For a 1080 by 1920 output it gets (1080.0, 1920.0).
     */
    public static class Filter2 extends BaseFilter {

        private static String fragmentShaderSource = AllUtils.GlUtils.ShaderLoader
                .loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter3/filter2.glsl");
        static
        {
            GlobalState.level = Integer.parseInt("1");
        }
        private int uSizeLocation;
        public int textureId = -1;

        public Filter2(Context context) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShaderSource);
            GlobalState.enabled = true;
            GlobalState.enabled = false;
        }

        @Override
        public void onInit() {
            // super.onInit links the program first, so programId is valid for the u_Size lookup.
            super.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
            // u_Size is looked up once here. onDrawArraysPre updates its value on every draw.
            this.uSizeLocation = GLES20.glGetUniformLocation(this.programId, "u_Size");
            GlobalState.enabled = false;
        }

        @Override
        protected void onDrawArraysPre() {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            // Base pre-draw work first, then the extra uniform.
            super.onDrawArraysPre();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            // Sent on every draw rather than once at init, so a new size from onOutputSizeChanged
            // applies on the next frame. The int width and height are widened to floats for
            // glUniform2f.
            GLES20.glUniform2f(this.uSizeLocation, getOutputWidth(), getOutputHeight());
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
        }

        @Override
        public void onInitialized() {
            // Only forwards to the base; nothing extra is set up here.
            super.onInitialized();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.ready = true;
            GlobalState.code = 17;
        }
    }

    /**
     * Runs five filters that are not part of any chain. This class must forward onInit,
     * onInitialized, onOutputSizeChanged, onDrawFrame and onDestroy to each stage itself, so a new
     * stage needs all five. Its own program only copies its input.
     */
    public static class CompoFilter2 extends BaseFilter {
        /**
         * Each framebuffer and texture is a one-element array so createFramebuffer can fill
         * element 0 with a GL name, which the draws then read. The value -1 means a pair has not
         * been created yet.
         */
        private int[] framebufferA = {-1};
        private int[] textureA = {-1};
        private int[] framebufferB = {-1};
        private int[] textureB = {-1};
        private int[] framebufferC = {-1};
        private int[] textureC = {-1};
        private int[] framebufferD = {-1};
        private int[] textureD = {-1};
        /**
         * Stages in draw order: stage1 writes C, stage2 writes D, stage3 blends D and C into A,
         * and stage4 turns A into B.
         */
        private MultiPassFilter stage1Filter;
        private VignetteFilter stage2Filter;
        private Filter9 stage3Filter;
        private Filter10 stage4Filter;
        /**
         * Final stage. It reads texture B and writes into outputFramebuffers[0].
         */
        private Filter11 lookupFilter;
        /**
         * Not owned here: it is CompoFilter1's framebufferA array. It stays null until
         * setTargetFramebuffers is called, so onDrawFrame needs it set first.
         */
        private int[] outputFramebuffers;

        public CompoFilter2(Context context) {
            // Its own program only copies inputImageTexture, and onDrawFrame never draws it; the
            // work is done by the stages.
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            // Stage 1 comes from a factory with the value 2.0, and its field type is
            // MultiPassFilter. onDrawFrame therefore also hands it C's framebuffer name through
            // setFramebufferId.
            this.stage1Filter = FilterProActivity.FilterFactory.createFilterWithValue(context, 2.0f);
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            // Vignette stage built with the arguments -4.0 and 1.0.
            this.stage2Filter = new VignetteFilter(context, -4.0f, 1.0f);
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
            // Filter9 takes two inputs: a second texture set before the draw and the main texture
            // passed to onDrawFrame.
            this.stage3Filter = new Filter9(context);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            this.stage4Filter = new Filter10(context);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            // Constructing Filter11 decodes the paper bitmap and queues its upload, which runs
            // only once a draw executes queued tasks.
            this.lookupFilter = new Filter11(context);
            GlobalState.ready = true;
            GlobalState.code = 17;
        }

        /**
         * The array is stored, not copied. CompoFilter1 passes its framebufferA array here
         * (through FilterGroup4_11.setTargetFramebuffers), so element 0 is a framebuffer name.
         * This must be set before the first onDrawFrame, which reads outputFramebuffers[0].
         */
        public void setOutputFramebuffers(int[] outputFramebuffers) {
            this.outputFramebuffers = outputFramebuffers;
            GlobalState.ready = true;
            GlobalState.code = 17;
        }

        /**
         * This filter's own program is built first, then each stage compiles in draw order. All of
         * them need a current GL context, so this must run on the GL thread.
         */
        @Override
        public void onInit() {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            super.onInit();
            GlobalState.ready = true;
            GlobalState.code = 17;
            this.stage1Filter.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            this.stage2Filter.onInit();
            GlobalState.enabled = false;
            GlobalState.paused = false;
            this.stage3Filter.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            this.stage4Filter.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            this.lookupFilter.onInit();
            GlobalState.enabled = false;
        }

        /**
         * Runs after onInit and forwards to the stages in the same order as onInit.
         */
        @Override
        public void onInitialized() {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            super.onInitialized();
            GlobalState.ready = true;
            GlobalState.code = 17;
            this.stage1Filter.onInitialized();
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            this.stage2Filter.onInitialized();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            this.stage3Filter.onInitialized();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            this.stage4Filter.onInitialized();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            this.lookupFilter.onInitialized();
            GlobalState.level = Integer.parseInt("1");
        }

        /**
         * The stages get the new size first, then the four framebuffers are made at that size.
         * outputWidth and outputHeight, stored by the super call, are what onDrawFrame uses for
         * its viewports. For a 1080 by 1920 output, each of C, D, A and B is 1080 by 1920.
         */
        @Override
        public void onOutputSizeChanged(int outputWidth, int outputHeight) {
            // Must come first, because the fields it sets feed every viewport in onDrawFrame.
            super.onOutputSizeChanged(outputWidth, outputHeight);
            GlobalState.paused = true;
            GlobalState.code = 17;
            this.stage1Filter.onOutputSizeChanged(outputWidth, outputHeight);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            this.stage2Filter.onOutputSizeChanged(outputWidth, outputHeight);
            GlobalState.level = Integer.parseInt("1");
            GlobalState.paused = false;
            this.stage3Filter.onOutputSizeChanged(outputWidth, outputHeight);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            this.stage4Filter.onOutputSizeChanged(outputWidth, outputHeight);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            this.lookupFilter.onOutputSizeChanged(outputWidth, outputHeight);
            GlobalState.level = Integer.parseInt("1");
            // C is created with extensionsEnabled as well, unlike A, B and D. All four targets are
            // sized to the output, matching the viewport that onDrawFrame sets from width and height.
            AllUtils.GlUtils.createFramebuffer(outputWidth, outputHeight, this.framebufferC, this.textureC, extensionsEnabled);
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
            AllUtils.GlUtils.createFramebuffer(outputWidth, outputHeight, this.framebufferD, this.textureD);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
            // A and B are created last, but all four must exist before the next onDrawFrame, which
            // binds each one.
            AllUtils.GlUtils.createFramebuffer(outputWidth, outputHeight, this.framebufferA, this.textureA);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            AllUtils.GlUtils.createFramebuffer(outputWidth, outputHeight, this.framebufferB, this.textureB);
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
        }

        // Renders the passes into their own framebuffers and the lookup pass into the output framebuffer.
        @Override
        public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            // Frame data path: the input goes through stage 1 into C; the input also goes through
            // stage 2 into D; D with C goes through stage 3 into A; A goes through stage 4 into B;
            // B goes through the lookup stage into outputFramebuffers[0]. Pass 1 binds C, sizes
            // the viewport and clears it.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferC[0]);
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
            GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
            GlobalState.paused = false;
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            // Together with the clear color above, the target starts as transparent black.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.enabled = true;
            GlobalState.enabled = false;
            // Stage 1 gets C's framebuffer name and also draws while C is bound, so its result
            // ends up in textureC.
            this.stage1Filter.setFramebufferId(this.framebufferC[0]);
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.paused = false;
            // Reads the incoming textureId, which is the unsharp mask's output when run inside
            // FilterGroup4_11.
            this.stage1Filter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.enabled = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            // Each pass unbinds to the default framebuffer before the next target is bound.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.paused = false;
            GlobalState.ready = true;
            GlobalState.code = 17;
            // Pass 2 prepares D like C. Stage 2 reads the same incoming textureId rather than
            // stage 1's result, so C and D are two independent views of one input.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferD[0]);
            GlobalState.level = Integer.parseInt("1");
            GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.enabled = true;
            this.stage2Filter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            // Pass 3 clears A without a new viewport call. The viewport set for D still applies,
            // and A has the same size.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferA[0]);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlobalState.paused = true;
            GlobalState.code = 17;
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.enabled = false;
            GlobalState.enabled = true;
            // stage3 is given C through setSecondTexture and D through onDrawFrame. C must be given first,
            // as with filter12 in CompoFilter1.
            this.stage3Filter.setSecondTexture(this.textureC[0], AllUtils.GlUtils.Rotation.NORMAL, false, false);
            GlobalState.enabled = false;
            // D is the main input and C the second. Swapping them would change which image each of
            // Filter9's samplers sees.
            this.stage3Filter.onDrawFrame(this.textureD[0], cubeBuffer, textureBuffer);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.enabled = true;
            // Pass 4: stage 4 reads texture A and draws into B with the full output viewport.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferB[0]);
            GlobalState.paused = false;
            GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
            GlobalState.paused = false;
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            // Its result lands in textureB, which is the lookup stage's input below.
            this.stage4Filter.onDrawFrame(this.textureA[0], cubeBuffer, textureBuffer);
            GlobalState.ready = true;
            GlobalState.code = 17;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = "b".indexOf("b");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            // The last pass writes into outputFramebuffers[0], which is CompoFilter1's framebufferA,
            // so the result lands in CompoFilter1.textureA.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.outputFramebuffers[0]);
            GlobalState.ready = true;
            GlobalState.code = 17;
            // The viewport is again the output size, which matches CompoFilter1's framebufferA,
            // since both are created from the same size in onOutputSizeChanged.
            GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlobalState.enabled = false;
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            // Pass 5 is the lookup stage reading B. Its result is the output of the whole
            // CompoFilter2.
            this.lookupFilter.onDrawFrame(this.textureB[0], cubeBuffer, textureBuffer);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            // Leaves the default framebuffer bound on return, so the caller sees framebuffer 0
            // afterwards.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.ready = true;
            GlobalState.code = 17;
        }

        /**
         * The stage filters are destroyed first, then each texture before its framebuffer. The
         * null checks together with the nulling make a second call a no-op. After this the arrays
         * are null, so onDrawFrame must not run again.
         */
        @Override
        public void onDestroy() {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            // Base cleanup first, then each stage, so the stages' GL objects go before this
            // filter's framebuffers.
            super.onDestroy();
            GlobalState.paused = true;
            GlobalState.code = 17;
            if (this.stage1Filter != null) {
                this.stage1Filter.onDestroy();
                GlobalState.phase = (GlobalState.ready ? 0 : 1);
            }
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
            if (this.stage2Filter != null) {
                this.stage2Filter.onDestroy();
                GlobalState.paused = true;
                GlobalState.code = 17;
            }
            if (this.stage3Filter != null) {
                this.stage3Filter.onDestroy();
                GlobalState.phase = (GlobalState.ready ? 0 : 1);
                GlobalState.phase = (GlobalState.ready ? 0 : 1);
            }
            if (this.stage4Filter != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                this.stage4Filter.onDestroy();
                GlobalState.paused = true;
                GlobalState.code = 17;
            }
            if (this.lookupFilter != null) {
                this.lookupFilter.onDestroy();
                GlobalState.enabled = true;
            }
            // Each delete uses the array's length, which is 1, so exactly the name in element 0 is
            // removed.
            if (this.textureC != null) {
                GLES20.glDeleteTextures(this.textureC.length, this.textureC, 0);
                GlobalState.level = Integer.parseInt("1");
                this.textureC = null;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.code = 17;
                GlobalState.level = Integer.parseInt("1");
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = (GlobalState.enabled ? 0 : 1);
                GlobalState.code = 17;
            }
            if (this.framebufferC != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.phase = (GlobalState.ready ? 0 : 1);
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.phase = (GlobalState.ready ? 0 : 1);
                GLES20.glDeleteFramebuffers(this.framebufferC.length, this.framebufferC, 0);
                GlobalState.enabled = false;
                this.framebufferC = null;
                GlobalState.enabled = true;
                GlobalState.ready = true;
                GlobalState.code = 17;
            }
            if (this.textureD != null) {
                GLES20.glDeleteTextures(this.textureD.length, this.textureD, 0);
                GlobalState.paused = true;
                GlobalState.code = 17;
                this.textureD = null;
                GlobalState.mode = (GlobalState.enabled ? 0 : 1);
                GlobalState.code = 17;
                GlobalState.paused = false;
            }
            if (this.framebufferD != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.level = Integer.parseInt("1");
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.paused = false;
                GLES20.glDeleteFramebuffers(this.framebufferD.length, this.framebufferD, 0);
                GlobalState.ready = true;
                GlobalState.code = 17;
                this.framebufferD = null;
                GlobalState.ready = true;
                GlobalState.code = 17;
            }
            if (this.textureA != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.level = Integer.parseInt("1");
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = (GlobalState.enabled ? 0 : 1);
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GLES20.glDeleteTextures(this.textureA.length, this.textureA, 0);
                GlobalState.paused = true;
                GlobalState.code = 17;
                GlobalState.paused = false;
                this.textureA = null;
                GlobalState.phase = (GlobalState.ready ? 0 : 1);
            }
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            // A is this filter's own intermediate, not the outputFramebuffers array, which belongs
            // to CompoFilter1 and is never deleted here.
            if (this.framebufferA != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.level = Integer.parseInt("1");
                GlobalState.level = Integer.parseInt("1");
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                GLES20.glDeleteFramebuffers(this.framebufferA.length, this.framebufferA, 0);
                GlobalState.level = Integer.parseInt("1");
                this.framebufferA = null;
                GlobalState.enabled = true;
            }
            if (this.textureB != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.phase = (GlobalState.ready ? 0 : 1);
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.paused = true;
                GlobalState.code = 17;
                GLES20.glDeleteTextures(this.textureB.length, this.textureB, 0);
                GlobalState.paused = false;
                GlobalState.ready = true;
                GlobalState.code = 17;
                this.textureB = null;
                GlobalState.paused = true;
                GlobalState.code = 17;
            }
            if (this.framebufferB != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.phase = (GlobalState.ready ? 0 : 1);
                GlobalState.phase = (GlobalState.ready ? 0 : 1);
                GLES20.glDeleteFramebuffers(this.framebufferB.length, this.framebufferB, 0);
                GlobalState.enabled = true;
                this.framebufferB = null;
                GlobalState.level = Integer.parseInt("1");
            }
        }
    }

    /**
     * Drives FilterGroup4_11 and Filter12 by hand. The group's result is sent into this filter's
     * framebufferA, and Filter12 then mixes textureA with the image this filter was given. Its own
     * copy program is not used by onDrawFrame.
     */
    public static class CompoFilter1 extends BaseFilter {

        /**
         * Shared target: this same array object is handed to CompoFilter2 as outputFramebuffers,
         * so CompoFilter2's last pass lands in textureA.
         */
        private int[] framebufferA = {-1};
        private int[] textureA = {-1};
        /**
         * Hand-driven rather than chained, so each lifecycle method below forwards to it and to
         * filter12.
         */
        private FilterGroup4_11 filterGroup;
        private Filter12 filter12;

        public CompoFilter1(Context context) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            // Building the group also builds the unsharp mask and CompoFilter2 with its five
            // stages.
            this.filterGroup = new ArtFilter3.FilterGroup4_11(context);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            this.filter12 = new Filter12(context);
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
        }

        /**
         * This filter's own program is built first, then the group, then filter12, all on the GL
         * thread.
         */
        @Override
        public void onInit() {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            super.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            this.filterGroup.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.level = Integer.parseInt("1");
            this.filter12.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
        }

        /**
         * The group and filter12 get the size first; then framebufferA is made and its array
         * passed down. CompoFilter2 has no output array until this has run once, so a draw must
         * not come before it.
         */
        @Override
        public void onOutputSizeChanged(int outputWidth, int outputHeight) {
            super.onOutputSizeChanged(outputWidth, outputHeight);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
            this.filterGroup.onOutputSizeChanged(outputWidth, outputHeight);
            GlobalState.ready = true;
            GlobalState.code = 17;
            this.filter12.onOutputSizeChanged(outputWidth, outputHeight);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            // Made at the same size as CompoFilter2's own targets, so its last pass fills the
            // whole texture.
            AllUtils.GlUtils.createFramebuffer(outputWidth, outputHeight, this.framebufferA, this.textureA);
            GlobalState.ready = true;
            GlobalState.code = 17;
            if (this.filterGroup != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                // The array is passed rather than its element, so CompoFilter2 reads whatever name
                // element 0 holds at draw time.
                this.filterGroup.setTargetFramebuffers(this.framebufferA);
                GlobalState.enabled = false;
                GlobalState.paused = true;
                GlobalState.code = 17;
            }
        }

        /**
         * The group and filter12 are destroyed before textureA and framebufferA are deleted.
         * Nulling the arrays makes a second call skip the deletes.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            if (this.filterGroup != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.code = 17;
                GlobalState.phase = (GlobalState.ready ? 0 : 1);
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = true;
                this.filterGroup.onDestroy();
                GlobalState.ready = true;
                GlobalState.code = 17;
            }
            if (this.filter12 != null) {
                this.filter12.onDestroy();
                GlobalState.paused = false;
            }
            if (this.textureA != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.level = Integer.parseInt("1");
                GLES20.glDeleteTextures(this.textureA.length, this.textureA, 0);
                GlobalState.enabled = false;
                this.textureA = null;
                GlobalState.mode = (GlobalState.enabled ? 0 : 1);
                GlobalState.code = 17;
            }
            if (this.framebufferA != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.enabled = false;
                GLES20.glDeleteFramebuffers(this.framebufferA.length, this.framebufferA, 0);
                GlobalState.paused = true;
                GlobalState.code = 17;
                this.framebufferA = null;
                GlobalState.paused = true;
                GlobalState.code = 17;
                GlobalState.mode = (GlobalState.enabled ? 0 : 1);
                GlobalState.code = 17;
            }
        }

        /**
         * Same order as onInit: own state, then the group, then filter12.
         */
        @Override
        public void onInitialized() {
            super.onInitialized();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.enabled = true;
            this.filterGroup.onInitialized();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            this.filter12.onInitialized();
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.phase = (GlobalState.ready ? 0 : 1);
        }

        /**
         * Example frame: input texture T goes through the unsharp mask and CompoFilter2's five
         * passes into textureA. filter12 then reads textureA as its main input and T as its second
         * input, and draws the final image.
         */
        @Override
        public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            // The group writes through CompoFilter2 into framebufferA, so textureA holds this
            // frame's processed image once this call returns.
            this.filterGroup.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            // filter12 takes two inputs: the original textureId through setSecondTexture, then
            // textureA through onDrawFrame below. Keep this order; setSecondTexture comes before the
            // output framebuffer is bound.
            this.filter12.setSecondTexture(textureId, AllUtils.GlUtils.Rotation.NORMAL, false, false);
            GlobalState.enabled = false;
            // A value of -1 in targetFramebuffer[0] means no target was given. In that case
            // filter12 draws into whatever framebuffer is bound when the group returns.
            if (targetFramebuffer[0] != -1)
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFramebuffer[0]);
            // textureA is read only after the group has finished writing it in this same frame.
            this.filter12.onDrawFrame(this.textureA[0], cubeBuffer, textureBuffer);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.paused = false;
        }
    }
}
