/*
 * Applies the decrypted shader filter5.glsl and gives it the output size. The u_Size location is
 * looked up once after the base class builds the program, and it is uploaded before every draw so
 * that the shader always sees the current output width and height.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter.common;

import android.content.Context;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GlobalState;

public class Filter5 extends DecryptGpuImageFilter {

    /**
     * Uniform handle for u_Size; it is valid only after onInit has run.
     */
    private int sizeLocation;

    public Filter5(Context context) {
        super("shader/artfilter/common/filter5.glsl");
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.code = 17;
    }

    @Override
    public void onInit() {
        // super.onInit() must come first because programId is only set once the base class has
        // linked the program.
        super.onInit();
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.mode = 1 ^ (GlobalState.enabled ? 1 : 0);
        GlobalState.code = 17;
        this.sizeLocation = GLES20.glGetUniformLocation(this.programId, "u_Size");
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
    }

    @Override
    protected void onDrawArraysPre() {
        // The size is sent again on every draw, so a change of output dimensions takes effect on
        // the next frame.
        GLES20.glUniform2f(this.sizeLocation, this.getOutputWidth(), this.getOutputHeight());
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.code = 17;
    }

}
