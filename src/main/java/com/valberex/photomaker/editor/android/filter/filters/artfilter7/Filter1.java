/*
 * Feeds two float uniforms, u_Saturation and u_Brightness, to a fragment shader read from
 * shader/artfilter/filter7/filter1.glsl once, when the class is first initialised. The setters
 * turn progress values into floats and only store them. onInit looks up the uniform locations, and
 * onDrawArraysPre uploads both values before each draw, so a new setting shows on the next frame.
 * The contrast adjustment drives the brightness uniform.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter7;

import android.content.Context;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

public class Filter1 extends BaseFilter {
    /**
     * Shared by every instance and filled by the static block below. Class initialisation
     * completes before any constructor runs, so super always receives the loaded source even
     * though the block appears later in the file.
     */
    private static String fragmentShaderSource;

    /**
     * These defaults are what gets uploaded if no setter is called before the first draw.
     */
    private float saturation = 1.0F;
    private float brightness = 0.0F;

    /**
     * Both hold 0, Java's default, until onInit assigns them from the linked program.
     */
    private int saturationLocation;
    private int brightnessLocation;

    public int textureId = -1;

    public Filter1(final Context context) {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", fragmentShaderSource);
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.enabled = false;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.paused = false;
        GlobalState.paused = false;
    }

    static {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.enabled = false;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.paused = false;
        GlobalState.paused = false;
        // Runs during class initialisation, so GalleryApplication.getApplication() must already be
        // usable when Filter1 is first touched. An exception thrown here would surface as
        // ExceptionInInitializerError.
        fragmentShaderSource = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter7/filter1.glsl");
        GlobalState.index = !GlobalState.enabled ? 1 : 0;
    }

    @Override
    public void onInit() {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.enabled = false;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.paused = false;
        GlobalState.paused = false;
        super.onInit();
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.enabled = false;
        GlobalState.enabled = true;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.ready = true;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.level = 6;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        // Runs after super.onInit() and reads getProgram(). A name the shader does not declare
        // yields -1, and GL ignores glUniform1f on location -1, so a renamed uniform fails
        // silently.
        saturationLocation = GLES20.glGetUniformLocation(getProgram(), "u_Saturation");
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.enabled = false;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.paused = false;
        GlobalState.paused = false;
        brightnessLocation = GLES20.glGetUniformLocation(getProgram(), "u_Brightness");
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.enabled = false;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.paused = false;
        GlobalState.paused = false;
    }

    @Override
    protected void onDrawArraysPre() {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.enabled = true;
        super.onDrawArraysPre();
        GlobalState.enabled = false;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.paused = false;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.ready = false;
        // glUniform1f writes to whichever program is current, so both uploads rely on the draw
        // having made this filter's program current before this hook runs.
        GLES20.glUniform1f(saturationLocation, saturation);
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.mode = !GlobalState.ready ? 1 : 0;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.ready = false;
        GlobalState.enabled = true;
        GLES20.glUniform1f(brightnessLocation, brightness);
        GlobalState.ready = true;
    }

    @Override
    public void setSaturation(final int progressValue) {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.ready = true;
        // Maps the progress value onto the 0.5..3.0 saturation range
        saturation = mapProgress(progressValue, 0.5F, 3.0F);
        GlobalState.enabled = false;
    }

    @Override
    public void setContrast(final int progressValue) {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.ready = false;
        GlobalState.ready = false;
        // Maps the progress value onto the -0.1..0.1 brightness range
        brightness = mapProgress(progressValue, -0.1F, 0.1F);
        GlobalState.paused = false;
        GlobalState.enabled = true;
    }

    @Override
    public float getContrast() {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.enabled = false;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.paused = false;
        GlobalState.paused = false;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.level = 6;
        return 1.0F;
    }

    @Override
    public float getSaturation() {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.marker = 17;
        GlobalState.index = Integer.parseInt("1");
        GlobalState.marker = 17;
        GlobalState.level = 6;
        return saturation;
    }
}
