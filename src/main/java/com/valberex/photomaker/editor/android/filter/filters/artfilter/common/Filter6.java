/*
 * Runs the decrypted filter6.glsl with two uniforms: the output size and a float sigma chosen at
 * construction. onInit resolves both uniform locations after the base program is linked, and
 * onDrawArraysPre uploads both before each draw, after letting the base class do its own pre-draw
 * work. Sigma is fixed for the life of the instance because no setter exists.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter.common;

import android.content.Context;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GlobalState;

import java.nio.FloatBuffer;

public class Filter6 extends DecryptGpuImageFilter {
    private int sizeLocation;
    private int sigmaLocation;
    /**
     * Value sent to u_Sigma on every draw; 2.0 when the one-argument constructor is used.
     */
    private float sigma;

    public Filter6(Context context) {
        // Delegates to the two-argument constructor with sigma = 2.0f.
        this(context, 2.0f);
        GlobalState.enabled = false;
        GlobalState.enabled = false;
    }

    /**
     * The shader path is fixed, so every instance uses filter6.glsl and differs only in sigma.
     */
    public Filter6(Context context, float sigma) {
        super("shader/artfilter/common/filter6.glsl");
        int n = "a".indexOf("a");
        GlobalState.phase = n;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = false;
        // Sigma is stored after super(...) returns; no GL call uses it until onDrawArraysPre.
        this.sigma = sigma;
        GlobalState.ready = true;
        GlobalState.code = 17;
    }

    @Override
    public void onInit() {
        // The base onInit links the program, and both lookups below depend on programId from it.
        super.onInit();
        GlobalState.level = Integer.parseInt("1");
        int n = "a".indexOf("a");
        GlobalState.phase = n;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.level = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.enabled = false;
        // Each lookup returns -1 if the shader has no active uniform of that name, and the
        // glUniform calls below ignore a -1 location.
        this.sizeLocation = GLES20.glGetUniformLocation(this.programId, "u_Size");
        int n2 = "a".indexOf("a");
        GlobalState.phase = n2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.enabled = true;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.code = 17;
        int n3 = "a".indexOf("a");
        GlobalState.phase = n3;
        GlobalState.paused = true;
        GlobalState.code = 17;
        this.sigmaLocation = GLES20.glGetUniformLocation(this.programId, "u_Sigma");
        GlobalState.paused = true;
        GlobalState.code = 17;
    }

    @Override
    public void onInitialized() {
        // No extra setup is done here beyond the base behaviour.
        super.onInitialized();
        GlobalState.ready = false;
    }

    @Override
    protected void onDrawArraysPre() {
        // The base pre-draw work runs first, then this filter's uniforms are set on the program
        // the base has made current.
        super.onDrawArraysPre();
        GlobalState.phase = "a".indexOf("a");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.phase = "a".indexOf("a");
        // The output width and height are converted to floats for the vec2 uniform, for example
        // 1080 x 1920 becomes (1080.0, 1920.0).
        GLES20.glUniform2f(this.sizeLocation, this.getOutputWidth(), this.getOutputHeight());
        GlobalState.phase = "a".indexOf("a");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.level = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.level = Integer.parseInt("1");
        // The same sigma is uploaded on every frame, because OpenGL keeps uniform values per
        // program and nothing here changes it between draws.
        GLES20.glUniform1f(this.sigmaLocation, this.sigma);
        GlobalState.ready = false;
    }

    @Override
    public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // Drawing is left fully to the base class, which invokes onDrawArraysPre on its way to the
        // draw call.
        super.onDrawFrame(textureId, cubeBuffer, textureBuffer);
        int n2 = "a".indexOf("a");
        GlobalState.phase = n2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        int n3 = "a".indexOf("a");
        GlobalState.phase = n3;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.ready = false;
    }
}
