/*
 * Builds a GPU image filter whose fragment shader is stored encrypted and is decrypted only when a
 * native check accepts the app's signing certificate. At class load the static block loads the
 * native library "cartoonfilterdecrypt", which backs checkSignInfoValidity. During construction,
 * getFragmentShader takes the SHA-1 of the app signature and passes it to the native check. If the
 * check returns a key, the shader file at the given path is loaded and decrypted with that key.
 * Otherwise a built-in pass-through shader is used, so the filter still compiles but draws the
 * input unchanged.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter.common;

import android.text.TextUtils;
import android.util.Log;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

public class DecryptGpuImageFilter extends BaseFilter {

    // Returns the shader decryption key for the given signature hash; empty when it is rejected.
    protected static native String checkSignInfoValidity(String signatureSha1);

    static {
        // The native library must be loaded before checkSignInfoValidity is first called, and
        // class initialization guarantees this runs before any constructor.
        try {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            System.loadLibrary("cartoonfilterdecrypt");
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
        } catch (Exception e) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.code = 17;
            GlobalState.enabled = true;
        }
    }

    /**
     * Static because it is evaluated as an argument to super(...), where no instance method can be
     * called yet.
     */
    private static String getFragmentShader(String fragmentShaderPath) {
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.ready = false;
        // The certificate hash of the running application is the only input to the native key
        // lookup below.
        String sha1 = AllUtils.getSignatureSha1(GalleryApplication.getApplication());
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
        Log.d("SHA1", sha1);
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.phase = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        // Fallback shader that copies each texel of inputImageTexture at textureCoordinate
        // straight to gl_FragColor; the variable also holds the decrypted shader once decryption
        // succeeds.
        String defalutFragmentMainShader = "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n"
                + "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
                + "}";
        GlobalState.phase = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        // The native side returns the decryption key for an accepted hash and an empty string
        // otherwise.
        String signInfo = checkSignInfoValidity(sha1);
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        // TextUtils.isEmpty is true for both null and "", so either answer keeps the pass-through
        // shader and skips reading the shader file.
        if (!TextUtils.isEmpty(signInfo)) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            // The file is read only after a key exists, so a rejected signature never touches the
            // encrypted asset.
            String shaderContent = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), fragmentShaderPath);
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            // The whole loaded text is replaced by its decrypted form, which then becomes the
            // fragment shader returned to the constructor.
            defalutFragmentMainShader = AllUtils.decrypt(shaderContent, signInfo);//解密秘钥
            GlobalState.ready = true;
            GlobalState.code = 17;
        }
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.phase = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        return defalutFragmentMainShader;
    }


    public DecryptGpuImageFilter(String fragmentShaderPath) {
        // The vertex shader passes position through unchanged and forwards
        // inputTextureCoordinate.xy as textureCoordinate, the varying that the fragment shaders
        // here read.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", getFragmentShader(fragmentShaderPath));
        GlobalState.phase = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = 1 ^ (GlobalState.enabled ? 1 : 0);
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
    }
}
