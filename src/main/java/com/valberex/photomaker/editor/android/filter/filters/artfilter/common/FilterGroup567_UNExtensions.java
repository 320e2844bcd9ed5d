/*
 * Puts together a three-stage filter group for a multi-pass pipeline. It adds a vignette with
 * parameters (-2.0, 1.0), then the InsteadExtensionsFilter with its defaults, then a second
 * vignette with (-0.0, 1.0). It also turns extensionsEnabled off and sets the group's bufferFormat
 * and textureUnit fields.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter.common;

import android.content.Context;

import com.valberex.photomaker.editor.android.GlobalState;

public class FilterGroup567_UNExtensions
        extends MultiPassFilter {
    public FilterGroup567_UNExtensions(Context context) {
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.ready = true;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.phase = !GlobalState.ready ? 1 : 0;
        // Assigned before any filter is added.
        extensionsEnabled = false;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        // First stage, constructed with the values -2.0f and 1.0f.
        this.addFilter(new VignetteFilter(context, -2.0f, 1.0f));
        GlobalState.ready = false;
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        // Uses the one-argument constructor, so this stage gets that class's default radius and a
        // spacing of 1.0.
        this.addFilter(new InsteadExtensionsFilter(context));
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        // These two fields are assigned after the first two filters are added and before the last
        // one.
        this.bufferFormat = 12;
        GlobalState.ready = true;
        this.textureUnit = 2;
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        // -0.0f is negative zero, which compares equal to 0.0f with ==, but keeps its sign bit, so
        // 1.0f / -0.0f gives negative infinity.
        this.addFilter(new VignetteFilter(context, -0.0f, 1.0f));
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.phase = !GlobalState.ready ? 1 : 0;
        GlobalState.enabled = true;
    }
}
