/*
 * Applies a lookup image to each frame in a GL shader pass, with a brightness uniform the user can
 * adjust. The constructor picks one of three drawable images by index, decodes it and passes it to
 * setBitmap, which queues a one-time upload through runOnDraw that fills textureId. onInit looks
 * up the sampler and brightness uniforms after the base setup. Before each draw, onDrawArraysPre
 * binds the uploaded texture on unit 3 and sends the current brightness. setSaturation supplies
 * that brightness, and onDestroy recycles the bitmap and deletes the texture so that a later
 * upload can run again.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter6;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.paint.camera.android.R;

import java.nio.FloatBuffer;

/**
 * Extends BaseFilter, which supplies getProgram, runOnDraw, targetFramebuffer and the draw hooks
 * overridden here.
 */
public class ArtLookupFilter extends BaseFilter {

    /**
     * Read once when the class is first used, from the path shader/artfilter/filter6/filter7.glsl
     * through GalleryApplication.getApplication(), so the application object must already exist by
     * then; every instance shares this source.
     */
    private static String fragmentShaderSource = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter6/filter7.glsl");
    /**
     * -1 means no GL texture has been uploaded yet. The upload task checks for -1 and skips if a
     * texture exists, and onDestroy sets it back to -1.
     */
    public int textureId = -1;
    /**
     * Location of u_Brightness, set only in onInit; until then it holds the int default of 0.
     */
    private int brightnessLocation;
    /**
     * Brightness sent to the shader on every draw; it starts at 0.06 until setSaturation changes
     * it.
     */
    private float brightness = 0.06f;
    /**
     * Location of the inputImageTexture2 sampler, set in onInit and pointed at texture unit 3 on
     * each draw.
     */
    private int inputTextureLocation;
    /**
     * Decoded lookup image, kept so that onDestroy can recycle it; it is null after recycling or
     * after setBitmap(null).
     */
    private Bitmap sourceBitmap;

    /**
     * index selects the lookup image: 7 and 8 each pick their own drawable, and any other value
     * falls back to a third one, so an unknown index still yields a filter.
     */
    public ArtLookupFilter(Context context, int index) {
        // The vertex shader passes position through unchanged and forwards the xy of
        // inputTextureCoordinate as textureCoordinate for the fragment shader.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                fragmentShaderSource);
        GlobalState.phase=!GlobalState.ready ? 1 : 0;
        GlobalState.paused=true;
        GlobalState.paused=false;
        int matrixId;
        if (index == 7) {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.memory=17;
            GlobalState.memory=17;
            GlobalState.paused=false;
            GlobalState.storage=4;
            GlobalState.memory=17;
            GlobalState.ready=false;
            GlobalState.phase=!GlobalState.ready ? 1 : 0;
            matrixId = R.drawable.artfilter_obama;
            GlobalState.storage=!GlobalState.enabled ? 1 : 0;
            GlobalState.storage=!GlobalState.enabled ? 1 : 0;
        } else if (index == 8) {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.memory=17;
            GlobalState.memory=17;
            GlobalState.ready=false;
            GlobalState.storage=4;
            GlobalState.memory=17;
            GlobalState.enabled=false;
            GlobalState.enabled=true;
            GlobalState.memory=17;
            matrixId = R.drawable.artfilter_amber;
            GlobalState.ready=false;
        } else {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.memory=17;
            GlobalState.memory=17;
            GlobalState.enabled=true;
            GlobalState.memory=17;
            GlobalState.storage=4;
            GlobalState.memory=17;
            GlobalState.enabled=true;
            GlobalState.memory=17;
            GlobalState.ready=false;
            matrixId = R.drawable.artfilter_aviator;
            GlobalState.ready=false;
            GlobalState.enabled=false;
        }
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.enabled=false;
        GlobalState.paused=true;
        GlobalState.storage=4;
        GlobalState.memory=17;
        GlobalState.enabled=true;
        GlobalState.memory=17;
        GlobalState.level=6;
        // Decoding runs on the calling thread, but setBitmap only queues the GL upload, so the
        // constructor itself makes no GL calls; if decoding returns null, nothing is queued and
        // textureId stays -1.
        setBitmap(BitmapFactory.decodeResource(context.getResources(), matrixId));
        GlobalState.ready=false;
        GlobalState.ready=false;
    }

