/*
 * Builds a layered GPU photo effect as a group of two filters run in sequence. The first is a
 * chain of an unsharp mask and two shader filters whose fragment programs are loaded from asset
 * files. The second is a compound filter. It draws the incoming texture through a multi-pass color
 * filter and, separately, through a vignette filter into two offscreen textures. It merges both
 * with a two-input filter into a third texture and passes that through a lookup-image filter into
 * the target. The group's saturation and contrast controls act on that final lookup filter. The
 * compound filter owns its sub filters and framebuffers, forwards init, size and destroy calls to
 * them itself, and needs a size change before its first draw.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter2;

import android.content.Context;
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
 * Group filter whose stages are the two filters added in the constructor, in that order; it
 * reports saturation and contrast support and routes both controls to the compound filter's final
 * lookup pass.
 */
public class ArtFilter2 extends AllUtils.Filters.FilterChainBase.GroupFilter {
    /**
     * Added first, so it sits ahead of compoFilter in the group's order.
     */
    private final FilterGroup123 filterGroup;
    /**
     * Added second; the constructor reaches its private overlayFilter field directly, which Java
     * allows because a nested class shares private access with its enclosing class.
     */
    private final CompoFilter compoFilter;

    /**
     * Returning true advertises a saturation control to callers; the value reaches the filter
     * registered through setAdjustableFilter.
     */
    @Override
    public boolean hasSaturation() {
        return true;
    }

    /**
     * Same as hasSaturation, for contrast; the starting value is the 49 set in the constructor.
     */
    @Override
    public boolean hasContrast() {
        return true;
    }

    /**
     * Only builds filter objects and sets starting values; this constructor makes no GLES20 call
     * of its own, and the compound filter's framebuffers are created later in onOutputSizeChanged.
     */
    public ArtFilter2(Context context) {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 0x11;
        GlobalState.mode = GlobalState.enabled ? 0 : 1;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 0x11;
        GlobalState.level = 6;
        GlobalState.enabled = false;
        // The same context goes to every sub filter that takes one; FilterGroup123 passes it on to
        // its three stages.
        filterGroup = new FilterGroup123(context);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 0x11;
        GlobalState.code = 0x11;
        GlobalState.phase = GlobalState.ready ? 0 : 1;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 0x11;
        GlobalState.ready = false;
        GlobalState.code = 0x11;
        GlobalState.paused = false;
        // addFilter order fixes the run order: this chain first, compoFilter after it.
        addFilter(filterGroup);
        GlobalState.enabled = false;
        compoFilter = new CompoFilter(context);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 0x11;
        GlobalState.code = 0x11;
        GlobalState.ready = false;
        GlobalState.code = 0x11;
        GlobalState.enabled = true;
        GlobalState.code = 0x11;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 0x11;
        GlobalState.phase = GlobalState.ready ? 0 : 1;
        // The cast only widens compoFilter to BaseFilter, which CompoFilter already extends, so it
        // changes nothing at run time.
        addFilter((BaseFilter) compoFilter);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 0x11;
        GlobalState.code = 0x11;
        GlobalState.level = 6;
        GlobalState.paused = false;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 0x11;
        GlobalState.level = 6;
        GlobalState.ready = false;
        GlobalState.code = 0x11;
        // compoFilter is the last filter added; its last pass, the lookup overlay, is the filter
        // target the sliders act on.
        setAdjustableFilter(compoFilter.overlayFilter);
        GlobalState.mode = GlobalState.enabled ? 0 : 1;
        GlobalState.ready = false;
        GlobalState.code = 0x11;
        // Set after the target is registered: saturation starts at 50, contrast at 49.
        setSaturation(50);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 0x11;
        GlobalState.code = 0x11;
        GlobalState.paused = false;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 0x11;
        GlobalState.level = 6;
        setContrast(49);
        GlobalState.ready = true;
    }

