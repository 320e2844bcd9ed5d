/*
 * Runs one art filter at reduced resolution. The input is drawn into a smaller framebuffer A, the
 * art filter renders from A into framebuffer B, and B is drawn back into framebuffer 0 at full
 * size. scale divides both dimensions, so 2.0 leaves a quarter of the pixels. The art filter comes
 * from FilterProActivity.ArtFilterFactory by type, and a plain BaseFilter draws the copies in and
 * out. onOutputSizeChanged creates both framebuffers and sizes both children, so the ids hold -1
 * until it has run.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter.common;

import android.content.Context;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.activity.FilterProActivity;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

import java.nio.FloatBuffer;

public class ScaledFilterGroup extends AllUtils.Filters.FilterChainBase.GroupFilter {
    private AllUtils.Filters.FilterChainBase.GroupFilter mainFilter;
    private int[] framebufferA;
    private int[] framebufferB;
    private BaseFilter inputFilter;
    /**
     * Divides both output dimensions. If it changes after onOutputSizeChanged, the framebuffers
     * keep the old size while onDrawFrame computes its viewport from the new value.
     */
    public double scale;
    private int[] textureA;
    private int[] textureB;

    //Constructor
    public ScaledFilterGroup(Context context, int artFilterType, boolean isPreview) {
        this.scale = 2.0;
        // Each id is held in a one-element array so it can be handed to createFramebuffer and to
        // the glDelete calls. -1 marks an object not yet created, which onDestroy checks.
        this.framebufferA = new int[]{-1};
        this.textureA = new int[]{-1};
        this.framebufferB = new int[]{-1};
        this.textureB = new int[]{-1};
        this.inputFilter = new BaseFilter();
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        // The factory picks the art filter from artFilterType, and setAdjustableFilter registers
        // the same object.
        this.mainFilter = FilterProActivity.ArtFilterFactory.createArtFilter(context, artFilterType);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        this.setAdjustableFilter(this.mainFilter);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        return;
    }

    public ScaledFilterGroup(Context context, int artFilterType) {
        this(context, artFilterType, true);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        return;
    }

    /**
     * The saturation and contrast sliders follow mainFilter. With no mainFilter, both report false.
     */
    @Override
    public boolean hasSaturation() {
        boolean result;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        if (mainFilter != null) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            result = mainFilter.hasSaturation();
        } else {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            result = false;
        }

        return result;
    }

    @Override
    public boolean hasContrast() {
        boolean result;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        if (mainFilter != null) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            result = mainFilter.hasContrast();
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void onInit() {
        // The group initializes first, then the input copier, then the art filter. onInitialized
        // follows the same order.
        super.onInit();
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        inputFilter.onInit();
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        mainFilter.onInit();
        return;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        inputFilter.onInitialized();
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        mainFilter.onInitialized();
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        return;
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        // The cast truncates: a 1081 x 1920 output with scale 2.0 gives 540 x 960. The children
        // and both framebuffers get the scaled size, while super receives the full size.
        int scaledWidth = (int)(width / scale);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        int scaledHeight = (int)(height / scale);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        mainFilter.onOutputSizeChanged(scaledWidth, scaledHeight);
        inputFilter.onOutputSizeChanged(scaledWidth, scaledHeight);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        AllUtils.GlUtils.createFramebuffer(scaledWidth, scaledHeight, framebufferA, textureA);
        AllUtils.GlUtils.createFramebuffer(scaledWidth, scaledHeight, framebufferB, textureB);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        super.onOutputSizeChanged(width, height);
        return;
    }

    @Override
    public void onDrawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        // draw the input at reduced size into framebuffer A
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferA[0]);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        // This uses the same truncating division as onOutputSizeChanged, so the viewport matches
        // framebuffer A's size.
        GLES20.glViewport(0, 0, (int)(getOutputWidth() / scale), (int)(getOutputHeight() / scale));
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // Clearing first ensures nothing from the previous frame remains in A.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        inputFilter.onDrawFrame(textureId, vertexBuffer, textureBuffer);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        AllUtils.Filters.FilterChainBase.GroupFilter filter = this.mainFilter;
        // the main filter renders into framebuffer B
        AllUtils.Filters.FilterChainBase.GroupFilter.targetFramebuffer[0] = framebufferB[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferB[0]);
        // The art filter reads the scaled copy of the input held in textureA.
        mainFilter.onDrawFrame(textureA[0], vertexBuffer, textureBuffer);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // The final copy always goes to framebuffer 0 with the full-size viewport, which stretches
        // texture B back up to the output size.
        GLES20.glViewport(0, 0, getOutputWidth(), getOutputHeight());
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        inputFilter.onDrawFrame(textureB[0], vertexBuffer, textureBuffer);
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        return;
    }

    @Override
    public void onDestroy() {
        // The children are destroyed before the group's own framebuffers and textures are deleted.
        // Each id is reset to -1, so a repeated onDestroy skips the deletions.
        super.onDestroy();
        inputFilter.onDestroy();
        mainFilter.onDestroy();
        if (framebufferA[0] != -1) {
            GLES20.glDeleteFramebuffers(framebufferA.length, framebufferA, 0);
            framebufferA[0] = -1;
        }

        if (framebufferB[0] != -1) {
            GLES20.glDeleteFramebuffers(framebufferB.length, framebufferB, 0);
            framebufferB[0] = -1;
        }

        if (textureA[0] != -1) {
            GLES20.glDeleteTextures(textureA.length, textureA, 0);
            textureA[0] = -1;
        }

        if (textureB[0] != -1) {
            GLES20.glDeleteTextures(textureB.length, textureB, 0);
            textureB[0] = -1;
        }

        return;
    }
}
