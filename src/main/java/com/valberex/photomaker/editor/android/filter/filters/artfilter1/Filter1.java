/*
 * Defines an art-filter pass that runs the fragment shader read from the asset
 * shader/artfilter/filter1/filter1.glsl over the input texture. It pairs that shader with a vertex
 * shader that copies each vertex position and texture coordinate straight through. The shader text
 * is loaded once into a static field when the class is initialized and is handed to BaseFilter in
 * the constructor. onInit then looks up the u_Size uniform in the linked program, and
 * onDrawArraysPre, which runs before each draw, fills it with the output size in pixels.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter1;

import android.content.Context;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

import java.nio.FloatBuffer;

public class Filter1 extends BaseFilter {
    /**
     * Shared by every instance and set in the static block, which runs before any constructor, so
     * the super call below reads it only after loading.
     */
    private static String fragmentShaderSource;
    private int sizeUniformLocation;

    static {
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.index = "b".indexOf("b");
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        // Runs when the class is first used, so the application object returned by
        // GalleryApplication.getApplication() must already exist then; the Context given to the
        // constructor takes no part in loading.
        fragmentShaderSource = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter1/filter1.glsl");
        GlobalState.ready = false;
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.index = "b".indexOf("b");
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
    }

    public Filter1(Context context) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                Filter1.fragmentShaderSource);
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.index = "b".indexOf("b");
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.level = 6;
    }

    @Override
    public void onInit() {
        super.onInit();
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.index = "b".indexOf("b");
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        // Reads programId, so it has to follow super.onInit(). If the shader declares no u_Size,
        // GL returns -1 and the later glUniform2f call is silently ignored.
        sizeUniformLocation = GLES20.glGetUniformLocation(programId, "u_Size");
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        GlobalState.level = 6;
        GlobalState.ready = false;
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.ready = false;
        // Sets u_Size on every draw from the current output size, so a resize takes effect on the
        // next frame; for example, a 1080x1920 output gives (1080.0, 1920.0).
        GLES20.glUniform2f(sizeUniformLocation, getOutputWidth(), getOutputHeight());
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
    }

    @Override
    public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        // Drawing is left entirely to BaseFilter; the onDrawArraysPre override above is the hook
        // that supplies this filter's uniform.
        super.onDrawFrame(textureId, cubeBuffer, textureBuffer);
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.enabled = true;
    }

}
