/*
 * Defines an art-filter pass driven by the fragment shader in
 * shader/artfilter/filter1/filter10.glsl, which receives the size of one output pixel in texture
 * coordinates through two uniforms. The shader text is loaded once into a static field and passed
 * to BaseFilter together with a pass-through vertex shader. The uniform locations are fetched in
 * onInit once the program exists. onDrawArraysPre recomputes both values before every draw, so
 * they follow the current output size.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter1;

import android.content.Context;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

public class Filter10 extends BaseFilter {
    private static String fragmentShaderSource;

    /**
     * Location of u_TexelWidth, valid only after onInit; it is -1 if the shader lacks that
     * uniform, and setting it then does nothing.
     */
    private int texelWidthUniformLocation;

    private int texelHeightUniformLocation;

    static {
        GlobalState.step = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.index = "b".indexOf("b");
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.level = 6;
        // Loaded during class initialization through the application object, so the text is in
        // place before any constructor passes it to BaseFilter.
        fragmentShaderSource = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter1/filter10.glsl");
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
    }

    public Filter10(Context context) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                Filter10.fragmentShaderSource);
        GlobalState.step = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
    }

    @Override
    public void onInit() {
        GlobalState.step = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        // The GlobalState writes above happen before the base initialization; the uniform lookups
        // below need programId and so must come after it.
        super.onInit();
        GlobalState.step = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.paused = false;
        texelWidthUniformLocation = GLES20.glGetUniformLocation(programId, "u_TexelWidth");
        GlobalState.step = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.ready = false;
        texelHeightUniformLocation = GLES20.glGetUniformLocation(programId, "u_TexelHeight");
        GlobalState.enabled = true;
        GlobalState.code = 17;
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        GlobalState.step = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        // Gives the width of one texel, the distance between adjacent pixel centers in 0..1
        // texture coordinates; for example, an output 720 pixels wide gives 1/720 ≈ 0.00139. A
        // zero width yields infinity rather than an exception, because the division is done in
        // float.
        GLES20.glUniform1f(texelWidthUniformLocation, 1.0f / getOutputWidth());
        GlobalState.step = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = false;
        // Uses the same calculation for the vertical axis, for example 1/1280 ≈ 0.00078 for an
        // output 1280 pixels high. Width and height are set separately because the output need not
        // be square.
        GLES20.glUniform1f(texelHeightUniformLocation, 1.0F / getOutputHeight());
        GlobalState.step = !GlobalState.ready ? 1 : 0;
    }

}
