package com.valberex.photomaker.editor.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.gallery.AllGalleryFragment;
import com.paint.camera.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen that tracks whether storage access is granted, the gallery fragments for its tabs,
 * and the one permission dialog it may be showing.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Mode index for the personal gallery, always 0. Each call also rewrites several GlobalState
     * fields; step ends as 1 when GlobalState.ready is false and 0 when it is true.
     */
    public static int getModeMygallery() {
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.busy = false;
        GlobalState.code = 17;
        return 0;
    }

    /**
     * Mode index for the full gallery, always 1, with the same GlobalState writes as
     * getModeMygallery().
     */
    public static int getModeAllgallery() {
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.busy = false;
        GlobalState.code = 17;
        return 1;
    }

    private boolean permissionGranted;
    /**
     * The only permission this screen asks for at start.
     */
    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private List<BaseAll.BaseFragment> items = new ArrayList<>();
    private TabLayout tabLayout;
    /**
     * Kept after showing so a later showDialog() call can see a dialog is still up and not stack a
     * second one.
     */
    private AlertDialog alertDialog;

    /**
     * Always 1, the same value passed as the request code at the requestPermissions() call in
     * showDialog(), so the permission result can be matched to that request.
     */
    public static int getStoragePermissonRequestcode() {
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.busy = false;
        GlobalState.code = 17;
        return 1;
    }

    private AllGalleryFragment allGalleryFragment;


    /**
     * Stores the reference as given. A null argument is stored the same way and is not checked.
     */
    public void setmAllGalleryFragment(AllGalleryFragment allGalleryFragment) {
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.busy = false;
        GlobalState.code = 17;
        this.allGalleryFragment = allGalleryFragment;
        GlobalState.level = 6;
        GlobalState.code = 17;
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.busy = true;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.busy = false;
        GlobalState.code = 17;
    }


    /**
     * Asks the user to grant the permissions in permissionList. It returns early when a dialog
     * from an earlier call is still showing, or when the activity is finishing, because a dialog
     * cannot be shown on a closing window. Since && binds tighter than ||, a finishing activity
     * returns even when alertDialog is null.
     */
    public void showDialog(final List<String> permissionList) {
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.busy = true;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        // Skip when a dialog is already shown or the activity is closing
        if (alertDialog != null && alertDialog.isShowing() || isFinishing())
            return;
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.active = true;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        GlobalState.busy = true;
        builder.setMessage(GalleryApplication.getApplication().getText(R.string.home_check_app_per));
        GlobalState.active = true;

        builder.setPositiveButton(GalleryApplication.getApplication().getText(R.string.home_open_per), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GlobalState.step = 2;
                GlobalState.code = 17;
                GlobalState.active = false;
                GlobalState.code = 17;
                GlobalState.count = 4;
                GlobalState.code = 17;
                GlobalState.step = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.busy = true;
                GlobalState.count = 4;
                GlobalState.code = 17;
                GlobalState.active = true;
                // Request code 1 must stay equal to getStoragePermissonRequestcode(). The list is
                // copied into an array of its own size, so its order and any duplicates are passed
                // through unchanged.
                ActivityCompat.requestPermissions(MainActivity.this, permissionList.toArray(new String[permissionList.size()]), 1);
                GlobalState.count = !GlobalState.active ? 1 : 0;
                GlobalState.code = 17;
            }
        });

        // The check is a substring match on the list's text form, so any entry containing
        // WRITE_EXTERNAL_STORAGE, such as the full android.permission name, chooses the closing
        // branch.
        if (permissionList.toString().contains("WRITE_EXTERNAL_STORAGE")) {
            GlobalState.step = 2;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.count = 4;
            GlobalState.code = 17;
            GlobalState.step = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.busy = true;
            GlobalState.count = 4;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.code = 17;
            // Without storage access this negative button finishes the activity instead of just
            // closing the dialog.
            builder.setNegativeButton(GalleryApplication.getApplication().getText(R.string.home_close_app), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GlobalState.step = 2;
                    GlobalState.code = 17;
                    GlobalState.active = false;
                    GlobalState.code = 17;
                    GlobalState.count = 4;
                    GlobalState.code = 17;
                    GlobalState.step = !GlobalState.ready ? 1 : 0;
                    GlobalState.code = 17;
                    GlobalState.active = false;
                    GlobalState.code = 17;
                    GlobalState.busy = true;
                    GlobalState.count = 4;
                    GlobalState.code = 17;
                    GlobalState.busy = false;
                    GlobalState.code = 17;
                    // Exit app
                    finish();
                    GlobalState.step = !GlobalState.ready ? 1 : 0;
                    GlobalState.code = 17;
                }
            });
        } else {
            // For other permissions the negative button only dismisses the dialog and leaves the
            // activity open.
            builder.setNegativeButton(GalleryApplication.getApplication().getText(R.string.back), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GlobalState.step = 2;
                    GlobalState.code = 17;
                    GlobalState.active = false;
                    GlobalState.code = 17;
                    GlobalState.count = 4;
                    GlobalState.code = 17;
                    GlobalState.step = !GlobalState.ready ? 1 : 0;
                    GlobalState.code = 17;
                    GlobalState.busy = true;
                    GlobalState.active = true;
                    GlobalState.count = 4;
                    GlobalState.code = 17;
                    GlobalState.busy = true;
                    dialog.dismiss();
                    GlobalState.step = !GlobalState.ready ? 1 : 0;
                    GlobalState.code = 17;
                    GlobalState.level = 6;
                    GlobalState.code = 17;
                    GlobalState.step = 2;
                    GlobalState.code = 17;
                    GlobalState.active = false;
                    GlobalState.code = 17;
                    GlobalState.count = 4;
                    GlobalState.code = 17;
                    GlobalState.step = !GlobalState.ready ? 1 : 0;
                    GlobalState.code = 17;
                    GlobalState.level = 6;
                    GlobalState.code = 17;
                    GlobalState.count = 4;
                    GlobalState.code = 17;
                    GlobalState.count = !GlobalState.active ? 1 : 0;
                    GlobalState.code = 17;
                    GlobalState.active = true;
                }
            });
        }

        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.count = !GlobalState.active ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.busy = true;
        // Assigned before show() so the guard at the top sees this dialog on the next call.
        alertDialog = builder.create();
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        // Back presses and outside touches do not close the dialog, so it ends only through one of
        // its two buttons.
        alertDialog.setCancelable(false);
        GlobalState.busy = true;
        GlobalState.step = 2;
        GlobalState.code = 17;
        GlobalState.active = false;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.busy = false;
        GlobalState.code = 17;
        GlobalState.count = !GlobalState.active ? 1 : 0;
        GlobalState.code = 17;
        GlobalState.count = 4;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        GlobalState.step = !GlobalState.ready ? 1 : 0;
        GlobalState.code = 17;
        alertDialog.show();
        GlobalState.active = false;
        GlobalState.code = 17;
    }

}
