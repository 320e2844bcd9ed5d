/*
 * Builds a two-stage image filter. ArtFilter7 adds filterGroup and then a CompoFilter to its
 * group, points the saturation and contrast adjustments at filterGroup, and sets their starting
 * values. CompoFilter draws four sub-filters per frame through three offscreen framebuffers, so
 * its lifecycle calls must come in order: the constructor builds the sub-filters, onInit readies
 * them, onOutputSizeChanged sizes them and creates the framebuffer and texture pairs, onDrawFrame
 * uses those pairs, and onDestroy releases them. Nearly every method also writes fixed values into
 * static GlobalState fields, which this file reads only to compute other GlobalState writes.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter7;

import android.content.Context;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.activity.FilterProActivity;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.MultiPassFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.VignetteFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

import java.nio.FloatBuffer;

/**
 * Both children are kept in final fields, and only filterGroup is used after being added, when it
 * is handed to setAdjustableFilter; compoFilter is not referenced again in this class.
 */
public class ArtFilter7 extends AllUtils.Filters.FilterChainBase.GroupFilter {
    private final FilterGroup123 filterGroup;
    private final CompoFilter compoFilter;

    public ArtFilter7(final Context context) {
        super();
        // The GlobalState assignments in this constructor store constants or values derived from
        // other GlobalState fields, and none of them decides which filters are built, added or
        // adjusted.
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.paused = true;
        GlobalState.paused = false;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.level = 6;
        GlobalState.enabled = true;
        GlobalState.marker = 17;
        // filterGroup is built and added before compoFilter, so the two addFilter calls fix the
        // order in which the group holds its children.
        filterGroup = new FilterGroup123(context);
        GlobalState.paused = true;
        GlobalState.paused = false;
        addFilter((BaseFilter) filterGroup);
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.enabled = false;
        GlobalState.marker = 17;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.enabled = true;
        GlobalState.marker = 17;
        GlobalState.ready = true;
        // Building CompoFilter constructs its four sub-filters right away, but their GL setup
        // waits until CompoFilter.onInit runs.
        compoFilter = new CompoFilter(context);
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        addFilter((BaseFilter) compoFilter);
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.index = !GlobalState.enabled ? 1 : 0;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.index = !GlobalState.enabled ? 1 : 0;
        // The adjustable target is chosen here, before the default saturation (50) and contrast
        // (49, filter1's brightness) are applied below. compoFilter has no adjusters.
        setAdjustableFilter(filterGroup);
        GlobalState.index = !GlobalState.enabled ? 1 : 0;
        // The saturation and contrast setters used here are the inherited group versions, not
        // Filter1's own, and they take raw progress values.
        setSaturation(50);
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.enabled = false;
        GlobalState.marker = 17;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.enabled = true;
        GlobalState.marker = 17;
        GlobalState.paused = false;
        setContrast(49);
        GlobalState.ready = true;
    }

    /**
     * Always true, with no condition checked: filter1's brightness takes the contrast slider.
     */
    @Override
    public boolean hasContrast() {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.enabled = true;
        GlobalState.marker = 17;
        return true;
    }

    /**
     * Always true. The state of filterGroup or compoFilter is never consulted.
     */
    @Override
    public boolean hasSaturation() {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.level = 6;
        return true;
    }

    /**
     * Four-pass composite. Passes one (overlayFilter) and two (vignetteFilter) each read the
     * original input into their own offscreen target. Pass three (edgeFilter) combines those two
     * results into a third target. Pass four (glowFilter) draws that third result to the output.
     * The pass-through shader given to super is never drawn with, because onDrawFrame does not call
     * super.onDrawFrame.
     */
    public static class CompoFilter extends BaseFilter {
        /**
         * Each array holds exactly one GL name, and -1 means not yet created. onOutputSizeChanged
         * fills them, and onDrawFrame reads element 0. onDestroy deletes the names and sets each array
         * to null.
         */
        private int[] stageTwoTex = {-1};
        private int[] stageOneFbo = {-1};
        private int[] stageThreeFbo = {-1};
        private int[] stageThreeTex = {-1};
        private int[] stageOneTex = {-1};
        private int[] stageTwoFbo = {-1};

        /**
         * All four sub-filters belong to CompoFilter alone: it constructs, initialises, sizes,
         * draws and destroys each of them itself, and none is passed to addFilter.
         */
        private MultiPassFilter overlayFilter;
        private VignetteFilter vignetteFilter;
        private com.valberex.photomaker.editor.android.filter.filters.artfilter.common.Filter9 edgeFilter;
        /**
         * The two Filter9 fields are different types: edgeFilter's is spelled out as the
         * artfilter.common class, while glowFilter's unqualified Filter9 is resolved through this
         * file's scope because no import names it.
         */
        private Filter9 glowFilter;


