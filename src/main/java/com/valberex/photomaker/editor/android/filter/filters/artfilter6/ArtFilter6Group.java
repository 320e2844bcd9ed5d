/*
 * Chooses, once per instance, between LayeredArtFilter and ChainedArtFilter from
 * BaseFilter.extensionsEnabled and forwards init, resize, draw and destroy to the chosen one. It
 * also defines MultiPassFilter, a four-pass group that renders through three off-screen
 * framebuffer and texture pairs. Both expect the usual call order: onInit and onInitialized, then
 * onOutputSizeChanged, which in MultiPassFilter allocates the framebuffers, then any number of
 * onDrawFrame calls, then onDestroy, which frees them. In MultiPassFilter, passes 1 and 2 read the
 * input, pass 3 reads both of their results, and pass 4 reads pass 3's. Each method also writes
 * static fields of GlobalState, and none of those values reach a filter here.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter6;

import android.content.Context;
import android.opengl.GLES20;

import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.activity.FilterProActivity;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.Filter9;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.VignetteFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.valberex.photomaker.editor.android.utils.AllUtils.Filters.FilterChainBase.GroupFilter;

import java.nio.FloatBuffer;

/**
 * Wrapper that chooses one implementation at construction. It forwards resize, init, draw,
 * the saturation capability and destroy calls to that implementation.
 */
public class ArtFilter6Group extends GroupFilter {
   /**
    * Assigned in both constructor branches and never reassigned, so all forwarding methods reach
    * the same object and the choice cannot change on a live instance.
    */
   private GroupFilter filter;

    /**
     * BaseFilter.extensionsEnabled is read only here, so changing it later does not swap the
     * implementation of an existing instance. The level is passed unchanged to whichever filter is built.
     */
    public ArtFilter6Group(Context context, int level) {
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.code = 17;
      GlobalState.mode = 4;
      GlobalState.mode = 4;
      GlobalState.code = 17;
      GlobalState.ready = false;
      // When true, LayeredArtFilter is built; when false, ChainedArtFilter. Either way the object
      // lands in filter, and everything after the branch treats the two the same.
      if (BaseFilter.extensionsEnabled) {
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.level = 6;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.enabled = true;
         this.filter = new LayeredArtFilter(context, level);
         GlobalState.ready = false;
      } else {
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.enabled = false;
         GlobalState.level = 6;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.mode = 4;
         this.filter = new ChainedArtFilter(context, level);
         GlobalState.stage = !GlobalState.ready ? 1 : 0;
      }
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.code = 17;
      GlobalState.ready = false;
      GlobalState.mode = 4;
      GlobalState.code = 17;
      GlobalState.enabled = true;
      GlobalState.mode = 4;

      // The wrapped filter becomes this group's target before the saturation is set. 70 is passed
      // as given.
      setAdjustableFilter(this.filter);
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.code = 17;
      GlobalState.level = 6;
      GlobalState.mode = 4;
      GlobalState.code = 17;
      GlobalState.level = 6;
      GlobalState.active = true;
      GlobalState.code = 17;
      setSaturation(70);
      GlobalState.active = true;
      GlobalState.code = 17;
      GlobalState.active = false;
      GlobalState.code = 17;
   }

   /**
    * Only the wrapped filter learns the new size, because super.onOutputSizeChanged is not called
    * and the wrapper's own GroupFilter base is not told. The size is forwarded before the
    * GlobalState writes.
    */
   @Override
   public void onOutputSizeChanged(int width, int height) {
      this.filter.onOutputSizeChanged(width, height);
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.code = 17;
      GlobalState.level = 6;
      GlobalState.mode = 4;
      GlobalState.code = 17;
      GlobalState.ready = false;
      GlobalState.mode = 4;
   }

   /**
    * Forwards without calling super.onInitialized, so only the wrapped filter runs its
    * post-initialisation step. MultiPassFilter, by contrast, calls super first.
    */
   @Override
   public void onInitialized() {
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.code = 17;
      GlobalState.mode = 4;
      GlobalState.code = 17;
      GlobalState.level = 6;
      this.filter.onInitialized();
      GlobalState.mode = 4;
      GlobalState.code = 17;
      GlobalState.stage = !GlobalState.ready ? 1 : 0;
   }

