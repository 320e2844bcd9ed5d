/*
 * Defines a single-pass filter whose fragment shader is read from the asset
 * shader/artfilter/filter1/filter4.glsl and whose vertex shader passes the position and the xy of
 * the texture coordinate through unchanged.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter6;

import android.content.Context;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

public class Filter622 extends BaseFilter {
    /**
     * Static, so the shader source is read once per class load and shared by every instance.
     */
    private static String fragmentShader = null;

    static {
        // The load uses GalleryApplication.getApplication() instead of a constructor's context, so
        // the application object must exist when the class is first initialised.
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        // 加载shader
        fragmentShader = AllUtils.GlUtils.ShaderLoader
                .loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter1/filter4.glsl");
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
    }

    public Filter622(Context context) {
        // Every instance passes the same vertex source and the shared fragmentShader string to
        // BaseFilter.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                fragmentShader);
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
    }
}
