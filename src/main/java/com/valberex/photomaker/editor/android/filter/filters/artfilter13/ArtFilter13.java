/*
 * Builds a layered photo effect out of GPU filter stages. ArtFilter13 is a group that first
 * registers FilterGroup1234, whose four stages are added in a fixed order and whose LookupFilter
 * is named as the adjustable filter, and then registers CompoFilter. CompoFilter runs its own four
 * stages by hand. Two of them read the incoming texture into separate offscreen framebuffers, a
 * third combines those two textures, and a fourth draws the result to the caller's target or the
 * default framebuffer. The inner filter classes load their fragment shaders once per class from
 * asset files in static initializers, and they share one pass-through vertex shader text.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter13;

import android.content.Context;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.activity.FilterProActivity;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.Filter9;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.LookupFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.MultiPassFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.UnsharpMaskFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.VignetteFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.paint.camera.android.R;

import java.nio.FloatBuffer;

/**
 * Top-level effect whose own state is just the two child references. How children are chained and
 * drawn is inherited from GroupFilter; this class only decides what is registered and in which
 * order.
 */
public class ArtFilter13 extends AllUtils.Filters.FilterChainBase.GroupFilter {
    /**
     * Kept as a field so the instance handed to addFilter stays reachable. It is created and added
     * after the chain, which makes it the second child.
     */
    private CompoFilter compoFilter;

    /**
     * Construction order matters here. The chain is added and made adjustable before the starting
     * saturation and contrast are applied, so those setters have a target, and compoFilter is
     * added last. The context is passed on to the children so they can load their resources; this
     * constructor reads nothing else from it.
     */
    public ArtFilter13(Context context) {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        // The chain must exist before it is registered below. addFilter and setAdjustableFilter
        // both need the same instance.
        chain = new FilterGroup1234(context);
        GlobalState.ready = false;
        GlobalState.code = 17;
        // The chain is registered as a child filter here and as the adjustable filter at the next
        // call. Keep both, or it will not be part of this group's lifecycle and routing.
        addFilter((BaseFilter) chain);
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        setAdjustableFilter(chain);
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        // Starting saturation and contrast progress, passed on to the chain's lookup stage.
        setSaturation(52);
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        setContrast(49);
        GlobalState.level = 6;
        GlobalState.level = 6;
        // A second child, built only after the chain's starting values are set. Its stages receive
        // the same context as the chain's stages.
        compoFilter = new CompoFilter(context);
        GlobalState.paused = false;
        addFilter(compoFilter);
        GlobalState.ready = false;
        GlobalState.code = 17;
    }

    /**
     * Declared below the constructor, which Java allows. It has no initializer, so it is null only
     * until the constructor's first assignment.
     */
    private FilterGroup1234 chain;

    /**
     * Always reports saturation (the lookup stage has it). The GlobalState writes above the
     * return never change the result.
     */
    @Override
    public boolean hasSaturation() {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.status = !GlobalState.ready ? 1 : 0;
        GlobalState.paused = false;
        return true;
    }

    /**
     * Always reports contrast (the lookup stage has it), whatever GlobalState holds.
     */
    @Override
    public boolean hasContrast() {
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        return true;
    }

    /**
     * Four-pass compositor. processStage renders into framebufferC/textureC, and blurStage renders
     * the input into framebufferB/textureB. filter9Stage then combines textureB with textureC into
     * framebufferA/textureA. Finally filter10Stage draws textureA to the target framebuffer or the
     * screen. The letters of each texture and framebuffer pair do not match, so follow the pairing
     * in onOutputSizeChanged when editing.
     */
    public static class CompoFilter extends BaseFilter {

