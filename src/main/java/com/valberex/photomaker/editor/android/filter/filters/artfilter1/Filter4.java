/*
 * Defines the simplest pass in this package: the fragment shader from
 * shader/artfilter/filter1/filter4.glsl with the shared pass-through vertex shader, and no
 * uniforms of its own. Initialization and drawing are therefore left entirely to BaseFilter. The
 * shader text is loaded once per class in the static block, through the application object, before
 * any instance is built.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter1;

import android.content.Context;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

public class Filter4 extends BaseFilter {
    private static String fragmentShaderSource;

    static {
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.level = 6;
        fragmentShaderSource = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter1/filter4.glsl");
        GlobalState.level = 6;
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
    }

    public Filter4(Context context) {
        // Only the two shader sources go to BaseFilter; the context argument is not forwarded.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                Filter4.fragmentShaderSource);
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.level = 6;
    }
}
