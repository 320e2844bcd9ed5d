/*
 * Builds a multi-pass OpenGL ES 2.0 image effect out of nested filter groups. ArtFilter8 adds
 * FilterGroup123 first and CompoFilter1 second. FilterGroup123 holds a lookup filter, Filter2 and
 * Filter3. CompoFilter1 drives FilterGroup4_11, which holds an unsharp mask and CompoFilter2, and
 * then blends that result with its own input through Filter12. CompoFilter2 renders five passes:
 * multi-pass and vignette passes from the same input, then Filter9 combining the two, then
 * Filter10 for brightness, all through four framebuffers it owns. Its last pass, Filter11, draws
 * into a framebuffer that CompoFilter1 creates and passes down by array reference in
 * onOutputSizeChanged, so resizing must happen before the first draw. The setAdjustableFilter
 * registrations run from ArtFilter8 through CompoFilter1, FilterGroup4_11 and CompoFilter2 down to
 * Filter10.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter8;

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
 * The outer effect. It passes two filters to addFilter, FilterGroup123 and then CompoFilter1.
 * CompoFilter1 is also the filter handed to setAdjustableFilter, and hasContrast reports that a
 * contrast control exists. All the OpenGL work happens in the nested classes below; this class
 * only fixes their order and the starting adjustment values.
 */
public class ArtFilter8 extends AllUtils.Filters.FilterChainBase.GroupFilter {
    /**
     * This is the first stage of the chain. The field is final, so the group built in the
     * constructor is the only one this effect ever holds.
     */
    private final FilterGroup123 filterGroup123;
    /**
     * This is the second stage and the adjustable filter. It is assigned before
     * setAdjustableFilter runs, so that registration gets the real object and not null.
     */
    private final CompoFilter1 compoFilter1;

    /**
     * The order of construction is the order of the stages: filterGroup123 is added before
     * compoFilter1. Every filter object of the effect is created inside these two constructions,
     * so each drawable is decoded and each shader field is loaded by the time this constructor
     * returns.
     */
    public ArtFilter8(Context context) {
        super();
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.threshold = "b".indexOf("b");
        GlobalState.paused = false;
        GlobalState.code = 17;
        // Building FilterGroup123 creates its LookupFilter, Filter2 and Filter3 together. That
        // group registers them with addFilter in exactly that order.
        filterGroup123 = new FilterGroup123(context);
        GlobalState.ready = true;
        addFilter(filterGroup123);
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        // Building CompoFilter1 also builds FilterGroup4_11 (the unsharp mask plus CompoFilter2
        // and its five children) and Filter12. Filter11's constructor decodes its paper bitmap
        // during this call, but the upload waits for a later draw.
        compoFilter1 = new CompoFilter1(context);
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        // compoFilter1 is registered as adjustable before the saturation and contrast defaults
        // below are applied. It is added to the draw chain last, at the end of the constructor.
        setAdjustableFilter(compoFilter1);
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        // The ints 50 and 49 go to the inherited setSaturation and setContrast. compoFilter1 was
        // registered as adjustable just before. If those setters route through the adjustable
        // filter, they reach CompoFilter1, and through the nested registrations they can end at
        // Filter10.setContrast, which turns the value into a brightness using mapProgress with
        // bounds -0.1F and 0.1F.
        setSaturation(50);
        GlobalState.phase = !GlobalState.ready ? 1 : 0;
        setContrast(49);
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        // It is added last, after the defaults, so the group's list holds filterGroup123 first and
        // compoFilter1 second. When the base group draws its list in that order, CompoFilter1 gets
        // the first stage's output as its textureId.
        addFilter(compoFilter1);
        GlobalState.enabled = false;
    }

    /**
     * Returns true unconditionally, so the answer never depends on the contrast value that was
     * set. By contrast, Filter10.getContrast returns a fixed 1.0F.
     */
    @Override
    public boolean hasContrast() {
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.phase = !GlobalState.ready ? 1 : 0;
        return true;
    }

    /**
     * Runs three single-pass filters in addFilter order: LookupFilter with the artfilter_vamvaki
     * drawable, then Filter2, then Filter3. None of them is driven by hand. Their init, resize,
     * draw and destroy calls therefore come only from the inherited GroupFilter handling of its
     * filter list.
     */
    public static class FilterGroup123 extends AllUtils.Filters.FilterChainBase.GroupFilter {
        private final LookupFilter lookupFilter;
        private final Filter2 filter2;
        private final Filter3 filter3;

        public FilterGroup123(Context context) {
            super();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            // The drawable id and the three floats 0.0F, 0.8F and 0.15F go to LookupFilter
            // unchanged. What each one controls is decided inside LookupFilter, so editing them
            // affects only this first pass.
            lookupFilter = new LookupFilter(context, R.drawable.artfilter_vamvaki, 0.0F, 0.8F, 0.15F);
            GlobalState.enabled = true;
            GlobalState.ready = true;
            GlobalState.code = 17;
            filter2 = new Filter2(context);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            filter3 = new Filter3(context);
            GlobalState.ready = true;
            GlobalState.code = 17;
            // These three calls set the order in which the filters are registered with the group.
            // Creation order above does not matter; the order of these addFilter calls does.
            addFilter(lookupFilter);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            addFilter(filter2);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            addFilter(filter3);
            GlobalState.enabled = true;
        }
    }

