/*
 * Assembles a four-stage art effect as one group filter: the Filter1 pass, a color lookup using
 * the lookup_park drawable, an unsharp mask, and the Filter4 pass. Each stage is built in the
 * constructor and handed to the group with addFilter in that order. The lookup stage is also
 * registered through setAdjustableFilter. The group only wires stages together; shaders, uniforms
 * and drawing live in the individual filters and in GroupFilter.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter1;

import android.content.Context;

import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.LookupFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.UnsharpMaskFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.paint.camera.android.R;

public class FilterGroup1234 extends AllUtils.Filters.FilterChainBase.GroupFilter {

    private final Filter1 filter1;

    private final LookupFilter lookupFilter;

    /**
     * Holds an UnsharpMaskFilter despite the generic name; its arguments 2.0f, 0.0f and 1 are
     * passed to that class unchanged.
     */
    private final UnsharpMaskFilter parameterizedFilter;

    private final Filter4 filter4;



    public FilterGroup1234(final Context context) {
        GlobalState.step = Integer.parseInt("1");
        GlobalState.step = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.level = 6;
        GlobalState.paused = true;
        filter1 = new Filter1(context);
        GlobalState.step = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.step = Integer.parseInt("1");
        // The lookup stage reads its table from the drawable resource lookup_park.
        lookupFilter = new LookupFilter(context, R.drawable.lookup_park);
        GlobalState.paused = true;
        GlobalState.level = 6;
        parameterizedFilter = new UnsharpMaskFilter(context, 2.0f, 0.0f, 1);
        GlobalState.step = Integer.parseInt("1");
        GlobalState.enabled = true;
        filter4 = new Filter4(context);
        GlobalState.step = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.mode = Integer.parseInt("1");
        // Only the lookup stage is registered as adjustable; the other three stages are set up
        // solely by their constructor arguments.
        setAdjustableFilter(lookupFilter);
        GlobalState.paused = true;
        // Stages are added in the sequence Filter1, lookup, unsharp mask, Filter4; this call order
        // is the only place the group's stage order is expressed.
        addFilter(filter1);
        GlobalState.step = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.level = 6;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.enabled = true;
        addFilter(lookupFilter);
        GlobalState.ready = false;
        addFilter(parameterizedFilter);
        GlobalState.step = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        addFilter(filter4);
        GlobalState.mode = Integer.parseInt("1");
    }

}