    /**
     * Chain of three single-input stages added in order: UnsharpMaskFilter, then Filter2, then
     * Filter3. The local variable names describe other effects than the types they hold; the types
     * and the addFilter order decide the result.
     */
    public static class FilterGroup123 extends AllUtils.Filters.FilterChainBase {

        public FilterGroup123(Context context) {
            super(null);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.level = 6;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.phase = GlobalState.ready ? 0 : 1;

            // The three numeric arguments go straight to UnsharpMaskFilter; changing them alters
            // only this first stage.
            UnsharpMaskFilter mapToneFilter = new UnsharpMaskFilter(context, 6.f, 0.05f, 1);
            GlobalState.paused = false;
            GlobalState.ready = true;

            Filter2 selectiveColorizeFilter = new Filter2(context);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.ready = true;
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.level = 6;
            GlobalState.ready = true;

            Filter3 colorBalanceFilter = new Filter3(context);
            GlobalState.paused = false;

            // Stages run in the order of these three calls, so the unsharp mask comes first and
            // Filter3 last.
            addFilter(mapToneFilter);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.ready = false;
            GlobalState.code = 0x11;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.enabled = false;
            addFilter(selectiveColorizeFilter);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.phase = GlobalState.ready ? 0 : 1;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            addFilter(colorBalanceFilter);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.ready = true;

        }

    }

    /**
     * Single-pass shader filter whose fragment program comes from filter3.glsl; it sets no
     * uniforms of its own and leaves drawing to BaseFilter.
     */
    public static class Filter3 extends BaseFilter {
        /**
         * Static, so the asset is read once, when the class is first initialized, and shared by
         * every instance; GalleryApplication.getApplication() must already return the running
         * application at that point, before any constructor runs.
         */
        private static String fragmentShader = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter2/filter3.glsl");

        static {
            GlobalState.paused = false;
        }