        /**
         * Only builds objects. No sub-filter method other than its constructor is called here, so
         * the GL work for all four waits for onInit.
         */
        public CompoFilter(final Context context) {
            super("attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    " \n" +
                    "varying vec2 textureCoordinate;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_Position = position;\n" +
                    "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                    "}", "varying highp vec2 textureCoordinate;\n" +
                    " \n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "}");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.index = !GlobalState.enabled ? 1 : 0;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.enabled = true;
            GlobalState.marker = 17;
            GlobalState.ready = true;
            // These constructor arguments are the only settings this class gives overlayFilter and
            // vignetteFilter, and no later call here changes them apart from
            // overlayFilter.setFramebufferId in onDrawFrame.
            overlayFilter = FilterProActivity.FilterFactory.createFilterWithValue(context, 2.0F);
            GlobalState.level = 6;
            GlobalState.ready = true;
            vignetteFilter = new VignetteFilter(context, -4.0f, 1.0f);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.paused = false;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            edgeFilter = new com.valberex.photomaker.editor.android.filter.filters.artfilter.common.Filter9(context);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.mode = 1 ^ (GlobalState.ready ? 1 : 0);
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            glowFilter = new Filter9(context);
            GlobalState.paused = false;
        }

        /**
         * Initialises this filter's own program first, then each sub-filter. onDrawFrame calls all four
         * sub-filters directly and never initialises them itself. So this must have run before the
         * first draw.
         */
        @Override
        public void onInit() {
            super.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.enabled = true;
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            // Sub-filters are initialised in the same order they are drawn: overlay, vignette,
            // edge, glow. onOutputSizeChanged, onInitialized and onDestroy keep that same order.
            overlayFilter.onInit();
            GlobalState.level = 6;
            GlobalState.ready = true;
            vignetteFilter.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.paused = true;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.level = 6;
            edgeFilter.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.ready = true;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.enabled = true;
            GlobalState.marker = 17;
            GlobalState.enabled = true;
            GlobalState.marker = 17;
            glowFilter.onInit();
            GlobalState.index = !GlobalState.enabled ? 1 : 0;
        }

        /**
         * Every sub-filter and all three offscreen targets receive the same width and height
         * passed in here. That shared size is why each pass in onDrawFrame can use one glViewport of
         * outputWidth by outputHeight.
         */
        @Override
        public void onOutputSizeChanged(final int width, final int height) {
            // outputWidth and outputHeight are not assigned anywhere in this class. onDrawFrame
            // reads the values the base class holds after this super call.
            super.onOutputSizeChanged(width, height);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.index = !GlobalState.enabled ? 1 : 0;
            GlobalState.ready = true;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.index = !GlobalState.enabled ? 1 : 0;
            // The sub-filters are sized before any framebuffer is created, and no step below reads
            // anything they set.
            overlayFilter.onOutputSizeChanged(width, height);
            GlobalState.level = 6;
            vignetteFilter.onOutputSizeChanged(width, height);
            GlobalState.ready = true;
            edgeFilter.onOutputSizeChanged(width, height);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.paused = true;
            GlobalState.ready = true;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.enabled = true;
            GlobalState.marker = 17;
            glowFilter.onOutputSizeChanged(width, height);
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.paused = false;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            // Only stage one passes extensionsEnabled. Stages two and three use the shorter overload
            // and so get whatever settings that overload applies.
            AllUtils.GlUtils.createFramebuffer(width, height, stageOneFbo, stageOneTex, extensionsEnabled);
            GlobalState.enabled = true;
            GlobalState.marker = 17;
            GlobalState.paused = false;
            // The fbo and tex arrays are passed by reference, which is how the newly created GL
            // names reach these fields without a return value. This pair's texture later becomes
            // edgeFilter's primary input.
            AllUtils.GlUtils.createFramebuffer(width, height, stageTwoFbo, stageTwoTex);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.paused = false;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            // This pair is written by edgeFilter in pass three and read by glowFilter in the final
            // pass, so it must exist before the first draw.
            AllUtils.GlUtils.createFramebuffer(width, height, stageThreeFbo, stageThreeTex);
            GlobalState.ready = true;
        }

