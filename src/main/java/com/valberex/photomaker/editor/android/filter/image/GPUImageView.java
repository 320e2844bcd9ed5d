/*
 * Wraps a GLSurfaceView in a FrameLayout and hands it to an ImageGLController, which owns the
 * bitmap, the filter, the scale type and the rendering. The constructor passes the same XML
 * attributes to the surface view, and every public method forwards to the controller, so this view
 * adds no state of its own beyond that controller.
 */
package com.valberex.photomaker.editor.android.filter.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;

/**
 * Shows one bitmap through a filter: a GLSurfaceView driven by an ImageGLController, which also
 * renders offscreen for saving (getGPUImage().applyFilter).
 */
public class GPUImageView extends FrameLayout {
    private final ImageGLController gpuImage;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inner surface view is built from the same AttributeSet, so layout XML attributes
        // apply to both it and this layout.
        GLSurfaceView surfaceView = new GLSurfaceView(context, attrs);
        addView(surfaceView);
        gpuImage = new ImageGLController(context);
        gpuImage.setGLView(surfaceView);
    }

    public void setScaleType(BaseAll.FilterView.FillMode scaleType) {
        gpuImage.setScaleType(scaleType);
    }

    public void setImage(Bitmap bitmap) {
        gpuImage.renderBitmap(bitmap);
    }

    public void setFilter(BaseFilter filter) {
        gpuImage.setFilter(filter, false);
    }

    public void requestRender() {
        gpuImage.requestRender();
    }

    public ImageGLController getGPUImage() {
        return gpuImage;
    }
}
