/*
 * Assembles a fixed four-stage GPU filter chain for one art effect: an InsteadExtensionsFilter
 * built with 2.0f and 3.0f, a LookupFilter reading the drawable artfilter_lut_malako, an
 * UnsharpMaskFilter built with 2.f, 0.03f and 1, and an ArtFilter5.BitmapOverlayFilter reading the
 * drawable artfilter_paint. The constructor creates all four, registers them with the inherited
 * GroupFilter in that order and makes the LookupFilter the adjustable one. Between these steps it
 * writes static fields of GlobalState, and none of those values is handed to a filter.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter5;

import android.content.Context;

import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.InsteadExtensionsFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.LookupFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.UnsharpMaskFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils.Filters.FilterChainBase.GroupFilter;
import com.paint.camera.android.R;

/**
 * Each stage sits in a final field, so the chain built in the constructor stays the same for the
 * life of the object.
 */
public class FilterGroup1234 extends GroupFilter {
    private final InsteadExtensionsFilter softFilter;
    private final LookupFilter lutFilter;
    /**
     * Holds the UnsharpMaskFilter, which is the third stage added to the chain.
     */
    private final UnsharpMaskFilter grainFilter;
    private final ArtFilter5.BitmapOverlayFilter paintFilter;

    public FilterGroup1234(Context context) {
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        softFilter = new InsteadExtensionsFilter(context, 2.0f, 3.0f);
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;

        lutFilter = new LookupFilter(context, R.drawable.artfilter_lut_malako);
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.active = true;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;

        grainFilter = new UnsharpMaskFilter(context, 2.f, 0.03f, 1);
        GlobalState.active = true;
        GlobalState.enabled = true;
        GlobalState.code = 17;

        paintFilter = new ArtFilter5.BitmapOverlayFilter(context, R.drawable.artfilter_paint);
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.ready = false;

        // The LookupFilter is named adjustable before any stage is added. It is also added second
        // below, so it is both the slider target and an ordinary stage of the chain.
        setAdjustableFilter((BaseFilter) lutFilter);
        GlobalState.active = true;
        // Stages are added in the order InsteadExtensionsFilter, LookupFilter, UnsharpMaskFilter,
        // BitmapOverlayFilter, and the chain receives them in exactly this order.
        addFilter(softFilter);
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        addFilter((BaseFilter) lutFilter);
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.active = true;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        addFilter(grainFilter);
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        addFilter((BaseFilter) paintFilter);
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        GlobalState.ready = true;
        GlobalState.code = 17;
    }
}
