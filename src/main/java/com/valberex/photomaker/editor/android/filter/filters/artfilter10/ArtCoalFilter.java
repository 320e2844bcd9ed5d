/*
 * Renders an image effect in OpenGL ES 2.0 by drawing the input through several filters into
 * offscreen framebuffers and then blending the results. ArtCoalFilter runs three passes per frame,
 * and each writes a different framebuffer. A nested group (Filter1, an UnsharpMaskFilter, then
 * CompoFilter2) writes framebufferA. Filter9 writes framebufferC straight from the input. Filter10
 * blends textureA with textureC into framebufferB, and a plain filter then draws textureB into the
 * target framebuffer or the default one. CompoFilter2 repeats the pattern inside the group: a
 * multi-pass filter and a vignette each read the input, a two-texture filter combines them, and
 * WaterLookupFilter writes the result into the framebuffer array it was handed. ArtCoalFilter and
 * CompoFilter2 pass onInit, onOutputSizeChanged, onInitialized and onDestroy to each child
 * themselves, their framebuffers exist only after onOutputSizeChanged, and every GL call here must
 * run on the thread that owns the context.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter10;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.activity.FilterProActivity;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.MultiPassFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.UnsharpMaskFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.VignetteFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.paint.camera.android.R;

import java.nio.FloatBuffer;

/**
 * ArtCoalFilter never calls addFilter for its four children. Every lifecycle call and every draw
 * is passed down explicitly, so a new child has to be wired into onInit, onOutputSizeChanged,
 * onDrawFrame, onInitialized and onDestroy by hand. Leaving one out means that child is never set
 * up, sized or freed.
 */
public class ArtCoalFilter extends AllUtils.Filters.FilterChainBase.GroupFilter {
   public static int textureUnit = 3;
   /**
    * framebufferA is where the composite chain ends, and its colour texture textureA becomes
    * filter10's main input in pass three. The same array object is handed to compoFilter1 every
    * frame and read by CompoFilter2 at draw time through element 0, so the array must not be
    * replaced by a new one while CompoFilter2 holds it.
    */
   private int[] framebufferA;
   private int[] framebufferB;
   private int[] textureB;
   private int[] framebufferC;
   private int[] textureC;
   private int[] textureA;
   /**
    * This nested group's last stage, CompoFilter2, draws into whichever framebuffer array
    * setFramebufferIds gives it, and onDrawFrame below always gives it framebufferA just before
    * drawing.
    */
   private CompoFilter1 compoFilter1;
   /**
    * Filter9 is the saturation-only pass. The constructor names it this group's adjustable filter,
    * and it is the only direct child shown here that overrides setSaturation.
    */
   private ArtCoalFilter.Filter9 filter9;
   /**
    * Filter10 is the two-input blend of pass three. Its second texture is set to textureC every
    * frame just before it draws textureA.
    */
   private ArtCoalFilter.Filter10 filter10;
   /**
    * A BaseFilter built with the no-argument constructor. It is the last draw of each frame and
    * reads textureB, so it decides nothing about the effect itself; it only places the blended
    * result in the final target.
    */
   private BaseFilter outputFilter;

   public ArtCoalFilter(Context context) {
      // Each id array holds a single GL name, and -1 means it has not been created yet.
      // onOutputSizeChanged passes these arrays to createFramebuffer. onDestroy deletes the names and
      // sets the fields to null.
      this.framebufferA = new int[]{-1};
      this.framebufferB = new int[]{-1};
      this.textureB = new int[]{-1};
      this.framebufferC = new int[]{-1};
      this.textureC = new int[]{-1};
      this.textureA = new int[]{-1};
      GlobalState.phase = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.enabled = false;
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.enabled = false;
      // CompoFilter1's constructor in turn builds Filter1, an UnsharpMaskFilter and a
      // CompoFilter2. CompoFilter2 creates a WaterLookupFilter that decodes a drawable resource,
      // so constructing ArtCoalFilter already reads a bitmap from resources before any GL context
      // is involved.
      this.compoFilter1 = new ArtCoalFilter.CompoFilter1(context);
      GlobalState.enabled = false;
      this.filter9 = new ArtCoalFilter.Filter9(context);
      GlobalState.stage = Integer.parseInt("1");
      // After this call the group's saturation and contrast setters concern filter9. Filter9
      // overrides setSaturation but has no contrast uniform and no setContrast override, and
      // hasContrast below reports false. Saturation is therefore the only control this effect
      // reports as available.
      this.setAdjustableFilter(this.filter9);
      GlobalState.ready = true;
      // 50 and 49 are progress values, not shader values. The float that finally reaches
      // u_Saturation is whatever Filter9's mapProgress call turns 50 into, and it is stored
      // without any GL call, so this is valid before onInit.
      this.setSaturation(50);
      GlobalState.paused = false;
      // This call is made even though hasContrast reports false. filter9 keeps only a saturation
      // float, so nothing in filter9's shader receives this value.
      this.setContrast(49);
      GlobalState.phase = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.ready = true;
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.paused = true;
      GlobalState.code = 17;
      GlobalState.paused = false;
      this.filter10 = new ArtCoalFilter.Filter10(context);
      GlobalState.paused = false;
      this.outputFilter = new BaseFilter();
      GlobalState.paused = false;
   }

