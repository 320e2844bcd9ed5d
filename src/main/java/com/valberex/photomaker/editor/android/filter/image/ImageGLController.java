/*
 * Shows a bitmap in an on-screen GL view and makes filtered copies of a bitmap off screen. The
 * view's own FilterImageRenderer is built from mFilter through createRenderer. renderBitmap loads
 * a bitmap into that renderer and asks for a redraw, and setScaleType stores the fill mode both in
 * the scaleType field and in that renderer. applyFilter reads that stored fill mode and the view
 * renderer's flip flags, so its output is framed like the view, but it draws with its own renderer
 * and EGL context and frees both before returning. The GlobalState writes between steps set shared
 * static fields, and none of the rendering calls here take them as input.
 */
package com.valberex.photomaker.editor.android.filter.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

/**
 * Displays a bitmap through a FilterImageRenderer and can also render a bitmap offscreen through a
 * different filter.
 */
public class ImageGLController extends BaseAll.FilterView<FilterImageRenderer> {
    /**
     * Passes false to the base view constructor; apart from that, construction only writes fixed
     * values into GlobalState.
     */
    public ImageGLController(Context context){
        super(context, false);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.paused = false;
        GlobalState.code=17;
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.code=17;
        GlobalState.mode=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.level = 6;
    }

    /**
     * Delegates to createFilterImageRenderer, so the renderer reflects whatever mFilter holds at
     * the moment of the call.
     */
    @Override
    public FilterImageRenderer createRenderer(Context context) {
        return createFilterImageRenderer(context);
    }

    /**
     * Replaces the picture in the view: the bitmap goes into the existing renderer first, and only
     * then is a redraw requested, so the next frame draws the new bitmap.
     */
    public void renderBitmap(Bitmap bitmap) {
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.mode=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.paused = false;
        GlobalState.code=17;
        renderer.loadBitmap(bitmap,false);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.ready  = true;
        GlobalState.mode=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.enabled = false;
        GlobalState.paused = false;
        requestRender();
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.level = 6;
        GlobalState.phase= !GlobalState.ready? 1 : 0;
        GlobalState.mode=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.ready=true;
    }

    /**
     * Always returns a new renderer wrapping the current filter field.
     */
    public FilterImageRenderer createFilterImageRenderer(Context context){
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.mode=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.ready=true;
        GlobalState.paused = false;
        GlobalState.code=17;
        return new FilterImageRenderer(mFilter);
    }

    // Renders the bitmap offscreen through the given filter and returns the result
    public Bitmap applyFilter(Bitmap bitmap, BaseFilter filter){
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.ready = true;
        GlobalState.mode=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.enabled = false;
        // A separate renderer is built for the given filter, so the view's renderer, its filter
        // and its texture are left alone by this call.
        FilterImageRenderer imageRenderer = new FilterImageRenderer(filter);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.enabled = false;
        GlobalState.mode=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.enabled = false;
        GlobalState.mode= !GlobalState.enabled?1 : 0;
        // Rotation is forced to NORMAL while both flip flags are copied from the view's renderer,
        // so the output is mirrored like the on-screen image but never rotated.
        imageRenderer.setRotationAndFlip(AllUtils.GlUtils.Rotation.NORMAL, renderer.isFlipHorizontal(), renderer.isFlipVertical());
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.paused = false;
        GlobalState.code=17;
        GlobalState.mode=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.paused = false;

        // Uses the fill mode last stored by setScaleType, so the output is scaled the same way as
        // the view.
        imageRenderer.setScaleType(scaleType);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.ready = false;
        GlobalState.level = 6;
        GlobalState.mode=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.phase= !GlobalState.ready? 1 : 0;

        // The off-screen surface takes the bitmap's own size, so a 1080 by 1920 input gets a 1080
        // by 1920 surface.
        FilterImageRenderer.OffscreenEglContext offscreenEglContext = new FilterImageRenderer.OffscreenEglContext(bitmap.getWidth(),bitmap.getHeight());
        GlobalState.enabled = false;
        GlobalState.paused = false;
        // The order is fixed: attach the renderer to the context, load the bitmap, then capture;
        // capture produces the result, so the bitmap has to be loaded before it.
        offscreenEglContext.setRenderer(imageRenderer);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.paused = false;
        GlobalState.mode= !GlobalState.enabled?1 : 0;
        GlobalState.mode=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.enabled = false;
        imageRenderer.loadBitmap(bitmap,false);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.phase= !GlobalState.ready? 1 : 0;
        GlobalState.paused = false;
        GlobalState.mode=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.ready = true;
        Bitmap filtered = offscreenEglContext.capture();
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.level = 6;
        GlobalState.mode=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.enabled = false;
        // The filter passed in is destroyed here, so callers should hand over a filter they no
        // longer need.
        filter.onDestroy();
        GlobalState.mode= !GlobalState.enabled?1 : 0;
        // The renderer's texture is deleted before the context is released, while the context it
        // was attached to still exists.
        imageRenderer.deleteTexture();
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.paused = false;
        GlobalState.code=17;
        GlobalState.mode=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.level = 6;
        offscreenEglContext.release();
        GlobalState.paused = false;
        GlobalState.code=17;
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.ready = false;
        GlobalState.mode=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.paused = false;
        GlobalState.code=17;
        return filtered;
    }

    /**
     * Stores the fill mode for later applyFilter calls and pushes it to the view's renderer; the
     * renderer's texture is then deleted before a redraw is requested.
     */
    public void setScaleType(FillMode scaleType){
        this.scaleType = scaleType;
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.ready = true;
        GlobalState.mode=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.enabled = false;
        renderer.setScaleType(this.scaleType);
        GlobalState.level = 6;
        renderer.deleteTexture();
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.enabled = false;
        GlobalState.paused = false;
        GlobalState.mode=Integer.parseInt("1");
        GlobalState.code=17;
        GlobalState.mode= !GlobalState.enabled?1 : 0;
        requestRender();
        GlobalState.paused = false;
        GlobalState.level = 6;
    }
}