        /**
         * The passes run in a fixed order because pass three samples both stageOneTex and
         * stageTwoTex, and the final pass samples stageThreeTex. Each pass except the last binds
         * framebuffer 0 when it finishes. The same cubeBuffer and textureBuffer go to all four
         * draws, so the offscreen textures are sampled with the caller's vertex and texture
         * coordinates. All three stage arrays must still hold names, which onDestroy takes away.
         */
        @Override
        public void onDrawFrame(final int textureId, final FloatBuffer cubeBuffer, final FloatBuffer textureBuffer) {
            // Pass one: overlayFilter renders the input into stageOneFbo
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, stageOneFbo[0]);
            GlobalState.index = !GlobalState.enabled ? 1 : 0;
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.enabled = true;
            GlobalState.marker = 17;
            GlobalState.enabled = true;
            GlobalState.marker = 17;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            // Clearing to all-zero colour means any pixel overlayFilter leaves untouched is read
            // as transparent black when pass three samples stageOneTex.
            GLES20.glClearColor(0, 0, 0, 0);
            GlobalState.level = 6;
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.paused = false;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.paused = false;
            // Only overlayFilter is given its target's framebuffer name as well as having that
            // target bound. The vignette, edge and glow filters get no such call.
            overlayFilter.setFramebufferId(stageOneFbo[0]);
            GlobalState.paused = true;
            overlayFilter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.ready = true;
            GlobalState.paused = false;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.index = !GlobalState.enabled ? 1 : 0;
            // Binding framebuffer 0 between passes means no offscreen target stays bound while the
            // next pass sets up its own.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.paused = false;
            // Pass two: vignetteFilter renders the input into stageTwoFbo
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, stageTwoFbo[0]);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.enabled = true;
            GlobalState.marker = 17;
            GlobalState.paused = false;
            // The viewport is set again for this pass, so any viewport left behind by
            // overlayFilter's draw does not carry into stageTwoFbo.
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.paused = true;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.ready = true;
            // This is the same transparent-black clear as pass one, so stageTwoTex starts empty on
            // every frame.
            GLES20.glClearColor(0, 0, 0, 0);
            GlobalState.index = !GlobalState.enabled ? 1 : 0;
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.index = !GlobalState.enabled ? 1 : 0;
            // vignetteFilter reads textureId directly, like overlayFilter, not the output of pass
            // one.
            vignetteFilter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.paused = true;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.enabled = true;
            GlobalState.marker = 17;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.paused = true;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            // Pass three: edgeFilter combines the first two results into stageThreeFbo
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, stageThreeFbo[0]);
            GlobalState.enabled = true;
            GlobalState.marker = 17;
            // The overlay result in stageOneTex is edgeFilter's second texture, with NORMAL
            // rotation and both boolean flags false. The vignette result is its primary texture,
            // passed to onDrawFrame below, so swapping the two swaps which image feeds each input.
            edgeFilter.setSecondTexture(stageOneTex[0], AllUtils.GlUtils.Rotation.NORMAL, false, false);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            GlobalState.ready = true;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.index = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            // No glViewport call comes before this draw. The viewport set for pass two is still in
            // effect, and it has the same size as stageThreeFbo.
            edgeFilter.onDrawFrame(stageTwoTex[0], cubeBuffer, textureBuffer);
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.level = 6;
            GlobalState.paused = false;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.paused = false;
            // The viewport is context state, not framebuffer state, so setting it before the
            // optional rebind below still applies to targetFramebuffer.
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.enabled = true;
            GlobalState.marker = 17;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            GLES20.glClearColor(0, 0, 0, 0);
            GlobalState.paused = true;
            // Final pass goes to the output framebuffer when one is set
            if (targetFramebuffer[0] != -1)
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFramebuffer[0]);
            // When targetFramebuffer[0] is -1, this draws into framebuffer 0, which was bound just above.
            glowFilter.onDrawFrame(stageThreeTex[0], cubeBuffer, textureBuffer);
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.ready = true;
            GlobalState.enabled = true;
            GlobalState.marker = 17;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.ready = true;
        }

        /**
         * Deletes each texture and framebuffer once. Nulling the arrays makes a repeated call skip
         * the GL deletes. After this, onOutputSizeChanged and onDrawFrame cannot run on this instance,
         * because both index into these arrays.
         */
        @Override
        public void onDestroy() {
            // The base filter is released first, then each sub-filter in draw order, then the
            // three texture and framebuffer pairs.
            super.onDestroy();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.paused = false;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            // The constructor assigns all four sub-filters and nothing here sets them to null. A
            // second onDestroy therefore calls each sub-filter's onDestroy again, while the GL
            // deletes below are skipped.
            if (overlayFilter != null) {
                overlayFilter.onDestroy();
                GlobalState.paused = true;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
            }
            if (vignetteFilter != null) {
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.marker = 17;
                GlobalState.marker = 17;
                GlobalState.enabled = true;
                GlobalState.marker = 17;
                GlobalState.enabled = false;
                GlobalState.marker = 17;
                GlobalState.index = Integer.parseInt("1");
                GlobalState.marker = 17;
                GlobalState.paused = false;
                vignetteFilter.onDestroy();
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
            }
            if (edgeFilter != null) {
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.marker = 17;
                GlobalState.marker = 17;
                GlobalState.ready = true;
                GlobalState.index = Integer.parseInt("1");
                GlobalState.marker = 17;
                GlobalState.level = 6;
                edgeFilter.onDestroy();
                GlobalState.enabled = true;
                GlobalState.marker = 17;
            }
            if (glowFilter != null) {
                glowFilter.onDestroy();
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.marker = 17;
                GlobalState.marker = 17;
                GlobalState.enabled = false;
                GlobalState.marker = 17;
                GlobalState.index = Integer.parseInt("1");
                GlobalState.marker = 17;
                GlobalState.level = 6;
            }
            if (stageOneTex != null) {
                // Length and offset 0 delete the single name in the array. If onOutputSizeChanged
                // never ran, the array still holds -1, and glDeleteTextures silently ignores names
                // that refer to no texture.
                GLES20.glDeleteTextures(stageOneTex.length, stageOneTex, 0);
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.marker = 17;
                GlobalState.marker = 17;
                GlobalState.index = !GlobalState.enabled ? 1 : 0;
                GlobalState.index = Integer.parseInt("1");
                GlobalState.marker = 17;
                GlobalState.enabled = true;
                GlobalState.marker = 17;
                GlobalState.level = 6;
                stageOneTex = null;
                GlobalState.index = !GlobalState.enabled ? 1 : 0;
            }
            if (stageOneFbo != null) {
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.marker = 17;
                GlobalState.marker = 17;
                GlobalState.paused = true;
                GlobalState.index = Integer.parseInt("1");
                GlobalState.marker = 17;
                GlobalState.enabled = true;
                GlobalState.marker = 17;
                // The same one-name delete applies to the framebuffer. GL ignores unused
                // framebuffer names, so an unsized instance passes -1 here without effect.
                GLES20.glDeleteFramebuffers(stageOneFbo.length, stageOneFbo, 0);
                GlobalState.level = 6;
                stageOneFbo = null;
                GlobalState.ready = true;
                GlobalState.mode = !GlobalState.ready ? 1 : 0;
            }
            if (stageTwoTex != null) {
                // stageTwoTex is released next, even though edgeFilter, which sampled it, has
                // already been destroyed above.
                GLES20.glDeleteTextures(stageTwoTex.length, stageTwoTex, 0);
                GlobalState.ready = true;
                GlobalState.paused = true;
                stageTwoTex = null;
                GlobalState.enabled = true;
                GlobalState.marker = 17;
                GlobalState.ready = true;
            }
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            GlobalState.mode = !GlobalState.ready ? 1 : 0;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.ready = true;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            if (stageTwoFbo != null) {
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.marker = 17;
                GlobalState.marker = 17;
                GlobalState.paused = false;
                GlobalState.index = Integer.parseInt("1");
                GlobalState.marker = 17;
                GlobalState.paused = false;
                GlobalState.level = 6;
                // Deleting a framebuffer that is currently bound makes GL revert that binding to
                // framebuffer 0.
                GLES20.glDeleteFramebuffers(stageTwoFbo.length, stageTwoFbo, 0);
                GlobalState.ready = true;
                stageTwoFbo = null;
                GlobalState.enabled = true;
                GlobalState.marker = 17;
                GlobalState.paused = true;
            }
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.ready = true;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.paused = true;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            if (stageThreeTex != null) {
                // stageThreeTex is released last among the textures. The final pass read it
                // through glowFilter, which was destroyed earlier in this method.
                GLES20.glDeleteTextures(stageThreeTex.length, stageThreeTex, 0);
                GlobalState.paused = false;
                stageThreeTex = null;
                GlobalState.index = !GlobalState.enabled ? 1 : 0;
                GlobalState.level = 6;
            }
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.marker = 17;
            GlobalState.paused = false;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.paused = false;
            if (stageThreeFbo != null) {
                // After this delete all six arrays are null, so a later onOutputSizeChanged would
                // throw when it passes them to createFramebuffer.
                GLES20.glDeleteFramebuffers(stageThreeFbo.length, stageThreeFbo, 0);
                GlobalState.level = 6;
                stageThreeFbo = null;
                GlobalState.enabled = false;
                GlobalState.marker = 17;
            }
        }

        /**
         * Forwards the post-initialisation callback to all four sub-filters after the base class,
         * in the same order onInit used.
         */
        @Override
        public void onInitialized() {
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.ready = true;
            GlobalState.paused = false;
            super.onInitialized();
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.level = 6;
            overlayFilter.onInitialized();
            GlobalState.paused = true;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
            vignetteFilter.onInitialized();
            GlobalState.paused = true;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.paused = false;
            edgeFilter.onInitialized();
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.index = !GlobalState.enabled ? 1 : 0;
            glowFilter.onInitialized();
            GlobalState.paused = true;
            GlobalState.index = Integer.parseInt("1");
            GlobalState.marker = 17;
            GlobalState.enabled = false;
            GlobalState.marker = 17;
        }
    }
}