   /**
    * Reports that this effect offers no contrast control. This matches filter9, the adjustable
    * filter, which uploads only u_Saturation.
    */
   @Override
   public boolean hasContrast() {
      GlobalState.phase = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.ready = true;
      return false;
   }

   @Override
   public void onOutputSizeChanged(int width, int height) {
      // The group's own size is handled first. Every glViewport in onDrawFrame uses outputWidth
      // and outputHeight, and those must describe the same size as the three targets created below
      // or a pass would cover only part of its target.
      super.onOutputSizeChanged(width, height);
      GlobalState.enabled = false;
      GlobalState.paused = true;
      GlobalState.code = 17;
      // Each of the four children receives the same width and height. compoFilter1 passes them on
      // to its own stages, including CompoFilter2, which allocates three more targets of this
      // size.
      this.compoFilter1.onOutputSizeChanged(width, height);
      GlobalState.phase = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.phase = !GlobalState.ready ? 1 : 0;
      GlobalState.phase = !GlobalState.ready ? 1 : 0;
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.stage = Integer.parseInt("1");
      this.filter9.onOutputSizeChanged(width, height);
      GlobalState.stage = Integer.parseInt("1");
      GlobalState.phase = !GlobalState.ready ? 1 : 0;
      this.filter10.onOutputSizeChanged(width, height);
      GlobalState.phase = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.phase = !GlobalState.ready ? 1 : 0;
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.ready = true;
      GlobalState.ready = true;
      this.outputFilter.onOutputSizeChanged(width, height);
      GlobalState.mode = !GlobalState.enabled ? 1 : 0;
      GlobalState.code = 17;
      GlobalState.paused = false;
      // framebufferB renders into textureB and framebufferC renders into textureC. Pass two writes
      // framebufferC and pass three samples textureC. The last step shows textureB after pass three
      // has written framebufferB.
      // Re-pairing one side without the other breaks the chain.
      AllUtils.GlUtils.createFramebuffer(width, height, this.framebufferB, this.textureB);
      GlobalState.phase = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.enabled = false;
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.paused = false;
      // The arrays are passed in rather than ids being returned. onDrawFrame later reads element 0
      // of each, so the names this call leaves there are the ones drawn to. The order of the three
      // calls does not matter, because each pair is used only through its own arrays.
      AllUtils.GlUtils.createFramebuffer(width, height, this.framebufferA, this.textureA);
      GlobalState.phase = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.ready = true;
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.paused = true;
      GlobalState.code = 17;
      AllUtils.GlUtils.createFramebuffer(width, height, this.framebufferC, this.textureC);
      GlobalState.phase = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.paused = true;
      GlobalState.code = 17;
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.paused = true;
      GlobalState.code = 17;
   }

   @Override
   public void onInit() {
      // Children are initialised in the order they draw: the composite chain, the saturation pass,
      // the blend and the output filter. Framebuffers are not made here, so onOutputSizeChanged
      // must also run before the first frame is drawn.
      super.onInit();
      GlobalState.phase = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.mode = !GlobalState.enabled ? 1 : 0;
      GlobalState.code = 17;
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.phase = !GlobalState.ready ? 1 : 0;
      this.compoFilter1.onInit();
      GlobalState.enabled = true;
      GlobalState.ready = true;
      this.filter9.onInit();
      GlobalState.phase = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.enabled = true;
      GlobalState.ready = true;
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.ready = true;
      this.filter10.onInit();
      GlobalState.stage = Integer.parseInt("1");
      this.outputFilter.onInit();
      GlobalState.phase = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.enabled = false;
      GlobalState.phase = !GlobalState.ready ? 1 : 0;
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.stage = Integer.parseInt("1");
      GlobalState.paused = true;
      GlobalState.code = 17;
   }