    /**
     * Holds an unsharp mask, added first, and CompoFilter2, added second and also registered as
     * adjustable. CompoFilter1 calls this group's lifecycle methods directly. Through setTextures
     * it supplies the framebuffer that receives CompoFilter2's last pass.
     */
    public static class FilterGroup4_11 extends AllUtils.Filters.FilterChainBase.GroupFilter {
        /**
         * This filter is kept in a field, unlike the unsharp mask, because setTextures has to
         * reach it long after construction.
         */
        private final CompoFilter2 compoFilter2;

        public FilterGroup4_11(Context context) {
            super();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            // The unsharp mask is created inline with 1.0F, 0.05F and 2 and is not stored. From
            // here on it can only be reached through the group's own filter list, which therefore
            // handles its lifecycle.
            addFilter(new UnsharpMaskFilter(context, 1.0F, 0.05F, 2));
            GlobalState.enabled = true;
            GlobalState.paused = true;
            compoFilter2 = new CompoFilter2(context);
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            // The adjustable filter is set before addFilter, the same order ArtFilter8 uses for
            // compoFilter1. The registration does not need the filter to be in the list yet.
            setAdjustableFilter(compoFilter2);
            GlobalState.ready = true;
            addFilter(compoFilter2);
            GlobalState.enabled = true;
            GlobalState.level = Integer.parseInt("1");
        }

        /**
         * Receives CompoFilter1's fboIds array. This must run before CompoFilter2 draws, because
         * CompoFilter2.onDrawFrame reads finalFbo[0] without a null check. CompoFilter1 calls it
         * from onOutputSizeChanged, so a resize has to come before the first frame.
         */
        public void setTextures(int[] fbo) {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            if (compoFilter2 != null) {
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                // setFinalFbo stores the array reference itself, so any later write to fbo[0]
                // shows up in CompoFilter2 on its next frame without calling this again.
                compoFilter2.setFinalFbo(fbo);
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.ready = true;
                GlobalState.code = 17;
            }
        }
    }

    /**
     * Final blend pass. It builds its program in onInit without calling the base onInit, and in
     * onDrawArraysPre it binds a second texture on unit 3.
     */
    public static class Filter12 extends AllUtils.Filters {
        /**
         * Loaded once, when the class is first used. It goes through the application object rather
         * than the constructor's Context, so GalleryApplication.getApplication() must already
         * return a usable instance. onInit links this same string again instead of reusing a
         * program built by the base class.
         */
        private static String fragmentShader = AllUtils.GlUtils.ShaderLoader
                .loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter8/filter12.glsl");

        static {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.enabled = true;
        }

        /**
         * The vertex shader passes position straight through and copies the xy of
         * inputTextureCoordinate into textureCoordinate. The fragment shader reads that varying
         * and the two samplers inputImageTexture and inputImageTexture2.
         */
        public Filter12(Context context) {
            super("attribute vec4 position;\n" +
                            "attribute vec4 inputTextureCoordinate;\n" +
                            " \n" +
                            "varying vec2 textureCoordinate;\n" +
                            " \n" +
                            "void main()\n" +
                            "{\n" +
                            "    gl_Position = position;\n" +
                            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                            "}",
                    fragmentShader);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
        }

        @Override
        public void onInit() {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            // Links the inherited vertexShader with the static fragmentShader directly instead of
            // calling super.onInit. Because of that, every location the base draw path uses
            // (position, inputImageTexture, inputTextureCoordinate) has to be fetched by hand on
            // the lines below.
            programId = AllUtils.GlUtils.loadProgram(vertexShader, fragmentShader);
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            // The attribute and uniform names looked up here must match the vertex shader string
            // and the loaded fragment shader. If a name is missing or misspelt, GLES returns -1
            // for it.
            positionLocation = GLES20.glGetAttribLocation(programId, "position");
            GlobalState.paused = true;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            inputImageTextureLocation = GLES20.glGetUniformLocation(programId, "inputImageTexture");
            GlobalState.paused = true;
            textureCoordinateLocation = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.ready = true;
            GlobalState.code = 17;
            // initialized is set by hand because super.onInit is bypassed, so nothing else in this
            // method marks the filter as ready.
            initialized = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            // This lookup runs after programId is assigned above, so getProgram() refers
            // to the linked program.
            this.inputImageTexture2Location = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            // onInitialized is called last, so any override of it already sees the linked program
            // and every location, including inputImageTexture2Location.
            onInitialized();
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        }

