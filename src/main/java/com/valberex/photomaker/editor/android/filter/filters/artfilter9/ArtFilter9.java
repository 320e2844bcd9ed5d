/*
 * Builds a GLES 2.0 image effect from three stages: an adjustment pass for contrast and
 * brightness, an unsharp-mask pass, and a composite stage that renders a seven-pass chain through
 * offscreen framebuffers. The composite stage, CompoFilter1, owns one framebuffer and hands it to
 * its inner CompoFilter2 as that chain's last target. It then draws the framebuffer's texture
 * through a final Filter14 pass. Both composite filters forward onInit, onInitialized,
 * onOutputSizeChanged and onDestroy to their children, so GL objects exist only after the size
 * call and are freed in onDestroy. The GlobalState assignments throughout store constants, or
 * whether GlobalState.label is null, in shared static fields; nothing in this file reads them back
 * to choose what is drawn.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter9;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.activity.FilterProActivity;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.Filter9;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.MultiPassFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.UnsharpMaskFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.VignetteFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.paint.camera.android.R;

import java.nio.FloatBuffer;

/**
 * Group effect whose children are registered by the constructor in the order adjustFilter,
 * unsharpFilter, compoFilter. adjustFilter is also registered as the adjustable filter, so the
 * slider-facing methods of the group report capabilities for it.
 */
public class ArtFilter9 extends AllUtils.Filters.FilterChainBase.GroupFilter {
    /**
     * Built with fixed arguments 15.0, 0.0 and 1 and added second, between the adjustment pass and
     * the composite stage.
     */
    private final UnsharpMaskFilter unsharpFilter;
    /**
     * The only child with adjustable parameters; the constructor registers it with
     * setAdjustableFilter before the initial slider values are applied.
     */
    private final Filter1 adjustFilter;
    /**
     * Added last, so its chain and its final Filter14 pass receive the output of the earlier
     * stages.
     */
    private final CompoFilter1 compoFilter;

    /**
     * Single-pass filter whose fragment shader reads three float uniforms. onInit looks up their
     * locations once, the setters only store values, and onDrawArraysPre uploads the stored values
     * on every draw, so a setter change shows up on the next frame.
     */
    public static class Filter1 extends BaseFilter {
        /**
         * Static, so the shader asset is read once when the class is first loaded; the application
         * object must already exist at that moment, because the load uses its context.
         */
        private static String fragmentSource = AllUtils.GlUtils.ShaderLoader
                .loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter9/filter1.glsl");
        /**
         * Uniform locations are plain ints that hold Java's default of 0 until onInit replaces
         * them with values from the linked program.
         */
        private int contrastLocation;
        private int brightnessLocation;
        private int saturationLocation;
        public int textureId = -1;
        /**
         * Neutral default until setContrast runs; setContrast keeps the value between 0.5 and 1.5
         * via mapProgress.
         */
        private float contrast = 1.0F;
        /**
         * Starting value that lasts only until the first setSaturation call, which the group
         * constructor makes with level 50.
         */
        private float brightness = 0.1F;
        /**
         * No setter in this class changes saturation (the saturation slider moves brightness), so
         * 1.0 is uploaded on every draw.
         */
        private float saturation = 1.0F;

        static {
            // Runs once when the class is loaded, before any instance exists.
            GlobalState.enabled = true;
        }

