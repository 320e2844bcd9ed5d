/*
 * Applies a radial vignette in one pass: the passthrough vertex shader paired with a fragment
 * shader read from the app's assets. The two distance bounds are fixed at construction; onInit
 * looks up their uniforms after the base program is linked, and onDrawArraysPre uploads them
 * before every draw.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter.common;

import android.content.Context;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

/**
 * Darkens the image towards black with the distance from its centre, from vignetteStart (no
 * darkening) to vignetteEnd (black).
 */
public class VignetteFilter extends BaseFilter {
    /**
     * Static, so the asset is read once for all instances when the class is first used; loadShader
     * gives null if the asset or application cannot be reached.
     */
    private static String fragmentShaderSource = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/common/vignette.glsl");
    private final float vignetteStart;
    private final float vignetteEnd;
    private int vignetteStartLocation;
    private int vignetteEndLocation;

    public VignetteFilter(Context context, float vignetteStart, float vignetteEnd) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShaderSource);
        this.vignetteStart = vignetteStart;
        this.vignetteEnd = vignetteEnd;
    }

    @Override
    public void onInit() {
        super.onInit();
        // This must follow super.onInit(), because programId only exists once the base program has
        // been linked.
        vignetteStartLocation = GLES20.glGetUniformLocation(programId, "vignetteStart");
        vignetteEndLocation = GLES20.glGetUniformLocation(programId, "vignetteEnd");
    }

    @Override
    protected void onDrawArraysPre() {
        // These are uploaded on every draw with the program already in use, since uniform values
        // belong to the program and a new program after re-init starts without them.
        GLES20.glUniform1f(vignetteStartLocation, vignetteStart);
        GLES20.glUniform1f(vignetteEndLocation, vignetteEnd);
    }
}
