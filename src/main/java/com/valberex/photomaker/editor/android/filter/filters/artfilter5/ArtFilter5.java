/*
 * Builds an art-style GPU filter chain: ArtFilter5 runs a group stage that holds the saturation
 * and contrast settings, followed by a composite stage. The composite stage renders its input
 * through a smoothing pass and a brightness pass into two offscreen framebuffers. A final Filter9
 * pass then draws the brightness result, with the smoothed texture as its second input, into the
 * target framebuffer. The composite forwards init, initialized and output-size calls to its
 * sub-filters, and its offscreen buffers exist only after an output size has been set. The
 * remaining nested filters either pass the output size to their shader or sample a bitmap on
 * texture unit 3.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter5;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.activity.FilterProActivity;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.Filter9;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.MultiPassFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.VignetteFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

import java.nio.FloatBuffer;

/**
 * Chains the adjustable group stage and the composite stage, and reports that saturation and
 * contrast are adjustable.
 */
public class ArtFilter5 extends AllUtils.Filters.FilterChainBase.GroupFilter {
    private final FilterGroup1234 filterGroup;
    private final CompoFilter compoFilter;

    public ArtFilter5(Context context) {
        filterGroup = new FilterGroup1234(context);
        addFilter(filterGroup);
        // Marks the group stage as the adjustable filter, which is why the saturation and contrast
        // calls below come after this line.
        setAdjustableFilter(filterGroup);
        // Saturation 60 and contrast 49 are the starting slider values, set once the group stage
        // has been added.
        setSaturation(60);
        setContrast(49);
        compoFilter = new CompoFilter(context);
        addFilter(compoFilter);
    }

    /**
     * Both flags return true, matching the saturation and contrast values the constructor sets.
     */
    @Override
    public boolean hasSaturation() {
        return true;
    }
    @Override
    public boolean hasContrast() {
        return true;
    }

    /**
     * Loads its fragment shader once per class into a static field and supplies the output size in
     * pixels as u_Size.
     */
    public static class Filter1 extends  BaseFilter {
        private static String fragmentShader = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter1/filter1.glsl");

