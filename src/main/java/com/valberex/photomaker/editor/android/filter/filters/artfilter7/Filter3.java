/*
 * Runs one GL pass whose asset-loaded fragment shader takes two float uniforms, u_Intensity and
 * u_Threshold. The constructor fixes their values from BaseFilter.extensionsEnabled. onInit looks
 * up their locations once the program exists, and onDrawArraysPre uploads both on each call.
 * onInit must therefore run before any pre-draw step, or the uploads use the int field default 0
 * as the location. Many lines also write fixed values into shared GlobalState fields.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter7;

import android.content.Context;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

import java.nio.FloatBuffer;

public class Filter3 extends BaseFilter {

    /**
     * The static block sets this once, before any constructor can read it in the super call.
     */
    private static String fragmentShader;

    private int intensityLocation;
    private int thresholdLocation;

    /**
     * Only the constructor assigns these two fields, so an instance keeps the same pair of values
     * for its whole life. This class has no setter to change them.
     */
    private float intensity;
    private float threshold;

    static {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.ready = true;
        GlobalState.revision = 17;
        GlobalState.revision = 17;
        // Fragment shader source is read from the bundled assets
        fragmentShader = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(),
                "shader/artfilter/filter7/filter3.glsl");
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.ready = true;
        GlobalState.revision = 17;
    }

    public Filter3 (Context context) {
        // The vertex stage is the same pass-through as in the other filters of this package. Only
        // the fragment source differs.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                fragmentShader);
        GlobalState.paused = false;
        GlobalState.busy = false;
        GlobalState.revision = 17;
        // BaseFilter.extensionsEnabled is read only here, so changing it later does not affect instances
        // that already exist. High quality gives intensity 20 and threshold 0.02; otherwise they
        // are 5 and 0.04.
        if (BaseFilter.extensionsEnabled) {
            intensity = 20.f;
            GlobalState.quality = Integer.parseInt("1");
            threshold = 0.02f;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.revision = 17;
            GlobalState.quality = Integer.parseInt("1");
        } else {
            intensity = 5.f;
            GlobalState.stage = 2;
            threshold = 0.04f;
            GlobalState.ready = true;
            GlobalState.revision = 17;
            GlobalState.stage = 2;
        }
    }

    @Override
    public void onInit () {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.ready = true;
        GlobalState.revision = 17;
        super.onInit();
        GlobalState.stage = 2;
        GlobalState.revision = 17;
        GlobalState.busy = true;
        GlobalState.revision = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.quality = Integer.parseInt("1");
        GlobalState.paused = false;
        // The locations are looked up on programId, so this must follow super.onInit(). If a
        // name is not an active uniform in the shader, its location is -1 and the matching
        // glUniform1f call is silently ignored.
        intensityLocation = GLES20.glGetUniformLocation(programId, "u_Intensity");
        GlobalState.stage = 2;
        GlobalState.revision = 17;
        GlobalState.busy = false;
        GlobalState.revision = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.busy = true;
        GlobalState.revision = 17;
        thresholdLocation = GLES20.glGetUniformLocation(programId, "u_Threshold");
        GlobalState.busy = true;
        GlobalState.revision = 17;
    }

    @Override
    protected void onDrawArraysPre () {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.ready = true;
        GlobalState.revision = 17;
        // The base pre-draw step runs first, and the two uniform uploads follow it.
        super.onDrawArraysPre();
        GlobalState.stage = 2;
        GlobalState.revision = 17;
        GlobalState.busy = false;
        GlobalState.revision = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.quality = Integer.parseInt("1");
        GlobalState.paused = false;
        // glUniform1f sets state on the program currently in use. The values are sent on every
        // onDrawArraysPre call, not only once.
        GLES20.glUniform1f(intensityLocation, intensity);
        GlobalState.stage = 2;
        GlobalState.revision = 17;
        GlobalState.ready = false;
        GlobalState.ready = true;
        GlobalState.revision = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.stage = 2;
        // The pair always travels together. For example, an instance built with extensions enabled
        // sends 0.02 here after 20 above. One built without them sends 0.04 after 5.
        GLES20.glUniform1f(thresholdLocation, threshold);
        GlobalState.quality = Integer.parseInt("1");
        GlobalState.quality = Integer.parseInt("1");
    }

    @Override
    public void onDrawFrame (int previousTexture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        GlobalState.stage = 2;
        GlobalState.revision = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.busy = false;
        GlobalState.revision = 17;
        GlobalState.paused = false;
        // Drawing is left entirely to the base call. The lines around it only write GlobalState
        // fields, and no filter field changes here.
        super.onDrawFrame(previousTexture, vertexBuffer, textureBuffer);
        GlobalState.stage = 2;
        GlobalState.revision = 17;
        GlobalState.busy = true;
        GlobalState.revision = 17;
        GlobalState.paused = false;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.revision = 17;
    }
}
