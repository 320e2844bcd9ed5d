/*
 * Builds a layered image effect in OpenGL ES 2.0 by running child filters in sequence through
 * offscreen framebuffer and texture pairs. Each frame, WaterFilterGroup sends the input through
 * three branches. The first is CompoFilter2, an unsharp mask followed by CompoFilter's own four
 * passes. The second is a LUT filter. Filter12 then takes both results, and a plain BaseFilter
 * draws that into the caller's target or the default surface. The outer group drives its children
 * by hand through the same lifecycle calls, and onOutputSizeChanged must create the framebuffers
 * before the first draw. CompoFilter writes its last pass into the outer group's firstFbo array,
 * which it holds by reference. LookupFilter uploads its lookup bitmap through runOnDraw and
 * samples it from texture unit 3.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter11;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.activity.FilterProActivity;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.Filter9;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.LutFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.UnsharpMaskFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.VignetteFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.MultiPassFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter3.ArtFilter3;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.paint.camera.android.R;

import java.nio.FloatBuffer;

public class WaterFilterGroup extends AllUtils.Filters.FilterChainBase.GroupFilter {
    /**
     * Each GL name lives in a one-element array so createFramebuffer can write the new id into
     * element 0 and glDelete calls can take the array directly. The initial -1 is what each slot
     * holds until onOutputSizeChanged runs. firstFbo and firstTexture receive the CompoFilter2
     * result, because the firstFbo array itself is handed to setTargetFramebuffers every frame.
     */
    private int[] firstFbo = {-1};
    private int[] firstTexture = {-1};
    private int scaleFactor = 1;
    private int channelCount = 3;
    /**
     * secondFbo and secondTexture hold the LUT pass output. Filter12 later receives secondTexture
     * through setSecondTexture.
     */
    private int[] secondFbo = {-1};
    /**
     * thirdTexture, with thirdFbo below, holds the Filter12 result, which baseStage draws in the
     * last pass of onDrawFrame.
     */
    private int[] thirdTexture = {-1};
    private int[] secondTexture = {-1};
    private int[] thirdFbo = {-1};
    private CompoFilter2 compoStage;
    /**
     * The LUT child, and the only child handed to setAdjustableFilter. The other three children
     * are reached only through their own fields.
     */
    private LutFilter lutFilter;
    private ArtFilter3.Filter12 filter12;
    private BaseFilter baseStage;

    /**
     * Only lutFilter is registered, as the adjustable filter. compoStage, filter12 and baseStage
     * are driven by hand in onInit, onOutputSizeChanged, onInitialized, onDrawFrame and
     * onDestroy.
     */
    public WaterFilterGroup(Context context) {
        // The GlobalState writes spread through this file set static fields. No GL call, filter
        // argument or branch in this file reads any of them, so the filter output does not depend
        // on them.
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=true;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.enabled=false;
        GlobalState.code=0b00000000000000000000000000010001;
        // CompoFilter2 writes into the framebuffer handed to setTargetFramebuffers, which is firstFbo
        // during onDrawFrame.
        this.compoStage = new CompoFilter2(context);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        // Built from the lut_redblue drawable. In pass two it draws the untouched input texture,
        // not the CompoFilter2 result, into secondFbo.
        this.lutFilter = new LutFilter(context, R.drawable.lut_redblue);
        GlobalState.mode=(!GlobalState.enabled? 1:0);
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        // Registered before setSaturation and setContrast below, so those inherited setters run
        // with the LUT filter already in place as the adjustable filter.
        setAdjustableFilter(this.lutFilter);
        GlobalState.paused=true;
        // The starting values are saturation 62 and contrast 0x31, which is 49 in decimal.
        // hasSaturation and hasContrast both return true for these two settings.
        setSaturation(62);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.level=Integer.parseInt("1");
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        setContrast(0x31);

        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=false;
        GlobalState.code=0b00000000000000000000000000010001;
        // Filter12 takes two inputs in pass three. firstTexture comes through onDrawFrame and
        // secondTexture through setSecondTexture. It is initialised, resized and destroyed by hand
        // like the other children.
        this.filter12 = new ArtFilter3.Filter12(context);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.mode=!GlobalState.enabled? 1:0;
        // A plain BaseFilter used only in the last pass. It draws thirdTexture into whatever
        // framebuffer is bound: the caller's target if one is set, otherwise framebuffer 0.
        this.baseStage = new BaseFilter();
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.mode=(!GlobalState.enabled? 1:0);
        GlobalState.enabled=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.enabled=false;
        GlobalState.ready=true;
    }

    /**
     * Each child filter is initialised separately after super.onInit(), because none was added to
     * the holder.
     */
    @Override
    public void onInit() {
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        // super.onInit() runs first. The children follow in the order compoStage, filter12,
        // baseStage, then lutFilter. This differs from the draw order, where the LUT runs second.
        super.onInit();
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.mode=(!GlobalState.enabled? 1:0);
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.enabled=false;
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        this.compoStage.onInit();
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        this.filter12.onInit();
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.enabled=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        this.baseStage.onInit();
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        this.lutFilter.onInit();
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.level=Integer.parseInt("1");
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.enabled=false;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.mode=(!GlobalState.enabled? 1:0);
    }

    /**
     * Resizes each child and recreates the three framebuffer/texture pairs. It must run before the
     * first onDrawFrame, because onDrawFrame binds element 0 of these arrays.
     */
    @Override
    public void onOutputSizeChanged(int width, int height) {

        // super runs first. onDrawFrame later sizes every glViewport call from the inherited
        // outputWidth and outputHeight, so those must match the width and height given to the
        // framebuffers below.
        super.onOutputSizeChanged(width, height);

        GlobalState.enabled=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.enabled=false;
        GlobalState.code=0b00000000000000000000000000010001;
        // Every child gets the same width and height. All intermediate textures then match the
        // output size, and each pass can reuse the same cubeBuffer and textureBuffer coordinates.
        this.compoStage.onOutputSizeChanged(width, height);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        this.lutFilter.onOutputSizeChanged(width, height);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        GlobalState.ready=true;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=true;
        GlobalState.ready=false;
        GlobalState.code=0b00000000000000000000000000010001;
        this.filter12.onOutputSizeChanged(width, height);
        GlobalState.paused=true;
        this.baseStage.onOutputSizeChanged(width, height);
        GlobalState.mode =(!GlobalState.enabled ? 1:0);
        GlobalState.phase =(!GlobalState.ready? 1:0);
        // Each pass target is a framebuffer plus texture pair at the new output size. onDrawFrame
        // reads their ids from element 0 of these arrays.
        AllUtils.GlUtils.createFramebuffer(width, height, this.firstFbo, this.firstTexture);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        // Like firstFbo above, these arrays are filled in place. The firstFbo array is the same
        // object compoStage holds as its target, so a new id written here reaches CompoFilter on
        // the next draw.
        AllUtils.GlUtils.createFramebuffer(width, height, this.secondFbo, this.secondTexture);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.level=Integer.parseInt("1");
        GlobalState.ready=true;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        AllUtils.GlUtils.createFramebuffer(width, height, this.thirdFbo, this.thirdTexture);
        GlobalState.mode =(!GlobalState.enabled ? 1:0);
    }

    /**
     * Runs four passes per frame. CompoFilter2 draws into firstFbo, LutFilter into secondFbo, and
     * Filter12 combines firstTexture and secondTexture into thirdFbo. Last, baseStage draws
     * thirdTexture to the caller's target. textureId is the input image, and cubeBuffer and
     * textureBuffer are passed unchanged to every pass.
     */
    @Override
    public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.level=Integer.parseInt("1");
        GlobalState.phase =(!GlobalState.ready? 1:0);
        // onDestroy sets these arrays to null, so a draw after release returns here without
        // touching GL. Before onOutputSizeChanged they still hold the initial {-1}, and that case
        // is not stopped here.
        if (this.firstFbo == null || this.secondFbo == null || this.thirdFbo == null) {
            return;
        }
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=true;
        // Pass one renders into firstFbo.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.firstFbo[0]);
        GlobalState.enabled=false;
        GlobalState.code=0b00000000000000000000000000010001;
        // The viewport is set per pass to the full output size. This matches the size every
        // intermediate framebuffer was created with in onOutputSizeChanged.
        GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.level=Integer.parseInt("1");
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.level=Integer.parseInt("1");
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GlobalState.ready=true;
        GlobalState.ready=false;
        GlobalState.code=0b00000000000000000000000000010001;
        // Clears color to the transparent black set above, and also clears depth.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GlobalState.mode=(!GlobalState.enabled? 1:0);
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        // The array passed is firstFbo itself, the one bound just above. CompoFilter binds its
        // element 0 as the framebuffer for its last pass, so it must be set before every
        // compoStage.onDrawFrame.
        this.compoStage.setTargetFramebuffers(this.firstFbo);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=true;
        GlobalState.ready=true;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=true;
        // compoStage is given the raw input. Its children were added as unsharpFilter and then
        // compoFilter. CompoFilter binds its own framebuffers during its passes and returns with
        // framebuffer 0 bound.
        this.compoStage.onDrawFrame(textureId, cubeBuffer, textureBuffer);
        GlobalState.level=Integer.parseInt("1");
        // Binding 0 here means pass two starts from a known state, whatever framebuffer the
        // CompoFilter2 chain left bound.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlobalState.enabled=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.enabled=false;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.ready=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.level=Integer.parseInt("1");
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        // Pass two: the LUT is applied to the original input texture, not to the pass-one result.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.secondFbo[0]);
        // Pass two reads the same textureId as pass one. So passes one and two do not depend on
        // each other, and only pass three needs both results.
        GlobalState.ready=true;
        GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.level=Integer.parseInt("1");
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        GlobalState.mode =(!GlobalState.enabled ? 1:0);
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        GlobalState.paused=true;
        // The clear gives the LUT pass a transparent black background. Any pixel the pass does not
        // draw stays at zero in all four channels.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        // Uses the input texture; its output lands in secondFbo and is read back as secondTexture.
        this.lutFilter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.enabled=false;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.mode=(!GlobalState.enabled? 1:0);
        // Unbinding secondFbo before pass three means Filter12 never draws into the framebuffer
        // whose texture it samples as its second input.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlobalState.phase =(!GlobalState.ready? 1:0);
        GlobalState.level=Integer.parseInt("1");
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=true;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        // Pass three writes into thirdFbo. Its two inputs, firstTexture and secondTexture, belong
        // to the other two framebuffers, so the textures being sampled are kept apart from the one
        // being written.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.thirdFbo[0]);
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
        GlobalState.level=Integer.parseInt("1");
        GlobalState.ready=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.enabled=false;
        // filter12 is handed secondTexture (the LUT result of pass two) through setSecondTexture,
        // then renders with firstTexture (the CompoFilter2 result of pass one) through onDrawFrame.
        // Both textures must already hold this frame's output, so passes one and two must stay
        // ahead of this one.
        this.filter12.setSecondTexture(this.secondTexture[0], AllUtils.GlUtils.Rotation.NORMAL, false, false);
        GlobalState.enabled=false;
        this.filter12.onDrawFrame(this.firstTexture[0], cubeBuffer, textureBuffer);
        GlobalState.paused=true;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        // targetFramebuffer[0] of -1 means no offscreen target. Framebuffer 0, bound just above,
        // stays current and the result goes to the default surface.
        if (targetFramebuffer[0] != -1) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFramebuffer[0]);
        }
        // The last pass issues no glViewport or glClear of its own. It draws thirdTexture over
        // whatever the bound target already holds, using the viewport left by the calls before it.
        this.baseStage.onDrawFrame(this.thirdTexture[0], cubeBuffer, textureBuffer);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.level=Integer.parseInt("1");
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=true;
        GlobalState.phase =(!GlobalState.ready? 1:0);
    }

    /**
     * After the group's own call, onInitialized is forwarded to each child in draw order:
     * compoStage, lutFilter, filter12, baseStage.
     */
    @Override
    public void onInitialized() {
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        super.onInitialized();

        GlobalState.ready=false;
        GlobalState.code=0b00000000000000000000000000010001;
        this.compoStage.onInitialized();
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=true;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.enabled=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        this.lutFilter.onInitialized();
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        this.filter12.onInitialized();
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=true;
        this.baseStage.onInitialized();
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.enabled=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=true;
        GlobalState.phase =(!GlobalState.ready? 1:0);
    }

    /**
     * Releases the children, then deletes the GL objects and nulls each array. The nulls make a
     * second call skip deletion and make onDrawFrame return early.
     */
    @Override
    public void onDestroy() {
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.enabled=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        super.onDestroy();
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=false;
        GlobalState.code=0b00000000000000000000000000010001;
        // The child fields are never set to null. A second onDestroy therefore still calls each
        // child's onDestroy, while the array checks further down skip the GL deletions.
        if (this.compoStage != null) {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.ready=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.ready=true;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            this.compoStage.onDestroy();
            GlobalState.mode=(!GlobalState.enabled? 1:0);
        }
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=true;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.mode=(!GlobalState.enabled? 1:0);
        if (this.lutFilter != null) {
            this.lutFilter.onDestroy();
            GlobalState.phase =(!GlobalState.ready? 1:0);
        }
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.enabled=false;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        GlobalState.enabled=false;
        if (this.filter12 != null) {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase =(!GlobalState.ready? 1:0);
            GlobalState.ready=true;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.level=Integer.parseInt("1");
            this.filter12.onDestroy();
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
        }
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.paused=true;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.enabled=false;
        if (this.baseStage != null) {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.enabled=false;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=(!GlobalState.enabled? 1:0);
            GlobalState.level=Integer.parseInt("1");
            this.baseStage.onDestroy();
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase =(!GlobalState.ready? 1:0);
        }
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.ready=true;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.level=Integer.parseInt("1");
        if (this.firstTexture != null) {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.ready=true;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=(!GlobalState.enabled? 1:0);
            // Every array here has length 1, so each call deletes one name. A pair never created
            // still holds -1, which glDeleteTextures and glDeleteFramebuffers ignore because no
            // object has that name.
            GLES20.glDeleteTextures(this.firstTexture.length, this.firstTexture, 0);
            GlobalState.paused=true;
            this.firstTexture = null;
            GlobalState.ready=true;
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
        }
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.phase =(!GlobalState.ready? 1:0);
        GlobalState.mode=(!GlobalState.enabled? 1:0);
        // Nulling firstFbo (and later secondFbo and thirdFbo) is what stops onDrawFrame at its early
        // return.
        if (this.firstFbo != null) {
            GLES20.glDeleteFramebuffers(this.firstFbo.length, this.firstFbo, 0);
            GlobalState.enabled=false;
            GlobalState.ready=false;
            GlobalState.code=0b00000000000000000000000000010001;
            this.firstFbo = null;
            GlobalState.ready=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase =(!GlobalState.ready? 1:0);
        }
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.enabled=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=false;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.enabled=false;
        if (this.secondTexture != null) {
            GLES20.glDeleteTextures(this.secondTexture.length, this.secondTexture, 0);
            GlobalState.paused=true;
            this.secondTexture = null;
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.ready=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
        }
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.paused=true;
        if (this.secondFbo != null) {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.ready=true;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=(!GlobalState.enabled? 1:0);
            GLES20.glDeleteFramebuffers(this.secondFbo.length, this.secondFbo, 0);
            GlobalState.level=Integer.parseInt("1");
            this.secondFbo = null;
            GlobalState.ready=false;
            GlobalState.code=0b00000000000000000000000000010001;
        }
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.enabled=false;
        GlobalState.mode=(!GlobalState.enabled? 1:0);
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.ready=false;
        GlobalState.code=0b00000000000000000000000000010001;
        if (this.thirdTexture != null) {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            GLES20.glDeleteTextures(this.thirdTexture.length, this.thirdTexture, 0);
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase =(!GlobalState.ready? 1:0);
            this.thirdTexture = null;
            GlobalState.paused=true;
        }
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.mode=(!GlobalState.enabled? 1:0);
        GlobalState.mode=4;
        GlobalState.code=0b00000000000000000000000000010001;
        GlobalState.enabled=false;
        if (this.thirdFbo != null) {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.ready=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=(!GlobalState.enabled? 1:0);
            GLES20.glDeleteFramebuffers(this.thirdFbo.length, this.thirdFbo, 0);
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
            this.thirdFbo = null;
            GlobalState.ready=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase =(!GlobalState.ready? 1:0);
        }
    }

    /**
     * Fixed at true. It matches the saturation of 62 that the constructor sets on the group.
     */
    @Override
    public boolean hasSaturation() {
        return true;
    }

    /**
     * The LUT's contrast takes the contrast slider, as its saturation takes the other.
     */
    @Override
    public boolean hasContrast() {
        return true;
    }

    /**
     * A BaseFilter with a pass-through vertex stage and a fragment shader loaded from an asset. It
     * adds a second sampler, inputImageTexture2, fed from a lookup bitmap bound on texture unit 3.
     * CompoFilter creates one with the artfilter_water drawable for its final pass.
     */
    public static class LookupFilter extends BaseFilter {
        /**
         * Loaded once, when the class is first initialised, through the application returned by
         * GalleryApplication rather than a constructor's context. Every instance shares the same
         * source string.
         */
        private static String fragmentSource = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/waterfilter/water_lookup.glsl");
        /**
         * The last bitmap accepted by setLookupBitmap. The upload itself uses the bitmap captured
         * by the queued runnable, not this field.
         */
        private Bitmap lookupBitmap;
        /**
         * Location of inputImageTexture2, set in onInit. If the shader has no such uniform it is
         * -1, and glUniform1i then has no effect.
         */
        private int lookupLocation;
        /**
         * GL name of the uploaded lookup texture, or -1 while none exists. It is public, so other
         * code can read it or overwrite it directly.
         */
        public int textureId;

        static {
            // Static initialisers run in textual order, so fragmentSource is already loaded when
            // this block runs.
            GlobalState.level=Integer.parseInt("1");
        }

        public LookupFilter(final Context context, int lookupResource) {
            // The vertex stage copies the position and the xy texture coordinates unchanged. All
            // colour work is in fragmentSource.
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
            GlobalState.phase=Integer.parseInt("1");
            // Java starts the field at 0. The queued upload only runs while textureId is -1, so it
            // must be set before setLookupBitmap is called below, or no texture would ever be
            // created.
            textureId=-1;  GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.ready=true;
            GlobalState.ready=true;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.enabled=false;
            // decodeResource returns null if the resource cannot be decoded. setLookupBitmap then
            // stores null and queues nothing, and textureId stays -1.
            setLookupBitmap(BitmapFactory.decodeResource(context.getResources(), lookupResource));
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase =(!GlobalState.ready? 1:0);
        }

        @Override
        public void onInit() {
            super.onInit();
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.ready=true;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.ready=true;
            GlobalState.enabled=false;
            // Needs the program created by super.onInit(), so this lookup cannot move above that
            // call.
            this.lookupLocation = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
        }

        @Override
        protected void onDrawArraysPre() {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase =(!GlobalState.ready? 1:0);
            super.onDrawArraysPre();
            GlobalState.ready=true;
            // The lookup texture lives on unit 3 so it does not collide with the main input on unit 0.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.level=Integer.parseInt("1");
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureId);
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase =(!GlobalState.ready? 1:0);
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.enabled=false;
            // The sampler uniform takes the unit index 3, not the texture name. It must match the
            // GL_TEXTURE3 selected above, or the shader samples the wrong unit.
            GLES20.glUniform1i(this.lookupLocation, 3);
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
        }

        /**
         * A recycled bitmap is rejected and leaves lookupBitmap as it was. A null bitmap clears
         * lookupBitmap but leaves any texture already uploaded in place.
         */
        public void setLookupBitmap(final Bitmap bitmap) {
            if (bitmap != null && bitmap.isRecycled()) {
                return;
            }
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=(!GlobalState.enabled? 1:0);
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase =(!GlobalState.ready? 1:0);
            this.lookupBitmap = bitmap;
            GlobalState.ready=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
            if (this.lookupBitmap == null) {
                return;
            }

            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.level=Integer.parseInt("1");
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
            // the texture is uploaded on the GL thread, only once
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    // The upload runs only while no texture exists. A bitmap set after the first
                    // upload is stored in lookupBitmap but does not replace the texture. onDestroy
                    // resets textureId to -1, which lets a later queued upload create a fresh one.
                    if (LookupFilter.this.textureId == -1) {
                        GlobalState.phase=Integer.parseInt("1");
                        GlobalState.code=0b00000000000000000000000000010001;
                        GlobalState.phase=Integer.parseInt("1");
                        GlobalState.code=0b00000000000000000000000000010001;
                        GlobalState.paused=true;
                        GlobalState.code=0b00000000000000000000000000010001;
                        GlobalState.paused=true;
                        GlobalState.paused=true;
                        GlobalState.code=0b00000000000000000000000000010001;
                        GlobalState.enabled=false;
                        GlobalState.mode=4;
                        GlobalState.code=0b00000000000000000000000000010001;
                        GlobalState.ready=false;
                        GlobalState.code=0b00000000000000000000000000010001;
                        // Checked again at run time because the bitmap can be recycled between
                        // queueing and the run, and Android does not allow a recycled bitmap to be
                        // read.
                        if(bitmap.isRecycled()){return;}
                        GlobalState.phase=Integer.parseInt("1");
                        GlobalState.code=0b00000000000000000000000000010001;
                        GlobalState.mode=(!GlobalState.enabled? 1:0);
                        GlobalState.paused=true;
                        GlobalState.code=0b00000000000000000000000000010001;
                        GlobalState.mode=4;
                        GlobalState.code=0b00000000000000000000000000010001;
                        GlobalState.enabled=false;
                        GlobalState.code=0b00000000000000000000000000010001;
                        // Selects unit 3 before the upload, matching the unit that onDrawArraysPre binds
                        // the lookup texture to.
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                        GlobalState.ready=false;
                        GlobalState.code=0b00000000000000000000000000010001;
                        // loadTexture receives the captured bitmap and -1. The id it returns
                        // becomes textureId, which onDrawArraysPre binds on unit 3 from then on.
                        LookupFilter.this.textureId = AllUtils.GlUtils.loadTexture(bitmap, -1, false);
                        GlobalState.enabled=false;
                        GlobalState.code=0b00000000000000000000000000010001;
                    }
                }
            });
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Runs even when textureId is -1. glDeleteTextures ignores names that are not
            // textures, so that call has no effect.
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            // Back to -1, so a pending upload runnable would create a new texture instead of
            // skipping.
            this.textureId = -1;
        }
    }

    /**
     * Holder for an unsharp mask stage followed by CompoFilter. setTargetFramebuffers must be called
     * before drawing, because CompoFilter binds that array's element 0 for its last pass.
     */
    public static class CompoFilter2 extends AllUtils.Filters.FilterChainBase.GroupFilter {
        private final UnsharpMaskFilter unsharpFilter;
        private final CompoFilter compoFilter;

        public CompoFilter2(Context context) {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.ready=true;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
            // The unsharp mask values 2.0f, 0.01f and 1 are fixed here. No method in this class
            // changes them afterwards.
            this.unsharpFilter = new UnsharpMaskFilter(context, 2.0f, 0.01f, 1);
            GlobalState.mode=(!GlobalState.enabled? 1:0);
            // Unlike the outer group, CompoFilter2 adds its children with addFilter, unsharpFilter
            // first. It defines no lifecycle or draw overrides, so those are left to the inherited
            // group.
            addFilter(this.unsharpFilter);
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase =(!GlobalState.ready? 1:0);
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            this.compoFilter = new CompoFilter(context);
            GlobalState.ready=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=(!GlobalState.enabled? 1:0);
            addFilter(this.compoFilter);
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
        }

        /**
         * Only forwards the array reference to compoFilter. The null check always passes, because
         * compoFilter is final and set in the constructor.
         */
        public void setTargetFramebuffers(int[] framebufferIds) {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.ready=true;
            GlobalState.enabled=false;
            if (this.compoFilter != null) {
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.phase =(!GlobalState.ready? 1:0);
                GlobalState.mode=4;
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.mode=(!GlobalState.enabled? 1:0);
                this.compoFilter.setOutputFramebuffers(framebufferIds);
                GlobalState.mode=(!GlobalState.enabled? 1:0);
            }
        }
    }

    /**
     * Runs four passes. multiPassFilter and vignetteFilter each draw the input into their own
     * framebuffer. gaussianBlurFilter combines those two results into firstFbo. Last, lookupFilter
     * draws firstTexture into the caller's output framebuffer. It draws only through these
     * children, never with its own pass-through program.
     */
    public static class CompoFilter extends BaseFilter {
        /**
         * A caller-owned array held by reference. Only element 0 is read, once per frame in
         * onDrawFrame.
         */
        private int[] outputFramebuffers;
        private int scaleFactor = 1;
        private int channelCount = 3;
        /**
         * These pairs are private and separate from the outer group's fields of the same names.
         * secondFbo takes the multiPassFilter result, thirdFbo the vignette result, and firstFbo
         * the combined result.
         */
        private int[] firstFbo = {-1};
        private int[] firstTexture = {-1};
        private int[] thirdFbo = {-1};
        private int[] thirdTexture = {-1};
        private int[] secondFbo = {-1};
        private int[] secondTexture = {-1};
        private MultiPassFilter multiPassFilter;
        private VignetteFilter vignetteFilter;
        private Filter9 gaussianBlurFilter;
        private final LookupFilter lookupFilter;

        public CompoFilter(Context context) {
            // Pass-through shaders: the vertex stage copies position and coordinates, and the
            // fragment stage returns the input texel unchanged.
            super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                    "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.ready=true;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase =(!GlobalState.ready? 1:0);
            // The factory value 2.0f, and the vignette values -4.0f and 1.0f below, are fixed when
            // the filter is built. No method here changes them later.
            this.multiPassFilter = FilterProActivity.FilterFactory.createFilterWithValue(context, 2.0f);
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.level=Integer.parseInt("1");
            this.vignetteFilter = new VignetteFilter(context, -4.0f, 1.0f);
            GlobalState.level=Integer.parseInt("1");
            this.gaussianBlurFilter= new Filter9(context);
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.enabled=false;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.level=Integer.parseInt("1");
            GlobalState.mode =(!GlobalState.enabled ? 1:0);
            // This lookup stage uses the artfilter_water drawable. It runs last, in the pass that
            // writes to outputFramebuffers[0].
            this.lookupFilter = new LookupFilter(context, R.drawable.artfilter_water);
            GlobalState.level=Integer.parseInt("1");
        }

        /**
         * Stores the reference as is. onDrawFrame reads element 0 each frame, so this must be set
         * before the first draw.
         */
        public void setOutputFramebuffers(int[] outputFramebuffers) {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            this.outputFramebuffers = outputFramebuffers;
            GlobalState.level=Integer.parseInt("1");
            GlobalState.ready=true;
        }

        @Override
        public void onInit() {
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            // The children are not added with addFilter, so each one's onInit is called here by
            // hand. The order is the draw order: multiPassFilter, vignetteFilter,
            // gaussianBlurFilter, lookupFilter.
            super.onInit();
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=(!GlobalState.enabled? 1:0);
            this.multiPassFilter.onInit();
            GlobalState.enabled=false;
            this.vignetteFilter.onInit();
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase =(!GlobalState.ready? 1:0);
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            this.gaussianBlurFilter.onInit();
            GlobalState.ready=true;
            this.lookupFilter.onInit();
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.enabled=false;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=(!GlobalState.enabled? 1:0);
        }

        @Override
        public void onOutputSizeChanged(int width, int height) {
            // The children get the same size, and the three pairs below are recreated at it. Every
            // intermediate texture then matches outputWidth by outputHeight.
            super.onOutputSizeChanged(width, height);
            GlobalState.enabled=false;
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
            this.multiPassFilter.onOutputSizeChanged(width, height);
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.enabled=false;
            this.vignetteFilter.onOutputSizeChanged(width, height);
            GlobalState.paused=true;
            this.gaussianBlurFilter.onOutputSizeChanged(width, height);
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase =(!GlobalState.ready? 1:0);
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            this.lookupFilter.onOutputSizeChanged(width, height);
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            // Only the secondFbo pair is created with the overload that takes extensionsEnabled.
            AllUtils.GlUtils.createFramebuffer(width, height, this.secondFbo, this.secondTexture, extensionsEnabled);
            GlobalState.phase =(!GlobalState.ready? 1:0);
            GlobalState.phase =(!GlobalState.ready? 1:0);
            // The pairs are created in the order second, third, first. Each call fills its own two
            // arrays in place.
            AllUtils.GlUtils.createFramebuffer(width, height, this.thirdFbo, this.thirdTexture);
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.ready=true;
            GlobalState.ready=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            AllUtils.GlUtils.createFramebuffer(width, height, this.firstFbo, this.firstTexture);
            GlobalState.ready=false;
            GlobalState.code=0b00000000000000000000000000010001;
        }

        @Override
        public void onInitialized() {
            // After super, onInitialized is forwarded to each child in draw order.
            super.onInitialized();
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.level=Integer.parseInt("1");
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
            this.multiPassFilter.onInitialized();
            GlobalState.ready=true;
            this.vignetteFilter.onInitialized();
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode =(!GlobalState.enabled ? 1:0);
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.ready=true;
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            this.gaussianBlurFilter.onInitialized();
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
            this.lookupFilter.onInitialized();
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.ready=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode =(!GlobalState.enabled ? 1:0);
            GlobalState.level=Integer.parseInt("1");
        }

        /**
         * Must not run after onDestroy or before setOutputFramebuffers. It indexes secondFbo,
         * thirdFbo, firstFbo and outputFramebuffers without a null check.
         */
        @Override
        public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
            // Pass one: multiPassFilter draws the input into secondFbo. The framebuffer is bound,
            // sized and cleared to transparent black first.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.secondFbo[0]);
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.level=Integer.parseInt("1");
            GlobalState.level=Integer.parseInt("1");
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.level=Integer.parseInt("1");
            GlobalState.phase =(!GlobalState.ready? 1:0);
            // Hands multiPassFilter the id of the framebuffer bound above, before its draw. The id
            // is read from secondFbo each frame, so it follows the framebuffer recreated by
            // onOutputSizeChanged.
            this.multiPassFilter.setFramebufferId(this.secondFbo[0]);
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.enabled=false;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode =(!GlobalState.enabled ? 1:0);
            // Draws from the input texture.
            this.multiPassFilter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.ready=true;
            GlobalState.ready=true;
            // Each pass ends by binding framebuffer 0, and the next pass then binds its own target
            // explicitly.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.level=Integer.parseInt("1");
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            // Pass two: vignette on the original input texture, into thirdFbo.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.thirdFbo[0]);
            GlobalState.ready=true;
            GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.ready=true;
            GlobalState.level=Integer.parseInt("1");
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode =(!GlobalState.enabled ? 1:0);
            GlobalState.paused=true;
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlobalState.enabled=false;
            GlobalState.ready=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.paused=true;
            // vignetteFilter also reads the original textureId, not the pass-one result. Its
            // output in thirdFbo becomes the main input of pass three.
            this.vignetteFilter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
            GlobalState.mode=(!GlobalState.enabled? 1:0);
            GlobalState.enabled=false;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.mode =(!GlobalState.enabled ? 1:0);
            GlobalState.ready=true;
            // Pass three binds firstFbo without its own glViewport call. The last viewport
            // requested in this method, the full output size from pass two, is the one in force.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.firstFbo[0]);
            GlobalState.ready=true;
            GlobalState.ready=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.ready=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase =(!GlobalState.ready? 1:0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
            // gaussianBlurFilter is given secondTexture (the multiPassFilter result) through
            // setSecondTexture, then draws from thirdTexture (the vignette result). It writes into
            // firstFbo, which the lookup pass reads next.
            this.gaussianBlurFilter.setSecondTexture(this.secondTexture[0], AllUtils.GlUtils.Rotation.NORMAL, false, false);
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
            this.gaussianBlurFilter.onDrawFrame(this.thirdTexture[0], cubeBuffer, textureBuffer);
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.enabled=false;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.enabled=false;
            GlobalState.mode=(!GlobalState.enabled? 1:0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.enabled=false;
            // WaterFilterGroup passes its own firstFbo, so this final pass writes into the outer
            // group's first target.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.outputFramebuffers[0]);
            GlobalState.ready=true;
            GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.level=Integer.parseInt("1");
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase =(!GlobalState.ready? 1:0);
            // This pass sets a clear color but does not call glClear, so it draws over what the
            // output framebuffer already holds. WaterFilterGroup clears its firstFbo just before
            // drawing compoStage.
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
            // lookupFilter reads firstTexture, the combined result of pass three, and samples its
            // own lookup texture on unit 3.
            this.lookupFilter.onDrawFrame(this.firstTexture[0], cubeBuffer, textureBuffer);
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase =(!GlobalState.ready? 1:0);
            GlobalState.ready=true;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.ready=false;
            GlobalState.code=0b00000000000000000000000000010001;
            // Leaves framebuffer 0 bound on return. WaterFilterGroup binds 0 again right after
            // this call.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GlobalState.phase =(!GlobalState.ready? 1:0);
        }

        @Override
        public void onDestroy() {
            // super.onDestroy runs first, then the children and the six GL names are released.
            // outputFramebuffers belongs to the caller and is not deleted here.
            super.onDestroy();
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode =(!GlobalState.enabled ? 1:0);
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.level=Integer.parseInt("1");
            if (this.multiPassFilter != null) {
                this.multiPassFilter.onDestroy();
                GlobalState.phase =(!GlobalState.ready? 1:0);
                GlobalState.ready=true;
            }
            if (this.vignetteFilter != null) {
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.level=Integer.parseInt("1");
                GlobalState.phase =(!GlobalState.ready? 1:0);
                GlobalState.mode=4;
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.enabled=false;
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.phase =(!GlobalState.ready? 1:0);
                this.vignetteFilter.onDestroy();
                GlobalState.enabled=false;
                GlobalState.code=0b00000000000000000000000000010001;
            }
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.mode=(!GlobalState.enabled? 1:0);
            if (this.gaussianBlurFilter != null) {
                this.gaussianBlurFilter.onDestroy();
                GlobalState.enabled=false;
                GlobalState.code=0b00000000000000000000000000010001;
            }
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.enabled=false;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=(!GlobalState.enabled? 1:0);
            if (this.lookupFilter != null) {
                this.lookupFilter.onDestroy();
                GlobalState.level=Integer.parseInt("1");
            }
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.phase =(!GlobalState.ready? 1:0);
            GlobalState.mode=4;
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.mode=(!GlobalState.enabled? 1:0);
            if (this.secondTexture != null) {
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.paused=true;
                GlobalState.mode=4;
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.enabled=false;
                GlobalState.level=Integer.parseInt("1");
                // Set to null after deletion, so a repeated onDestroy skips this array and does
                // not delete the same name twice.
                GLES20.glDeleteTextures(this.secondTexture.length, this.secondTexture, 0);
                GlobalState.level=Integer.parseInt("1");
                this.secondTexture = null;
                GlobalState.mode=(!GlobalState.enabled? 1:0);
            }
            GlobalState.phase=Integer.parseInt("1");
            GlobalState.code=0b00000000000000000000000000010001;
            GlobalState.paused=true;
            GlobalState.code=0b00000000000000000000000000010001;
            if (this.secondFbo != null) {
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.paused=true;
                GlobalState.mode=4;
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.ready=true;
                GlobalState.level=Integer.parseInt("1");
                GLES20.glDeleteFramebuffers(this.secondFbo.length, this.secondFbo, 0);
                GlobalState.level=Integer.parseInt("1");
                this.secondFbo = null;
                GlobalState.ready=true;
            }
            if (this.thirdTexture != null) {
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.ready=false;
                GlobalState.code=0b00000000000000000000000000010001;
                GLES20.glDeleteTextures(this.thirdTexture.length, this.thirdTexture, 0);
                GlobalState.paused=true;
                this.thirdTexture = null;
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.paused=true;
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.paused=true;
                GlobalState.paused=true;
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.enabled=false;
            }
            if (this.thirdFbo != null) {
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.mode=(!GlobalState.enabled? 1:0);
                GlobalState.paused=true;
                GlobalState.mode=4;
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.enabled=false;
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.paused=true;
                GlobalState.code=0b00000000000000000000000000010001;
                GLES20.glDeleteFramebuffers(this.thirdFbo.length, this.thirdFbo, 0);
                GlobalState.mode=(!GlobalState.enabled? 1:0);
                this.thirdFbo = null;
                GlobalState.level=Integer.parseInt("1");
                GlobalState.paused=true;
                GlobalState.code=0b00000000000000000000000000010001;
            }
            if (this.firstTexture != null) {
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.paused=true;
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.mode=4;
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.enabled=false;
                GlobalState.code=0b00000000000000000000000000010001;
                GLES20.glDeleteTextures(this.firstTexture.length, this.firstTexture, 0);
                GlobalState.enabled=false;
                GlobalState.code=0b00000000000000000000000000010001;
                this.firstTexture = null;
                GlobalState.paused=true;
            }
            if (this.firstFbo != null) {
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.paused=true;
                GlobalState.mode=4;
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.phase =(!GlobalState.ready? 1:0);
                GLES20.glDeleteFramebuffers(this.firstFbo.length, this.firstFbo, 0);
                GlobalState.enabled=false;
                GlobalState.code=0b00000000000000000000000000010001;
                this.firstFbo = null;
                GlobalState.phase=Integer.parseInt("1");
                GlobalState.code=0b00000000000000000000000000010001;
                GlobalState.enabled=false;
            }
        }
    }

}