        public Filter1(Context context) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShader);
        }


        private int sizeLocation;

        @Override
        public void onInit() {
            super.onInit();
            // The uniform location can only be read once super.onInit has built programId.
            sizeLocation = GLES20.glGetUniformLocation(programId, "u_Size");
        }

        @Override
        protected void onDrawArraysPre() {
            super.onDrawArraysPre();
            // Set before every draw so that a size change takes effect; a 1080 by 1920 output
            // gives u_Size = (1080, 1920).
            GLES20.glUniform2f(sizeLocation, getOutputWidth(), getOutputHeight());
        }
    }

    /**
     * Replaces the normal single draw with three sub-filter passes that share the caller's vertex
     * and texture buffers.
     */
    public static class CompoFilter extends BaseFilter{
        private MultiPassFilter smoothFilter;
        private VignetteFilter brightnessFilter;
        private Filter9 vignetteFilter;
        /**
         * Each one-element array holds a GL name, with -1 until it is created. The blur pair
         * receives the smoothed image and the other pair receives the brightness pass.
         */
        private int[] blurTextureIds = new int[]{-1};
        private int[] framebufferIds = new int[]{-1};
        private int[] textureIds = new int[]{-1};
        private int[] blurFramebufferIds = new int[]{-1};
        public CompoFilter(Context context) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
            // The three sub-filters are built here, but their GL setup waits for onInit, which
            // runs once a GL context exists.
            smoothFilter = FilterProActivity.FilterFactory.createFilterWithValue(context,1.0f);
            brightnessFilter = new VignetteFilter(context,-4f,1.0f);
            vignetteFilter = new Filter9(context);
        }

        @Override
        public void onInit() {
            super.onInit();
            smoothFilter.onInit();
            brightnessFilter.onInit();
            vignetteFilter.onInit();
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            smoothFilter.onInitialized();
            brightnessFilter.onInitialized();
            vignetteFilter.onInitialized();
        }

        @Override
        public void onOutputSizeChanged(int width, int height) {
            super.onOutputSizeChanged(width, height);
            smoothFilter.onOutputSizeChanged(width,height);
            brightnessFilter.onOutputSizeChanged(width,height);
            vignetteFilter.onOutputSizeChanged(width,height);
            // Both targets match the output size, so this call must come before the first
            // onDrawFrame. Only the blur buffer is created with extensionsEnabled.
            AllUtils.GlUtils.createFramebuffer(width, height, blurFramebufferIds, blurTextureIds, extensionsEnabled);
            AllUtils.GlUtils.createFramebuffer(width, height, framebufferIds, textureIds);
        }

        @Override
        public void onDrawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
            // Smooth pass: textureId -> blurFramebufferIds[0]
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, blurFramebufferIds[0]);
            // The viewport and clear are repeated for each pass because each one renders into a
            // different output-sized framebuffer, cleared to transparent black.
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // The smooth filter is given the blur framebuffer id before it draws.
            smoothFilter.setFramebufferId(blurFramebufferIds[0]);
            smoothFilter.onDrawFrame(textureId,vertexBuffer,textureBuffer);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            //brightnessFilter
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // This pass reads the original textureId, the same input as the smooth pass, not the
            // smoothed result.
            brightnessFilter.onDrawFrame(textureId,vertexBuffer,textureBuffer);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            //vignetteFilter
            vignetteFilter.setSecondTexture(blurTextureIds[0],AllUtils.GlUtils.Rotation.NORMAL,false,false);
            // When there is no target framebuffer, the vignette draws into whatever framebuffer is
            // bound, which is 0 after the unbind above.
            if (targetFramebuffer[0] != -1) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFramebuffer[0]);
            }
            // The brightness output in textureIds[0] is the primary input of this last pass.
            vignetteFilter.onDrawFrame(textureIds[0],vertexBuffer,textureBuffer);
        }

        /**
         * The arrays are set to null after deletion, so a repeated call skips the GL deletes.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            if (smoothFilter != null) {
                smoothFilter.onDestroy();
            }
            if (brightnessFilter != null) {
                brightnessFilter.onDestroy();
            }
            if (vignetteFilter != null) {
                vignetteFilter.onDestroy();
            }
            if (blurTextureIds != null) {
                GLES20.glDeleteTextures(blurTextureIds.length, blurTextureIds, 0);
                blurTextureIds = null;
            }
            if (blurFramebufferIds != null) {
                GLES20.glDeleteFramebuffers(blurFramebufferIds.length, blurFramebufferIds, 0);
                blurFramebufferIds = null;
            }
            if (textureIds != null) {
                GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
                textureIds = null;
            }
            if (framebufferIds != null) {
                GLES20.glDeleteFramebuffers(framebufferIds.length, framebufferIds, 0);
                framebufferIds = null;
            }
        }
    }

    /**
     * Samples an image decoded from a resource as a second texture, inputImageTexture2, on unit 3.
     */
    public static class BitmapOverlayFilter extends BaseFilter {
        private int inputTextureLocation;
        private static String fragmentShader = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter5/filter4.glsl");

        /**
         * Stays -1 until the upload queued by setBitmap runs on the draw thread.
         */
        public int textureId = -1;
        private Bitmap bitmap;

        public BitmapOverlayFilter(Context context, int resourceId) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShader);
            // If decoding returns null, setBitmap stores null and queues no upload.
            setBitmap(BitmapFactory.decodeResource(context.getResources(), resourceId));
        }

        @Override
        public void onInit() {
            super.onInit();
            inputTextureLocation = GLES20.glGetUniformLocation(getProgram(),
                    "inputImageTexture2");
        }

        @Override
        protected void onDrawArraysPre() {
            super.onDrawArraysPre();
            // The texture unit and the sampler value 3 must match, or the shader would sample a
            // different unit.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(inputTextureLocation, 3);
        }

        /**
         * A recycled bitmap is ignored and the earlier one is kept. A null bitmap replaces the
         * stored one but queues nothing.
         */
        public void setBitmap(final Bitmap newBitmap) {
            if (newBitmap != null && newBitmap.isRecycled())
                return;
            bitmap = newBitmap;
            if (bitmap == null)
                return;
            // The upload is queued with runOnDraw instead of running here because it needs the GL
            // context.
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    // The upload runs only while no texture exists, so a later bitmap does not
                    // replace a loaded one. The recycle check is repeated because the bitmap can
                    // be recycled between queueing and running.
                    if (textureId == -1) {
                        if (newBitmap.isRecycled())
                            return;
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                        textureId = AllUtils.GlUtils.loadTexture(newBitmap, -1, false);
                    }
                }
            });
        }
        /**
         * The bitmap is recycled only if it has not been recycled already.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            // Resetting textureId to -1 lets a later setBitmap call upload a new texture.
            GLES20.glDeleteTextures(1, new int[] { textureId }, 0);
            textureId = -1;
        }
    }
}