        /**
         * Pass 1 stage. It comes from a FilterProActivity factory, so only its MultiPassFilter
         * type is known here, and it draws the incoming texture into framebufferC.
         */
        private MultiPassFilter processStage;
        /**
         * Pass 2 stage. It is a separate VignetteFilter instance from the one in FilterGroup1234,
         * even though it is built with the same arguments, so the two never share state held in an
         * instance.
         */
        private VignetteFilter blurStage;
        /**
         * Pass 3 stage, taking two textures: textureB as the main input and textureC as the second
         * texture.
         */
        private Filter9 filter9Stage;
        /**
         * Pass 4 stage, and the only one here that draws outside this class's own framebuffers.
         */
        private Filter10 filter10Stage;
        /**
         * Each GL name is held in a one-element array because createFramebuffer and the glDelete
         * calls take arrays, while onDrawFrame binds or samples slot 0. The starting value of -1
         * stands until onOutputSizeChanged runs.
         */
        private int[] textureB = {-1};
        private int[] framebufferA = {-1};
        private int[] framebufferB = {-1};
        private int[] textureA = {-1};
        /**
         * framebufferC and textureC form the pass 1 target. textureC is read again only in pass 3,
         * as filter9Stage's second texture.
         */
        private int[] framebufferC = {-1};
        private int[] textureC = {-1};

        public CompoFilter(Context context) {
            // CompoFilter's own program is a pass-through: the vertex shader copies position and
            // texture coordinates unchanged, and the fragment shader samples inputImageTexture as
            // is. The onDrawFrame below overrides drawing fully without calling super, so every
            // pixel reaches the output through the four stages.
            super("attribute vec4 position;\n" +
                            "attribute vec4 inputTextureCoordinate;\n" +
                            " \n" +
                            "varying vec2 textureCoordinate;\n" +
                            " \n" +
                            "void main()\n" +
                            "{\n" +
                            "    gl_Position = position;\n" +
                            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                            "}",
                    "varying highp vec2 textureCoordinate;\n" +
                            " \n" +
                            "uniform sampler2D inputImageTexture;\n" +
                            " \n" +
                            "void main()\n" +
                            "{\n" +
                            "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                            "}");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.paused = false;
            // Stage order here does not affect drawing. onInit, onOutputSizeChanged and onDrawFrame call
            // the stages in their own fixed order.
            processStage = FilterProActivity.FilterFactory.createFilterWithValue(context, 2.0F);
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            blurStage = new VignetteFilter(context, -4.0f, 1.0f);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            // filter9Stage and filter10Stage receive no textures here. Their inputs, including
            // filter9Stage's second texture, are set anew inside onDrawFrame on every frame.
            filter9Stage = new Filter9(context, 3.0F);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            filter10Stage = new Filter10(context);
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
        }

        @Override
        public void onInit() {
            super.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            processStage.onInit();
            GlobalState.ready = true;
            GlobalState.code = 17;
            blurStage.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            filter9Stage.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.enabled = true;
            filter10Stage.onInit();
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = 6;
        }

        /**
         * Forwards onInitialized to each stage in the same order that onDrawFrame uses them.
         */
        @Override
        public void onInitialized() {
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            super.onInitialized();
            GlobalState.level = 6;
            processStage.onInitialized();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            blurStage.onInitialized();
            GlobalState.level = 6;
            filter9Stage.onInitialized();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            filter10Stage.onInitialized();
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        }

        @Override
        public void onOutputSizeChanged(int width, int height) {
            // Runs first so outputWidth and outputHeight, which the viewports in onDrawFrame use,
            // hold the new size before any stage or framebuffer is sized.
            super.onOutputSizeChanged(width, height);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            // Each stage gets the full output size, including processStage, which draws into a
            // framebufferC of the same dimensions.
            processStage.onOutputSizeChanged(width, height);
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            blurStage.onOutputSizeChanged(width, height);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            GlobalState.paused = true;
            filter9Stage.onOutputSizeChanged(width, height);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            // filter10Stage's onDrawArraysPre reads getOutputWidth and getOutputHeight, so its
            // texel uniforms follow the size forwarded here.
            filter10Stage.onOutputSizeChanged(width, height);
            GlobalState.ready = true;
            GlobalState.code = 17;
            // Only framebufferC is created with extensionsEnabled. The other two are created
            // without it.
            AllUtils.GlUtils.createFramebuffer(width, height, framebufferC, textureC, extensionsEnabled);
            GlobalState.paused = false;
            // framebufferB draws into textureB. Pass 2 writes here, and pass 3 reads it as its
            // main input.
            AllUtils.GlUtils.createFramebuffer(width, height, framebufferB, textureB);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            // framebufferA draws into textureA. Pass 3 writes here, and the final pass reads it.
            AllUtils.GlUtils.createFramebuffer(width, height, framebufferA, textureA);
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
        }

