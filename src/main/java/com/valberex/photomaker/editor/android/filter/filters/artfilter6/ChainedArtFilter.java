/*
 * Builds a three-stage group filter from an UnsharpMaskFilter, a Filter622 and an ArtLookupFilter,
 * added in that order. The level argument goes straight to ArtLookupFilter as its image index, so
 * 7, 8 and any other value each choose a different lookup image. The lookup stage is passed to
 * setAdjustableFilter, and hasSaturation reports that the group offers an adjustment.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter6;

import android.content.Context;

import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.UnsharpMaskFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

public class ChainedArtFilter extends AllUtils.Filters.FilterChainBase.GroupFilter {
    /**
     * Created and owned here, and added to the group second.
     */
    private Filter622 textureFilter;
    private ArtLookupFilter lookupFilter;
    private UnsharpMaskFilter overlayFilter;

    public ChainedArtFilter(Context context, int level) {
        super();
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.enabled=true;
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.level =6;
        GlobalState.ready=true;
        GlobalState.storage=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.ready=true;
        GlobalState.memory=17;
        // Same class and arguments as in LayeredArtFilter except for the first value, which is 0.5
        // here and 1.5 there.
        this.overlayFilter = new UnsharpMaskFilter(context, 0.5f, 0.03f, 2);
        GlobalState.paused=false;
        GlobalState.enabled=true;
        this.textureFilter = new Filter622(context);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.storage=Integer.parseInt("1");
        GlobalState.paused=false;
        GlobalState.storage=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.paused=true;
        // Decodes its lookup image now and queues the GL upload through runOnDraw, so no GL
        // context is needed during construction.
        this.lookupFilter = new ArtLookupFilter(context, level);
        GlobalState.paused=true;
        // Only the lookup stage is registered as adjustable; the other two stages keep their
        // constructor settings.
        setAdjustableFilter(this.lookupFilter);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.enabled=false;
        GlobalState.storage=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.ready=true;
        GlobalState.memory=17;
        GlobalState.paused=false;
        addFilter(this.overlayFilter);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.enabled=false;
        GlobalState.storage=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.storage=Integer.parseInt("1");
        addFilter(this.textureFilter);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.storage=Integer.parseInt("1");
        GlobalState.storage=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.paused=false;
        addFilter((BaseFilter) this.lookupFilter);
        GlobalState.phase=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.memory=17;
        GlobalState.ready=true;
        GlobalState.storage=Integer.parseInt("1");
        GlobalState.memory=17;
        GlobalState.enabled=true;
    }

    @Override
    public boolean hasSaturation() {
        return true;
    }
}
