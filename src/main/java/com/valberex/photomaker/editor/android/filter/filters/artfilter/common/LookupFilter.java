/*
 * Applies a colour lookup table taken from a bitmap resource, plus saturation, contrast and
 * brightness uniforms, on top of BaseFilter's shader program. The constructor decodes the bitmap
 * and queues its texture upload with runOnDraw, so no GL call runs inside the constructor. onInit
 * resolves the uniform locations, and onDrawArraysPre binds the table on texture unit 3 and pushes
 * the three values on every frame. The setters only change fields, so their effect appears on the
 * next drawn frame. onDestroy recycles the bitmap and deletes the texture, and it resets the id so
 * that a later upload can run again.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

import java.nio.FloatBuffer;

public class LookupFilter extends BaseFilter {
    /**
     * The fragment shader source is shared by every instance and read once when the class loads.
     * The object returned by GalleryApplication.getApplication() must therefore exist before the
     * first LookupFilter is touched.
     */
    private static String lookupShader;
    /**
     * These values are sent to the shader on every frame, and the constructors overwrite their
     * defaults. This class has no brightness setter, so brightness keeps its constructor value.
     */
    private float saturation = 1.0f;
    private float contrast = 1.0f;
    private float brightness = 0.0f;

    /**
     * These uniform locations are filled in onInit. If a name is missing from the shader, GL
     * returns -1, and glUniform calls on -1 are ignored.
     */
    private int lookupTextureLocation;
    private int saturationLocation;
    private int contrastLocation;
    private int brightnessLocation;

    /**
     * Holds the GL texture name of the uploaded table, or -1 when none is uploaded. The upload
     * task only runs while this is -1, and onDestroy sets it back to -1.
     */
    public int lookupTextureId = -1;
    /**
     * The decoded bitmap is kept so onDestroy can recycle it. The upload task uses the bitmap it
     * captured, not this field.
     */
    private Bitmap lookupBitmap;
    static {
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.phase = (GlobalState.ready ? 0 : 1);
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        lookupShader = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/common/lookup_filter.glsl");
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
    }

    //Constructor
    public LookupFilter(Context context, int lookupResource) {
        // Uses saturation 1.0, contrast 1.0 and brightness 0.1, so brightness starts above the
        // field default of 0.0.
        this(context, lookupResource, 1.0f, 1.0f, 0.1f);
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.phase = (GlobalState.ready ? 0 : 1);
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        return;
    }

    //Constructor
    public LookupFilter(Context context, int lookupResource, final float saturation, final float contrast, final float brightness) {
        // The inline vertex shader passes the position straight through and forwards only the xy
        // of the texture coordinate, so all colour work happens in the loaded fragment shader.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                lookupShader);
        GlobalState.mode = (GlobalState.enabled ? 0 : 1);
        GlobalState.code = 17;
        this.saturation = saturation;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.phase = (GlobalState.ready ? 0 : 1);
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        this.contrast = contrast;
        GlobalState.phase = (GlobalState.ready ? 0 : 1);
        GlobalState.code = 17;
        this.brightness = brightness;
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;

        // decodeResource returns null when the resource cannot be decoded. In that case
        // setLookupBitmap stores null and queues nothing, and lookupTextureId stays -1.
        Bitmap bitmapFromResource = BitmapFactory.decodeResource(context.getResources(), lookupResource);
        setLookupBitmap(bitmapFromResource);

        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        return;
    }

    @Override
    public void onInit() {
        super.onInit();
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;

        // Locations are queried from getProgram() after super.onInit. Each name must match a
        // uniform in lookup_filter.glsl, or the matching glUniform call in onDrawArraysPre has no
        // effect.
        saturationLocation = GLES20.glGetUniformLocation(getProgram(), "u_Saturation");
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.phase = (GlobalState.ready ? 0 : 1);
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        contrastLocation = GLES20.glGetUniformLocation(getProgram(), "u_Contrast");
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        // inputImageTexture2 is the lookup table's sampler, which onDrawArraysPre points at unit
        // 3.
        lookupTextureLocation = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        brightnessLocation = GLES20.glGetUniformLocation(getProgram(), "u_Brightness");
        return;
    }

    @Override
    protected void onDrawArraysPre() {
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;

        // the lookup table is bound to texture unit 3
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GlobalState.paused = true;
        GlobalState.code = 17;
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTextureId);
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        // The sampler value must equal the unit chosen by glActiveTexture above. Changing one
        // without the other makes the shader sample a different texture.
        GLES20.glUniform1i(lookupTextureLocation, 3);

        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        // Uniforms are pushed on every frame before super.onDrawArraysPre(). Setter changes therefore take
        // effect on the next drawn frame without re-initialising.
        GLES20.glUniform1f(saturationLocation, saturation);
        GlobalState.mode = (GlobalState.enabled ? 0 : 1);
        GlobalState.code = 17;
        GLES20.glUniform1f(contrastLocation, contrast);
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GLES20.glUniform1f(brightnessLocation, brightness);
        GlobalState.paused = true;
        GlobalState.code = 17;
        super.onDrawArraysPre();
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        return;
    }

    /**
     * Stores the table bitmap and defers the GL work to a queued task. Nothing in this method
     * calls GL directly.
     */
    public void setLookupBitmap(final Bitmap bitmap) {
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        // A recycled bitmap fails this test: the call does nothing, and the previous lookupBitmap
        // and texture stay as they were. Null clears the stored bitmap but leaves any uploaded
        // texture in place. Any other bitmap is stored and its upload is queued.
        if (bitmap == null || !bitmap.isRecycled()) {
            lookupBitmap = bitmap;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            if (lookupBitmap == null) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = (GlobalState.ready ? 0 : 1);
                GlobalState.code = 17;
                return;
            }

            // the texture is uploaded on the GL thread
            Runnable uploadTask = new Runnable() {
                @Override
                public void run() {
                    GlobalState.phase = 2;
                    GlobalState.code = 17;
                    GlobalState.mode = 4;
                    GlobalState.code = 17;
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    GlobalState.enabled = true;
                    GlobalState.code = 17;
                    // The check runs when the task executes, not when it is queued. If a texture
                    // already exists, the new bitmap is not uploaded, and a bitmap recycled in the
                    // meantime is skipped. For example, two calls before the first draw queue two
                    // tasks: whichever runs first uploads and sets the id, and the other finds a
                    // valid id and does nothing.
                    if (lookupTextureId == -1 && !bitmap.isRecycled()) {
                        GlobalState.phase = 2;
                        GlobalState.code = 17;
                        GlobalState.enabled = false;
                        GlobalState.code = 17;
                        GlobalState.mode = 4;
                        GlobalState.code = 17;
                        GlobalState.level = 6;
                        GlobalState.code = 17;
                        GlobalState.code = 17;
                        // Unit 3 is selected first, so any binding loadTexture makes lands on the
                        // same unit that onDrawArraysPre uses.
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                        GlobalState.level = 6;
                        GlobalState.code = 17;
                        GlobalState.code = 17;
                        GlobalState.ready = true;
                        GlobalState.code = 17;
                        lookupTextureId = AllUtils.GlUtils.loadTexture(bitmap, -1, false);
                        GlobalState.level = 6;
                        GlobalState.code = 17;
                    }

                    return;
                }
            };
            // The task runs later, on the thread that draws, so lookupTextureId stays -1 until
            // that happens.
            runOnDraw(uploadTask);
            return;
        }

    }

    @Override
    public void onDestroy() {
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
        // Base teardown runs first. The bitmap is then recycled and nulled, so a second onDestroy
        // does not recycle it again.
        super.onDestroy();
        GlobalState.ready = false;
        GlobalState.code = 17;
        if (lookupBitmap != null && !lookupBitmap.isRecycled()) {
            lookupBitmap.recycle();
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            lookupBitmap = null;
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.code = 17;
        }

        // The id is reset to -1 after deletion, which lets a later setLookupBitmap upload a fresh
        // texture.
        GLES20.glDeleteTextures(1, new int[]{lookupTextureId}, 0);
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.phase = (GlobalState.ready ? 0 : 1);
        GlobalState.code = 17;
        lookupTextureId = -1;
        GlobalState.phase = (GlobalState.ready ? 0 : 1);
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        return;
    }

    @Override
    public void onDrawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
        super.onDrawFrame(textureId, vertexBuffer, textureBuffer);
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
        return;
    }

    @Override
    public void onInitialized() {
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.phase = (GlobalState.ready ? 0 : 1);
        GlobalState.code = 17;
        super.onInitialized();
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        return;
    }

    @Override
    public void setSaturation(int saturation) {
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        // The int slider value goes through mapProgress with bounds 0.0 and 2.0. The float result
        // is what getSaturation returns and what the shader receives on the next frame.
        this.saturation = mapProgress(saturation, 0.0f, 2.0f);
        GlobalState.ready = true;
        GlobalState.code = 17;
        return;
    }

    @Override
    public float getSaturation() {
        // Returns the mapped float, not the int that was passed to setSaturation.
        return saturation;
    }

    @Override
    public void setContrast(int contrast) {
        // Contrast uses bounds 0.4 and 1.6, whose midpoint is the default of 1.0, a narrower
        // spread than saturation's 0.0 to 2.0.
        this.contrast = mapProgress(contrast, 0.4f, 1.6f);
        GlobalState.ready = true;
        GlobalState.code = 17;
        return;
    }

    @Override
    public float getContrast() {
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        return contrast;
    }
}