        /**
         * Runs just before the draw call. It does not call super.onDrawArraysPre, so the only
         * pre-draw work for this filter is binding the second texture.
         */
        @Override
        protected void onDrawArraysPre() {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            // The active unit has to be chosen before glBindTexture, because a bind attaches the
            // texture to whichever unit is active at that moment. Unit 3 is the one the sampler is
            // pointed at below, and Filter11 uses it the same way.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            // secondTextureId is inherited; this class never assigns it.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTextureId);
            GlobalState.level = Integer.parseInt("1");
            // A sampler uniform takes a unit index, not a texture id. The value 3 makes
            // inputImageTexture2 read from GL_TEXTURE0 + 3, which is the GL_TEXTURE3 activated
            // above. If the index and the active unit stop matching, the shader samples whatever
            // is bound on the other unit.
            GLES20.glUniform1i(inputImageTexture2Location, 3);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
        }
    }


    /**
     * A lookup pass that samples a paper texture decoded from a drawable in the constructor. The
     * bitmap is uploaded on the GL thread through runOnDraw. The texture is bound on unit 3 before
     * each draw, and the bitmap is recycled and the texture deleted in onDestroy. CompoFilter2
     * runs it as its final pass.
     */
    public static class Filter11 extends BaseFilter {
        private static String fragmentShader = AllUtils.GlUtils.ShaderLoader
                .loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter3/filter11.glsl");
        /**
         * The location of the second sampler. It stays at the int default 0 until onInit sets it.
         */
        private int lookupTextureLocation;
        /**
         * The CPU copy of the lookup image, held until onDestroy recycles it and sets the field to
         * null. setLookupBitmap(null) also sets it to null.
         */
        private Bitmap lookupBitmap;
        /**
         * The GL name of the uploaded lookup texture; -1 means nothing has been uploaded. The
         * upload runnable only creates a texture while this is -1, and onDestroy puts it back to
         * -1.
         */
        public int lookupTextureId = -1;

        static {
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
        }

