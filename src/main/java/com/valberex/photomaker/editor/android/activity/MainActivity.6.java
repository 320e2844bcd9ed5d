package com.valberex.photomaker.editor.android.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import com.valberex.photomaker.editor.android.GlobalState;

/**
 * Activity that handles its own view clicks and asks for storage access before building its views.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Single entry; the check below reads index 0 and the request uses the whole array.
     */
    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    // Asks for storage access on Android 6.0 and later, otherwise goes straight to setupViews()
    private void requestStoragePermission() {
        GlobalState.stage = 2;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.stage = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        // Runtime prompts exist only from API 23 (Android 6.0); older versions grant the
        // permission at install, so views are set up at once.
        if (Build.VERSION.SDK_INT >= 23) {
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            // ready stays false until a branch below sets it true, so each stage derived from it
            // before then is 1.
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            // Only permissions[0] is checked here, while the whole array is passed to the request
            // below.
            int checkSelfPermission = ContextCompat.checkSelfPermission(this, permissions[0]);
            GlobalState.level = 6;
            GlobalState.code = 17;
            // Any value other than 0 (PERMISSION_GRANTED) means storage access is not yet granted.
            if (checkSelfPermission != 0) {
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.paused = false;
                GlobalState.code = 17;
                // The request returns before the user answers, and the answer comes back with
                // request code 1, so setupViews() is not called on this path.
                ActivityCompat.requestPermissions(this, permissions, 1);
                // enabled is still false from earlier in this branch, so mode becomes 1.
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
            } else {
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.paused = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.ready = true;
                // enabled was set false earlier in this branch, so mode becomes 1 here.
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                setupViews();
                GlobalState.paused = false;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                // ready was set true earlier in this branch, so stage becomes 0 here.
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
            }
        } else {
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            setupViews();
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
        }
    }

}
