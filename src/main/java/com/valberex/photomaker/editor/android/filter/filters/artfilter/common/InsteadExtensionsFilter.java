/*
 * Runs the plain-text shader insteadExtension.glsl with three uniforms: output size, radius and
 * spacing. The shader source is read once in the static block, so it is available before any
 * constructor passes it to the base class. onInit looks up the three uniform locations once the
 * base program exists. onDrawArraysPre uploads the current size and the two stored floats before
 * each draw.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter.common;

import android.content.Context;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

public class InsteadExtensionsFilter extends BaseFilter {

    private int sizeLocation;
    private float radius;
    private int radiusLocation;
    private float spacing;
    private int spacingLocation;
    /**
     * Shared by all instances and filled in by the static block, which runs during class
     * initialization, before the first constructor can read it.
     */
    private static String fragmentShaderSource;

    public InsteadExtensionsFilter(Context context) {
        // Defaults are radius = 8e-45f, a positive float in the subnormal range and far below 1,
        // and spacing = 1.0f.
        this(context, 8e-45f, 1.0f);
        GlobalState.phase = 2;
        GlobalState.paused = true;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
    }

    public InsteadExtensionsFilter(Context context, float radius, float spacing) {
        // fragmentShaderSource is read here as a super(...) argument, which works only because
        // class initialization has already run the static loader.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShaderSource);
        GlobalState.level = 6;
        // Radius and spacing are fixed for the instance; nothing here changes them after
        // construction.
        this.radius = radius;
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.mode = 4;
        this.spacing = spacing;
        GlobalState.mode = 4;
    }

    @Override
    public void onInit() {
        // The base class must link the program first, because each lookup below uses programId.
        super.onInit();
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.phase = 2;
        GlobalState.mode = 4;
        GlobalState.mode = 4;
        GlobalState.phase = 2;
        // Each lookup yields -1 if the shader has no active uniform of that name, and the matching
        // upload then has no effect.
        this.sizeLocation = GLES20.glGetUniformLocation(this.programId, "u_Size");
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.level = 6;
        GlobalState.mode = 4;
        GlobalState.mode = 4;
        this.radiusLocation = GLES20.glGetUniformLocation(this.programId, "u_Radius");
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.mode = 4;
        GlobalState.enabled = false;
        this.spacingLocation = GLES20.glGetUniformLocation(this.programId, "u_Spacing");
        GlobalState.mode = 4;
        GlobalState.enabled = false;
    }

    @Override
    protected void onDrawArraysPre() {
        // The base pre-draw work runs before this filter's own uniforms are written.
        super.onDrawArraysPre();
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.paused = true;
        GlobalState.enabled = true;
        // The output dimensions are sent as floats, for example 1080 x 1080 becomes (1080.0,
        // 1080.0).
        GLES20.glUniform2f(this.sizeLocation, this.getOutputWidth(), this.getOutputHeight());
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        // With the one-argument constructor this uploads the tiny default radius.
        GLES20.glUniform1f(this.radiusLocation, this.radius);
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.mode = 4;
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.enabled = false;
        GlobalState.mode = 4;
        GlobalState.paused = true;
        // Spacing is 1.0 unless the three-argument constructor supplied another value.
        GLES20.glUniform1f(this.spacingLocation, this.spacing);
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.paused = true;
        GlobalState.level = 6;
    }

    static {
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        // Loaded through the application context at class load, so the application object must
        // already exist when this class is first referenced.
        fragmentShaderSource = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/common/insteadExtension.glsl");
        GlobalState.mode = 4;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
    }
}
