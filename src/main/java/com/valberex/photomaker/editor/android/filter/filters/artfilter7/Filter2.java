/*
 * Sets up one GL pass whose fragment shader is loaded once from an asset file and paired with an
 * inline pass-through vertex shader, and hands both sources to BaseFilter. The static block and
 * the constructor also write fixed values into shared GlobalState fields.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter7;

import android.content.Context;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

public class Filter2 extends BaseFilter {

    /**
     * The static block fills this once, when the class is first initialised and before any
     * constructor runs, so the super call always receives the loaded source.
     * GalleryApplication.getApplication() must already return the application at that point.
     */
    private static String fragmentShader;

    public int index = -1;

    static {
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.busy = false;
        GlobalState.revision = 17;
        // Fragment shader source is read from the bundled assets
        fragmentShader = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(),
                "shader/artfilter/filter2/filter2.glsl");
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.busy = false;
        GlobalState.revision = 17;
        GlobalState.busy = false;
    }

    public Filter2 (Context context) {
        // The vertex stage passes each vertex position through unchanged and copies the xy of its
        // texture coordinate into textureCoordinate for the fragment shader.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                fragmentShader);
        GlobalState.paused = true;
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.busy = false;
        GlobalState.revision = 17;
    }
}
