/*
 * Builds a GPU photo filter as a chain whose stages each draw the previous stage's output. The
 * chain runs a colour lookup, then a threshold blur or an unsharp mask, then a fabric overlay,
 * then a compositing stage; the `extensionsEnabled` flag picks which variant is used. The lookup
 * stage is also the filter that the saturation and contrast adjusters act on. `CompoFilter` draws
 * one input through two stages into two offscreen framebuffers, then blends both results in a
 * final stage. Each stage needs `onInit`, then `onOutputSizeChanged`, before it can draw.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter12;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.activity.FilterProActivity;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.Filter9;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.InsteadExtensionsFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.LookupFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.MultiPassFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.UnsharpMaskFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.VignetteFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.paint.camera.android.R;

import java.nio.FloatBuffer;

/**
 * Group filter that builds its stage list once, in the constructor. The list has four stages in
 * either branch, and the order of `addFilter` calls sets the drawing order.
 */
public class ArtFilter12 extends AllUtils.Filters.FilterChainBase.GroupFilter {

    /**
     * Reports that the saturation adjuster applies, matching the `setSaturation(59)` call in the
     * constructor.
     */
    @Override
    public boolean hasSaturation() {
        return true;
    }

    /**
     * Shader stage with three fixed parameters, set in the constructor. `onInit` looks up their
     * uniform locations once, and `onDrawArraysPre` uploads the values again before every draw.
     */
    public static class ThresholdBlurFilter extends BaseFilter {
        private float intensity;
        private int intensityLocation;
        private float threshold;
        private int thresholdLocation;
        private int blurSize;
        private int blurSizeLocation;

        /**
         * Static, so it is read once when the class loads and shared by every instance. It uses
         * the application object, not the constructor's context, so the application must already
         * exist by then.
         */
        private static String fragmentShaderSource =
                AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter12/filter2.glsl");

