/*
 * Builds a single-pass GL filter from the package's pass-through vertex shader and a fragment
 * shader loaded once from an asset. It adds no uniforms or per-frame work of its own on top of
 * BaseFilter. Its static block and constructor also write fixed values to GlobalState fields.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter7;

import android.content.Context;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

public class Filter9 extends BaseFilter {

    /**
     * The static block fills this before the first constructor call reads it.
     */
    private static String fragmentShader;

    static {
        GlobalState.ready = true;
        GlobalState.revision = 17;
        GlobalState.paused = false;
        GlobalState.revision = 17;
        GlobalState.ready = true;
        GlobalState.revision = 17;
        GlobalState.paused = false;
        GlobalState.revision = 17;
        // Fragment shader source is read from the bundled assets
        fragmentShader = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(),
                "shader/artfilter/filter7/filter9.glsl");
        // Mode is derived from busy as it stands at class initialisation. Busy true gives 1 ^ 1 =
        // 0, and busy false gives 1 ^ 0 = 1.
        GlobalState.mode = 1 ^ (GlobalState.busy ? 1 : 0);
        GlobalState.ready = false;
    }

    public Filter9 (Context context) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                fragmentShader);
        GlobalState.paused = true;
        GlobalState.ready = true;
        GlobalState.revision = 17;
        GlobalState.paused = false;
        GlobalState.revision = 17;
    }
}