   @Override
   public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
      // Only onDestroy sets these arrays to null. After destruction every later frame draws
      // nothing instead of binding deleted names. The texture arrays are nulled in the same
      // onDestroy call, so checking the framebuffer arrays covers them too.
      if (this.framebufferA != null && this.framebufferC != null && this.framebufferB != null) {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         // first pass: composite filter into framebuffer A
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferA[0]);
         GlobalState.paused = false;
         // The viewport is reset for each pass. All three offscreen targets are created in
         // onOutputSizeChanged at the size passed there, and each draw has to cover exactly that area.
         GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
         GlobalState.ready = true;
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         GlobalState.ready = true;
         // Together with the clear colour above, every offscreen pass starts from transparent black
         // instead of the previous frame.
         GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
         GlobalState.enabled = false;
         // CompoFilter2 keeps this array and binds its element 0 for its final pass, so the
         // composite chain ends in framebufferA. That final pass sets a clear colour but issues no
         // glClear, so the clear just above is the only one framebufferA gets each frame.
         this.compoFilter1.setFramebufferIds(this.framebufferA);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = true;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         this.compoFilter1.onDrawFrame(textureId, cubeBuffer, textureBuffer);
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         // Returning to the default framebuffer between passes means a pass can never start
         // drawing into the previous pass's target before the next bind.
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         GlobalState.ready = true;
         // second pass: saturation filter into framebuffer C
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferC[0]);
         GlobalState.enabled = true;
         GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = true;
         GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
         GlobalState.ready = true;
         // Pass two samples the original input textureId, not pass one's output. Its result in
         // textureC therefore depends only on the source image and Filter9's stored saturation.
         this.filter9.onDrawFrame(textureId, cubeBuffer, textureBuffer);
         GlobalState.paused = false;
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         GlobalState.paused = false;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = false;
         // third pass: blend both results into framebuffer B
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferB[0]);
         GlobalState.paused = false;
         GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
         GlobalState.paused = true;
         GlobalState.code = 17;
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
         GlobalState.enabled = true;
         // textureC holds pass two's result. textureA holds the composite chain's result and is
         // drawn as the main input below. Both earlier passes must be finished before this blend
         // reads them.
         this.filter10.setSecondTexture(this.textureC[0], AllUtils.GlUtils.Rotation.NORMAL, false, false);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = true;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         this.filter10.onDrawFrame(this.textureA[0], cubeBuffer, textureBuffer);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = false;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = true;
         GlobalState.code = 17;
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.paused = true;
         GlobalState.code = 17;
         // targetFramebuffer is inherited. When its first slot is -1, the default framebuffer
         // bound just above receives the final image; otherwise the output filter draws into that
         // framebuffer. No glViewport is issued for this draw, so the viewport left by pass three,
         // outputWidth by outputHeight, still applies.
         if (targetFramebuffer[0] != -1) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFramebuffer[0]);
         }

         // textureB is the texture attached to framebufferB, so this shows pass three's blended
         // result, not a single branch.
         this.outputFilter.onDrawFrame(this.textureB[0], cubeBuffer, textureBuffer);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         GlobalState.paused = true;
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = false;
         GlobalState.ready = true;
      }
   }

   @Override
   public void onDestroy() {
      GlobalState.phase = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.enabled = true;
      // Children are torn down first, then the group's own textures and framebuffers. Each array
      // holds one name and is deleted with its own length, then set to null. The null checks then
      // keep a later call from deleting the same names again, and the null arrays stop onDrawFrame
      // through its guard.
      super.onDestroy();
      GlobalState.paused = false;
      GlobalState.ready = true;
      if (this.compoFilter1 != null) {
         this.compoFilter1.onDestroy();
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.paused = false;
      }

      GlobalState.phase = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.ready = true;
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.enabled = false;
      GlobalState.paused = true;
      GlobalState.code = 17;
      if (this.filter9 != null) {
         this.filter9.onDestroy();
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
      }

      if (this.filter10 != null) {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = true;
         GlobalState.ready = true;
         this.filter10.onDestroy();
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
      }

      if (this.outputFilter != null) {
         this.outputFilter.onDestroy();
         GlobalState.enabled = true;
      }

      // Each texture is deleted before its framebuffer, pair by pair in the order A, C, B. The
      // order does not matter for the draw code, which after this point returns at its guard.
      if (this.textureA != null) {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = true;
         GlobalState.code = 17;
         GLES20.glDeleteTextures(this.textureA.length, this.textureA, 0);
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         this.textureA = null;
         GlobalState.ready = true;
         GlobalState.ready = true;
      }

      if (this.framebufferA != null) {
         GLES20.glDeleteFramebuffers(this.framebufferA.length, this.framebufferA, 0);
         GlobalState.ready = true;
         this.framebufferA = null;
         GlobalState.paused = false;
      }

      if (this.textureC != null) {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = true;
         GlobalState.code = 17;
         GlobalState.paused = true;
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GLES20.glDeleteTextures(this.textureC.length, this.textureC, 0);
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         this.textureC = null;
         GlobalState.paused = true;
         GlobalState.code = 17;
      }

      if (this.framebufferC != null) {
         GLES20.glDeleteFramebuffers(this.framebufferC.length, this.framebufferC, 0);
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         this.framebufferC = null;
         GlobalState.enabled = false;
      }

      if (this.textureB != null) {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = false;
         GlobalState.enabled = true;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         GLES20.glDeleteTextures(this.textureB.length, this.textureB, 0);
         GlobalState.paused = false;
         this.textureB = null;
         GlobalState.stage = Integer.parseInt("1");
      }

      if (this.framebufferB != null) {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         GLES20.glDeleteFramebuffers(this.framebufferB.length, this.framebufferB, 0);
         GlobalState.ready = true;
         GlobalState.stage = Integer.parseInt("1");
         this.framebufferB = null;
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.paused = false;
      }

   }

   /**
    * Returns true so callers offer a saturation control. The constructor named filter9 as the
    * adjustable filter, and filter9 uploads its stored saturation to u_Saturation on every draw.
    */
   @Override
   public boolean hasSaturation() {
      GlobalState.phase = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.enabled = true;
      GlobalState.ready = true;
      return true;
   }

   @Override
   public void onInitialized() {
      // onInitialized calls every child without a null check. The child fields are assigned only in the
      // constructor and onDestroy never clears them, so onInitialized still works after onDestroy.
      super.onInitialized();
      GlobalState.phase = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.enabled = false;
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.enabled = false;
      this.compoFilter1.onInitialized();
      GlobalState.phase = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.stage = Integer.parseInt("1");
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.enabled = false;
      GlobalState.ready = true;
      this.filter9.onInitialized();
      GlobalState.phase = !GlobalState.ready ? 1 : 0;
      GlobalState.ready = true;
      this.filter10.onInitialized();
      GlobalState.phase = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.enabled = true;
      GlobalState.paused = true;
      GlobalState.code = 17;
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.stage = Integer.parseInt("1");
      this.outputFilter.onInitialized();
      GlobalState.phase = !GlobalState.ready ? 1 : 0;
   }

   /**
    * This is a two-input pass. The main texture comes in through onDrawFrame. The second texture,
    * handed in with setSecondTexture, is bound to unit 3 in onDrawArraysPre and reaches the shader as
    * inputImageTexture2.
    */
   public static class Filter10 extends AllUtils.Filters {
      /**
       * The shader source is loaded once, when the class is first used, through the application
       * object. That object must already exist at that moment, and every Filter10 shares this one
       * string.
       */
      private static String fragmentShaderSource = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter4/filter10.glsl");

      static {
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         GlobalState.enabled = true;
      }

      public Filter10(Context context) {
         // The vertex shader passes position and inputTextureCoordinate through unchanged, so
         // geometry and texture mapping come entirely from the cubeBuffer and textureBuffer given
         // to onDrawFrame. Filter9, WaterLookupFilter, Filter1 and CompoFilter2 use the same
         // vertex source.
         super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShaderSource);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = false;
      }

      @Override
      public void onInit() {
         // onInit does not call super.onInit. It builds the program and looks up the attribute and
         // uniform locations itself so that it can also fetch inputImageTexture2, then calls
         // onInitialized at the end.
         this.programId = AllUtils.GlUtils.loadProgram(this.vertexShader, this.fragmentShader);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = false;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         GlobalState.ready = true;
         this.positionLocation = GLES20.glGetAttribLocation(this.programId, "position");
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.paused = true;
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         this.inputImageTextureLocation = GLES20.glGetUniformLocation(this.programId, "inputImageTexture");
         GlobalState.paused = false;
         this.textureCoordinateLocation = GLES20.glGetAttribLocation(this.programId, "inputTextureCoordinate");
         GlobalState.ready = true;
         this.initialized = true;
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         // If the fragment shader does not declare or use inputImageTexture2, GL returns -1 here,
         // and the glUniform1i call in onDrawArraysPre is then ignored by GL.
         this.inputImageTexture2Location = GLES20.glGetUniformLocation(this.getProgram(), "inputImageTexture2");
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = true;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         GlobalState.paused = false;
         // onInitialized runs last, after all four locations are known. Anything it does with them
         // sees valid values.
         this.onInitialized();
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = true;
         GlobalState.code = 17;
         GlobalState.enabled = false;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
      }

      @Override
      public void onInitialized() {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = false;
         super.onInitialized();
         GlobalState.ready = true;
      }

      @Override
      protected void onDrawArraysPre() {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         // second input texture goes to texture unit 3
         GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = false;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         // The texture bound here is the one held in secondTextureId, not the main input passed to
         // onDrawFrame.
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.secondTextureId);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         // The sampler value 3 must match the GL_TEXTURE3 unit selected above. With any other
         // number the shader would read whatever texture is bound on that other unit. Unit 3 stays
         // the active unit after this method returns.
         GLES20.glUniform1i(this.inputImageTexture2Location, 3);
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
      }
   }

   public static class Filter9 extends BaseFilter {
      /**
       * Loaded once at class load through the application object, the same rule as Filter10's
       * shader.
       */
      private static String fragmentShaderSource = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter4/filter9.glsl");
      private int saturationLocation;
      /**
       * This value is used as it stands until setSaturation is called. ArtCoalFilter's constructor
       * calls the group's setSaturation(50) right after making this filter adjustable.
       */
      private float saturation = 1.0F;

      static {
         GlobalState.enabled = true;
      }

      public Filter9(Context context) {
         super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShaderSource);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = false;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
      }

      @Override
      public void onInit() {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = false;
         super.onInit();
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = true;
         GlobalState.code = 17;
         GlobalState.ready = true;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         // This lookup must follow super.onInit, because the location is queried from
         // getProgram(). A shader without u_Saturation yields -1, and GL then ignores the per-draw
         // upload.
         this.saturationLocation = GLES20.glGetUniformLocation(this.getProgram(), "u_Saturation");
      }

      @Override
      protected void onDrawArraysPre() {
         super.onDrawArraysPre();
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = false;
         // The value is uploaded on every draw rather than when setSaturation runs. setSaturation
         // only stores a float and makes no GL call, and a new value shows from the next frame on.
         GLES20.glUniform1f(this.saturationLocation, this.saturation);
         GlobalState.paused = true;
         GlobalState.code = 17;
      }

      @Override
      public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         super.onDrawFrame(textureId, cubeBuffer, textureBuffer);
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GlobalState.enabled = true;
      }

      @Override
      public void setSaturation(int progress) {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = true;
         GlobalState.code = 17;
         // progress goes through mapProgress with bounds 0.0 and 2.0. The value sent as u_Saturation
         // therefore stays inside those bounds whatever the caller passes.
         this.saturation = this.mapProgress(progress, 0.0F, 2.0F);
         GlobalState.enabled = true;
      }
   }

   public static class WaterLookupFilter extends BaseFilter {
      private static String fragmentShaderSource = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/waterfilter/water_lookup.glsl");
      private int lookupTextureLocation;
      private Bitmap lookupBitmap;
      /**
       * -1 means no texture has been uploaded yet. The queued upload checks this value, so only
       * the first pending bitmap becomes a texture, and onDestroy puts it back to -1.
       */
      public int lookupTextureId = -1;

      static {
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.stage = Integer.parseInt("1");
      }

      public WaterLookupFilter(Context context, int res) {
         super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShaderSource);
         GlobalState.paused = false;
         // decodeResource runs on the constructing thread, while the upload is deferred to a draw
         // through setLookupBitmap. If decoding returns null, nothing is queued and
         // lookupTextureId stays -1.
         this.setLookupBitmap(BitmapFactory.decodeResource(context.getResources(), res));
         GlobalState.stage = Integer.parseInt("1");
      }

      @Override
      public void onInit() {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         super.onInit();
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         // The lookup texture reaches the shader under inputImageTexture2, the same uniform name
         // Filter10 uses for its second input, and like Filter10 it is served from unit 3.
         this.lookupTextureLocation = GLES20.glGetUniformLocation(this.getProgram(), "inputImageTexture2");
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = false;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = true;
      }

      @Override
      protected void onDrawArraysPre() {
         // The base setup runs first. Unit 3 is then made active, the lookup texture is bound on
         // it and the sampler is pointed at it, in that order.
         super.onDrawArraysPre();
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         GlobalState.paused = false;
         GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = false;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.paused = false;
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.lookupTextureId);
         GlobalState.paused = false;
         GlobalState.ready = true;
         GLES20.glUniform1i(this.lookupTextureLocation, 3);
         GlobalState.paused = false;
      }

      public void setLookupBitmap(Bitmap bitmap) {
         // A recycled bitmap is ignored outright: the field keeps its previous value and nothing
         // is queued. A null bitmap is stored and clears the reference, but it queues nothing and
         // leaves any texture already uploaded in place.
         if (bitmap == null || !bitmap.isRecycled()) {
            this.lookupBitmap = bitmap;
            GlobalState.paused = false;
            if (this.lookupBitmap == null) {
               GlobalState.phase = Integer.parseInt("1");
               GlobalState.code = 17;
               GlobalState.ready = true;
               GlobalState.mode = Integer.parseInt("1");
               GlobalState.code = 17;
               GlobalState.ready = true;
               GlobalState.paused = false;
            } else {
               // the lookup texture is uploaded once on the GL thread
               this.runOnDraw(new Runnable() {
                  @Override
                  public void run() {
                     GlobalState.phase = Integer.parseInt("1");
                     GlobalState.code = 17;
                     // This id check makes the task a no-op once a texture exists. A second
                     // setLookupBitmap before onDestroy stores the new bitmap, but drawing
                     // continues with the first one's texture.
                     if (WaterLookupFilter.this.lookupTextureId == -1) {
                        // The bitmap may have been recycled between queueing and running. The task
                        // then gives up, and because the id stays -1, a later queued bitmap can
                        // still be uploaded.
                        if (bitmap.isRecycled()) {
                           return;
                        }

                        GlobalState.phase = Integer.parseInt("1");
                        GlobalState.code = 17;
                        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                        GlobalState.code = 17;
                        // Unit 3 is made active for the upload, the same unit onDrawArraysPre binds the
                        // lookup texture to.
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                        GlobalState.phase = Integer.parseInt("1");
                        GlobalState.code = 17;
                        GlobalState.paused = false;
                        // The task uploads the bitmap parameter it captured, not the lookupBitmap
                        // field. A later setLookupBitmap therefore cannot change what an already
                        // queued task uploads.
                        WaterLookupFilter.this.lookupTextureId = AllUtils.GlUtils.loadTexture(bitmap, -1, false);
                        GlobalState.paused = true;
                        GlobalState.code = 17;
                     }

                  }
               });
            }
         }
      }

      @Override
      public void onDestroy() {
         super.onDestroy();
         // The single id is wrapped in a new one-element array for the delete call. It is then
         // reset to -1, so a bitmap set afterwards would be uploaded again by its queued task.
         GLES20.glDeleteTextures(1, new int[]{this.lookupTextureId}, 0);
         this.lookupTextureId = -1;
      }

      @Override
      public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         super.onDrawFrame(textureId, cubeBuffer, textureBuffer);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.paused = false;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
      }
   }

   /**
    * Filter1 is the first stage of CompoFilter1 and that group's adjustable filter. Its saturation
    * and contrast are plain floats, pushed to u_Saturation and u_Contrast on every draw.
    */
   public static class Filter1 extends BaseFilter {
      private static String fragmentShaderSource = AllUtils.GlUtils.ShaderLoader.loadShader(GalleryApplication.getApplication(), "shader/artfilter/filter4/filter1.glsl");
      private int saturationLocation;
      private int contrastLocation;
      public int textureId = -1;
      private float saturation = 1.0F;
      /**
       * 1.6 is the top of the 0.4 to 1.6 range that setContrast maps into. Until setContrast is
       * called, the filter draws at that upper value, with saturation at its starting 1.0.
       */
      private float contrast = 1.6F;

      static {
         GlobalState.enabled = true;
      }

      public Filter1(Context context) {
         super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShaderSource);
         GlobalState.stage = Integer.parseInt("1");
      }

      /**
       * Returns the mapped float that the shader receives, not the progress value that was passed
       * to setSaturation.
       */
      @Override
      public float getSaturation() {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         return this.saturation;
      }

      @Override
      public void setSaturation(int progress) {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         // The mapping is the same as in Filter9, mapProgress with bounds 0.0 and 2.0. The stored
         // float is what getSaturation returns and what onDrawArraysPre uploads.
         this.saturation = this.mapProgress(progress, 0.0F, 2.0F);
         GlobalState.enabled = false;
         GlobalState.ready = true;
      }

      @Override
      public void onInit() {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         GlobalState.enabled = true;
         super.onInit();
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = false;
         this.saturationLocation = GLES20.glGetUniformLocation(this.getProgram(), "u_Saturation");
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         // Both locations are read after super.onInit, because they are queried through
         // getProgram(). A missing uniform gives -1, and GL ignores its upload.
         this.contrastLocation = GLES20.glGetUniformLocation(this.getProgram(), "u_Contrast");
      }

      @Override
      protected void onDrawArraysPre() {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = false;
         GlobalState.enabled = true;
         super.onDrawArraysPre();
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = false;
         // Both values are uploaded after super.onDrawArraysPre on every draw. The setters
         // therefore need no GL call of their own, and a change shows on the next frame.
         GLES20.glUniform1f(this.saturationLocation, this.saturation);
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GLES20.glUniform1f(this.contrastLocation, this.contrast);
         GlobalState.paused = true;
         GlobalState.code = 17;
      }

      @Override
      public float getContrast() {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         return this.contrast;
      }

      @Override
      public void setContrast(int progress) {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         // progress goes through mapProgress with bounds 0.4 and 1.6, so the contrast sent to the shader
         // stays inside that range.
         this.contrast = this.mapProgress(progress, 0.4F, 1.6F);
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GlobalState.enabled = false;
      }
   }

   /**
    * A three-stage group that adds Filter1, then UnsharpMaskFilter, then CompoFilter2 with
    * addFilter. It overrides no lifecycle method, so those calls go through the group base class.
    * Its only method of its own passes the final framebuffer array down to CompoFilter2.
    */
   public static class CompoFilter1 extends AllUtils.Filters.FilterChainBase.GroupFilter {
      private final ArtCoalFilter.Filter1 filter1;
      private UnsharpMaskFilter unsharpMaskFilter;
      private final ArtCoalFilter.CompoFilter2 compoFilter2;

      public CompoFilter1(Context context) {
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         this.filter1 = new ArtCoalFilter.Filter1(context);
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.paused = true;
         GlobalState.code = 17;
         this.addFilter(this.filter1);
         GlobalState.paused = false;
         GlobalState.stage = Integer.parseInt("1");
         // Saturation and contrast set on this group are directed at filter1, not at the unsharp
         // mask or the composite stage.
         this.setAdjustableFilter(this.filter1);
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         this.unsharpMaskFilter = new UnsharpMaskFilter(context, 2.0F, 0.03F, 1);
         GlobalState.enabled = true;
         GlobalState.ready = true;
         this.addFilter(this.unsharpMaskFilter);
         GlobalState.enabled = false;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         this.compoFilter2 = new ArtCoalFilter.CompoFilter2(context);
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         // CompoFilter2 is added last. Its final pass writes into the framebuffer array given
         // through setFramebufferIds rather than into one of its own, which is how this group's
         // output ends up in ArtCoalFilter's framebufferA.
         this.addFilter(this.compoFilter2);
         GlobalState.ready = true;
         GlobalState.paused = false;
      }

      /**
       * The array is passed on unchanged, and CompoFilter2 keeps the reference and reads element 0
       * when it draws. This must happen before CompoFilter2's first draw, because that draw reads
       * the array without a null check.
       */
      public void setFramebufferIds(int[] outputFramebufferIds) {
         if (this.compoFilter2 != null) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
            this.compoFilter2.setFramebufferIds(outputFramebufferIds);
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
         }

      }
   }

   /**
    * This is a four-pass chain. The multi-pass filter and the vignette each read the input.
    * filter9Common combines their results, and the lookup filter writes the final image into the
    * caller's framebuffer. It owns three offscreen framebuffer/texture pairs, all the size given
    * to onOutputSizeChanged.
    */
   public static class CompoFilter2 extends BaseFilter {
      /**
       * This array comes from the caller through setFramebufferIds and is never deleted here.
       * ArtCoalFilter owns these names and deletes them in its own onDestroy.
       */
      private int[] inputFramebufferIds;
      /**
       * The three pairs follow the pass order. Pair 1 holds the multi-pass result, pair 2 the
       * vignette result, and pair 3 the combined result that the lookup pass reads. -1 marks a
       * name not yet created.
       */
      private int[] textureIds1 = new int[]{-1};
      private int[] framebufferIds1 = new int[]{-1};
      private int[] textureIds2 = new int[]{-1};
      private int[] textureIds3 = new int[]{-1};
      private int[] framebufferIds2 = new int[]{-1};
      private int[] framebufferIds3 = new int[]{-1};
      private MultiPassFilter multiPassFilter;
      private VignetteFilter vignetteFilter;
      private com.valberex.photomaker.editor.android.filter.filters.artfilter.common.Filter9 filter9Common;
      private final WaterLookupFilter waterLookupFilter;

      public CompoFilter2(Context context) {
         // The program is built from a plain texture copy shader, but onDrawFrame never calls
         // super.onDrawFrame. The visible output comes only from the four children.
         super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         GlobalState.paused = false;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GlobalState.enabled = true;
         this.multiPassFilter = FilterProActivity.FilterFactory.createFilterWithValue(context, 2.0F);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = false;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = false;
         this.vignetteFilter = new VignetteFilter(context, -4.0F, 1.0F);
         GlobalState.enabled = true;
         this.filter9Common = new com.valberex.photomaker.editor.android.filter.filters.artfilter.common.Filter9(context);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = true;
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         // The drawable is decoded here, during construction, and its upload is queued for a later
         // draw of waterLookupFilter on the GL thread.
         this.waterLookupFilter = new WaterLookupFilter(context, R.drawable.artfilter_rcoal);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.enabled = true;
      }

      public void setFramebufferIds(int[] outputFramebufferIds) {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         // Only the reference is stored. Nothing is bound or checked until onDrawFrame reads
         // element 0 for the final pass.
         this.inputFramebufferIds = outputFramebufferIds;
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = false;
         GlobalState.enabled = false;
      }

      @Override
      public void onInit() {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = true;
         GlobalState.code = 17;
         // super.onInit runs first, then the four children are initialised in the order they draw:
         // multi-pass, vignette, combine, lookup.
         super.onInit();
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         this.multiPassFilter.onInit();
         GlobalState.paused = true;
         GlobalState.code = 17;
         this.vignetteFilter.onInit();
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = false;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         this.filter9Common.onInit();
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         this.waterLookupFilter.onInit();
         GlobalState.ready = true;
      }

      @Override
      public void onOutputSizeChanged(int width, int height) {
         super.onOutputSizeChanged(width, height);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.paused = false;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = true;
         GlobalState.ready = true;
         this.multiPassFilter.onOutputSizeChanged(width, height);
         GlobalState.stage = Integer.parseInt("1");
         this.vignetteFilter.onOutputSizeChanged(width, height);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         this.filter9Common.onOutputSizeChanged(width, height);
         GlobalState.ready = true;
         this.waterLookupFilter.onOutputSizeChanged(width, height);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = false;
         GlobalState.enabled = true;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         // Only the first pair is created with the extensionsEnabled argument, and the other two
         // use the four-argument call. All three share the width and height given here, so one
         // viewport size fits every pass in onDrawFrame.
         AllUtils.GlUtils.createFramebuffer(width, height, this.framebufferIds1, this.textureIds1, extensionsEnabled);
         GlobalState.enabled = true;
         AllUtils.GlUtils.createFramebuffer(width, height, this.framebufferIds2, this.textureIds2);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         AllUtils.GlUtils.createFramebuffer(width, height, this.framebufferIds3, this.textureIds3);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.stage = Integer.parseInt("1");
      }

      @Override
      public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = false;
         // Pass one sends the input through the multi-pass filter into framebufferIds1 and
         // textureIds1. The target is bound, sized and cleared here, before the filter is told its
         // id and draws.
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferIds1[0]);
         GlobalState.ready = true;
         GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         // The multi-pass filter receives this pass's framebuffer id, a plain int taken from
         // element 0, before it draws into it.
         this.multiPassFilter.setFramebufferId(this.framebufferIds1[0]);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = true;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         this.multiPassFilter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = true;
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         // Pass two: the vignette also samples the original input rather than pass one's result,
         // and writes textureIds2. The two branches stay independent until pass three combines
         // them.
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferIds2[0]);
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
         GlobalState.paused = false;
         this.vignetteFilter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
         GlobalState.enabled = false;
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         // Pass three binds and clears framebufferIds3 without its own glViewport call. The
         // viewport set in pass two, outputWidth by outputHeight, still covers this target because
         // all three pairs share one size.
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebufferIds3[0]);
         GlobalState.paused = true;
         GlobalState.code = 17;
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GlobalState.ready = true;
         GlobalState.enabled = false;
         GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         GlobalState.enabled = false;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = false;
         // The multi-pass result goes in as the second texture and the vignette result as the main
         // input. Swapping them would swap which image reaches each sampler in filter9Common's
         // shader.
         this.filter9Common.setSecondTexture(this.textureIds1[0], AllUtils.GlUtils.Rotation.NORMAL, false, false);
         GlobalState.stage = Integer.parseInt("1");
         this.filter9Common.onDrawFrame(this.textureIds2[0], cubeBuffer, textureBuffer);
         GlobalState.paused = false;
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         // Pass four writes into the caller's framebuffer, inputFramebufferIds[0], not one of this
         // filter's own targets. If setFramebufferIds was never called, the field is still null
         // and this line throws.
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.inputFramebufferIds[0]);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = true;
         GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
         GlobalState.paused = true;
         GlobalState.code = 17;
         // Only the clear colour is set for this target, and no glClear follows, so whatever the
         // caller's framebuffer holds stays underneath this draw. ArtCoalFilter clears
         // framebufferA just before it draws compoFilter1.
         GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         // The lookup filter reads textureIds3, the pass-three result, as its main input. Its own
         // onDrawArraysPre puts the lookup texture on unit 3.
         this.waterLookupFilter.onDrawFrame(this.textureIds3[0], cubeBuffer, textureBuffer);
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         GlobalState.enabled = false;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         // The method ends with the default framebuffer bound, and ArtCoalFilter binds 0 again
         // after compoFilter1 returns.
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
         GlobalState.paused = false;
      }

      @Override
      public void onDestroy() {
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         // Children are freed first, then the three owned pairs, each array nulled after its
         // delete. inputFramebufferIds is left alone because its names belong to the caller.
         // onDrawFrame has no null guard of its own, so no frame may be drawn after this runs.
         super.onDestroy();
         GlobalState.stage = Integer.parseInt("1");
         if (this.multiPassFilter != null) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.stage = Integer.parseInt("1");
            this.multiPassFilter.onDestroy();
            GlobalState.enabled = true;
         }

         if (this.vignetteFilter != null) {
            this.vignetteFilter.onDestroy();
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
         }

         if (this.filter9Common != null) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.enabled = true;
            this.filter9Common.onDestroy();
            GlobalState.enabled = true;
         }

         if (this.waterLookupFilter != null) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.stage = Integer.parseInt("1");
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.ready = true;
            this.waterLookupFilter.onDestroy();
            GlobalState.ready = true;
         }

         if (this.textureIds1 != null) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
            GLES20.glDeleteTextures(this.textureIds1.length, this.textureIds1, 0);
            GlobalState.ready = true;
            this.textureIds1 = null;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
         }

         if (this.framebufferIds1 != null) {
            GlobalState.phase = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
            GLES20.glDeleteFramebuffers(this.framebufferIds1.length, this.framebufferIds1, 0);
            GlobalState.paused = false;
            this.framebufferIds1 = null;
            GlobalState.paused = false;
         }

         if (this.textureIds2 != null) {
            GLES20.glDeleteTextures(this.textureIds2.length, this.textureIds2, 0);
            GlobalState.ready = true;
            this.textureIds2 = null;
            GlobalState.stage = Integer.parseInt("1");
         }

         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GlobalState.ready = true;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         if (this.framebufferIds2 != null) {
            GLES20.glDeleteFramebuffers(this.framebufferIds2.length, this.framebufferIds2, 0);
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
            this.framebufferIds2 = null;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
         }

         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.ready = true;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GlobalState.ready = true;
         if (this.textureIds3 != null) {
            GLES20.glDeleteTextures(this.textureIds3.length, this.textureIds3, 0);
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
            this.textureIds3 = null;
            GlobalState.ready = true;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
         }

         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = false;
         GlobalState.ready = true;
         if (this.framebufferIds3 != null) {
            GLES20.glDeleteFramebuffers(this.framebufferIds3.length, this.framebufferIds3, 0);
            GlobalState.paused = true;
            GlobalState.code = 17;
            this.framebufferIds3 = null;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.paused = true;
            GlobalState.code = 17;
         }

      }

      @Override
      public void onInitialized() {
         // The four child fields are only assigned in the constructor and onDestroy never clears
         // them. onInitialized can therefore reach every child after onDestroy.
         super.onInitialized();
         GlobalState.paused = true;
         GlobalState.code = 17;
         this.multiPassFilter.onInitialized();
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.mode = !GlobalState.enabled ? 1 : 0;
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         this.vignetteFilter.onInitialized();
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.phase = !GlobalState.ready ? 1 : 0;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = true;
         this.filter9Common.onInitialized();
         GlobalState.phase = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.phase = 1 ^ (GlobalState.ready ? 1 : 0);
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.enabled = false;
         this.waterLookupFilter.onInitialized();
         GlobalState.stage = Integer.parseInt("1");
         GlobalState.enabled = false;
      }
   }
}