        public Filter11(Context context) {
            super("attribute vec4 position;\n" +
                            "attribute vec4 inputTextureCoordinate;\n" +
                            " \n" +
                            "varying vec2 textureCoordinate;\n" +
                            " \n" +
                            "void main()\n" +
                            "{\n" +
                            "    gl_Position = position;\n" +
                            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                            "}",
                    fragmentShader);

            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            // The decoded bitmap is only stored here. Creating a texture needs the GL context, so
            // setLookupBitmap postpones the upload until the next draw.
            setLookupBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.artfilter3_lookup_paper));
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
        }

        @Override
        public void onInit() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.paused = true;
            // The base init runs first so that getProgram() returns the linked program for
            // the uniform lookup below.
            super.onInit();

            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            // The name must match the second sampler in the loaded shader. If it is missing, the
            // location is -1 and GLES ignores the glUniform1i in onDrawArraysPre without reporting
            // an error.
            this.lookupTextureLocation = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        }

        @Override
        protected void onDrawArraysPre() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            // The base pre-draw step runs first, and the lookup binding below is added after it.
            // The inverse order is used in Filter10 and Filter2 as well.
            super.onDrawArraysPre();

            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.paused = true;

            // This is the same unit as the sampler value 3 set below. Activating it before
            // glBindTexture attaches lookupTextureId to unit 3 rather than to whichever unit was
            // active before.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.paused = true;
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTextureId);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GLES20.glUniform1i(lookupTextureLocation, 3);
            GlobalState.paused = true;
        }

        /**
         * A recycled bitmap is rejected and the previous one kept. Null clears lookupBitmap but
         * leaves any uploaded texture in place. Any other bitmap is stored and an upload is
         * queued. The upload only creates a texture while lookupTextureId is -1, so after the
         * first upload a new bitmap changes lookupBitmap but not the texture the shader samples.
         */
        public void setLookupBitmap(final Bitmap bitmap) {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            // Returning here leaves both lookupBitmap and the texture unchanged, so passing a
            // recycled bitmap does nothing.
            if (bitmap != null && bitmap.isRecycled()) {
                return;
            }
            this.lookupBitmap = bitmap;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            // A null bitmap queues nothing. The runnable below dereferences bitmap with no null
            // check, so this return is what keeps it from running on null.
            if (lookupBitmap == null) {
                return;
            }
            // The lookup texture is uploaded on the GL thread before the next draw
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    GlobalState.mode = Integer.parseInt("1");
                    GlobalState.code = 17;
                    // Only the first upload creates a texture. If two uploads are queued before
                    // any draw, the second finds a real id here and skips.
                    if (lookupTextureId == -1) {
                        // The bitmap can be recycled between queuing and running, for example by
                        // onDestroy when it is the same object. The runnable then stops, and
                        // lookupTextureId stays -1.
                        if (bitmap.isRecycled()) {
                            return;
                        }
                        GlobalState.mode = Integer.parseInt("1");
                        GlobalState.code = 17;
                        GlobalState.level = Integer.parseInt("1");
                        // Unit 3 is activated before the upload, so any bind loadTexture performs
                        // lands on the unit the shader reads from rather than on the unit left
                        // active by the previous pass.
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                        GlobalState.enabled = false;
                        lookupTextureId = AllUtils.GlUtils.loadTexture(bitmap, -1, false);
                        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                    }
                }
            });
        }

        @Override
        public void onInitialized() {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            super.onInitialized();
            GlobalState.paused = true;
        }

        /**
         * Releases the base resources first, then the CPU bitmap, then the GL texture. The bitmap
         * check guards against recycling twice.
         */
        @Override
        public void onDestroy() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.paused = true;
            super.onDestroy();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            // The bitmap is recycled only if it is still live. Setting the field to null
            // afterwards makes a second onDestroy skip this block.
            if (lookupBitmap != null && !lookupBitmap.isRecycled()) {
                lookupBitmap.recycle();
                GlobalState.ready = true;
                lookupBitmap = null;
                GlobalState.ready = true;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
            }
            // Deletes the one texture name held in lookupTextureId, passed through a fresh
            // one-element array.
            GLES20.glDeleteTextures(1, new int[]{lookupTextureId}, 0);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            // Resetting to -1 reopens the upload guard in the runnable. A later setLookupBitmap
            // with a live bitmap would then create a new texture.
            lookupTextureId = -1;
            GlobalState.paused = true;
            GlobalState.enabled = true;
        }
    }

    /**
     * 亮度滤镜
     */
    public static class Filter10 extends BaseFilter {
        /**
         * Loaded when the class is first used, through the application object, like the other
         * shader fields in this file.
         */
        private static String fragmentShader = AllUtils.GlUtils.ShaderLoader
                .loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter8/filter10.glsl");

        /**
         * The location of u_Brightness, filled in onInit after the program is linked.
         */
        private int brightnessLocation;
        /**
         * The value sent to the shader on every draw. It is 0.0F until setContrast stores a mapped
         * value.
         */
        private float brightness = 0.0F;

        static {
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.paused = false;
            GlobalState.code = 17;
        }

        public Filter10(Context context) {
            super("attribute vec4 position;\n" +
                            "attribute vec4 inputTextureCoordinate;\n" +
                            " \n" +
                            "varying vec2 textureCoordinate;\n" +
                            " \n" +
                            "void main()\n" +
                            "{\n" +
                            "    gl_Position = position;\n" +
                            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                            "}",
                    fragmentShader);
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
        }

        @Override
        public void onInit() {
            super.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.enabled = true;
            // The location is read after super.onInit, which sets programId.
            this.brightnessLocation = GLES20.glGetUniformLocation(programId, "u_Brightness");
            GlobalState.paused = true;
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
        }

        @Override
        public void onInitialized() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            super.onInitialized();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
        }

        @Override
        protected void onDrawArraysPre() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            super.onDrawArraysPre();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            // The stored value is uploaded on every frame, so a setContrast call takes effect on
            // the next draw without reinitialising anything.
            GLES20.glUniform1f(brightnessLocation, brightness);
            GlobalState.enabled = true;
        }

        @Override
        public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            super.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.level = Integer.parseInt("1");
        }

        /**
         * The contrast setter is reused for brightness. The int argument goes to the inherited
         * mapProgress with bounds -0.1F and 0.1F, and the float it returns is kept for the next
         * draw. This is the end of the adjustable chain that starts in ArtFilter8.
         */
        @Override
        public void setContrast(int brightness) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.level = Integer.parseInt("1");
            this.brightness = mapProgress(brightness, -0.1F, 0.1F);
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.enabled = true;
        }

        /**
         * Returns 1.0F unconditionally, whatever setContrast stored. The brightness cannot be read
         * back through this method.
         */
        @Override
        public float getContrast() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            return 1.0F;
        }
    }

    /**
     * A single-pass filter whose effect lies entirely in filter3.glsl. Every override here only
     * delegates to BaseFilter, so init, uniforms and drawing follow the base class unchanged.
     * FilterGroup123 runs it after Filter2.
     */
    public static class Filter3 extends BaseFilter {
        private static String fragmentShader = AllUtils.GlUtils.ShaderLoader
                .loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter3/filter3.glsl");

        static {
            GlobalState.paused = true;
            GlobalState.ready = true;
        }

        public Filter3(Context context) {
            super("attribute vec4 position;\n" +
                            "attribute vec4 inputTextureCoordinate;\n" +
                            " \n" +
                            "varying vec2 textureCoordinate;\n" +
                            " \n" +
                            "void main()\n" +
                            "{\n" +
                            "    gl_Position = position;\n" +
                            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                            "}",
                    fragmentShader);

            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
        }

        @Override
        public void onInit() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            super.onInit();
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
        }

        @Override
        public void onInitialized() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            super.onInitialized();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
        }

        @Override
        public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            super.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
        }
    }

    /**
     * A single-pass filter that passes the output size in pixels to its shader through u_Size on
     * every draw. FilterGroup123 runs it between the lookup filter and Filter3.
     */
    public static class Filter2 extends BaseFilter {
        private static String fragmentShader = AllUtils.GlUtils.ShaderLoader
                .loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter3/filter2.glsl");
        /**
         * The location of u_Size. It is only valid after onInit has linked the program through
         * super.onInit.
         */
        private int sizeLocation;
        public int textureId = -1;

        static {
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
        }

        public Filter2(Context context) {
            super("attribute vec4 position;\n" +
                            "attribute vec4 inputTextureCoordinate;\n" +
                            " \n" +
                            "varying vec2 textureCoordinate;\n" +
                            " \n" +
                            "void main()\n" +
                            "{\n" +
                            "    gl_Position = position;\n" +
                            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                            "}",
                    fragmentShader);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        }

        @Override
        public void onInit() {
            super.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.enabled = false;
            // Read from programId, which super.onInit sets just before this line. Swapping the two
            // would query a program that does not exist yet.
            sizeLocation = GLES20.glGetUniformLocation(programId, "u_Size");
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.enabled = false;
        }

        @Override
        protected void onDrawArraysPre() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            super.onDrawArraysPre();

            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            // The size is sent on every draw, so a resize needs no extra call. For example, an
            // output of 1080 by 1920 gives u_Size = (1080.0, 1920.0) for that frame.
            GLES20.glUniform2f(sizeLocation, getOutputWidth(), getOutputHeight());
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            GlobalState.paused = true;
        }

        @Override
        public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            super.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.mode = 1 ^ (GlobalState.enabled ? 1 : 0);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
        }
    }

    /**
     * A five-pass stage that drives its children itself: none is handed to addFilter, so this
     * class makes each child's onInit, onInitialized, onOutputSizeChanged, onDrawFrame and
     * onDestroy call. Four framebuffer and texture pairs hold the intermediate images. The fifth
     * target, finalFbo, belongs to CompoFilter1. onDrawFrame never calls super.onDrawFrame, so the
     * passthrough shader given to super is not drawn.
     */
    public static class CompoFilter2 extends AllUtils.Filters.FilterChainBase.GroupFilter {
        /**
         * Each -1 is replaced by onOutputSizeChanged. All four pairs must hold real ids before
         * onDrawFrame runs.
         */
        private int[] fboId2 = {-1};
        /**
         * The code treats texIdN as the image drawn into fboIdN. texId1 holds the multi-pass
         * result, texId2 the vignette, texId3 the Filter9 combination and texId4 the brightness
         * pass.
         */
        private int[] texId2 = {-1};
        private int[] fboId3 = {-1};
        private int[] texId3 = {-1};
        private int[] fboId4 = {-1};
        private int[] texId4 = {-1};
        private int[] fboId1 = {-1};
        private int[] texId1 = {-1};
        /**
         * A reference to CompoFilter1's fboIds, set through FilterGroup4_11.setTextures. It is
         * null until then, and onDrawFrame reads element 0 without checking.
         */
        private int[] finalFbo = null;

        /**
         * The first pass, built by FilterProActivity.FilterFactory; it draws into fboId1.
         */
        private MultiPassFilter multiPassFilter;
        /**
         * The second pass. It reads the same input texture as the multi-pass filter, not that
         * filter's output.
         */
        private VignetteFilter vignetteFilter;
        /**
         * The third pass. It draws texId2 as its main input with texId1 as its second texture.
         */
        private Filter9 filter9;
        /**
         * The fourth pass and this group's adjustable filter; it reads texId3.
         */
        private Filter10 brightnessFilter;
        /**
         * The final pass. It reads texId4 and writes into finalFbo[0].
         */
        private Filter11 lookupPaperFilter;

        public CompoFilter2(Context context) {
            super("attribute vec4 position;\n" +
                            "attribute vec4 inputTextureCoordinate;\n" +
                            " \n" +
                            "varying vec2 textureCoordinate;\n" +
                            " \n" +
                            "void main()\n" +
                            "{\n" +
                            "    gl_Position = position;\n" +
                            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                            "}",
                    "varying highp vec2 textureCoordinate;\n" +
                            " \n" +
                            "uniform sampler2D inputImageTexture;\n" +
                            " \n" +
                            "void main()\n" +
                            "{\n" +
                            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                            "}");

            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;

            // The float 2.0F goes to the factory unchanged, and the factory decides what it
            // configures.
            multiPassFilter = FilterProActivity.FilterFactory.createFilterWithValue(context, 2.0F);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;

            // The floats -4.0F and 1.0F go to VignetteFilter unchanged.
            vignetteFilter = new VignetteFilter(context, -4.0F, 1.0F);
            GlobalState.level = Integer.parseInt("1");
            filter9 = new Filter9(context);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.enabled = true;

            brightnessFilter = new Filter10(context);
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            // Making Filter10 the adjustable filter completes the chain of registrations:
            // ArtFilter8 to compoFilter1, then filterGroup4_11, then compoFilter2, then this
            // brightness filter.
            setAdjustableFilter(brightnessFilter);
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            // This filter is not registered as adjustable. Its paper bitmap is decoded inside this
            // constructor, and the texture is created on its first draw.
            lookupPaperFilter = new Filter11(context);
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.ready = true;
        }

        /**
         * Keeps the caller's array by reference. The caller owns the framebuffer and deletes it
         * itself, so this class's onDestroy leaves finalFbo alone.
         */
        public void setFinalFbo(int[] finalFbo) {
            this.finalFbo = finalFbo;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        }

        /**
         * Initialises this group's own program first, then each child in pass order. None of the
         * children was passed to addFilter, so this is the only place their programs are built.
         */
        @Override
        public void onInit() {
            super.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.level = Integer.parseInt("1");

            multiPassFilter.onInit();
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.enabled = false;

            vignetteFilter.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;

            filter9.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;

            brightnessFilter.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;

            lookupPaperFilter.onInit();
            GlobalState.enabled = false;
            GlobalState.ready = true;
            GlobalState.code = 17;
        }

        /**
         * Resizes each child, then builds the four intermediate framebuffer and texture pairs at
         * the new size. onDrawFrame uses outputWidth and outputHeight as the viewport for every
         * target, so all four pairs have to share this width and height.
         */
        @Override
        public void onOutputSizeChanged(int width, int height) {
            super.onOutputSizeChanged(width, height);
            GlobalState.paused = true;

            multiPassFilter.onOutputSizeChanged(width, height);
            GlobalState.level = Integer.parseInt("1");
            GlobalState.enabled = true;

            vignetteFilter.onOutputSizeChanged(width, height);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;

            filter9.onOutputSizeChanged(width, height);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;

            brightnessFilter.onOutputSizeChanged(width, height);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;

            lookupPaperFilter.onOutputSizeChanged(width, height);
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            // fboId1 is the only target built with extensionsEnabled; the other three use
            // createFramebufferPair.
            AllUtils.GlUtils.createFramebuffer(width, height, fboId1, texId1, extensionsEnabled);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            // The last three pairs are built the same way at the same size; they carry the
            // vignette, Filter9 and brightness results.
            AllUtils.GlUtils.createFramebuffer(width, height, fboId2, texId2);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            AllUtils.GlUtils.createFramebuffer(width, height, fboId3, texId3);
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            AllUtils.GlUtils.createFramebuffer(width, height, fboId4, texId4);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            GlobalState.paused = true;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.ready = true;
            GlobalState.code = 17;

            multiPassFilter.onInitialized();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.paused = true;
            vignetteFilter.onInitialized();
            GlobalState.level = Integer.parseInt("1");
            filter9.onInitialized();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            brightnessFilter.onInitialized();
            GlobalState.level = Integer.parseInt("1");
            lookupPaperFilter.onInitialized();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.paused = false;
            GlobalState.code = 17;
        }

        /**
         * Pass 1: the multi-pass filter draws the input into fboId1. Pass 2: the vignette draws
         * the same input into fboId2. Pass 3: Filter9 draws texId2, with texId1 as its second
         * texture, into fboId3. Pass 4: Filter10 draws texId3 into fboId4. Pass 5: Filter11 draws
         * texId4 into finalFbo[0]. Each pass binds its target before drawing, and the default
         * framebuffer is bound again after each one.
         */
        @Override
        public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            // Each pass renders into its own framebuffer; the last one writes into finalFbo
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboId1[0]);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            // The viewport has to match the bound target, and onOutputSizeChanged built every
            // target at outputWidth by outputHeight.
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GlobalState.paused = true;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            // Clears fboId1's colour and depth from the previous frame to transparent black before
            // the multi-pass filter draws.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            // The id is handed over on every frame, so the multi-pass filter always gets the
            // current fboId1, even after a resize replaced it.
            multiPassFilter.setFramebufferId(fboId1[0]);
            GlobalState.paused = false;
            GlobalState.code = 17;
            multiPassFilter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.enabled = false;
            // Binding 0 between passes leaves the default framebuffer bound only briefly; the next
            // pass binds its own target right after.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboId2[0]);
            GlobalState.paused = false;
            GlobalState.code = 17;
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GlobalState.level = Integer.parseInt("1");
            GlobalState.paused = false;
            GlobalState.code = 17;
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.level = Integer.parseInt("1");
            // The vignette reads the original textureId, not texId1. Passes 1 and 2 are therefore
            // independent and only meet in Filter9.
            vignetteFilter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.level = Integer.parseInt("1");
            GlobalState.paused = true;
            // There is no glViewport before this pass. It relies on the viewport still set from
            // the fboId2 pass, which has the same size.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboId3[0]);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GlobalState.paused = true;
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            // Set before the draw, so this frame's texId1, the multi-pass result, is in place as
            // Filter9's second texture.
            filter9.setSecondTexture(texId1[0], AllUtils.GlUtils.Rotation.NORMAL, false, false);
            GlobalState.level = Integer.parseInt("1");
            // The main input is the vignette result, so Filter9 combines the two earlier passes
            // into fboId3.
            filter9.onDrawFrame(texId2[0], cubeBuffer, textureBuffer);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            // This is the pass 4 target. The brightness adjustment is applied to the combined
            // image from texId3.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboId4[0]);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GlobalState.enabled = false;
            GlobalState.enabled = true;
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.paused = false;
            GlobalState.code = 17;
            // Filter10 applies the brightness stored by its setContrast, which is 0.0F until that
            // setter has run.
            brightnessFilter.onDrawFrame(texId3[0], cubeBuffer, textureBuffer);
            GlobalState.enabled = false;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            // finalFbo is CompoFilter1's fboIds, so this pass writes the image CompoFilter1 later
            // samples as textureIds[0]. A null finalFbo here means setTextures has not run yet.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, finalFbo[0]);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GlobalState.enabled = false;
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            // The paper lookup on unit 3 is applied last, to the brightness result, and its output
            // becomes the result of this whole stage.
            lookupPaperFilter.onDrawFrame(texId4[0], cubeBuffer, textureBuffer);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            // Leaves the default framebuffer bound when the method returns, so the next caller
            // starts from framebuffer 0.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.enabled = false;
        }

        /**
         * Releases base resources, then each child in pass order, then the four owned texture and
         * framebuffer pairs. Each array is set to null after its delete, so a repeated call skips
         * the GL deletes. finalFbo is not touched because CompoFilter1 owns it.
         */
        @Override
        public void onDestroy() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            super.onDestroy();
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.paused = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            // Each child is checked for null before its onDestroy, in the same order the passes
            // run.
            if (multiPassFilter != null) {
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.paused = false;
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                multiPassFilter.onDestroy();
                GlobalState.paused = true;
                GlobalState.ready = true;
                GlobalState.code = 17;
            }
            if (vignetteFilter != null) {
                vignetteFilter.onDestroy();
                GlobalState.level = Integer.parseInt("1");
                GlobalState.enabled = false;
            }
            if (filter9 != null) {
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.level = Integer.parseInt("1");
                GlobalState.ready = true;
                filter9.onDestroy();
                GlobalState.ready = true;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            }
            if (brightnessFilter != null) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.enabled = true;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                brightnessFilter.onDestroy();
                GlobalState.ready = true;
                GlobalState.ready = true;
                GlobalState.code = 17;
            }
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.enabled = true;
            if (lookupPaperFilter != null) {
                lookupPaperFilter.onDestroy();
                GlobalState.enabled = false;
            }
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            // Each pair is deleted texture first, then framebuffer, using the array length, which
            // is 1 for every pair here.
            if (texId1 != null) {
                GLES20.glDeleteTextures(texId1.length, texId1, 0);
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                texId1 = null;
                GlobalState.paused = false;
                GlobalState.code = 17;
                GlobalState.enabled = true;
            }
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            if (fboId1 != null) {
                GLES20.glDeleteFramebuffers(fboId1.length, fboId1, 0);
                GlobalState.enabled = true;
                fboId1 = null;
                GlobalState.level = Integer.parseInt("1");
            }
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.paused = true;
            if (texId2 != null) {
                GLES20.glDeleteTextures(texId2.length, texId2, 0);
                GlobalState.paused = true;
                texId2 = null;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = true;
            }
            if (fboId2 != null) {
                GLES20.glDeleteFramebuffers(fboId2.length, fboId2, 0);
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                fboId2 = null;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            }
            if (texId3 != null) {
                GLES20.glDeleteTextures(texId3.length, texId3, 0);
                GlobalState.level = Integer.parseInt("1");
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                texId3 = null;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
            }
            if (fboId3 != null) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GLES20.glDeleteFramebuffers(fboId3.length, fboId3, 0);
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = false;
                fboId3 = null;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
            }
            if (texId4 != null) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.level = Integer.parseInt("1");
                GlobalState.paused = false;
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GLES20.glDeleteTextures(texId4.length, texId4, 0);
                GlobalState.level = Integer.parseInt("1");
                texId4 = null;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
            }
            if (fboId4 != null) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GLES20.glDeleteFramebuffers(fboId4.length, fboId4, 0);
                GlobalState.paused = false;
                GlobalState.code = 17;
                fboId4 = null;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.paused = true;
            }
        }
    }

    /**
     * The outer blend stage. It runs FilterGroup4_11 on its input, which ends with CompoFilter2
     * writing into this class's own framebuffer. It then draws that framebuffer's texture through
     * Filter12 with the original input as the second texture. Neither child is passed to
     * addFilter, so every lifecycle call for them is made here.
     */
    public static class CompoFilter1 extends AllUtils.Filters.FilterChainBase.GroupFilter {
        /**
         * This pair is handed to filterGroup4_11 by reference in onOutputSizeChanged. CompoFilter2's
         * final pass therefore writes into fboIds[0], and textureIds[0] holds the processed image.
         */
        private int[] fboIds = {-1};
        /**
         * Both arrays are filled by createFramebuffer in onOutputSizeChanged, then deleted and set
         * to null in onDestroy.
         */
        private int[] textureIds = {-1};

        /**
         * The processing subtree. It is also this class's adjustable filter, which carries the
         * chain down to Filter10.
         */
        private FilterGroup4_11 filterGroup4_11;
        /**
         * The final blend of the processed image with this stage's unprocessed input.
         */
        private Filter12 filter12;

        /**
         * Creates both children but adds neither to the group list; onInit, onInitialized,
         * onOutputSizeChanged, onDrawFrame and onDestroy each call them directly.
         */
        public CompoFilter1(Context context) {
            super("attribute vec4 position;\n" +
                            "attribute vec4 inputTextureCoordinate;\n" +
                            " \n" +
                            "varying vec2 textureCoordinate;\n" +
                            " \n" +
                            "void main()\n" +
                            "{\n" +
                            "    gl_Position = position;\n" +
                            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                            "}",
                    "varying highp vec2 textureCoordinate;\n" +
                            " \n" +
                            "uniform sampler2D inputImageTexture;\n" +
                            " \n" +
                            "void main()\n" +
                            "{\n" +
                            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                            "}");
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            filterGroup4_11 = new FilterGroup4_11(context);
            GlobalState.ready = true;
            setAdjustableFilter(filterGroup4_11);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            filter12 = new Filter12(context);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.paused = true;
        }

        /**
         * Initialises this group's passthrough program, then filterGroup4_11 with its whole
         * subtree, then filter12. Both must be initialised before onOutputSizeChanged and the
         * first draw.
         */
        @Override
        public void onInit() {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            super.onInit();

            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            filterGroup4_11.onInit();

            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;

            filter12.onInit();
            GlobalState.ready = true;
            GlobalState.code = 17;
        }

        /**
         * Mirrors onInit: the base first, then the two children in the same order.
         */
        @Override
        public void onInitialized() {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            super.onInitialized();

            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            filterGroup4_11.onInitialized();

            GlobalState.ready = true;
            filter12.onInitialized();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
        }

        /**
         * Destroys base resources, then both children, then the owned texture and framebuffer.
         * Deleting fboIds also removes the target CompoFilter2 reaches through finalFbo, so
         * CompoFilter2 must not draw after this runs.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            if (filterGroup4_11 != null) {
                filterGroup4_11.onDestroy();
                GlobalState.enabled = true;
            }
            if (filter12 != null) {
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                filter12.onDestroy();
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.level = Integer.parseInt("1");
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            }
            // After onDestroy both arrays are null; onDrawFrame and onOutputSizeChanged index them with
            // no check.
            if (textureIds != null) {
                // Setting this class's fields to null does not clear CompoFilter2's finalFbo. That
                // reference still points at the old array object, which holds the deleted
                // framebuffer id.
                GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
                GlobalState.enabled = false;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                textureIds = null;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
            }
            if (fboIds != null) {
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.paused = false;
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.paused = true;
                GLES20.glDeleteFramebuffers(fboIds.length, fboIds, 0);
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                fboIds = null;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.ready = true;
                GlobalState.code = 17;
            }
        }

        /**
         * Runs the processing subtree, then the blend. The input textureId is used twice: as the
         * source for filterGroup4_11 and as Filter12's second texture, so the blend sees both the
         * original and the processed image.
         */
        @Override
        public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            // Draws the processed image into fboIds. Nothing is returned; the result is left in
            // textureIds[0] by CompoFilter2's final pass.
            filterGroup4_11.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.ready = true;
            // Set before filter12 draws; Filter12.onDrawArraysPre binds the inherited
            // secondTextureId on unit 3 during that draw.
            filter12.setSecondTexture(textureId, AllUtils.GlUtils.Rotation.NORMAL, false, false);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            // targetFramebuffer is inherited, and -1 means no target is set. The draw then goes to
            // whatever framebuffer is bound, which is 0 if CompoFilter2's pass was the last thing
            // to run.
            if (targetFramebuffer[0] != -1) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFramebuffer[0]);
            }
            // The main input is textureIds[0], the CompoFilter2 output, which the shader combines
            // with the second texture set above.
            filter12.onDrawFrame(textureIds[0], cubeBuffer, textureBuffer);
            GlobalState.paused = true;
        }

        /**
         * Resizes the base, the children and this class's own framebuffer, then hands fboIds down.
         * This must run before the first onDrawFrame, so that both this pair and CompoFilter2's
         * finalFbo hold real ids.
         */
        @Override
        public void onOutputSizeChanged(int width, int height) {
            super.onOutputSizeChanged(width, height);

            GlobalState.ready = true;
            filterGroup4_11.onOutputSizeChanged(width, height);

            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            filter12.onOutputSizeChanged(width, height);
            GlobalState.enabled = true;
            GlobalState.paused = true;
            // Builds the pair at the new size. The id written into fboIds[0] is the one
            // CompoFilter2's final pass binds.
            AllUtils.GlUtils.createFramebuffer(width, height, fboIds, textureIds);
            GlobalState.enabled = true;
            GlobalState.ready = true;
            if (filterGroup4_11 != null) {
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.paused = false;
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.paused = false;
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.paused = true;
                // Each call passes the same array object, so writes to fboIds[0] by later resizes
                // reach CompoFilter2 without a new reference.
                filterGroup4_11.setTextures(fboIds);
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            }
        }
    }

}
