/*
 * Runs a list of filters as successive render passes. Each pass except the last draws into its own
 * framebuffer, and that framebuffer's texture becomes the next pass's input; the last pass draws
 * into framebufferId. The filter list, frameBuffers and frameBufferTextures are inherited from
 * FilterChainBase. onDrawFrame draws nothing until the chain is initialized and both arrays exist.
 * Subclasses such as ArtFilterChain fill the list in their constructors, and setFramebufferId
 * picks where the final pass lands.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter.common;

import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

import java.nio.FloatBuffer;

public class MultiPassFilter extends AllUtils.Filters.FilterChainBase {

    /**
     * This is the target of the final pass. It stays 0 unless setFramebufferId changes it, and 0
     * is GL's default framebuffer.
     */
    protected int framebufferId;
    public int bufferFormat;
    public int textureUnit;

    public MultiPassFilter() {
        super(null);
        GlobalState.mode = (GlobalState.enabled ? 0 : 1);
        GlobalState.code = 17;
        return;
    }

    @Override
    public void onDrawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = (GlobalState.enabled ? 0 : 1);
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        // Queued tasks run before the initialization check, so they execute even on frames that
        // end up drawing nothing.
        runPendingOnDrawTasks();
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.mode = (GlobalState.enabled ? 0 : 1);
        GlobalState.code = 17;
        // If the chain is not initialized or either framebuffer array is missing, the method
        // returns without drawing or binding any framebuffer.
        if (!this.isInitialized() || this.frameBuffers == null || this.frameBufferTextures == null) {
            this.bufferFormat = 12;
            GlobalState.paused = true;
            GlobalState.code = 17;
            this.textureUnit = 2;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.paused = false;
            return;
        }

        // A null list draws nothing, and an empty list runs zero passes.
        if (this.filters != null) {
            bufferFormat = 12;
            GlobalState.ready = false;
            textureUnit = 2;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = (GlobalState.enabled ? 0 : 1);
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.ready = true;
            int size = filters.size();
            GlobalState.enabled = true;
            GlobalState.ready = true;
            // every pass but the last renders into its own framebuffer and feeds the next pass
            for (int index = 0; index < size; index++) {
                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.code = 17;
                BaseFilter filter = filters.get(index);
                GlobalState.paused = true;
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.code = 17;
                boolean hasNextPass;
                // Example with three filters: pass 0 reads the caller's texture and writes
                // frameBuffers[0]. Pass 1 reads frameBufferTextures[0] and writes frameBuffers[1].
                // Pass 2 reads frameBufferTextures[1] and writes framebufferId. The arrays
                // therefore need at least size - 1 entries.
                if (index < size - 1) {
                    hasNextPass = true;
                } else {
                    hasNextPass = false;
                }

                GlobalState.mode = (GlobalState.enabled ? 0 : 1);
                GlobalState.code = 17;
                if (hasNextPass) {
                    GlobalState.phase = Integer.parseInt("1");
                    GlobalState.code = 17;
                    GlobalState.ready = true;
                    GlobalState.level = 6;
                    GlobalState.code = 17;
                    GlobalState.mode = 4;
                    GlobalState.code = 17;
                    GlobalState.phase = (GlobalState.ready ? 0 : 1);
                    GlobalState.code = 17;
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[index]);
                    GlobalState.paused = true;
                    GlobalState.code = 17;
                    GlobalState.enabled = false;
                } else {
                    GlobalState.phase = Integer.parseInt("1");
                    GlobalState.code = 17;
                    GlobalState.mode = (GlobalState.enabled ? 0 : 1);
                    GlobalState.code = 17;
                    GlobalState.level = 6;
                    GlobalState.code = 17;
                    GlobalState.mode = 4;
                    GlobalState.code = 17;
                    GlobalState.phase = (GlobalState.ready ? 0 : 1);
                    GlobalState.code = 17;
                    // The last pass leaves framebufferId bound when the method returns, so code
                    // that draws afterwards must bind its own target.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
                    GlobalState.mode = (GlobalState.enabled ? 0 : 1);
                    GlobalState.code = 17;
                }

                GlobalState.phase = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.phase = (GlobalState.ready ? 0 : 1);
                GlobalState.code = 17;
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                GlobalState.ready = false;
                GlobalState.paused = false;
                // Only the first pass uses the caller's vertexBuffer. Later passes draw with the
                // inherited cubeBuffer, while textureBuffer is passed to every pass.
                if (index == 0) {
                    GlobalState.phase = Integer.parseInt("1");
                    GlobalState.code = 17;
                    GlobalState.ready = true;
                    GlobalState.paused = false;
                    GlobalState.mode = 4;
                    GlobalState.code = 17;
                    GlobalState.mode = (GlobalState.enabled ? 0 : 1);
                    GlobalState.code = 17;
                    filter.onDrawFrame(textureId, vertexBuffer, textureBuffer);
                    GlobalState.level = 6;
                    GlobalState.code = 17;
                    GlobalState.enabled = true;
                } else {
                    GlobalState.phase = Integer.parseInt("1");
                    GlobalState.code = 17;
                    GlobalState.ready = true;
                    GlobalState.ready = true;
                    GlobalState.mode = 4;
                    GlobalState.code = 17;
                    GlobalState.enabled = false;
                    GlobalState.enabled = true;
                    filter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
                    GlobalState.mode = (GlobalState.enabled ? 0 : 1);
                    GlobalState.code = 17;
                    GlobalState.mode = (GlobalState.enabled ? 0 : 1);
                    GlobalState.code = 17;
                }

                if (hasNextPass) {
                    GlobalState.phase = Integer.parseInt("1");
                    GlobalState.code = 17;
                    GlobalState.mode = (GlobalState.enabled ? 0 : 1);
                    GlobalState.code = 17;
                    GlobalState.ready = false;
                    GlobalState.mode = 4;
                    GlobalState.code = 17;
                    GlobalState.paused = false;
                    // Unbinding here ends this pass's output. The next pass then binds its own
                    // target and reads the texture this pass just wrote.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    GlobalState.enabled = false;
                    GlobalState.phase = Integer.parseInt("1");
                    GlobalState.code = 17;
                    GlobalState.ready = true;
                    GlobalState.mode = 4;
                    GlobalState.code = 17;
                    GlobalState.enabled = false;
                    textureId = frameBufferTextures[index];
                    GlobalState.ready = false;
                    GlobalState.enabled = true;
                }
            }
        }

        return;
    }

    /**
     * Sets the framebuffer the final pass writes to. The change takes effect on the next
     * onDrawFrame.
     */
    public void setFramebufferId(int framebufferId) {
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.ready = false;
        this.framebufferId = framebufferId;
        GlobalState.paused = true;
        GlobalState.code = 17;
    }
}
