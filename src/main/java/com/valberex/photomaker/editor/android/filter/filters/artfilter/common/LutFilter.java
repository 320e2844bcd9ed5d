/*
 * Specialises LookupFilter for one LUT resource, fixing its three other constructor arguments so
 * callers pass only a context and resource id.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter.common;

import android.content.Context;

/**
 * Colour lookup through a LUT drawable, with LookupFilter's saturation and contrast and no
 * brightness shift.
 */
public class LutFilter extends LookupFilter {
    public LutFilter(Context context, int lutResource) {
        super(context, lutResource, 1.0f, 1.0f, 0.0f);
    }
}