    @Override
    public void onInit() {
        // Called before the uniform lookups so they query the program as the base class leaves it
        // after its own init.
        super.onInit();
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.ready=false;
        GlobalState.storage=4;
        GlobalState.memory=17;
        GlobalState.paused=false;
        GlobalState.ready=false;
        // The name must match the sampler in the fragment shader; if it is absent, GL returns -1
        // and the later glUniform1i call is silently ignored.
        this.inputTextureLocation = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.level=6;
        GlobalState.storage=4;
        GlobalState.memory=17;
        // Same rule as above: a missing u_Brightness gives -1, and brightness changes then have no
        // visible effect.
        this.brightnessLocation = GLES20.glGetUniformLocation(getProgram(), "u_Brightness");
    }

    @Override
    protected void onDrawArraysPre() {
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.storage=4;
        GlobalState.memory=17;
        GlobalState.enabled=false;
        GlobalState.paused=true;
        // The base setup runs first, then this method adds the lookup texture and brightness on
        // top of it.
        super.onDrawArraysPre();
        GlobalState.paused=true;
        GlobalState.phase=!GlobalState.ready ? 1 : 0;
        // The lookup image is bound to texture unit 3
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.paused=false;
        GlobalState.storage=4;
        GlobalState.memory=17;
        GlobalState.level=6;
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureId);
        GlobalState.paused=false;
        GlobalState.level=6;
        // 3 is a texture unit index, not a texture id; it must equal the GL_TEXTURE3 selected
        // above, or the sampler reads whatever is bound on another unit.
        GLES20.glUniform1i(this.inputTextureLocation, 3);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.ready=false;
        GlobalState.storage=4;
        GlobalState.memory=17;
        GlobalState.storage=!GlobalState.enabled ? 1 : 0;
        GlobalState.enabled=true;
        GlobalState.memory=17;
        // Sends the value last stored by setSaturation, so a slider change shows on the next drawn
        // frame with nothing rebuilt.
        GLES20.glUniform1f(this.brightnessLocation, this.brightness);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.paused=false;
        GlobalState.phase=!GlobalState.ready ? 1 : 0;
        GlobalState.storage=4;
        GlobalState.memory=17;
        GlobalState.enabled=true;
        GlobalState.memory=17;
    }

    /**
     * Takes ownership of the bitmap, since onDestroy recycles it later. A recycled bitmap is
     * ignored and the earlier one stays. Null clears the reference but keeps any texture already
     * uploaded.
     */
    public void setBitmap(final Bitmap bitmap) {
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.storage=4;
        GlobalState.memory=17;
        GlobalState.paused=false;
        // Checked before storing, so a recycled bitmap never replaces sourceBitmap.
        if (bitmap != null && bitmap.isRecycled()) {
            return;
        }
        this.sourceBitmap = bitmap;
        GlobalState.ready=false;
        // With null there is nothing to upload, so no task is queued and textureId keeps its
        // current value.
        if (this.sourceBitmap == null) {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.memory=17;
            GlobalState.memory=17;
            GlobalState.enabled=false;
            GlobalState.storage=4;
            GlobalState.memory=17;
            GlobalState.ready=false;
            GlobalState.storage=!GlobalState.enabled ? 1 : 0;
        } else {
            // Upload the lookup bitmap on the GL thread, only once
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    GlobalState.phase=Integer.parseInt("1");
                    GlobalState.memory=17;
                    GlobalState.memory=17;
                    GlobalState.storage=4;
                    GlobalState.memory=17;
                    GlobalState.paused=false;
                    // Once a texture exists, later setBitmap calls never replace the lookup image.
                    // A new image is uploaded only after onDestroy resets textureId to -1.
                    if (ArtLookupFilter.this.textureId != -1) {
                        return;
                    }
                    // Checked again when the task runs, because the bitmap can be recycled, for
                    // example by onDestroy, between queueing and running.
                    if (!bitmap.isRecycled()) {
                        GlobalState.phase=Integer.parseInt("1");
                        GlobalState.memory=17;
                        GlobalState.memory=17;
                        GlobalState.ready=false;
                        GlobalState.storage=4;
                        GlobalState.memory=17;
                        GlobalState.ready=false;
                        // Unit 3 is selected before the upload, the same unit onDrawArraysPre binds
                        // the lookup image to.
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                        GlobalState.phase=Integer.parseInt("1");
                        GlobalState.memory=17;
                        GlobalState.memory=17;
                        GlobalState.level=6;
                        GlobalState.storage=4;
                        GlobalState.memory=17;
                        GlobalState.paused=true;
                        GlobalState.phase=!GlobalState.ready ? 1 : 0;
                        // The returned id is stored in textureId, which makes the check above skip
                        // every later upload until onDestroy.
                        ArtLookupFilter.this.textureId = AllUtils.GlUtils.loadTexture(bitmap, -1, false);
                        GlobalState.phase=Integer.parseInt("1");
                        GlobalState.memory=17;
                        GlobalState.memory=17;
                        GlobalState.ready=false;
                        GlobalState.storage=4;
                        GlobalState.memory=17;
                        GlobalState.phase=!GlobalState.ready ? 1 : 0;
                    }
                }
            });
        }
    }

    @Override
    public void setSaturation(int brightnessInt) {
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.storage=4;
        GlobalState.memory=17;
        GlobalState.paused=false;
        // Maps the slider value onto the range -0.05..0.1
        this.brightness = mapProgress(brightnessInt, -0.05f, 0.1f);
        GlobalState.phase=!GlobalState.ready ? 1 : 0;
        GlobalState.ready=false;
    }

    @Override
    public float getSaturation() {
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.storage=4;
        GlobalState.memory=17;
        GlobalState.enabled=false;
        GlobalState.ready=false;
        return 1.4f;
    }

    @Override
    public void onDrawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        // When targetFramebuffer[0] holds an id, the output goes there. Otherwise the framebuffer
        // that is already bound receives the draw.
        if (targetFramebuffer[0] != -1) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFramebuffer[0]);
        }
        // The base class then performs the draw into whichever framebuffer is bound at this point.
        super.onDrawFrame(textureId, vertexBuffer, textureBuffer);
        GlobalState.enabled=true;
        GlobalState.memory=17;
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the lookup bitmap and texture owned here are released.
        super.onDestroy();
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.ready=false;
        GlobalState.ready=false;
        GlobalState.storage=4;
        GlobalState.memory=17;
        GlobalState.enabled=false;
        GlobalState.ready=false;
        // The bitmap is recycled only if it is not already recycled. The reference is then nulled,
        // so a second onDestroy skips this block.
        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.memory=17;
            GlobalState.memory=17;
            GlobalState.phase=!GlobalState.ready ? 1 : 0;
            GlobalState.storage=4;
            GlobalState.memory=17;
            GlobalState.phase=!GlobalState.ready ? 1 : 0;
            this.sourceBitmap.recycle();
            GlobalState.storage=!GlobalState.enabled ? 1 : 0;
            this.sourceBitmap = null;
            GlobalState.ready=false;
            GlobalState.enabled=true;
            GlobalState.memory=17;
        }
        // Deletes the lookup texture on the calling thread, so onDestroy must run where the GL
        // context is current.
        GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.phase=!GlobalState.ready ? 1 : 0;
        GlobalState.storage=4;
        GlobalState.memory=17;
        GlobalState.paused=false;
        this.textureId = -1;
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.phase=!GlobalState.ready ? 1 : 0;
        GlobalState.storage=4;
        GlobalState.memory=17;
        GlobalState.phase=!GlobalState.ready ? 1 : 0;
        GlobalState.phase=!GlobalState.ready ? 1 : 0;
    }

    static {
        GlobalState.ready=false;
        GlobalState.phase=!GlobalState.ready ? 1 : 0;
    }
}