        /**
         * Standard pass-through vertex shader: each vertex position goes straight to gl_Position,
         * and the xy of inputTextureCoordinate becomes the textureCoordinate varying read by the
         * fragment shader.
         */
        public Filter3(final Context context) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                    fragmentShader);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.paused = false;
            GlobalState.level = 6;
        }

        /**
         * Adds nothing to BaseFilter's setup beyond calling it.
         */
        @Override
        public void onInit() {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.enabled = false;
            super.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.phase = GlobalState.ready ? 0 : 1;
        }

        @Override
        public void onInitialized() {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            GlobalState.phase = GlobalState.ready ? 0 : 1;
            super.onInitialized();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.phase = GlobalState.ready ? 0 : 1;
        }

        /**
         * Draws textureId through BaseFilter with the filter3.glsl program; no extra GL state is
         * set before or after.
         */
        @Override
        public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.enabled = true;
            GlobalState.code = 0x11;
            GlobalState.ready = false;
            GlobalState.code = 0x11;
            super.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.ready = false;
            GlobalState.code = 0x11;
        }
    }

    /**
     * Second stage of FilterGroup123: another single-input shader filter, with its fragment
     * program loaded from filter2.glsl.
     */
    public static class Filter2 extends BaseFilter {
        /**
         * Loaded once per class like Filter3's shader, from the same asset folder and with the
         * same requirement that the application instance already exists.
         */
        private static String fragmentShader = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter2/filter2.glsl");
        static {

            GlobalState.level = 6;
            GlobalState.enabled = true;
            GlobalState.code = 0x11;
        }
        public int outputTexture = -1;

        /**
         * Same pass-through vertex shader as Filter3, paired with the fragment program held in the
         * static field.
         */
        public Filter2(final Context context) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                    fragmentShader);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.level = 6;
        }

        @Override
        public void onInit() {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.ready = false;
            GlobalState.code = 0x11;
            super.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.enabled = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.phase = GlobalState.ready ? 0 : 1;
        }

        /**
         * Runs only the base pre-draw hook; this override sets no uniform values, so filter2.glsl
         * sees only what BaseFilter sets.
         */
        @Override
        protected void onDrawArraysPre() {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.ready = false;
            GlobalState.code = 0x11;

            super.onDrawArraysPre();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.enabled = false;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
        }

        @Override
        public void onInitialized() {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.ready = false;
            GlobalState.code = 0x11;
            super.onInitialized();
            GlobalState.ready = true;
        }

        @Override
        public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            super.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.ready = false;
            GlobalState.code = 0x11;
            GlobalState.paused = false;
        }
    }

    /**
     * Compound filter that renders its input through four owned sub filters and three offscreen
     * framebuffer and texture pairs, ending in the lookup filter that draws to the target.
     */
    public static class CompoFilter extends BaseFilter {
        /**
         * Each id array holds exactly one element; index 0 is -1 until onOutputSizeChanged fills
         * it. The mid pair holds the vignette pass, the first pair the color pass, and the second
         * pair the merged pass.
         */
        private int[] midFramebuffers;
        private int[] midTextures;
        private int[] firstFramebuffers;
        private int[] firstTextures;
        private int[] secondFramebuffers;
        private int[] secondTextures;
        /**
         * Sub filters owned by this class rather than added to a chain, so CompoFilter must call
         * their onInit, onInitialized, onOutputSizeChanged and onDestroy itself.
         */
        private MultiPassFilter colorFilter;
        private VignetteFilter blurFilter;
        private Filter9 edgeFilter;
        private LookupFilter overlayFilter;

        {
            // Every id starts as -1 in a one-element array, so the arrays exist for
            // createFramebuffer to fill and an id that was never created stays recognisable.
            midFramebuffers = new int[]{-1};
            midTextures = new int[]{-1};
            firstFramebuffers = new int[]{-1};
            firstTextures = new int[]{-1};
            secondFramebuffers = new int[]{-1};
            secondTextures = new int[]{-1};
        }

        /**
         * Creates the four sub filters without initializing them; their GL setup happens when
         * onInit and onInitialized forward to them.
         */
        public CompoFilter(Context context) {
            // Plain copy shaders: the fragment program samples inputImageTexture at
            // textureCoordinate unchanged.
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                    "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.level = 6;
            // Factory-built MultiPassFilter with value 1.0; it renders the first pass from the raw
            // input.
            colorFilter = FilterProActivity.FilterFactory.createFilterWithValue(context, 1.0F);
            GlobalState.ready = false;
            GlobalState.code = 0x11;
            // VignetteFilter built with -4.0 and 1.0 and stored as blurFilter; it renders the
            // second pass, also from the raw input.
            blurFilter = new VignetteFilter(context, -4.0F, 1.0F);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.phase = GlobalState.ready ? 0 : 1;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.ready = false;
            GlobalState.code = 0x11;
            // Filter9 takes two textures and merges the two earlier passes in the third pass.
            edgeFilter = new Filter9(context);
            GlobalState.paused = false;
            // Lookup filter built on the artfilter_vamvaki drawable; it is the final pass and the
            // group's adjustable filter.
            overlayFilter = new LookupFilter(context, R.drawable.artfilter_vamvaki);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.level = 6;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.level = 6;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
        }

        /**
         * Initializes the base program first, then each sub filter in the order they draw: color,
         * vignette, merge, lookup.
         */
        @Override
        public void onInit() {
            super.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.enabled = true;
            GlobalState.code = 0x11;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            GlobalState.phase = GlobalState.ready ? 0 : 1;
            colorFilter.onInit();
            GlobalState.ready = true;
            blurFilter.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.ready = true;
            GlobalState.phase = 1 ^ (GlobalState.ready ? 1 : 0);
            edgeFilter.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.ready = false;
            GlobalState.code = 0x11;
            overlayFilter.onInit();
            GlobalState.enabled = false;
            GlobalState.level = 6;
        }

        /**
         * Same order as onInit, so each sub filter finishes setup only after its own onInit has
         * run.
         */
        @Override
        public void onInitialized() {
            super.onInitialized();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.level = 6;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.paused = false;
            GlobalState.paused = false;
            GlobalState.paused = false;
            GlobalState.enabled = true;
            GlobalState.code = 0x11;
            colorFilter.onInitialized();
            GlobalState.enabled = true;
            GlobalState.code = 0x11;
            GlobalState.enabled = true;
            GlobalState.code = 0x11;
            blurFilter.onInitialized();
            GlobalState.level = 6;
            GlobalState.paused = false;
            edgeFilter.onInitialized();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.ready = false;
            GlobalState.code = 0x11;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.ready = false;
            GlobalState.code = 0x11;
            GlobalState.paused = false;
            overlayFilter.onInitialized();
            GlobalState.paused = false;
        }

        /**
         * Resizes the base filter and all four sub filters, then allocates three framebuffers at
         * the new size. For a 1080 by 1920 output, each of the three textures is 1080 by 1920,
         * matching the viewport that onDrawFrame sets.
         */
        @Override
        public void onOutputSizeChanged(int width, int height) {
            super.onOutputSizeChanged(width, height);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.level = 6;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.enabled = true;
            GlobalState.code = 0x11;
            // Every sub filter gets the same width and height, since all four passes render at the
            // output size.
            colorFilter.onOutputSizeChanged(width, height);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            blurFilter.onOutputSizeChanged(width, height);
            GlobalState.ready = true;
            edgeFilter.onOutputSizeChanged(width, height);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.paused = false;
            GlobalState.paused = false;
            GlobalState.paused = false;
            GlobalState.enabled = true;
            GlobalState.code = 0x11;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.paused = false;
            overlayFilter.onOutputSizeChanged(width, height);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.level = 6;
            GlobalState.ready = false;
            GlobalState.code = 0x11;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.level = 6;
            GlobalState.phase = GlobalState.ready ? 0 : 1;
            // Only the first framebuffer passes extensionsEnabled; the mid and second buffers use
            // the overload without it.
            AllUtils.GlUtils.createFramebuffer(width, height, this.firstFramebuffers, this.firstTextures, extensionsEnabled);
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            // Each call fills index 0 of its framebuffer and texture arrays, and onDrawFrame reads
            // those ids.
            AllUtils.GlUtils.createFramebuffer(width, height, this.midFramebuffers, this.midTextures);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.enabled = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.paused = false;
            AllUtils.GlUtils.createFramebuffer(width, height, this.secondFramebuffers, this.secondTextures);
            GlobalState.enabled = false;
        }

        /**
         * Needs onOutputSizeChanged to have run, so the three framebuffer ids are real, and
         * onDestroy not to have run, since it sets the arrays to null. One frame goes: textureId
         * to firstTextures via colorFilter, textureId to midTextures via blurFilter, mid plus
         * first to secondTextures via edgeFilter, second to the target via overlayFilter.
         */
        @Override
        public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            // First pass: color filter into the first framebuffer
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.firstFramebuffers[0]);
            GlobalState.paused = false;
            // The viewport has to match the framebuffer size set in onOutputSizeChanged, or only
            // part of the texture would be written.
            GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.ready = true;
            GlobalState.level = 6;
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.ready = false;
            GlobalState.code = 0x11;
            GlobalState.paused = false;
            // Both colour and depth are cleared, colour to the transparent black set above.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.enabled = true;
            GlobalState.code = 0x11;
            // Set before colorFilter draws, so this frame's color result belongs to
            // firstFramebuffers[0] and lands in firstTextures[0].
            this.colorFilter.setFramebufferId(this.firstFramebuffers[0]);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.level = 6;
            // Reads the original input texture; the result becomes firstTextures[0].
            this.colorFilter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.paused = false;
            GlobalState.ready = true;
            // Binding 0 returns drawing to the default framebuffer before
            // the next pass binds its own target.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.paused = false;
            GlobalState.phase = GlobalState.ready ? 0 : 1;
            // Second pass: blur filter into the middle framebuffer
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.midFramebuffers[0]);
            GlobalState.ready = true;
            GlobalState.ready = false;
            GlobalState.code = 0x11;
            // Same size as the first pass, so both intermediate textures line up texel for texel
            // when they are merged.
            GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.ready = true;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.enabled = false;
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GlobalState.paused = false;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            // Without this clear, the previous frame's vignette output would remain wherever this
            // pass draws nothing.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            // Also reads textureId, not firstTextures[0]: the vignette pass works on the original
            // image alongside the color pass, and the two results meet only in the third pass.
            this.blurFilter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.enabled = true;
            GlobalState.code = 0x11;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.enabled = false;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            GlobalState.enabled = true;
            GlobalState.code = 0x11;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.ready = false;
            GlobalState.code = 0x11;
            GlobalState.level = 6;
            // Third pass: combine both results into the second framebuffer
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.secondFramebuffers[0]);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.mode = GlobalState.enabled ? 0 : 1;
            // Binds firstTextures[0] as Filter9's second input with normal rotation and no flips;
            // it must be set before the draw below, so the merge reads this frame's color result.
            this.edgeFilter.setSecondTexture(this.firstTextures[0], AllUtils.GlUtils.Rotation.NORMAL, false, false);
            GlobalState.ready = false;
            GlobalState.code = 0x11;
            // The first input is the vignette result in midTextures[0]; this pass reuses the
            // viewport set for pass two, which has the same size.
            this.edgeFilter.onDrawFrame(this.midTextures[0], cubeBuffer, textureBuffer);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.paused = false;
            GlobalState.paused = false;
            GlobalState.paused = false;
            GlobalState.enabled = true;
            GlobalState.code = 0x11;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.phase = GlobalState.ready ? 0 : 1;
            // Unbinding leaves framebuffer 0 bound, which is where the final pass draws when no
            // target is set.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.level = 6;
            GlobalState.enabled = false;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.level = 6;
            // Restores the output viewport for the final pass, whether it draws to the default
            // framebuffer or to targetFramebuffer.
            GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.phase = GlobalState.ready ? 0 : 1;
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.ready = true;
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GlobalState.phase = GlobalState.ready ? 0 : 1;
            GlobalState.phase = GlobalState.ready ? 0 : 1;
            // Final pass: draw into the target framebuffer if one is set, else the screen
            if (targetFramebuffer[0] != -1) {
                // For example, a targetFramebuffer[0] of 5 sends the result into framebuffer 5,
                // while -1 skips this bind and keeps framebuffer 0 from the step above.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFramebuffer[0]);
            }

            // Reads the merged texture; this is the only pass whose output leaves CompoFilter.
            this.overlayFilter.onDrawFrame(this.secondTextures[0], cubeBuffer, textureBuffer);
            GlobalState.enabled = false;
        }

        /**
         * Releases the base program, then each sub filter, then the three texture and framebuffer
         * pairs. Each array is set to null after its deletion, so a second onDestroy skips the GL
         * deletes, but a later onOutputSizeChanged or onDrawFrame on this instance would meet a
         * null array.
         */
        @Override
        public void onDestroy() {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.enabled = true;
            GlobalState.code = 0x11;
            super.onDestroy();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.enabled = true;
            GlobalState.code = 0x11;
            GlobalState.enabled = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.phase = GlobalState.ready ? 0 : 1;
            if (this.colorFilter != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.code = 0x11;
                GlobalState.phase = GlobalState.ready ? 0 : 1;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.mode = GlobalState.enabled ? 0 : 1;
                this.colorFilter.onDestroy();
                GlobalState.ready = false;
                GlobalState.code = 0x11;
                GlobalState.ready = false;
                GlobalState.code = 0x11;
            }
            if (this.blurFilter != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.code = 0x11;
                GlobalState.ready = false;
                GlobalState.code = 0x11;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.ready = false;
                GlobalState.code = 0x11;
                GlobalState.phase = GlobalState.ready ? 0 : 1;
                this.blurFilter.onDestroy();
                GlobalState.mode = GlobalState.enabled ? 0 : 1;
            }
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.code = 0x11;
            GlobalState.enabled = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 0x11;
            GlobalState.enabled = false;
            GlobalState.ready = false;
            GlobalState.code = 0x11;
            if (this.edgeFilter != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.code = 0x11;
                GlobalState.enabled = false;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.level = 6;
                GlobalState.paused = false;
                this.edgeFilter.onDestroy();
                GlobalState.enabled = false;
                GlobalState.ready = true;
            }
            if (this.overlayFilter != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.code = 0x11;
                GlobalState.enabled = false;
                GlobalState.mode = GlobalState.enabled ? 0 : 1;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.mode = GlobalState.enabled ? 0 : 1;
                this.overlayFilter.onDestroy();
                GlobalState.paused = false;
            }

            if (this.firstTextures != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.code = 0x11;
                GlobalState.mode = GlobalState.enabled ? 0 : 1;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.ready = true;
                // The length argument is 1, since each array holds one element; the texture and
                // the framebuffer of a pair are deleted by separate calls.
                GLES20.glDeleteTextures(this.firstTextures.length, this.firstTextures, 0);
                GlobalState.ready = true;
                // Nulling the array after the delete keeps the same GL name from being deleted
                // twice.
                this.firstTextures = null;
                GlobalState.ready = true;
                GlobalState.mode = GlobalState.enabled ? 0 : 1;
            }

            if (this.firstFramebuffers != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.code = 0x11;
                GlobalState.level = 6;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.enabled = false;
                GlobalState.mode = GlobalState.enabled ? 0 : 1;
                GLES20.glDeleteFramebuffers(this.firstFramebuffers.length, this.firstFramebuffers, 0);
                GlobalState.level = 6;
                this.firstFramebuffers = null;
                GlobalState.level = 6;
            }

            if (this.midTextures != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.code = 0x11;
                GlobalState.level = 6;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.ready = true;
                GLES20.glDeleteTextures(this.midTextures.length, this.midTextures, 0);
                GlobalState.ready = false;
                GlobalState.code = 0x11;
                GlobalState.phase = GlobalState.ready ? 0 : 1;
                this.midTextures = null;
                GlobalState.ready = false;
                GlobalState.code = 0x11;
                GlobalState.paused = false;
            }

            if (this.midFramebuffers != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.code = 0x11;
                GlobalState.level = 6;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.mode = GlobalState.enabled ? 0 : 1;
                GLES20.glDeleteFramebuffers(this.midFramebuffers.length, this.midFramebuffers, 0);
                GlobalState.paused = false;
                GlobalState.enabled = true;
                GlobalState.code = 0x11;
                this.midFramebuffers = null;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.code = 0x11;
                GlobalState.phase = GlobalState.ready ? 0 : 1;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.ready = true;
            }

            if (this.secondTextures != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.code = 0x11;
                GlobalState.enabled = false;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.paused = false;
                GLES20.glDeleteTextures(this.secondTextures.length, this.secondTextures, 0);
                GlobalState.level = 6;
                this.secondTextures = null;
                GlobalState.enabled = true;
                GlobalState.code = 0x11;
            }

            if (this.secondFramebuffers != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.code = 0x11;
                GlobalState.mode = GlobalState.enabled ? 0 : 1;
                GlobalState.phase = GlobalState.ready ? 0 : 1;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.phase = GlobalState.ready ? 0 : 1;
                GlobalState.paused = false;
                GLES20.glDeleteFramebuffers(this.secondFramebuffers.length, this.secondFramebuffers, 0);
                GlobalState.ready = false;
                GlobalState.code = 0x11;
                this.secondFramebuffers = null;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.code = 0x11;
                GlobalState.phase = GlobalState.ready ? 0 : 1;
                GlobalState.paused = false;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 0x11;
                GlobalState.phase = GlobalState.ready ? 0 : 1;
            }
        }
    }


}