   /**
    * The wrapper binds no framebuffer and sets no viewport. It hands the caller's texture id and
    * both coordinate buffers unchanged to the wrapped filter, so where the output lands is decided
    * by that filter and by whatever framebuffer the caller left bound.
    */
   @Override
   public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.code = 17;
      GlobalState.mode = 4;
      GlobalState.code = 17;
      GlobalState.active = false;
      GlobalState.code = 17;
      this.filter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.code = 17;
      GlobalState.enabled = false;
      GlobalState.mode = 4;
      GlobalState.mode = 4;
      GlobalState.code = 17;
      GlobalState.ready = false;
   }

   /**
    * The saturation slider shows whenever the wrapped filter reports one.
    */
   @Override
   public boolean hasSaturation() {
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.code = 17;
      GlobalState.mode = 4;
      GlobalState.code = 17;
      GlobalState.ready = false;
      GlobalState.active = false;
      GlobalState.code = 17;
      // Asked of the chosen implementation on each call, so the answer can differ depending on
      // which branch the constructor took.
      return this.filter.hasSaturation();
   }

   /**
    * Like onInitialized, this skips super and only forwards, so the wrapped filter must do all of
    * its own setup in its onInit.
    */
   @Override
   public void onInit() {
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.code = 17;
      GlobalState.mode = 4;
      GlobalState.code = 17;
      GlobalState.active = false;
      GlobalState.code = 17;
      this.filter.onInit();
      GlobalState.ready = false;
   }

   /**
    * Returns false on every call without asking the wrapped filter. Callers see no contrast
    * support through this wrapper even if LayeredArtFilter or ChainedArtFilter reports some.
    */
   @Override
   public boolean hasContrast() {
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.code = 17;
      GlobalState.mode = 4;
      GlobalState.code = 17;
      GlobalState.enabled = true;
      GlobalState.active = true;
      GlobalState.code = 17;
      return false;
   }

   /**
    * Destroys only the wrapped filter, and super.onDestroy is not called. The GlobalState writes
    * before the check run even when filter is null.
    */
   @Override
   public void onDestroy() {
      GlobalState.mode = Integer.parseInt("1");
      GlobalState.code = 17;
      GlobalState.code = 17;
      GlobalState.mode = 4;
      GlobalState.code = 17;
      GlobalState.enabled = true;
      if (this.filter != null) {
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.active = true;
         GlobalState.code = 17;
         GlobalState.ready = false;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.enabled = false;
         this.filter.onDestroy();
         GlobalState.active = false;
         GlobalState.code = 17;
      }
   }

   /**
    * Four-pass filter. Pass 1 draws vignetteFilter into frameBuffers[0], pass 2 draws blurFilter
    * into blendFrames[0], pass 3 draws baseFilter into baseFrames[0], and pass 4 draws
    * overlayFilter into the output. The filter's own shaders only copy the input texture.
    */
   public static class MultiPassFilter extends GroupFilter {
      /**
       * Each GL handle array holds one id and starts at -1 until onOutputSizeChanged fills it.
       * onDrawFrame therefore expects onOutputSizeChanged to have run first.
       */
      private int[] passTextures = new int[]{-1};
      private int[] baseFrames = new int[]{-1};
      private int[] baseTextures = new int[]{-1};
      private int[] frameBuffers = new int[]{-1};
      private int[] frameTextures = new int[]{-1};
      private int[] blendFrames = new int[]{-1};
      /**
       * The package-qualified name is required because inside this nested class the simple name
       * MultiPassFilter means the nested class itself. The common type of the same name therefore
       * has to be spelled out. This helper draws pass 1.
       */
      private com.valberex.photomaker.editor.android.filter.filters.artfilter.common.MultiPassFilter vignetteFilter;
      /**
       * The VignetteFilter built with -4.0f and 1.0f draws pass 2 into blendFrames[0]. Unlike
       * vignetteFilter, it is never given a framebuffer id.
       */
      private VignetteFilter blurFilter;
      /**
       * The Filter9 used for pass 3 is the one helper given two inputs each frame: passTextures[0]
       * as its main texture and frameTextures[0] as its second.
       */
      private Filter9 baseFilter;
      /**
       * The ArtLookupFilter built with the constructor's level draws pass 4, the only pass that
       * writes to targetFramebuffer[0] or the default framebuffer.
       */
      private ArtLookupFilter overlayFilter;

      /**
       * Creates the helpers in pass order. Only context reaches the first three, while level
       * reaches overlayFilter alone, so within this class level can only change what pass 4 does.
       */
      public MultiPassFilter(Context context, int level) {
         super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.active = false;
         GlobalState.code = 17;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.stage = !GlobalState.ready ? 1 : 0;
         // vignetteFilter comes from the factory with value 2.0f. Its target framebuffer is set on
         // every frame in onDrawFrame.
         this.vignetteFilter = FilterProActivity.FilterFactory.createFilterWithValue(context, 2.0f);
         GlobalState.level = 6;
         GlobalState.level = 6;
         this.blurFilter = new VignetteFilter(context, -4.0f, 1.0f);
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.mode = 4;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.stage = !GlobalState.ready ? 1 : 0;
         this.baseFilter = new Filter9(context);
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.active = false;
         GlobalState.code = 17;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.ready = false;
         GlobalState.ready = false;
         // Only overlayFilter goes through addFilter (the chain initialises and destroys it) and
         // takes the slider. The other three helpers are driven by hand in onInit, onInitialized,
         // onOutputSizeChanged, onDrawFrame and onDestroy, so a new helper needs a call in each.
         this.overlayFilter = new ArtLookupFilter(context, level);
         GlobalState.mode = 4;
         addFilter(this.overlayFilter);
         setAdjustableFilter(this.overlayFilter);
         GlobalState.enabled = true;
         GlobalState.mode = 4;
      }

      @Override
      public void onInit() {
         // Helpers are initialised after this filter, in the same order they draw in onDrawFrame.
         super.onInit();
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.level = 6;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.ready = false;
         this.vignetteFilter.onInit();
         GlobalState.active = true;
         GlobalState.code = 17;
         this.blurFilter.onInit();
         GlobalState.level = 6;
         this.baseFilter.onInit();
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.enabled = true;
         GlobalState.level = 6;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.mode = 4;
         GlobalState.active = true;
         GlobalState.code = 17;
         GlobalState.active = false;
         GlobalState.code = 17;
      }

      @Override
      public void onInitialized() {
         // Each helper's onInitialized runs after this filter's own, in pass order.
         super.onInitialized();
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.active = false;
         GlobalState.code = 17;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.enabled = false;
         this.vignetteFilter.onInitialized();
         GlobalState.enabled = true;
         GlobalState.level = 6;
         this.blurFilter.onInitialized();
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.active = false;
         GlobalState.code = 17;
         GlobalState.ready = false;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.enabled = true;
         GlobalState.mode = 4;
         this.baseFilter.onInitialized();
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.level = 6;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.enabled = true;
         GlobalState.ready = false;
         // overlayFilter is in the chain yet is also called here directly, whereas onInit leaves
         // it entirely to super.onInit.
         this.overlayFilter.onInitialized();
         GlobalState.enabled = false;
      }

      /**
       * Passes the size to super and to each helper, then allocates the three off-screen pairs at
       * that same width and height, so every intermediate texture matches the output. For a 1080
       * by 1920 output, three 1080 by 1920 pairs are created and passes 1 to 3 each render a
       * full-size image. A later call with a new size runs createFramebuffer again for all three
       * pairs at the new size.
       */
      @Override
      public void onOutputSizeChanged(int width, int height) {
         super.onOutputSizeChanged(width, height);
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.stage = !GlobalState.ready ? 1 : 0;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.active = true;
         GlobalState.code = 17;
         this.vignetteFilter.onOutputSizeChanged(width, height);
         GlobalState.stage = !GlobalState.ready ? 1 : 0;
         this.blurFilter.onOutputSizeChanged(width, height);
         GlobalState.level = 6;
         this.baseFilter.onOutputSizeChanged(width, height);
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.ready = false;
         GlobalState.stage = !GlobalState.ready ? 1 : 0;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.enabled = false;
         this.overlayFilter.onOutputSizeChanged(width, height);
         GlobalState.mode = 4;
         // In onDrawFrame the first array of each pair is bound as a framebuffer and the second is
         // read as a texture. The pairs are frameBuffers/frameTextures, blendFrames/passTextures
         // and baseFrames/baseTextures.
         AllUtils.GlUtils.createFramebuffer(width, height, this.frameBuffers, this.frameTextures, extensionsEnabled);
         GlobalState.enabled = true;
         // Unlike the pass-1 pair, this pair and the baseFrames pair are created with the
         // four-argument call, without extensionsEnabled.
         AllUtils.GlUtils.createFramebuffer(width, height, this.blendFrames, this.passTextures);
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.ready = false;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.enabled = false;
         GlobalState.enabled = true;
         AllUtils.GlUtils.createFramebuffer(width, height, this.baseFrames, this.baseTextures);
         GlobalState.level = 6;
      }

      /**
       * Runs four passes in a fixed order. Each of the first three binds its own framebuffer, sets
       * the viewport and clears colour and depth before drawing, so nothing from the previous
       * frame remains in the intermediate textures. The order matters: pass 3 samples the textures
       * passes 1 and 2 have just written, and pass 4 samples what pass 3 has just written.
       */
      @Override
      public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
         // Pass 1 targets frameBuffers[0], whose paired texture
         // frameTextures[0] is read in pass 3.
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.frameBuffers[0]);
         GlobalState.ready = false;
         // The viewport uses the inherited outputWidth and outputHeight. These must equal the
         // width and height the framebuffers were created with, otherwise the drawn area and the
         // texture size disagree.
         GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
         GlobalState.enabled = true;
         GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.enabled = false;
         GlobalState.active = true;
         GlobalState.code = 17;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.mode = 4;
         // Colour is cleared to transparent black and depth is cleared as well.
         GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
         GlobalState.enabled = true;
         GlobalState.level = 6;
         this.vignetteFilter.setFramebufferId(this.frameBuffers[0]);
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.enabled = false;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.ready = false;
         this.vignetteFilter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.level = 6;
         GlobalState.mode = 4;
         // Returning to framebuffer 0 between passes means no pass leaves its target bound for the
         // next one. The same unbind follows pass 2, and each later pass binds its own target
         // before drawing.
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
         GlobalState.active = true;
         GlobalState.code = 17;
         GlobalState.active = false;
         GlobalState.code = 17;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.mode = 4;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.active = true;
         GlobalState.code = 17;
         GlobalState.active = false;
         GlobalState.code = 17;
         GlobalState.active = true;
         GlobalState.code = 17;
         GlobalState.enabled = true;
         // Pass 2: blurFilter draws the same input texture into blendFrames[0], whose paired
         // texture is passTextures[0]. Passes 1 and 2 both read the original input, not each
         // other's output.
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.blendFrames[0]);
         GlobalState.ready = false;
         GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
         GlobalState.enabled = true;
         GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
         GlobalState.ready = false;
         GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
         GlobalState.level = 6;
         // blurFilter is given no framebuffer id, unlike vignetteFilter, so its target is the
         // framebuffer bound just above, blendFrames[0].
         this.blurFilter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.stage = !GlobalState.ready ? 1 : 0;
         GlobalState.enabled = false;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.active = true;
         GlobalState.code = 17;
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
         GlobalState.mode = 4;
         GlobalState.level = 6;
         // Pass 3 target is baseFrames[0]. Its paired texture, baseTextures[0], is what pass 4
         // reads.
         GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.baseFrames[0]);
         GlobalState.stage = !GlobalState.ready ? 1 : 0;
         // This viewport is still in effect during pass 4, because no further glViewport call
         // comes before overlayFilter draws. The final pass therefore also covers outputWidth by
         // outputHeight.
         GLES20.glViewport(0, 0, this.outputWidth, this.outputHeight);
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.active = false;
         GlobalState.code = 17;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.active = true;
         GlobalState.code = 17;
         GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
         GlobalState.enabled = true;
         GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
         GlobalState.stage = !GlobalState.ready ? 1 : 0;
         GlobalState.active = true;
         GlobalState.code = 17;
         // baseFilter first receives frameTextures[0] (pass 1 result) as its second texture. It
         // then draws passTextures[0] (pass 2 result) with the caller's buffers.
         this.baseFilter.setSecondTexture(this.frameTextures[0], AllUtils.GlUtils.Rotation.NORMAL, false, false);
         GlobalState.active = false;
         GlobalState.code = 17;
         this.baseFilter.onDrawFrame(this.passTextures[0], cubeBuffer, textureBuffer);
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.active = true;
         GlobalState.code = 17;
         GlobalState.stage = !GlobalState.ready ? 1 : 0;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.ready = false;
         GlobalState.mode = 4;
         // A targetFramebuffer[0] of -1 means no output target was set, so the final pass draws
         // to the default framebuffer, 0.
         if (targetFramebuffer[0] != -1) {
            // The final target is bound but, unlike the three intermediate ones, not cleared by
            // this method. For example, with targetFramebuffer[0] set to 7, overlayFilter writes
            // into framebuffer 7.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFramebuffer[0]);
         } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
         }
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.active = true;
         GlobalState.code = 17;
         GlobalState.active = false;
         GlobalState.code = 17;
         GlobalState.active = true;
         GlobalState.code = 17;
         GlobalState.enabled = true;

         // Pass 4: overlayFilter reads baseTextures[0], the texture paired with baseFrames[0], so
         // it sees baseFilter's result.
         this.overlayFilter.onDrawFrame(this.baseTextures[0], cubeBuffer, textureBuffer);
         GlobalState.enabled = true;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.ready = false;
         GlobalState.active = false;
         GlobalState.code = 17;
      }

      /**
       * super.onDestroy runs first, then the three helpers in pass order, then the six GL handles.
       * Each handle array is deleted with its own length, one, from offset 0 and then set to null.
       * A second onDestroy therefore skips the GL deletes, and onDrawFrame cannot run afterwards
       * because it indexes those arrays.
       */
      @Override
      public void onDestroy() {
         super.onDestroy();
         GlobalState.mode = Integer.parseInt("1");
         GlobalState.code = 17;
         GlobalState.code = 17;
         GlobalState.active = true;
         GlobalState.code = 17;
         GlobalState.active = true;
         GlobalState.code = 17;
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.ready = false;
         if (this.vignetteFilter != null) {
            this.vignetteFilter.onDestroy();
            GlobalState.mode = 4;
         }
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.level = 6;

         if (this.blurFilter != null) {
            this.blurFilter.onDestroy();
            GlobalState.enabled = false;
         }
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.enabled = false;
         GlobalState.ready = false;

         if (this.baseFilter != null) {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            this.baseFilter.onDestroy();
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
         }
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.ready = false;
         GlobalState.mode = 4;

         // For each of the three pairs, the texture is deleted before the framebuffer it is paired
         // with.
         if (this.frameTextures != null) {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = false;
            // Deletes the single texture handle. If onOutputSizeChanged never ran, the array still
            // holds -1, and that is the value passed.
            GLES20.glDeleteTextures(this.frameTextures.length, this.frameTextures, 0);
            GlobalState.enabled = true;
            this.frameTextures = null;
            GlobalState.ready = false;
         }
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.stage = !GlobalState.ready ? 1 : 0;

         if (this.frameBuffers != null) {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GLES20.glDeleteFramebuffers(this.frameBuffers.length, this.frameBuffers, 0);
            GlobalState.enabled = false;
            this.frameBuffers = null;
            GlobalState.active = true;
            GlobalState.code = 17;
         }
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.enabled = true;
         GlobalState.enabled = false;

         if (this.passTextures != null) {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.code = 17;
            GLES20.glDeleteTextures(this.passTextures.length, this.passTextures, 0);
            GlobalState.active = true;
            GlobalState.code = 17;
            this.passTextures = null;
            GlobalState.active = false;
            GlobalState.code = 17;
         }
         GlobalState.mode = 4;
         GlobalState.code = 17;
         GlobalState.active = true;
         GlobalState.code = 17;

         if (this.blendFrames != null) {
            GlobalState.mode = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GLES20.glDeleteFramebuffers(this.blendFrames.length, this.blendFrames, 0);
            GlobalState.active = true;
            GlobalState.code = 17;
            GlobalState.level = 6;
            this.blendFrames = null;
            GlobalState.active = true;
            GlobalState.code = 17;
            GlobalState.ready = false;
         }

         if (this.baseTextures != null) {
            GLES20.glDeleteTextures(this.baseTextures.length, this.baseTextures, 0);
            this.baseTextures = null;
         }

         if (this.baseFrames != null) {
            GLES20.glDeleteFramebuffers(this.baseFrames.length, this.baseFrames, 0);
            this.baseFrames = null;
         }

      }
   }
}