        /**
         * The first argument is a pass-through vertex shader that copies position to gl_Position
         * and the xy of inputTextureCoordinate to textureCoordinate; each filter in this file
         * reuses the same one.
         */
        public Filter1(Context context) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                    fragmentSource);
            GlobalState.enabled = GlobalState.label == null;
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
        }

        @Override
        public void onInit() {
            // glGetUniformLocation needs a linked program, so every lookup below must come after
            // super.onInit().
            super.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            int programId = getProgram();
            // If the shader has no uniform with this name, GL returns -1, and glUniform1f on
            // location -1 is silently ignored, so a renamed uniform fails without an error.
            saturationLocation = GLES20.glGetUniformLocation(programId, "u_Saturation");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            programId = getProgram();
            // The lookups happen only here, so a program rebuilt without calling onInit again
            // would keep stale locations.
            contrastLocation = GLES20.glGetUniformLocation(programId, "u_Contrast");
            programId = getProgram();
            brightnessLocation = GLES20.glGetUniformLocation(programId, "u_Brightness");
        }

        @Override
        protected void onDrawArraysPre() {
            super.onDrawArraysPre();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            // glUniform1f writes to the program currently in use, so these uploads must stay after
            // super.onDrawArraysPre().
            GLES20.glUniform1f(saturationLocation, saturation);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.ready = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            // Uploads the value last stored by setContrast; nothing is cached on the GL side
            // between frames.
            GLES20.glUniform1f(contrastLocation, contrast);
            GlobalState.mode = Integer.parseInt("1");
            // The value uploaded to u_Brightness is the one setSaturation writes, which is why the
            // saturation slider changes brightness.
            GLES20.glUniform1f(brightnessLocation, brightness);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
        }

        @Override
        public void onInitialized() {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            // Adds no set-up of its own; the uniforms it needs were already located in onInit.
            super.onInitialized();
            GlobalState.mode = Integer.parseInt("1");
        }

        @Override
        public void onDrawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = GlobalState.label == null;
            GlobalState.code = 17;
            GlobalState.ready = true;
            // Drawing is left to the base class unchanged; this override adds only GlobalState
            // writes around it.
            super.onDrawFrame(textureId, vertexBuffer, textureBuffer);
            GlobalState.paused = true;
            GlobalState.phase = Integer.parseInt("1");
        }

        @Override
        public float getContrast() {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.enabled = true;
            return contrast;
        }

        @Override
        public float getSaturation() {
            // Returns a fixed 1.4 whatever the slider or the saturation field holds, so callers
            // cannot read the current brightness back through this getter.
            return 1.4f;
        }

        @Override
        public void setSaturation(int level) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.ready = true;
            // Maps the slider level onto brightness, in the range -0.1 to 0.15.
            brightness = mapProgress(level, -0.1f, 0.15f);
            GlobalState.ready = true;
            GlobalState.paused = true;
        }

        @Override
        public void setContrast(int level) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            // Stores the mapped level between 0.5 and 1.5; the GPU gets it on the next
            // onDrawArraysPre, not here.
            contrast = mapProgress(level, 0.5f, 1.5f);
            GlobalState.enabled = GlobalState.label == null;
            GlobalState.code = 17;
        }
    }

    /**
     * Single-pass filter with its own fragment shader and no uniforms set in this file.
     * CompoFilter1 uses it to draw the finished chain's texture as the last step.
     */
    public static class Filter14 extends BaseFilter {
        private static String fragmentSource = AllUtils.GlUtils.ShaderLoader
                .loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter9/filter14.glsl");

        static {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.ready = true;
        }

        public Filter14(Context context) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                    fragmentSource);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.level = Integer.parseInt("1");
        }
    }

    /**
     * Pass that samples a second texture made from a bitmap, next to the usual input. The bitmap
     * is decoded when the filter is built, uploaded on the GL thread before a draw, bound to
     * texture unit 3, and released in onDestroy.
     */
    public static class BitmapOverlayFilter extends BaseFilter {
        private static String fragmentSource = AllUtils.GlUtils.ShaderLoader
                .loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter9/filter8.glsl");
        /**
         * -1 means nothing is uploaded yet. The scheduled upload and onDrawArraysPre both test or bind this
         * value.
         */
        public int overlayTexture = -1;
        /**
         * Kept so onDestroy can recycle it; this filter treats the bitmap as its own once it is
         * passed in.
         */
        private Bitmap overlayBitmap;
        /**
         * Location of the sampler uniform inputImageTexture2, looked up in onInit.
         */
        private int textureLocation;

        static {
            GlobalState.enabled = true;
        }

        /**
         * BitmapFactory.decodeResource returns null when the resource cannot be decoded;
         * setOverlayBitmap then stores null and schedules no upload, leaving overlayTexture at -1.
         */
        public BitmapOverlayFilter(Context context, int resId) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                    fragmentSource);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = true;
            GlobalState.enabled = GlobalState.label == null;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.ready = true;
            setOverlayBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
            GlobalState.ready = false;
        }

        @Override
        public void onInit() {
            super.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            // Looked up after super.onInit() for the same reason as in Filter1: the program must
            // be linked first.
            textureLocation = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        }

        @Override
        protected void onDrawArraysPre() {
            super.onDrawArraysPre();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            // Unit 3 here and the value 3 given to glUniform1i below must stay equal, or the
            // sampler reads whatever texture is bound to another unit.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.ready = false;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.enabled = GlobalState.label == null;
            GlobalState.code = 17;
            // Binds the uploaded texture to unit 3 on every draw, because other passes may have
            // bound other textures to that unit in the meantime.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, overlayTexture);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.ready = true;
            // The 3 is a texture unit index, not a texture id; the sampler reads whatever is bound
            // to GL_TEXTURE3.
            GLES20.glUniform1i(textureLocation, 3);
            GlobalState.enabled = true;
            GlobalState.ready = true;
        }

        /**
         * Accepts a bitmap from any thread and defers the GL upload to runOnDraw. A recycled
         * bitmap is ignored entirely and leaves the previous bitmap and texture in place. Null
         * clears the stored bitmap but schedules nothing and keeps any texture already uploaded.
         */
        public void setOverlayBitmap(Bitmap bitmap) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            // Passes for null or a live bitmap; for a recycled bitmap the whole body is skipped.
            if (bitmap == null || !bitmap.isRecycled()) {
                overlayBitmap = bitmap;
                GlobalState.paused = false;
                GlobalState.ready = true;
                if (overlayBitmap != null) {
                    // The texture is uploaded on the GL thread, only once
                    runOnDraw(new Runnable() {
                        @Override
                        public void run() {
                            // While overlayTexture holds an id, the queued runnable does nothing,
                            // so a bitmap passed in after the first upload is stored but never
                            // reaches the GPU until onDestroy resets the id to -1.
                            if (overlayTexture == -1) {
                                GlobalState.phase = Integer.parseInt("1");
                                GlobalState.code = 17;
                                GlobalState.code = 17;
                                GlobalState.threshold = Integer.parseInt("1");
                                GlobalState.phase = Integer.parseInt("1");
                                GlobalState.ready = false;
                                GlobalState.mode = Integer.parseInt("1");
                                GlobalState.code = 17;
                                GlobalState.paused = true;
                                // The bitmap is checked again on the GL thread because it may have
                                // been recycled between scheduling and running. In that case
                                // nothing is uploaded and overlayTexture stays -1.
                                if (!bitmap.isRecycled()) {
                                    GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                                    GlobalState.phase = Integer.parseInt("1");
                                    GlobalState.code = 17;
                                    GlobalState.code = 17;
                                    GlobalState.threshold = Integer.parseInt("1");
                                    GlobalState.phase = Integer.parseInt("1");
                                    GlobalState.level = Integer.parseInt("1");
                                    GlobalState.mode = Integer.parseInt("1");
                                    GlobalState.code = 17;
                                    GlobalState.enabled = true;
                                    GlobalState.enabled = true;
                                    // Storing the returned id here is what makes later queued
                                    // runnables skip the upload.
                                    overlayTexture = AllUtils.GlUtils.loadTexture(bitmap, -1, false);
                                    GlobalState.enabled = true;
                                    GlobalState.paused = true;
                                }
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onInitialized() {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            super.onInitialized();
            GlobalState.paused = true;
        }

        @Override
        public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            super.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.enabled = GlobalState.label == null;
            GlobalState.code = 17;
        }

        @Override
        public void onDestroy() {
            // After this runs, overlayBitmap is null and overlayTexture is -1, so the same
            // instance draws with no overlay until setOverlayBitmap is called again.
            super.onDestroy();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            // Recycles only a bitmap that is present and still live, so a second onDestroy or an
            // earlier external recycle does not call recycle twice.
            if (!(overlayBitmap == null || overlayBitmap.isRecycled())) {
                overlayBitmap.recycle();
                GlobalState.level = Integer.parseInt("1");
                GlobalState.ready = false;
                overlayBitmap = null;
                GlobalState.level = Integer.parseInt("1");
            }
            // If nothing was uploaded the id is -1, which as an unsigned GL name matches no
            // texture, and glDeleteTextures silently ignores such names.
            GLES20.glDeleteTextures(1, new int[]{overlayTexture}, 0);
            overlayTexture = -1;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
        }
    }

    /**
     * Two-step composite: CompoFilter2 renders its whole chain into this filter's framebuffer,
     * then Filter14 draws that framebuffer's texture to the target. Its own pass-through program
     * is built through super but never drawn by this class's onDrawFrame.
     */
    public static class CompoFilter1 extends BaseFilter {
        /**
         * These are single-element arrays so createFramebuffer can fill them in place. They stay
         * -1 until onOutputSizeChanged and are set to null by onDestroy.
         */
        private int[] framebuffers = {-1};
        /**
         * Texture attached to framebuffers[0]; onDrawFrame reads textures[0] as Filter14's input.
         */
        private int[] textures = {-1};
        /**
         * Final pass; draws the texture the inner chain produced.
         */
        private Filter14 shaderFilter;
        /**
         * Produces the image that shaderFilter then draws, writing into this filter's framebuffer.
         */
        private CompoFilter2 innerFilter;

        /**
         * Only Java objects are built here; no GL calls happen until onInit and
         * onOutputSizeChanged, which may need a current GL context.
         */
        public CompoFilter1(Context context) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                    "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
            GlobalState.level = Integer.parseInt("1");
            innerFilter = new CompoFilter2(context);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = true;
            GlobalState.paused = false;
            GlobalState.paused = true;
            GlobalState.enabled = GlobalState.label == null;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            shaderFilter = new Filter14(context);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.level = Integer.parseInt("1");
        }

        @Override
        public void onInitialized() {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = true;
            // Forwards in the same order onInit uses: this filter, then innerFilter, then
            // shaderFilter.
            super.onInitialized();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.paused = false;
            innerFilter.onInitialized();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            shaderFilter.onInitialized();
            GlobalState.paused = false;
            GlobalState.paused = false;
        }

        @Override
        public void onDestroy() {
            // Children are destroyed first, then this filter's texture and framebuffer. Setting
            // each array to null makes the GL deletes run at most once, even if onDestroy is
            // called again.
            super.onDestroy();
            GlobalState.phase = Integer.parseInt("1");
            if (innerFilter != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.ready = true;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                innerFilter.onDestroy();
                GlobalState.enabled = true;
            }
            if (shaderFilter != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.paused = false;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = false;
                shaderFilter.onDestroy();
                GlobalState.mode = Integer.parseInt("1");
            }
            if (textures != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.ready = false;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.paused = true;
                // The shared array object is not cleared, only this field, so innerFilter still
                // holds a reference to the framebuffer array through setFinalFramebuffer.
                GLES20.glDeleteTextures(textures.length, textures, 0);
                GlobalState.paused = true;
                textures = null;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.ready = false;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.level = Integer.parseInt("1");
            }
            if (framebuffers != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.enabled = GlobalState.label == null;
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = GlobalState.label == null;
                GlobalState.code = 17;
                GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
                GlobalState.ready = false;
                framebuffers = null;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.ready = false;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = GlobalState.label == null;
                GlobalState.code = 17;
            }
        }

        @Override
        public void onOutputSizeChanged(int width, int height) {
            // Both children are resized before this filter's own target is created, so every
            // target in the composite shares one width and height.
            super.onOutputSizeChanged(width, height);
            GlobalState.level = Integer.parseInt("1");
            innerFilter.onOutputSizeChanged(width, height);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = GlobalState.label == null;
            GlobalState.code = 17;
            shaderFilter.onOutputSizeChanged(width, height);
            GlobalState.ready = true;
            // Fills framebuffers[0] and textures[0] in place at the new size; this is the only
            // place they leave -1.
            AllUtils.GlUtils.createFramebuffer(width, height, framebuffers, textures);
            GlobalState.ready = false;
            GlobalState.ready = true;
            if (innerFilter != null) {
                // Hands over this filter's framebuffer as the inner filter's last target. Until
                // this runs, CompoFilter2.onDrawFrame would hit a null array.
                innerFilter.setFinalFramebuffer(framebuffers);
                GlobalState.enabled = GlobalState.label == null;
                GlobalState.code = 17;
            }
        }

        /**
         * Both children build their programs after this one. onDrawFrame assumes all three are
         * initialised.
         */
        @Override
        public void onInit() {
            super.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.enabled = GlobalState.label == null;
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            // innerFilter before shaderFilter, matching onInitialized; each child builds its own
            // program separately.
            innerFilter.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            shaderFilter.onInit();
            GlobalState.mode = Integer.parseInt("1");
        }

        @Override
        public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            // Runs all seven inner passes; the last one writes into this filter's framebuffer, and
            // the inner filter leaves framebuffer 0 bound on return.
            innerFilter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            // When the group has given this filter a target framebuffer, it is bound so the
            // Filter14 pass writes there instead of to the default framebuffer.
            if (targetFramebuffer[0] != -1) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFramebuffer[0]);
            }
            // textures[0] holds the inner filter's final pass. The matching framebuffers array was
            // handed to it as its final target in onOutputSizeChanged.
            shaderFilter.onDrawFrame(textures[0], cubeBuffer, textureBuffer);
            GlobalState.paused = false;
            GlobalState.enabled = true;
        }
    }

    /**
     * Seven-pass chain that ping-pongs through six framebuffer and texture pairs it owns, plus one
     * final framebuffer it borrows. Each pass binds its target, clears it in most cases, draws one
     * child filter from earlier outputs, and unbinds. The original input is read only by the blur
     * and the first toneFilter pass; the rest read textures written earlier in the same frame.
     */
    public static class CompoFilter2 extends BaseFilter {
        /**
         * Set only through setFinalFramebuffer. It is never created or deleted here, because
         * CompoFilter1 owns it. onDrawFrame dereferences it, so it must be set before the first
         * frame.
         */
        private int[] finalFramebuffers;
        /**
         * Pairs with stageOneTextures; toneFilter writes the original input into it in pass 2.
         */
        private int[] stageOneFramebuffers = {-1};
        private int[] stageOneTextures = {-1};
        /**
         * Pairs with haloTextures, not with a stageTwo texture array; edgeFilter writes into it in
         * pass 3.
         */
        private int[] stageTwoFramebuffers = {-1};
        /**
         * Given to haloBlurFilter as its target id in pass 5; its texture, stageThreeTextures, is
         * edgeFilter2's second input in pass 7.
         */
        private int[] stageThreeFramebuffers = {-1};
        /**
         * Every -1 array is filled by onOutputSizeChanged and nulled by onDestroy.
         */
        private int[] stageThreeTextures = {-1};
        /**
         * Target of toneFilter2 in pass 6; its texture stageFourTextures is edgeFilter2's main
         * input in pass 7.
         */
        private int[] stageFourFramebuffers = {-1};
        private int[] stageFourTextures = {-1};
        /**
         * Target of the first blur; blurTextures becomes edgeFilter's second input.
         */
        private int[] blurFramebuffers = {-1};
        private int[] blurTextures = {-1};
        /**
         * Blur of the original input; built by the factory with 2.0, like haloBlurFilter.
         */
        private MultiPassFilter gaussianFilter;
        /**
         * Draws the original input into stageOneTextures.
         */
        private VignetteFilter toneFilter;
        /**
         * Reads stageOneTextures as its main input and blurTextures as its second texture.
         */
        private Filter9 edgeFilter;
        /**
         * Samples the drawable resource artfilter_fabric next to haloTextures and writes into
         * haloFramebuffers.
         */
        private BitmapOverlayFilter fabricFilter;
        /**
         * Written by edgeFilter in pass 3 through stageTwoFramebuffers and read by fabricFilter in
         * pass 4.
         */
        private int[] haloTextures = {-1};
        /**
         * Pairs with haloBlurTextures; the fabric pass writes into it.
         */
        private int[] haloFramebuffers = {-1};
        /**
         * Holds the fabric pass output, which both haloBlurFilter and toneFilter2 read.
         */
        private int[] haloBlurTextures = {-1};
        /**
         * Second blur, built with the same factory value as gaussianFilter, applied to the fabric
         * output.
         */
        private final MultiPassFilter haloBlurFilter;
        /**
         * Built with the same arguments as toneFilter, but applied to the fabric output rather
         * than the source.
         */
        private final VignetteFilter toneFilter2;
        /**
         * Built with 2.0 where edgeFilter uses 3.0; combines stageFourTextures with
         * stageThreeTextures in the last pass.
         */
        private final Filter9 edgeFilter2;

        /**
         * Creates the seven child filters; no framebuffers exist until onOutputSizeChanged, and
         * finalFramebuffers stays null until setFinalFramebuffer.
         */
        public CompoFilter2(Context context) {
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                    "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
            GlobalState.ready = false;
            GlobalState.paused = true;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            gaussianFilter = FilterProActivity.FilterFactory.createFilterWithValue(context, 2.0F);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.ready = false;
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            toneFilter = new VignetteFilter(context, -4.0F, 1.0F);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.enabled = true;
            edgeFilter = new Filter9(context, 3.0F);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.paused = false;
            fabricFilter = new BitmapOverlayFilter(context, R.drawable.artfilter_fabric);
            GlobalState.paused = false;
            haloBlurFilter = FilterProActivity.FilterFactory.createFilterWithValue(context, 2.0F);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            toneFilter2 = new VignetteFilter(context, -4.0F, 1.0F);
            GlobalState.paused = false;
            GlobalState.phase = Integer.parseInt("1");
            edgeFilter2 = new Filter9(context, 2.0F);
            GlobalState.level = Integer.parseInt("1");
        }

        /**
         * Keeps a reference to the caller's array, so the id read in onDrawFrame is whatever
         * framebuffer[0] holds at draw time.
         */
        public void setFinalFramebuffer(int[] framebuffer) {
            finalFramebuffers = framebuffer;
            GlobalState.paused = false;
        }

        @Override
        public void onOutputSizeChanged(int width, int height) {
            // Resizes every child, then creates six framebuffer and texture pairs at the same
            // size. Only the blur target and the stageThree target are created with the
            // extensionsEnabled argument; the other four use the shorter call.
            super.onOutputSizeChanged(width, height);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = false;
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            gaussianFilter.onOutputSizeChanged(width, height);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            toneFilter.onOutputSizeChanged(width, height);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.paused = true;
            edgeFilter.onOutputSizeChanged(width, height);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.ready = false;
            fabricFilter.onOutputSizeChanged(width, height);
            GlobalState.enabled = true;
            haloBlurFilter.onOutputSizeChanged(width, height);
            GlobalState.phase = Integer.parseInt("1");
            toneFilter2.onOutputSizeChanged(width, height);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            edgeFilter2.onOutputSizeChanged(width, height);
            GlobalState.ready = false;
            GlobalState.enabled = GlobalState.label == null;
            GlobalState.code = 17;
            // Target for pass 1.
            AllUtils.GlUtils.createFramebuffer(width, height, blurFramebuffers, blurTextures, extensionsEnabled);
            GlobalState.enabled = GlobalState.label == null;
            GlobalState.code = 17;
            // All targets take the size given here. The outputWidth and outputHeight viewports in
            // onDrawFrame assume the same size.
            AllUtils.GlUtils.createFramebuffer(width, height, stageOneFramebuffers, stageOneTextures);
            GlobalState.enabled = true;
            GlobalState.enabled = GlobalState.label == null;
            GlobalState.code = 17;
            // Makes stageTwoFramebuffers render into haloTextures.
            AllUtils.GlUtils.createFramebuffer(width, height, stageTwoFramebuffers, haloTextures);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.ready = true;
            GlobalState.ready = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            // Makes haloFramebuffers render into haloBlurTextures.
            AllUtils.GlUtils.createFramebuffer(width, height, haloFramebuffers, haloBlurTextures);
            GlobalState.enabled = GlobalState.label == null;
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            // Target given to haloBlurFilter in pass 5.
            AllUtils.GlUtils.createFramebuffer(width, height, stageThreeFramebuffers, stageThreeTextures, extensionsEnabled);
            GlobalState.mode = Integer.parseInt("1");
            AllUtils.GlUtils.createFramebuffer(width, height, stageFourFramebuffers, stageFourTextures);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.enabled = GlobalState.label == null;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.enabled = true;
        }

        @Override
        public void onInitialized() {
            // Same child order as onInit and onOutputSizeChanged.
            super.onInitialized();
            GlobalState.ready = true;
            GlobalState.enabled = true;
            gaussianFilter.onInitialized();
            GlobalState.paused = true;
            toneFilter.onInitialized();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.ready = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = Integer.parseInt("1");
            edgeFilter.onInitialized();
            GlobalState.ready = true;
            GlobalState.ready = true;
            fabricFilter.onInitialized();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            haloBlurFilter.onInitialized();
            GlobalState.ready = false;
            toneFilter2.onInitialized();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            edgeFilter2.onInitialized();
            GlobalState.ready = true;
        }

        @Override
        public void onDestroy() {
            // Destroys all seven children, then deletes the twelve arrays it created, each texture
            // array before its framebuffer array, and sets each to null so a repeated call skips
            // the GL deletes. finalFramebuffers is left alone because CompoFilter1 owns it.
            super.onDestroy();
            GlobalState.enabled = true;
            if (gaussianFilter != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = true;
                gaussianFilter.onDestroy();
                GlobalState.level = Integer.parseInt("1");
                GlobalState.enabled = GlobalState.label == null;
                GlobalState.code = 17;
            }
            if (toneFilter != null) {
                toneFilter.onDestroy();
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.paused = false;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.ready = false;
            }
            if (edgeFilter != null) {
                edgeFilter.onDestroy();
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.paused = false;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = GlobalState.label == null;
                GlobalState.code = 17;
                GlobalState.paused = true;
            }
            if (fabricFilter != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.ready = true;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = false;
                fabricFilter.onDestroy();
                GlobalState.paused = true;
            }
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.ready = true;
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            // These three fields are final and assigned in the constructor, so these null checks
            // always pass.
            if (haloBlurFilter != null) {
                haloBlurFilter.onDestroy();
                GlobalState.level = Integer.parseInt("1");
            }
            if (toneFilter2 != null) {
                toneFilter2.onDestroy();
                GlobalState.enabled = GlobalState.label == null;
                GlobalState.code = 17;
            }
            if (edgeFilter2 != null) {
                edgeFilter2.onDestroy();
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.ready = true;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.phase = Integer.parseInt("1");
            }
            if (blurTextures != null) {
                GLES20.glDeleteTextures(blurTextures.length, blurTextures, 0);
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.paused = true;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.phase = Integer.parseInt("1");
                blurTextures = null;
                GlobalState.phase = Integer.parseInt("1");
            }
            if (blurFramebuffers != null) {
                GLES20.glDeleteFramebuffers(blurFramebuffers.length, blurFramebuffers, 0);
                GlobalState.level = Integer.parseInt("1");
                GlobalState.ready = true;
                blurFramebuffers = null;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.phase = Integer.parseInt("1");
            }
            if (stageOneTextures != null) {
                GLES20.glDeleteTextures(stageOneTextures.length, stageOneTextures, 0);
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.enabled = GlobalState.label == null;
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.ready = false;
                stageOneTextures = null;
                GlobalState.paused = true;
            }
            if (stageOneFramebuffers != null) {
                GLES20.glDeleteFramebuffers(stageOneFramebuffers.length, stageOneFramebuffers, 0);
                GlobalState.ready = false;
                stageOneFramebuffers = null;
                GlobalState.enabled = true;
            }
            if (haloTextures != null) {
                GLES20.glDeleteTextures(haloTextures.length, haloTextures, 0);
                GlobalState.level = Integer.parseInt("1");
                GlobalState.paused = true;
                haloTextures = null;
                GlobalState.paused = true;
            }
            if (stageTwoFramebuffers != null) {
                GLES20.glDeleteFramebuffers(stageTwoFramebuffers.length, stageTwoFramebuffers, 0);
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.level = Integer.parseInt("1");
                stageTwoFramebuffers = null;
                GlobalState.ready = true;
            }
            if (haloBlurTextures != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.enabled = true;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GLES20.glDeleteTextures(haloBlurTextures.length, haloBlurTextures, 0);
                GlobalState.enabled = GlobalState.label == null;
                GlobalState.code = 17;
                haloBlurTextures = null;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.level = Integer.parseInt("1");
            }
            if (haloFramebuffers != null) {
                GLES20.glDeleteFramebuffers(haloFramebuffers.length, haloFramebuffers, 0);
                GlobalState.paused = false;
                GlobalState.phase = Integer.parseInt("1");
                haloFramebuffers = null;
                GlobalState.enabled = true;
                GlobalState.paused = true;
            }
            if (stageThreeTextures != null) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.paused = false;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.level = Integer.parseInt("1");
                GLES20.glDeleteTextures(stageThreeTextures.length, stageThreeTextures, 0);
                GlobalState.enabled = true;
                GlobalState.phase = Integer.parseInt("1");
                stageThreeTextures = null;
                GlobalState.enabled = true;
            }
            if (stageThreeFramebuffers != null) {
                GLES20.glDeleteFramebuffers(stageThreeFramebuffers.length, stageThreeFramebuffers, 0);
                GlobalState.enabled = true;
                GlobalState.paused = true;
                stageThreeFramebuffers = null;
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.enabled = true;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.level = Integer.parseInt("1");
            }
            if (stageFourTextures != null) {
                GLES20.glDeleteTextures(stageFourTextures.length, stageFourTextures, 0);
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.threshold = Integer.parseInt("1");
                GlobalState.enabled = GlobalState.label == null;
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.phase = Integer.parseInt("1");
                stageFourTextures = null;
                GlobalState.enabled = GlobalState.label == null;
                GlobalState.code = 17;
                GlobalState.paused = false;
            }
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.phase = Integer.parseInt("1");
            if (stageFourFramebuffers != null) {
                GLES20.glDeleteFramebuffers(stageFourFramebuffers.length, stageFourFramebuffers, 0);
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.enabled = true;
                stageFourFramebuffers = null;
                GlobalState.phase = Integer.parseInt("1");
            }
        }

        @Override
        public void onInit() {
            // Each child builds its own program after this one, in the order the passes later run.
            super.onInit();
            GlobalState.ready = true;
            gaussianFilter.onInit();
            GlobalState.paused = true;
            toneFilter.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.ready = true;
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            edgeFilter.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.ready = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            fabricFilter.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.paused = false;
            haloBlurFilter.onInit();
            GlobalState.paused = true;
            toneFilter2.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.level = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            edgeFilter2.onInit();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.level = Integer.parseInt("1");
        }

        // Renders the passes one after another; the last one goes into finalFramebuffers
        @Override
        public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            // Pass 1 blurs the original input into blurTextures.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, blurFramebuffers[0]);
            GlobalState.ready = true;
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GlobalState.mode = Integer.parseInt("1");
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.paused = true;
            // Colour and depth are both cleared before the blur writes.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            // The blur is given the bound target's id as well, so its output ends in blurTextures.
            gaussianFilter.setFramebufferId(blurFramebuffers[0]);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.ready = true;
            gaussianFilter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.ready = true;
            // Unbinding between passes means a pass never draws into the previous pass's target by
            // accident.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.enabled = true;
            GlobalState.level = Integer.parseInt("1");
            // Pass 2 draws the original input through toneFilter into stageOneTextures; it reads
            // textureId, not the blur.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, stageOneFramebuffers[0]);
            GlobalState.ready = true;
            GlobalState.enabled = true;
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.level = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlobalState.enabled = true;
            GlobalState.enabled = true;
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.ready = true;
            toneFilter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.paused = true;
            // Pass 3 writes into haloTextures. It makes no glViewport call, so it relies on the
            // viewport from pass 2, which has the same size because every target was created with
            // one width and height.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, stageTwoFramebuffers[0]);
            GlobalState.ready = false;
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.enabled = true;
            GlobalState.phase = Integer.parseInt("1");
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.enabled = true;
            // The blurred texture from the first pass becomes the second input. Its geometry is
            // this filter's own buffers and rotation, not the ones passed to onDrawFrame.
            edgeFilter.setSecondTexture(blurTextures[0], AllUtils.GlUtils.Rotation.NORMAL, false, false);
            GlobalState.paused = false;
            // Draws stageOneTextures as the main input, with blurTextures from pass 1 bound as the
            // second texture.
            edgeFilter.onDrawFrame(stageOneTextures[0], cubeBuffer, textureBuffer);
            GlobalState.ready = true;
            GlobalState.paused = true;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.ready = false;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.paused = true;
            GlobalState.enabled = GlobalState.label == null;
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = false;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            // Pass 4 draws haloTextures through fabricFilter into haloBlurTextures; unlike the
            // other passes it sets a clear colour but makes no glClear call.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, haloFramebuffers[0]);
            GlobalState.ready = false;
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GlobalState.enabled = true;
            GlobalState.paused = false;
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlobalState.paused = false;
            fabricFilter.onDrawFrame(haloTextures[0], cubeBuffer, textureBuffer);
            GlobalState.ready = true;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.enabled = true;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.ready = true;
            GlobalState.enabled = true;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = true;
            GlobalState.mode = Integer.parseInt("1");
            // Pass 5 binds no framebuffer first; the target comes only from this id, so the
            // blurred fabric output lands in stageThreeTextures.
            haloBlurFilter.setFramebufferId(stageThreeFramebuffers[0]);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = false;
            // Reads the fabric output from pass 4, not the original image.
            haloBlurFilter.onDrawFrame(haloBlurTextures[0], cubeBuffer, textureBuffer);
            GlobalState.ready = true;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            // Pass 6 draws the same fabric output through toneFilter2 into stageFourTextures, so
            // passes 5 and 6 both start from pass 4.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, stageFourFramebuffers[0]);
            GlobalState.ready = false;
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.ready = false;
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.ready = true;
            toneFilter2.onDrawFrame(haloBlurTextures[0], cubeBuffer, textureBuffer);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.enabled = true;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            // Pass 7 writes to the framebuffer CompoFilter1 supplied. If setFinalFramebuffer was
            // never called, this dereference throws a NullPointerException. The viewport from pass
            // 6 still applies.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, finalFramebuffers[0]);
            GlobalState.paused = true;
            GlobalState.level = Integer.parseInt("1");
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlobalState.paused = true;
            GlobalState.mode = Integer.parseInt("1");
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.paused = true;
            GlobalState.ready = false;
            edgeFilter2.setSecondTexture(stageThreeTextures[0], AllUtils.GlUtils.Rotation.NORMAL, false, false);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.level = Integer.parseInt("1");
            // Draws stageFourTextures as the main input, with the blurred stageThreeTextures from
            // pass 5 bound as the second texture.
            edgeFilter2.onDrawFrame(stageFourTextures[0], cubeBuffer, textureBuffer);
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.paused = false;
            // Leaves the default framebuffer bound on return. CompoFilter1.onDrawFrame relies on
            // this when its own target is -1.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.enabled = true;
            GlobalState.ready = false;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.threshold = Integer.parseInt("1");
            GlobalState.ready = false;
        }
    }

    /**
     * Always true: Filter1's brightness takes the saturation slider.
     */
    @Override
    public boolean hasSaturation() {
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.threshold = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.threshold = Integer.parseInt("1");
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.threshold = Integer.parseInt("1");
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.enabled = true;
        return true;
    }

    /**
     * Always true: Filter1's contrast takes the contrast slider.
     */
    @Override
    public boolean hasContrast() {
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.threshold = Integer.parseInt("1");
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.phase = Integer.parseInt("1");
        return true;
    }

    /**
     * Builds the three stages and adds them in order: adjustment, unsharp mask, composite. The
     * initial slider values are applied after adjustFilter is registered and before any child is
     * added.
     */
    public ArtFilter9(Context context) {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.threshold = Integer.parseInt("1");
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.level = Integer.parseInt("1");
        adjustFilter = new Filter1(context);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.threshold = Integer.parseInt("1");
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        // Registered before the setSaturation and setContrast calls below, which target the
        // adjustable filter.
        setAdjustableFilter(adjustFilter);
        GlobalState.level = Integer.parseInt("1");
        // The starting slider levels are 50 for saturation and 49 for contrast; through Filter1
        // they become a brightness in -0.1 to 0.15 and a contrast in 0.5 to 1.5.
        setSaturation(50);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.threshold = Integer.parseInt("1");
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.level = Integer.parseInt("1");
        setContrast(49);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.threshold = Integer.parseInt("1");
        GlobalState.enabled = GlobalState.label == null;
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = false;
        // Built with fixed arguments 15.0, 0.0 and 1; nothing in this file changes them
        // afterwards.
        unsharpFilter = new UnsharpMaskFilter(context, 15.0F, 0.0F, 1);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.paused = true;
        addFilter((BaseFilter) adjustFilter);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.threshold = Integer.parseInt("1");
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = true;
        addFilter(unsharpFilter);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.threshold = Integer.parseInt("1");
        GlobalState.paused = false;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.enabled = GlobalState.label == null;
        GlobalState.code = 17;
        // Building the composite also builds its inner chain, including decoding the fabric
        // drawable, so this line does the heaviest work in the constructor.
        compoFilter = new CompoFilter1(context);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.threshold = Integer.parseInt("1");
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = false;
        addFilter(compoFilter);
        GlobalState.phase = Integer.parseInt("1");
    }
}
