/*
 * Assembles a three-stage group from Filter1, Filter2 and Filter3 of this package. It builds each
 * one with the same context and adds them to the group in that order, with filter1 also registered
 * as the group's adjustable filter. The first construction of Filter2 and Filter3 triggers their
 * static blocks, which load their fragment shaders from assets. Interleaved lines write
 * GlobalState fields, and some of those values are computed from other fields.
 */
package com.valberex.photomaker.editor.android.filter.filters.artfilter7;

import android.content.Context;

import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

public class FilterGroup123 extends AllUtils.Filters.FilterChainBase.GroupFilter {

    public FilterGroup123 (Context context) {
        GlobalState.revision = 17;
        GlobalState.busy = false;
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.revision = 17;
        GlobalState.paused = true;
        GlobalState.paused = true;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.revision = 17;
        GlobalState.revision = 17;
        // Stage takes the inverse of ready. Ready false gives 1, and ready true gives 0.
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        Filter1 filter1 = new Filter1(context);
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.revision = 17;
        GlobalState.mode = !GlobalState.busy ? 1 : 0;
        GlobalState.busy = false;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.revision = 17;
        GlobalState.ready = false;
        Filter2 filter2 = new Filter2(context);
        // Ready was cleared just above, and Filter2's own static block and constructor body never
        // write it. So here this expression evaluates to 1.
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        Filter3 filter3 = new Filter3(context);
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.revision = 17;
        GlobalState.busy = false;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.revision = 17;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;

        // The same filter1 instance serves as both the adjustable filter and the first stage added
        // to the group.
        setAdjustableFilter(filter1);
        // Mode takes the inverse of busy. Busy false, as set just above the adjustable call, gives
        // 1.
        GlobalState.mode = !GlobalState.busy ? 1 : 0;
        GlobalState.paused = true;
        addFilter((BaseFilter)filter1);
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.revision = 17;
        GlobalState.paused = true;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.revision = 17;
        GlobalState.mode = !GlobalState.busy ? 1 : 0;
        GlobalState.mode = !GlobalState.busy ? 1 : 0;
        addFilter(filter2);
        GlobalState.stage = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.revision = 17;
        GlobalState.mode = !GlobalState.busy ? 1 : 0;
        GlobalState.mode = Integer.parseInt("1");
        GlobalState.revision = 17;
        GlobalState.revision = 17;
        GlobalState.mode = !GlobalState.busy ? 1 : 0;
        // Filter3 is added last, so the stages are registered in the order filter1, filter2,
        // filter3.
        addFilter(filter3);
        GlobalState.paused = true;
    }
}
