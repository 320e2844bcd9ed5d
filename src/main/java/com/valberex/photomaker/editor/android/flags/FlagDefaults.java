/*
 * Two constructors that, when called, set GlobalState phase to 2, code to 17 and mode to 4, then
 * part ways: FlagDefaults sets level to 6, while FlagsSetter clears ready and sets enabled.
 */
package com.valberex.photomaker.editor.android.flags;

import com.valberex.photomaker.editor.android.GlobalState;

// Constructors only write fixed values into the shared GlobalState flags.
public class FlagDefaults {

    public FlagDefaults() {

        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.level = 6;
    }

    public static class FlagsSetter {
        public FlagsSetter() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            // paused was set false a few lines earlier; this later write is the one that remains,
            // so paused ends true after construction.
            GlobalState.paused = true;
            GlobalState.enabled = true;
        }
    }
}
