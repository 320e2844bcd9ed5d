/*
 * Builds a two-stage image effect: ArtFilter1 groups filterGroup, which is also registered as the
 * adjustable filter, with CompoFilter, a four-pass renderer. CompoFilter draws the input texture
 * through blurFilter into the first framebuffer and through edgeFilter into the third. It then
 * draws the third texture with grainFilter into the second framebuffer, passing the first texture
 * as grainFilter's second input. Last, overlayFilter draws the second texture into
 * targetFramebuffer, or into the default framebuffer when no target is set. CompoFilter keeps its
 * sub-filters only as fields, so it forwards onInit, onInitialized, onOutputSizeChanged and
 * onDestroy to each of them by hand. onOutputSizeChanged must run before onDrawFrame, because it
 * allocates the three offscreen targets that start out as -1.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter1;

import android.content.Context;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.activity.FilterProActivity;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.Filter9;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.MultiPassFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.VignetteFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

import java.nio.FloatBuffer;

/**
 * hasSaturation and hasContrast both return true unconditionally, which matches the setSaturation
 * and setContrast calls that the constructor makes.
 */
public class ArtFilter1 extends AllUtils.Filters.FilterChainBase.GroupFilter {
    private final CompoFilter compoFilter;
    private final FilterGroup1234 filterGroup;

    public ArtFilter1(Context context) {
        GlobalState.ready = false;
        GlobalState.level = 6;
        filterGroup = new FilterGroup1234(context);
        GlobalState.active = true;
        addFilter((BaseFilter) filterGroup);
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        setAdjustableFilter(filterGroup);
        GlobalState.mode = 4;
        GlobalState.code = 17;
        // Saturation and contrast start at 50 and 49. Both are set after filterGroup is
        // added and before compoFilter exists.
        setSaturation(50);
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.active ? 1 : 0;
        setContrast(49);
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.ready = false;
        compoFilter = new CompoFilter(context);
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.stage = !GlobalState.enabled ? 1 : 0;
        addFilter(compoFilter);
        GlobalState.ready = false;
        GlobalState.mode = !GlobalState.active ? 1 : 0;
    }

    @Override
    public boolean hasSaturation() {
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        return true;
    }

    @Override
    public boolean hasContrast() {
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        return true;
    }

    /**
     * onDrawFrame is overridden without calling super, so every pixel it writes comes from one of
     * the four sub-filters.
     */
    public static class CompoFilter extends BaseFilter {
        /**
         * Each array holds one GL name. It is -1 until onOutputSizeChanged allocates it and null
         * after onDestroy. A onDrawFrame call after onDestroy therefore throws NullPointerException
         * when it reads index 0.
         */
        private int[] firstFramebuffers = new int[]{-1};
        private int[] secondFramebuffers = new int[]{-1};
        private int[] firstTextures = new int[]{-1};
        private int[] secondTextures = new int[]{-1};
        private int[] thirdFramebuffers = new int[]{-1};
        private int[] thirdTextures = new int[]{-1};
        /**
         * Each sub-filter is assigned once, in the constructor. onDrawFrame calls them in the
         * order blurFilter, edgeFilter, grainFilter, overlayFilter, which differs from the order
         * used in onInit and onInitialized.
         */
        private MultiPassFilter blurFilter;
        private VignetteFilter edgeFilter;
        private Filter9 grainFilter;
        private Filter10 overlayFilter;

        /**
         * Builds only the Java objects. The sub-filters get their sizes in onOutputSizeChanged,
         * and the six GL-name arrays keep their -1 placeholders until then.
         */
        public CompoFilter(Context context) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.active ? 1 : 0;
            GlobalState.enabled = true;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.active = true;
            blurFilter = FilterProActivity.FilterFactory.createFilterWithValue(context, 2.0F);
            GlobalState.mode = !GlobalState.active ? 1 : 0;
            edgeFilter = new VignetteFilter(context, -4.0F, 1.0F);
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.active ? 1 : 0;
            GlobalState.ready = false;
            grainFilter = new Filter9(context);
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = true;
            overlayFilter = new Filter10(context);
            GlobalState.stage = !GlobalState.enabled ? 1 : 0;
        }

        @Override
        public void onInit() {
            // Each sub-filter builds its own program here. No ordering between them is visible;
            // all four must be initialised before onDrawFrame.
            super.onInit();
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.ready = false;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            blurFilter.onInit();
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            overlayFilter.onInit();
            GlobalState.active = true;
            grainFilter.onInit();
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            edgeFilter.onInit();
            GlobalState.stage = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = 4;
            GlobalState.code = 17;
        }

