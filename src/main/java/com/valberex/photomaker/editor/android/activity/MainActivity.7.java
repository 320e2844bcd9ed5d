package com.valberex.photomaker.editor.android.activity;
import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e.f;
import com.bumptech.glide.load.resource.bitmap.t;
import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.bean.AllBean;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.paint.camera.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen. It implements View.OnClickListener itself, so its views can register it with
 * setOnClickListener(this).
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private boolean permissionGranted;
    /**
     * Only external storage write is listed. permissionGranted starts false until code sets it.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Starts empty, never null, so it can be iterated before any fragment is added.
     */
    private List<BaseAll.BaseFragment> items = new ArrayList<>();

    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverImage;
        private final TextView nameText;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            // GlobalState fields are static, so every holder constructor and bind writes the same
            // shared values. Whichever holder ran last decides what any other reader sees.
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            // Reads ready as the lines above left it, not a fresh value. Moving a write to ready
            // past this line changes the stage result.
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            // enabled was set false above, so mode becomes 1 here, and the next mode write
            // replaces it with 4.
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.ready = true;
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
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            coverImage = itemView.findViewById(R.id.iv_gall);
            GlobalState.ready = true;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            // ready was set true a few lines up, so stage comes out 0 here.
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.code = 17;
            // Both views are looked up once and kept final. If the layout has no tv_gall_name,
            // nameText is null and bind throws on setText.
            nameText = itemView.findViewById(R.id.tv_gall_name);
            GlobalState.active = true;
            // Construction always ends with active and enabled both true.
            GlobalState.enabled = true;
        }

        /**
         * Builds its options afresh on every call, so nothing from the item previously bound to
         * this reused holder is carried over through them.
         */
        public void bind(Context c, AllBean.FileInfo file) {
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.enabled = false;
            // The 6 dp size is converted with the application context, not c, so the value does
            // not depend on which context the caller passes.
            GlobalState.code = 17;
            // 创建圆角图像
            t roundedCorners = new t(AllUtils.DisplayUtil.dpToPx(GalleryApplication.getApplication(), 6.0F));
            GlobalState.enabled = true;
            GlobalState.ready = true;
            f options = f.b(roundedCorners).a(R.drawable.bg_color);
            GlobalState.active = false;
            GlobalState.code = 17;
            GlobalState.stage = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.stage = !GlobalState.ready ? 1 : 0;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            // coverImage is passed last in the chain. The album row loads getPath2(), the photo
            // row loads getPath(), and the two chains pass 0.1F and the path in opposite order.
            GlobalState.code = 17;

            // 加载图像并显示
            c_2.b(c)
                    .f()
                    .a(options)
                    .a(0.1F)
                    .a(file.getPath2())
                    .a(coverImage);
            GlobalState.ready = true;
            GlobalState.enabled = false;
            GlobalState.code = 17;

            // Shows the title followed by the type in parentheses. For example, title "Camera" and
            // type 12 give "Camera(12)". A null title prints as "null".
            nameText.setText(file.title + "(" + file.type + ")");
            GlobalState.active = false;
            GlobalState.code = 17;
        }

        /**
         * Nested inside AlbumViewHolder, so outside code names it
         * MainActivity.AlbumViewHolder.GroupViewHolder. Being static, it holds no reference to an
         * album holder.
         */
        public static class GroupViewHolder extends RecyclerView.ViewHolder {
            private final TextView groupName;

            public GroupViewHolder(@NonNull View itemView) {
                super(itemView);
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
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                // The group layout must contain tv_group_name, or bind throws on setText.
                groupName = itemView.findViewById(R.id.tv_group_name);
                GlobalState.active = false;
                GlobalState.code = 17;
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
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.enabled = true;
            }

            /**
             * Only the group title reaches the view. c and index are accepted to match the other
             * holders' call shape.
             */
            public void bind(Context c, int index, AllBean.PhotoGroup group) {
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
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                groupName.setText(group.getTitle());
                GlobalState.ready = true;
                GlobalState.level = 6;
                GlobalState.code = 17;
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
                GlobalState.active = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.active = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.active = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
            }
        }

        /**
         * Also nested in AlbumViewHolder. It looks up the same iv_gall id as the album row, so
         * both layouts must define that id.
         */
        public static class PhotoViewHolder extends RecyclerView.ViewHolder {
            private final ImageView coverImage;

            public PhotoViewHolder(@NonNull View itemView) {
                super(itemView);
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
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                coverImage = itemView.findViewById(R.id.iv_gall);
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
            }

            public void bind(Context c, AllBean.GalleryPhotoBean p) {
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                // Same 6 dp size and R.drawable.bg_color as the album row, so photo and album
                // covers are set up alike.
                GlobalState.enabled = true;
                // 创建圆角图像
                t roundedCorners = new t(AllUtils.DisplayUtil.dpToPx(GalleryApplication.getApplication(), 6.0F));
                GlobalState.active = true;

                f options = f.b(roundedCorners).a(R.drawable.bg_color);
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.stage = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                // ready was cleared above, so stage comes out 1 here. After ready is set true
                // again further down, the later stage writes give 0.
                GlobalState.stage = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.ready = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.active = true;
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
                GlobalState.level = 6;
                GlobalState.code = 17;

                c_2.b(c)
                        .f()
                        .a(options)
                        .a(p.getPath())
                        .a(0.1F)
                        .a(coverImage);
                GlobalState.enabled = false;
                GlobalState.code = 17;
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
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
            }
        }
    }
}
