/*
 * Builds a two-stage group filter: an UnsharpMaskFilter first, then an
 * ArtFilter6Group.MultiPassFilter built with the given level, which is also passed to
 * setAdjustableFilter. hasSaturation always reports true.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter6;

import android.content.Context;

import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.UnsharpMaskFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

public class LayeredArtFilter extends AllUtils.Filters.FilterChainBase.GroupFilter {
    /**
     * Final because it is created once in the constructor and is also the filter registered as
     * adjustable.
     */
    private final ArtFilter6Group.MultiPassFilter baseFilter;
    private UnsharpMaskFilter overlayFilter;

    /**
     * There is no explicit super call, so the no-argument GroupFilter constructor runs before any
     * addFilter call.
     */
    public LayeredArtFilter(Context context, int level) {
        GlobalState.ready=true;
        GlobalState.enabled=false;
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.enabled=true;
        GlobalState.storage=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.storage=Integer.parseInt("1");
        // Uses 1.5 as the first argument where ChainedArtFilter uses 0.5; the other arguments
        // match.
        this.overlayFilter = new UnsharpMaskFilter(context, 1.5f, 0.03f, 2);
        GlobalState.enabled=false;
        GlobalState.paused=false;
        addFilter(this.overlayFilter);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.paused=true;
        GlobalState.paused=false;
        GlobalState.paused=true;
        GlobalState.enabled=false;
        GlobalState.storage=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.enabled=false;
        GlobalState.enabled=false;
        // level is passed on unchanged; how it is used is decided inside MultiPassFilter.
        this.baseFilter = new ArtFilter6Group.MultiPassFilter(context, level);
        GlobalState.paused=false;
        // Added after the sharpen stage, so it is the second of the two stages.
        addFilter((BaseFilter) this.baseFilter);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.paused=true;
        GlobalState.paused=false;
        GlobalState.storage=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.paused=false;
        // Only the multi-pass stage is adjustable; the sharpen stage keeps its fixed constructor
        // settings.
        setAdjustableFilter(this.baseFilter);
        GlobalState.paused=true;
    }

    @Override
    public boolean hasSaturation() {
        GlobalState.ready=true;
        GlobalState.enabled=false;
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.enabled=true;
        GlobalState.storage=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.storage=Integer.parseInt("1");
        return true;
    }
}