        @Override
        public void onInitialized() {
            // Forwards the post-initialisation hook after super in the order blur, edge, grain,
            // overlay. None of these calls reads another sub-filter's state, so this order may
            // differ from the one in onInit.
            super.onInitialized();
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.active ? 1 : 0;
            blurFilter.onInitialized();
            GlobalState.active = false;
            GlobalState.active = false;
            edgeFilter.onInitialized();
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.level = 6;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.active = true;
            GlobalState.mode = !GlobalState.active ? 1 : 0;
            grainFilter.onInitialized();
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.mode = !GlobalState.active ? 1 : 0;
            overlayFilter.onInitialized();
            GlobalState.ready = false;
        }

        @Override
        public void onOutputSizeChanged(int width, int height) {
            // onDrawFrame sets its viewports from outputWidth and outputHeight, while the targets
            // below are sized from width and height. Both pairs must describe the same size for
            // each pass to fill its texture exactly.
            super.onOutputSizeChanged(width, height);
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.active = true;
            GlobalState.stage = !GlobalState.enabled ? 1 : 0;
            // Every sub-filter receives the full output size, because every pass renders into a
            // target of that same size.
            blurFilter.onOutputSizeChanged(width, height);
            GlobalState.active = true;
            GlobalState.level = 6;
            edgeFilter.onOutputSizeChanged(width, height);
            GlobalState.stage = !GlobalState.enabled ? 1 : 0;
            GlobalState.ready = true;
            grainFilter.onOutputSizeChanged(width, height);
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.active = false;
            overlayFilter.onOutputSizeChanged(width, height);
            GlobalState.active = true;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.ready = true;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.active ? 1 : 0;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            // Offscreen targets for the three intermediate passes
            AllUtils.GlUtils.createFramebuffer(width, height, firstFramebuffers, firstTextures, extensionsEnabled);
            GlobalState.enabled = true;
            // onDrawFrame and onDestroy read index 0 of each of these arrays, so createFramebuffer
            // must leave a valid name there before the first draw.
            AllUtils.GlUtils.createFramebuffer(width, height, thirdFramebuffers, thirdTextures);
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.enabled = true;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            // Three targets are needed because pass 3 samples both the first and the third results
            // while it renders into the second. A texture cannot be sampled by a draw that is also
            // rendering into it.
            AllUtils.GlUtils.createFramebuffer(width, height, secondFramebuffers, secondTextures);
            GlobalState.ready = true;
            GlobalState.mode = 4;
            GlobalState.code = 17;
        }

