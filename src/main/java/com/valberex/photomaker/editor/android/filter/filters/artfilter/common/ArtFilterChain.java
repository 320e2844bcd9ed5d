/*
 * Builds a fixed three-pass art effect by adding Filter5, Filter6 and Filter7 to the
 * MultiPassFilter chain in that order. MultiPassFilter.onDrawFrame draws the list in order, so
 * Filter5 reads the source texture and Filter7 writes to the chain's target framebuffer.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter.common;

import android.content.Context;

import com.valberex.photomaker.editor.android.GlobalState;

public class ArtFilterChain extends MultiPassFilter {
    public ArtFilterChain(Context context, float intensity) {
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.paused = true;
        extensionsEnabled = true;
        GlobalState.enabled = true;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = (GlobalState.enabled ? 0 : 1);
        addFilter(new Filter5(context));
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.level = Integer.parseInt("1");
        GlobalState.ready = true;
        // Only the middle pass receives the intensity. Reordering these addFilter calls changes
        // which pass sees the raw input and which one writes the final output.
        addFilter(new Filter6(context, intensity));
        GlobalState.phase = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.paused = false;
        GlobalState.level = Integer.parseInt("1");
        addFilter(new Filter7(context));
        GlobalState.enabled = true;
        return;
    }

}
