/*
 * Draws a full-screen quad with the fragment shader loaded from the unsharpmask.glsl asset, and
 * feeds that shader three uniforms: u_Intensity and u_Threshold as floats and blur_size as an int.
 * The constructor only records the three values. onInit resolves the uniform locations once the
 * program exists, and onDrawArraysPre sends the values again before every draw. Only the
 * constructor writes these values, so every draw uploads the same three numbers.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter.common;

import android.content.Context;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

public class UnsharpMaskFilter extends BaseFilter {
    /**
     * Loaded once, when the class is first initialised, through
     * GalleryApplication.getApplication(), and shared by every instance of the filter.
     */
    private static String fragmentShaderSource = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/common/unsharpmask.glsl");
    /**
     * Each location is 0 until onInit runs, and it is -1 if the name is not an active uniform in
     * the linked shader. GL ignores glUniform calls at location -1 without raising an error, so a
     * misspelt name silently drops that value.
     */
    private int intensityLocation;
    private int thresholdLocation;
    /**
     * blur_size is uploaded with glUniform1i, so the shader must declare it as an int or bool
     * uniform. Sending it to a float uniform makes that call fail with GL_INVALID_OPERATION.
     */
    private int blurSizeLocation;
    private float intensity;
    private float threshold;
    private int blurSize;

    /**
     * Only stores the values. Nothing reaches GL until onDrawArraysPre, which needs the locations found in
     * onInit.
     */
    public UnsharpMaskFilter(Context context, float intensity, float threshold, int blurSize) {
        // The vertex stage passes position through unchanged and copies the xy of
        // inputTextureCoordinate into the varying textureCoordinate. The loaded fragment shader
        // has to declare that varying with the same name and type.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                fragmentShaderSource);
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.enabled = true;
        this.intensity = intensity;
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.active = true;
        GlobalState.code = 17;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.stage = Integer.parseInt("1");
        this.threshold = threshold;
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.active ? 1 : 0;
        this.blurSize = blurSize;
        GlobalState.active = true;
        GlobalState.code = 17;
    }

    @Override
    public void onInit() {
        // The three lookups below read programId only after super.onInit() returns. Looking up a
        // uniform on a program that is not linked yet returns -1.
        super.onInit();
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.stage = Integer.parseInt("1");
        // Each string must match the shader's uniform name exactly, including case. Two of the
        // names carry a u_ prefix and blur_size does not.
        intensityLocation = GLES20.glGetUniformLocation(programId, "u_Intensity");
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.active = true;
        GlobalState.code = 17;
        thresholdLocation = GLES20.glGetUniformLocation(programId, "u_Threshold");
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.ready = true;
        blurSizeLocation = GLES20.glGetUniformLocation(programId, "blur_size");
        GlobalState.stage = Integer.parseInt("1");
    }

    @Override
    protected void onDrawArraysPre() {
        // glUniform* writes into the currently bound program, so these uploads rely on
        // super.onDrawArraysPre() having made this filter's program current.
        super.onDrawArraysPre();
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.enabled = true;
        // Upload order does not matter, because each value goes to its own location. glUniform1f
        // on an int uniform fails with GL_INVALID_OPERATION, so u_Intensity and u_Threshold must
        // be float uniforms.
        GLES20.glUniform1f(intensityLocation, intensity);
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GLES20.glUniform1f(thresholdLocation, threshold);
        GlobalState.active = true;
        GlobalState.code = 17;
        GLES20.glUniform1i(blurSizeLocation, blurSize);
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.stage = Integer.parseInt("1");
    }

    static {
        GlobalState.ready = true;
        GlobalState.enabled = false;
    }
}