        @Override
        public void onDrawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureCoordBuffer) {
            // Pass 1: blur into the first framebuffer
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, firstFramebuffers[0]);
            GlobalState.mode = !GlobalState.active ? 1 : 0;
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GlobalState.enabled = true;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.active = true;
            GlobalState.ready = false;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.active ? 1 : 0;
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.enabled = true;
            // The id bound just above is also handed to blurFilter, so blurFilter's own notion of
            // its target agrees with the current binding.
            blurFilter.setFramebufferId(firstFramebuffers[0]);
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            // blurFilter here and edgeFilter in pass 2 both read the caller's textureId, so
            // neither result depends on the other.
            blurFilter.onDrawFrame(textureId, vertexBuffer, textureCoordBuffer);
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.active = true;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.enabled = true;
            GlobalState.enabled = true;
            // Pass 2: edge filter into the third framebuffer
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, thirdFramebuffers[0]);
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.enabled ? 1 : 0;
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.ready = false;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.active = false;
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.mode = !GlobalState.active ? 1 : 0;
            // edgeFilter renders the original input into thirdFramebuffers[0], not the output of
            // pass 1.
            edgeFilter.onDrawFrame(textureId, vertexBuffer, textureCoordBuffer);
            GlobalState.ready = false;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            // Pass 3: combine blur and edge results into the second framebuffer
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, secondFramebuffers[0]);
            GlobalState.active = true;
            GlobalState.ready = true;
            // The grain pass takes the blur result as its second input and draws the edge result
            // with the caller's buffers.
            grainFilter.setSecondTexture(firstTextures[0], AllUtils.GlUtils.Rotation.NORMAL, false, false);
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.level = 6;
            // Trace for an input texture T: blurFilter(T) lands in firstTextures[0] and
            // edgeFilter(T) in thirdTextures[0]. grainFilter then draws thirdTextures[0], with
            // firstTextures[0] as its second input, into secondTextures[0], which overlayFilter
            // reads next.
            grainFilter.onDrawFrame(thirdTextures[0], vertexBuffer, textureCoordBuffer);
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.active = true;
            GlobalState.active = false;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.enabled ? 1 : 0;
            // Unbinding here makes framebuffer 0 the overlay's target when no targetFramebuffer is
            // set. The viewport is then reset to the full output size for that draw.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.active = true;
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.enabled ? 1 : 0;
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GlobalState.enabled = true;
            GlobalState.enabled = true;
            // Final pass: overlay into the result target, if one is set
            if (targetFramebuffer[0] != -1) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFramebuffer[0]);
            }

            // overlayFilter reads secondTextures[0], so it must come after pass 3. The method
            // returns with the target framebuffer, or framebuffer 0, still bound.
            overlayFilter.onDrawFrame(secondTextures[0], vertexBuffer, textureCoordBuffer);
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.active ? 1 : 0;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.active = true;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.active = true;
        }

        @Override
        public void onDestroy() {
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.active ? 1 : 0;
            // super.onDestroy() runs first, then each sub-filter is destroyed, and finally the
            // three framebuffer-and-texture pairs are released.
            super.onDestroy();
            GlobalState.level = 6;
            GlobalState.active = true;
            if (blurFilter != null) {
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.active = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.ready = true;
                blurFilter.onDestroy();
                GlobalState.active = true;
            }

            if (edgeFilter != null) {
                edgeFilter.onDestroy();
                GlobalState.level = 6;
            }

            if (grainFilter != null) {
                grainFilter.onDestroy();
                GlobalState.ready = false;
                GlobalState.active = true;
            }

            if (overlayFilter != null) {
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.ready = false;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.ready = true;
                overlayFilter.onDestroy();
                GlobalState.ready = true;
            }

            // If onOutputSizeChanged never ran, the array still holds -1. glDeleteTextures and
            // glDeleteFramebuffers ignore names that are not existing objects, so in that case
            // nothing is deleted.
            if (firstTextures != null) {
                GLES20.glDeleteTextures(firstTextures.length, firstTextures, 0);
                GlobalState.active = false;
                // Nulling the array after the delete makes a second onDestroy skip this GL call.
                // Without it, the same name would be deleted again, and by then it may belong to
                // an unrelated object that reused the name.
                firstTextures = null;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.active = false;
            }

            if (firstFramebuffers != null) {
                GLES20.glDeleteFramebuffers(firstFramebuffers.length, firstFramebuffers, 0);
                GlobalState.mode = !GlobalState.active ? 1 : 0;
                firstFramebuffers = null;
                GlobalState.stage = !GlobalState.enabled ? 1 : 0;
            }

            if (thirdTextures != null) {
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.active = false;
                GlobalState.stage = !GlobalState.enabled ? 1 : 0;
                GLES20.glDeleteTextures(thirdTextures.length, thirdTextures, 0);
                GlobalState.mode = !GlobalState.active ? 1 : 0;
                thirdTextures = null;
                GlobalState.level = 6;
            }

            if (thirdFramebuffers != null) {
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.enabled ? 1 : 0;
                GLES20.glDeleteFramebuffers(thirdFramebuffers.length, thirdFramebuffers, 0);
                GlobalState.enabled = true;
                GlobalState.stage = !GlobalState.enabled ? 1 : 0;
                thirdFramebuffers = null;
                GlobalState.mode = !GlobalState.active ? 1 : 0;
                GlobalState.active = false;
            }

            if (secondTextures != null) {
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.active ? 1 : 0;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.active ? 1 : 0;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GLES20.glDeleteTextures(secondTextures.length, secondTextures, 0);
                GlobalState.stage = !GlobalState.enabled ? 1 : 0;
                secondTextures = null;
                GlobalState.ready = true;
            }

            if (secondFramebuffers != null) {
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.active = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.enabled ? 1 : 0;
                GLES20.glDeleteFramebuffers(secondFramebuffers.length, secondFramebuffers, 0);
                GlobalState.ready = false;
                secondFramebuffers = null;
                GlobalState.stage = !GlobalState.enabled ? 1 : 0;
            }

        }
    }
}