        @Override
        public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            // Pass 1: processStage draws the incoming texture into framebufferC, and textureC then
            // waits until pass 3. glClear acts on whichever framebuffer is currently bound, so
            // this bind must come before the clear.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferC[0]);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.ready = true;
            GlobalState.code = 17;
            // The viewport covers the whole offscreen target. outputWidth and outputHeight match
            // the size given to createFramebuffer, so no part of textureC is left out or
            // stretched.
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            // Clearing to an all-zero RGBA makes any pixel that processStage does not cover read
            // as transparent black in pass 3. The depth bit is cleared as well.
            GLES20.glClearColor(0, 0, 0, 0);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            // processStage is also handed framebufferC's id, not just left with it bound. If the
            // pass 1 target ever changes, this call and the bind above must change together.
            processStage.setFramebufferId(framebufferC[0]);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            // Draws from textureId, the frame's input, using the caller's vertex and texture
            // coordinate buffers. Every pass reuses these same two buffers.
            processStage.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            // Returning to the default framebuffer before the next bind keeps each pass's target
            // explicit and independent of the one before it.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;

            // Pass 2: blurStage draws the original input, not pass 1's result, into
            // framebufferB/textureB.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferB[0]);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = 6;
            // Pass 2 gets its own viewport and clear, just as pass 1 did, so whatever textureB
            // held from the previous frame is wiped before blurStage draws.
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GlobalState.ready = false;
            GlobalState.code = 17;
            GLES20.glClearColor(0, 0, 0, 0);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            GlobalState.paused = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            blurStage.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.paused = false;

            // Pass 3: filter9Stage writes into framebufferA/textureA. No viewport or clear is
            // issued for this pass, so it inherits the viewport from pass 2, which is the same
            // width and height.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferA[0]);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.paused = true;
            // The second texture must be set before filter9Stage.onDrawFrame, and it is set on
            // every frame. This picks up textureC's current id even after onOutputSizeChanged has
            // created new framebuffers. The rotation and the two boolean flags are passed as
            // given.
            filter9Stage.setSecondTexture(textureC[0], AllUtils.GlUtils.Rotation.NORMAL, false, false);
            GlobalState.level = 6;
            // textureB, the output of pass 2, is the main input of this pass.
            filter9Stage.onDrawFrame(textureB[0], cubeBuffer, textureBuffer);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.enabled = true;
            // Back to the default framebuffer. If targetFramebuffer is -1 below, pass 4 draws
            // here.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.paused = false;
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;