        public ThresholdBlurFilter(Context context, float intensity, float threshold, int blurSize) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                    fragmentShaderSource);
            this.intensity = intensity;
            this.threshold = threshold;
            this.blurSize = blurSize;
        }

        @Override
        public void onInit() {
            super.onInit();
            intensityLocation = GLES20.glGetUniformLocation(programId, "u_Intensity");
            thresholdLocation = GLES20.glGetUniformLocation(programId, "u_Threshold");
            blurSizeLocation = GLES20.glGetUniformLocation(programId, "blur_size");
        }

        @Override
        protected void onDrawArraysPre() {
            super.onDrawArraysPre();
            GLES20.glUniform1f(intensityLocation, intensity);
            GLES20.glUniform1f(thresholdLocation, threshold);
            // `blur_size` is an integer uniform, so it is set with `glUniform1i`, unlike the two
            // float uniforms above.
            GLES20.glUniform1i(blurSizeLocation, blurSize);
        }
    }

    /**
     * Composite stage whose `onDrawFrame` replaces the base draw and runs three child stages. The
     * child stages own two offscreen framebuffer/texture pairs, which start at -1 until the output
     * size is known.
     */
    public static class CompoFilter extends BaseFilter {

        private int pass = 1;

        private MultiPassFilter firstStage;
        private VignetteFilter secondStage;
        private Filter9 finalStage;

        private int[] framebuffers = {-1};
        private int[] textures = {-1};

        private int[] secondFramebuffers = {-1};
        private int[] secondTextures = {-1};

        private int unusedCount = 3;


        public CompoFilter(Context context) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                    "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");

            // The first stage comes from a factory with value 2.0.
            firstStage = FilterProActivity.FilterFactory.createFilterWithValue(context, 2.0f);

            secondStage = new VignetteFilter(context, -4.0f, 1.0f);

            finalStage = new Filter9(context, 3.0f);
        }

        @Override
        public void onInit() {
            super.onInit();
            // Children are initialised in the same order as the parent, so their programs exist
            // before any later size or draw call.
            firstStage.onInit();
            secondStage.onInit();

            finalStage.onInit();
        }

        @Override
        public void onInitialized() {
            super.onInitialized();

            firstStage.onInitialized();
            secondStage.onInitialized();
            finalStage.onInitialized();
        }

        @Override
        public void onOutputSizeChanged(int width, int height) {
            super.onOutputSizeChanged(width, height);

            firstStage.onOutputSizeChanged(width, height);
            secondStage.onOutputSizeChanged(width, height);

            finalStage.onOutputSizeChanged(width, height);

            // The framebuffers are sized to the output, which is why they are created here and not
            // in `onInit`; drawing before this call would bind the -1 placeholders. Only the first
            // pair gets the `extensionsEnabled` flag.
            AllUtils.GlUtils.createFramebuffer(width, height, framebuffers, textures, extensionsEnabled);
            AllUtils.GlUtils.createFramebuffer(width, height, secondFramebuffers, secondTextures);

        }

        @Override
        public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {

            // First stage renders into its own offscreen framebuffer
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
            // Viewport matches the framebuffer size set in `onOutputSizeChanged`, and clearing to
            // transparent black stops the previous frame's pixels from showing through.
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            firstStage.setFramebufferId(framebuffers[0]);
            firstStage.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            // Second stage renders the same input into another framebuffer
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, secondFramebuffers[0]);
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // Both offscreen stages sample the original `textureId`, so they run side by side on
            // the same input rather than feeding each other.
            secondStage.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            // The final stage gets two inputs: the vignette output `secondTextures[0]` as its main
            // texture, and the first stage's output `textures[0]` as its second texture, with
            // normal rotation and no flips.
            finalStage.setSecondTexture(textures[0], AllUtils.GlUtils.Rotation.NORMAL, false, false);

            // With no target set (-1), framebuffer 0, bound just above, stays current, so the
            // final draw goes to the default framebuffer.
            if (targetFramebuffer[0] != -1) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFramebuffer[0]);
            }

            finalStage.onDrawFrame(secondTextures[0], cubeBuffer, textureBuffer);
        }


        @Override
        public void onDestroy() {
            super.onDestroy();

            if (firstStage != null) {
                firstStage.onDestroy();
            }

            if (secondStage != null) {
                secondStage.onDestroy();
            }

            if (finalStage != null) {
                finalStage.onDestroy();
            }

            // Each array is set to null after deletion, so a second `onDestroy` skips these GL
            // deletes.
            if (textures != null) {
                GLES20.glDeleteTextures(textures.length, textures, 0);
                textures = null;
            }

            if (framebuffers != null) {
                GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
                framebuffers = null;
            }

            if (secondTextures != null) {
                GLES20.glDeleteTextures(secondTextures.length, secondTextures, 0);
                secondTextures = null;
            }

            if (secondFramebuffers != null) {
                GLES20.glDeleteFramebuffers(secondFramebuffers.length, secondFramebuffers, 0);
                secondFramebuffers = null;
            }
        }
    }

    /**
     * Overlays a texture decoded from a drawable resource onto the input, using a second sampler
     * bound to texture unit 3.
     */
    public static class FabricTextureFilter extends BaseFilter {
        private Bitmap bitmap;
        private int inputTexture2Location;
        /**
         * Stays -1 until the upload task queued by `setBitmap` runs on the GL thread. `onDestroy`
         * resets it to -1.
         */
        public int textureId = -1;

        private static String fragmentShaderSource = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter12/filter3.glsl");


        public FabricTextureFilter(Context context, int textureResId) {
            super(
                    "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                    fragmentShaderSource
            );
            setBitmap(BitmapFactory.decodeResource(context.getResources(), textureResId));
        }

        @Override
        public void onInit() {
            super.onInit();

            inputTexture2Location = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");

        }

        @Override
        protected void onDrawArraysPre() {
            super.onDrawArraysPre();

            // The texture is bound on unit 3, and the sampler uniform is set to 3 so the shader
            // reads from the same unit.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(inputTexture2Location, 3);
        }

        /**
         * A recycled bitmap is rejected before it is stored. A null bitmap is stored but queues no
         * upload.
         */
        public void setBitmap(final Bitmap bitmap) {
            if (bitmap != null && bitmap.isRecycled()) {
                return;
            }

            this.bitmap = bitmap;

            if (bitmap == null) {
                return;
            }
            // The texture is uploaded on the GL thread
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    // Only the first upload creates a texture. A later `setBitmap` stores the new
                    // bitmap, but the texture keeps the earlier image until `onDestroy` resets
                    // `textureId`.
                    if (textureId == -1) {
                        // The bitmap may be recycled between queuing and running, so it is checked
                        // again here.
                        if (bitmap.isRecycled()) {
                            return;
                        }
                        // Unit 3 is activated before creating the texture so the new binding lands
                        // on the same unit that onDrawArraysPre samples from.
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                        textureId = AllUtils.GlUtils.loadTexture(bitmap, -1, false);
                    }
                }
            });
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            // Recycling frees the decoded pixels. The GL texture is deleted separately below.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }

            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        }
    }

    /**
     * The adjustable lookup filter has a contrast adjuster as well as a saturation one, so both
     * sliders show.
     */
    @Override
    public boolean hasContrast() {
        return true;
    }

    private int pass = 1;

    private int iterations = 3;

    /**
     * Builds the stage chain once. Switching `extensionsEnabled` later does not rebuild it.
     */
    public ArtFilter12(Context context) {
        // Lookup table `artfilter_malako` with parameters 1.0, 1.0 and -0.05.
        LookupFilter lookupFilter = new LookupFilter(context, R.drawable.artfilter_malako, 1.0f, 1.0f, -0.05f);
        // The lookup filter is both the adjustable filter and the first filter in each chain.
        setAdjustableFilter((BaseFilter) lookupFilter);
        setSaturation(59);
        setContrast(52);
        FabricTextureFilter fabricTextureFilter = new FabricTextureFilter(context, R.drawable.artfilter_fabric);

        if (extensionsEnabled) {
            // Intensity 4, threshold 0.03 and blur size 1; the unsharp mask in the other branch
            // uses intensity 1.0 with the same threshold and size.
            ThresholdBlurFilter thresholdBlurFilter = new ThresholdBlurFilter(context, 4f, 0.03f, 1);
            // `compoFilter` is assigned only in this branch, so it remains null when
            // `extensionsEnabled` is false.
            compoFilter = new CompoFilter(context);
            addFilter((BaseFilter) lookupFilter);
            addFilter(thresholdBlurFilter);
            addFilter(fabricTextureFilter);
            addFilter((BaseFilter) compoFilter);
        } else {
            UnsharpMaskFilter unsharpMaskFilter = new UnsharpMaskFilter(context, 1.0f, 0.03f, 1);
            // Takes the compositing slot in place of `CompoFilter`, with parameters 2.0 and 2.0.
            InsteadExtensionsFilter insteadExtensionsFilter = new InsteadExtensionsFilter(context, 2.0f, 2.0f);
            addFilter((BaseFilter) lookupFilter);
            addFilter(unsharpMaskFilter);
            addFilter(fabricTextureFilter);
            addFilter(insteadExtensionsFilter);
        }
    }

    private CompoFilter compoFilter;

}
