/*
 * Applies the decrypted shader filter7.glsl and supplies only the output size. It follows the same
 * two-step lifecycle as its siblings: it resolves u_Size once the base class has linked the
 * program, then uploads the current output dimensions before each draw.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter.common;

import android.content.Context;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GlobalState;

public class Filter7
        extends DecryptGpuImageFilter {
    /**
     * Handle for u_Size, meaningful only after onInit.
     */
    private int sizeLocation;

    public Filter7(Context context) {
        super("shader/artfilter/common/filter7.glsl");
        GlobalState.phase = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
    }

    @Override
    public void onInit() {
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        // The uniform lookup must come after this call, because programId is set during the base
        // initialization.
        super.onInit();
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.level = 6;
        // This lookup returns -1 if filter7.glsl declares no active u_Size, and the upload below
        // would then do nothing.
        this.sizeLocation = GLES20.glGetUniformLocation(this.programId, "u_Size");
        GlobalState.paused = true;
        GlobalState.code = 17;
    }

    @Override
    protected void onDrawArraysPre() {
        // Base pre-draw setup runs before the size uniform is set.
        super.onDrawArraysPre();
        GlobalState.level = 6;
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = 1 ^ (GlobalState.enabled ? 1 : 0);
        // The size is sent every frame as floats, so resizing the output is picked up on the next
        // draw.
        GLES20.glUniform2f(this.sizeLocation, this.getOutputWidth(), this.getOutputHeight());
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.paused = false;
    }
}