            // The viewport is set again for the final target at outputWidth by outputHeight. A
            // target framebuffer of a different size would be drawn into only over this area.
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.enabled = true;
            GLES20.glClearColor(0, 0, 0, 0);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            // targetFramebuffer holds -1 when no target was given. In that case the binding stays
            // at 0 from the unbind above and pass 4 draws to the default framebuffer; otherwise it
            // draws into the caller's framebuffer.
            if (targetFramebuffer[0] != -1) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFramebuffer[0]);
            }
            // Pass 4: filter10Stage reads textureA, the output of pass 3, and produces the visible
            // result.
            filter10Stage.onDrawFrame(textureA[0], cubeBuffer, textureBuffer);
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
        }

        @Override
        public void onDestroy() {
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            super.onDestroy();
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            // The stages are destroyed through their own onDestroy, because no group owns them and
            // nothing else releases them.
            if (processStage != null) {
                processStage.onDestroy();
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.ready = false;
                GlobalState.code = 17;
            }
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            if (blurStage != null) {
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.status = !GlobalState.ready ? 1 : 0;
                blurStage.onDestroy();
                GlobalState.status = !GlobalState.ready ? 1 : 0;
            }
            if (filter9Stage != null) {
                filter9Stage.onDestroy();
                GlobalState.ready = false;
                GlobalState.code = 17;
            }
            if (filter10Stage != null) {
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                filter10Stage.onDestroy();
                GlobalState.ready = false;
                GlobalState.code = 17;
            }
            if (textureC != null) {
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.paused = true;
                // Deletes one name, as the array length is 1. Textures and framebuffers are
                // deleted by separate GL calls, so both halves of each pair need their own step.
                GLES20.glDeleteTextures(textureC.length, textureC, 0);
                GlobalState.status = !GlobalState.ready ? 1 : 0;
                // Setting the array to null is what makes a repeated onDestroy skip this block.
                textureC = null;
                GlobalState.enabled = true;
                GlobalState.code = 17;
            }
            if (framebufferC != null) {
                GLES20.glDeleteFramebuffers(framebufferC.length, framebufferC, 0);
                GlobalState.paused = true;
                GlobalState.paused = true;
                framebufferC = null;
                GlobalState.ready = false;
                GlobalState.code = 17;
            }
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            if (textureB != null) {
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.paused = true;
                GLES20.glDeleteTextures(textureB.length, textureB, 0);
                GlobalState.paused = true;
                GlobalState.status = !GlobalState.ready ? 1 : 0;
                textureB = null;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            }
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.level = 6;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            if (framebufferB != null) {
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                GlobalState.paused = false;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.code = 17;
                GlobalState.status = !GlobalState.ready ? 1 : 0;
                GLES20.glDeleteFramebuffers(framebufferB.length, framebufferB, 0);
                GlobalState.paused = false;
                framebufferB = null;
                GlobalState.ready = false;
                GlobalState.code = 17;
            }
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            if (textureA != null) {
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.code = 17;
                GlobalState.paused = false;
                GlobalState.mode = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GLES20.glDeleteTextures(textureA.length, textureA, 0);
                GlobalState.enabled = true;
                GlobalState.code = 17;
                textureA = null;
                GlobalState.ready = false;
                GlobalState.code = 17;
            }
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            if (framebufferA != null) {
                GLES20.glDeleteFramebuffers(framebufferA.length, framebufferA, 0);
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                framebufferA = null;
                GlobalState.paused = true;
            }
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
        }
    }

    /**
     * A chain of four stages, registered with the group in this order: VignetteFilter,
     * LookupFilter, UnsharpMaskFilter, Filter4. Unlike CompoFilter, it owns no framebuffers and
     * forwards no lifecycle calls itself; it relies on GroupFilter for both, so changing the chain
     * means changing only the addFilter calls.
     */
    public static class FilterGroup1234 extends AllUtils.Filters.FilterChainBase.GroupFilter {

        /**
         * Built from the artfilter_vamvaki drawable. It serves both as a drawing stage and as the
         * group's adjustable filter.
         */
        private LookupFilter vamvakiStage;
        private VignetteFilter blurStage;
        private UnsharpMaskFilter toneStage;
        /**
         * Filter4 is defined in this file and contributes only its own fragment shader.
         */
        private Filter4 edgeStage;


        public FilterGroup1234(Context context) {
            // GroupFilter starts empty; the stages are attached by the addFilter calls below.
            super();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            blurStage = new VignetteFilter(context, -4.0f, 1.0f);
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            vamvakiStage = new LookupFilter(context, R.drawable.artfilter_vamvaki);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            // Its three constructor arguments are literals, and changing them affects only this
            // chain's instance, not any other UnsharpMaskFilter.
            toneStage = new UnsharpMaskFilter(context, 2.0f, 0.0f, 1);
            GlobalState.paused = false;
            edgeStage = new Filter4(context);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            // vamvakiStage is registered as the adjustable filter before any filter is added. It is
            // also added as a filter below, so it appears in both roles.
            setAdjustableFilter(vamvakiStage);
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            // Registered first. The order of these four addFilter calls is the order in which the
            // stages are registered with the group.
            addFilter(blurStage);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            // Cast to BaseFilter at this call, just as the chain is in ArtFilter13's constructor.
            addFilter((BaseFilter) vamvakiStage);
            GlobalState.level = 6;
            addFilter(toneStage);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            // Registered last of the four stages.
            addFilter(edgeStage);
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
        }

    }



    /**
     * Final stage of CompoFilter. Before each draw, its shader receives two texel-size uniforms:
     * one over the output width and one over the output height.
     */
    public static class Filter10 extends BaseFilter {

        /**
         * Static, so the asset is read once when the class is first initialized, and every
         * instance shares the same text.
         */
        private static String fragmentSource;

        private int texelWidthLocation;
        private int texelHeightLocation;

        static {
            // Uses the application from GalleryApplication because a static initializer has no
            // constructor argument to draw on. The application must therefore exist before
            // Filter10 is first used.
            fragmentSource = AllUtils.GlUtils.ShaderLoader
                    .loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter13/filter10.glsl");
            GlobalState.paused = true;
            GlobalState.ready = true;
            GlobalState.code = 17;
        }

        /**
         * The shader text comes from the static field, which the static initializer has already
         * filled before any constructor body can run.
         */
        public Filter10(Context context) {
            super("attribute vec4 position;\n" +
                            "attribute vec4 inputTextureCoordinate;\n" +
                            " \n" +
                            "varying vec2 textureCoordinate;\n" +
                            " \n" +
                            "void main()\n" +
                            "{\n" +
                            "    gl_Position = position;\n" +
                            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                            "}", fragmentSource);
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
        }

        @Override
        public void onInit() {
            // super.onInit must come first so that programId refers to the linked program before
            // the uniform lookups.
            super.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            // glGetUniformLocation returns -1 if the shader has no active uniform by that name,
            // and glUniform1f on -1 is ignored without an error. A renamed uniform therefore fails
            // silently.
            texelWidthLocation = GLES20.glGetUniformLocation(programId, "u_TexelWidth");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            texelHeightLocation = GLES20.glGetUniformLocation(programId, "u_TexelHeight");
            GlobalState.enabled = true;
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.paused = false;
        }

        @Override
        protected void onDrawArraysPre() {
            super.onDrawArraysPre();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            // Float division: a width of 720 gives 1/720, about 0.001389, and a width of 0 gives
            // Infinity rather than an exception.
            GLES20.glUniform1f(texelWidthLocation, 1f / getOutputWidth());
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.paused = false;
            // Height works the same way: 1280 gives about 0.000781.
            GLES20.glUniform1f(texelHeightLocation, 1f / getOutputHeight());
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
        }

    }

    /**
     * Stage with only a custom fragment shader, loaded from the filter13 folder, plus the shared
     * pass-through vertex shader. This class sets no uniforms of its own.
     */
    public static class Filter4 extends BaseFilter {

        private static String fragmentSource;

        static {
            // Same static loading as Filter10 but from a different file, so the application must
            // likewise exist before first use.
            fragmentSource = AllUtils.GlUtils.ShaderLoader
                    .loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter13/filter4.glsl");
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.ready = false;
            GlobalState.code = 17;
        }

        public Filter4(Context context) {
            super("attribute vec4 position;\n" +
                            "attribute vec4 inputTextureCoordinate;\n" +
                            " \n" +
                            "varying vec2 textureCoordinate;\n" +
                            " \n" +
                            "void main()\n" +
                            "{\n" +
                            "    gl_Position = position;\n" +
                            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                            "}", fragmentSource);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
        }

    }

    /**
     * Stage whose shader is loaded from the filter1 folder rather than filter13. It passes the
     * output size in pixels as one vec2 uniform instead of two reciprocals.
     */
    public static class Filter1 extends BaseFilter {

        private static String fragmentSource;
        private int sizeLocation;

        static {
            fragmentSource = AllUtils.GlUtils.ShaderLoader
                    .loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter1/filter1.glsl");
            GlobalState.paused = false;
        }

        public Filter1(Context context) {
            super("attribute vec4 position;\n" +
                            "attribute vec4 inputTextureCoordinate;\n" +
                            " \n" +
                            "varying vec2 textureCoordinate;\n" +
                            " \n" +
                            "void main()\n" +
                            "{\n" +
                            "    gl_Position = position;\n" +
                            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                            "}", fragmentSource);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
        }

        @Override
        public void onInit() {
            super.onInit();
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.paused = true;
            // Looked up after super.onInit so programId is valid. A -1 result makes the later
            // glUniform2f a no-op.
            sizeLocation = GLES20.glGetUniformLocation(programId, "u_Size");
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.status = !GlobalState.ready ? 1 : 0;
            GlobalState.status = 1 ^ (GlobalState.ready ? 1 : 0);
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.paused = false;
        }

        @Override
        protected void onDrawArraysPre() {
            super.onDrawArraysPre();
            GlobalState.status = 2;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            // Sends whole-pixel sizes as floats: an output of 1080 by 1920 sets u_Size to (1080.0,
            // 1920.0). Unlike Filter10, nothing is divided, so a zero size simply sends 0.0.
            GLES20.glUniform2f(sizeLocation, getOutputWidth(), getOutputHeight());
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.level = 6;
        }

    }
}
