/*
 * Runs filter9.glsl as a two-input filter with size and sigma uniforms, loading the shader as
 * plain text instead of decrypting it. onInit builds the program itself rather than calling
 * super.onInit(). It then resolves the attribute and uniform locations, including the sampler for
 * the inherited second texture, and finally calls onInitialized(). Before each draw,
 * onDrawArraysPre binds secondTextureId on texture unit 3, points inputImageTexture2 at that unit,
 * and uploads the output size and sigma.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter.common;

import android.content.Context;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.utils.AllUtils;

import java.nio.FloatBuffer;

public class Filter9 extends AllUtils.Filters {
    /**
     * Read once at class load through the application context, so the application object must
     * already exist when this class is first used; every instance shares this source.
     */
    private static String fragmentShaderSource = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/common/filter9.glsl");
    /**
     * Sent to u_Sigma on every draw; it defaults to 2.0 through the one-argument constructor.
     */
    private float sigma;
    private int sigmaLocation;
    private int sizeLocation;

    public Filter9(Context context) {
        // Delegates with sigma = 2.0f.
        this(context, 2.0f);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.enabled = false;
    }

    public Filter9(Context context, float sigma) {
        // Uses the same pass-through vertex shader as the decrypted filters, paired with the
        // shared plain-text fragment source.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShaderSource);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.phase = Integer.parseInt("1");
        this.sigma = sigma;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.paused = true;
    }

    @Override
    public void onInit() {
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.level = 6;
        // Linking happens here instead of in super.onInit(), so every location that the base class
        // would normally fill in is assigned below by hand.
        this.programId = AllUtils.GlUtils.loadProgram(vertexShader, fragmentShader);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.ready = true;
        // The attribute and uniform names must match those in the vertex shader and filter9.glsl,
        // or the lookups return -1.
        this.positionLocation = GLES20.glGetAttribLocation(this.programId, "position");
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        this.inputImageTextureLocation = GLES20.glGetUniformLocation(this.programId, "inputImageTexture");
        GlobalState.phase = Integer.parseInt("1");
        this.textureCoordinateLocation = GLES20.glGetAttribLocation(this.programId, "inputTextureCoordinate");
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.ready = true;
        // The filter is marked initialized before the second sampler is resolved, and this method
        // continues to set it up after that point.
        this.initialized = true;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        // Resolved from the program built just above, so its value depends on that link having
        // succeeded.
        sizeLocation = GLES20.glGetUniformLocation(this.programId, "u_Size");
        GlobalState.paused = false;
        this.sigmaLocation = GLES20.glGetUniformLocation(this.programId, "u_Sigma");
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.ready = true;
        GlobalState.code = 17;
        // The second sampler location must exist before onInitialized() runs just below.
        inputImageTexture2Location = GLES20.glGetUniformLocation(this.getProgram(), "inputImageTexture2");
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.ready = true;
        // Called last, so any setup it does can rely on every location assigned above.
        this.onInitialized();
        GlobalState.phase = Integer.parseInt("1");
    }

    @Override
    protected void onDrawArraysPre() {
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.ready = true;
        GlobalState.code = 17;
        // bind the second texture to texture unit 3
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.level = 6;
        // The second texture is bound while unit 3 is active.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTextureId);
        GlobalState.level = 6;
        GlobalState.ready = true;
        // The value 3 must match GL_TEXTURE3 chosen above; the sampler uniform takes the unit
        // index, not the texture id.
        GLES20.glUniform1i(inputImageTexture2Location, 3);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        // The output size is sent as floats on every draw, for example 720 x 1280 becomes (720.0,
        // 1280.0).
        GLES20.glUniform2f(this.sizeLocation, this.getOutputWidth(), this.getOutputHeight());
        GlobalState.paused = false;
        // Sigma is constant per instance but is uploaded on each draw together with the other
        // uniforms.
        GLES20.glUniform1f(this.sigmaLocation, this.sigma);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.enabled = true;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.enabled = false;
    }

    @Override
    public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // The base draw routine calls onDrawArraysPre, which is where the second texture and the
        // uniforms are bound.
        super.onDrawFrame(textureId, cubeBuffer, textureBuffer);
        GlobalState.paused = false;
    }

    static {
        GlobalState.phase = Integer.parseInt("1");
    }
}
