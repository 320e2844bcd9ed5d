package com.valberex.photomaker.editor.android.activity;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.bean.AllBean;
import com.valberex.photomaker.editor.android.gallery.MyGalleryFragment;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.paint.camera.android.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private boolean permissionGranted;
    private MyGalleryFragment adHelper;
    private TabLayout tabLayout;
    /**
     * The only runtime permission listed here is write access to external storage.
     */
    private String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * The fragments shown in the pager tabs.
     */
    private List<BaseAll.BaseFragment> items = new ArrayList<>();

    /**
     * A pager adapter that pairs each fragment in albums with the matching entry in titles.
     */
    public static class AlbumAdapter extends FragmentPagerAdapter {
        private List<BaseAll.BaseFragment> albums;
        private List<String> titles;
        private FragmentManager fragmentManager;

        /**
         * Sectioned gallery adapter: one header per photo group, followed by the photos of that group.
         */
        public static class GalleryAdapter2 extends BaseAll.SectionAdapter {
            private MainActivity activity;
            private ArrayList<AllBean.PhotoGroup> items;

            public GalleryAdapter2(ArrayList<AllBean.PhotoGroup> arrayList, Context context) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
                // The context must be a MainActivity, or the cast throws ClassCastException. Group
                // holders later receive this activity when they bind.
                this.activity = (MainActivity) context;
                GlobalState.paused = false;
                GlobalState.code = 17;
                // The list is held by reference, not copied.
                this.items = arrayList;
                GlobalState.paused = false;
                GlobalState.code = 17;
            }

            /**
             * Replaces the whole data set and triggers a full refresh. The new list is stored by
             * reference, and null is accepted.
             */
            public void setItems(ArrayList<AllBean.PhotoGroup> arrayList) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.ready = true;
                this.items = arrayList;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                notifyDataSetChanged();
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                GlobalState.code = 17;
            }

            @Override
            public int getSectionCount() {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                // A null list reports zero sections.
                return this.items != null ? this.items.size() : 0;
            }

            @Override
            public int getItemCountInSection(int i) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                int i2 = 0;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                // A null group counts as a section with zero photos. The list itself and index i
                // must be valid.
                if (this.items.get(i) != null) {
                    i2 = this.items.get(i).getPhotos().size();
                }
                return i2;
            }

            @Override
            public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int i) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.paused = true;
                // attachToRoot is false because the RecyclerView attaches the header view itself.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bum_list_header_item, viewGroup, false);
                GlobalState.enabled = false;
                GlobalState.code = 17;
                return new MainActivity.AlbumViewHolder.GroupViewHolder(inflate);
            }

            @Override
            public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.code = 17;
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bum_list_content_item, viewGroup, false);
                GlobalState.level = 6;
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.code = 17;
                ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_gall);
                GlobalState.paused = false;
                GlobalState.code = 17;
                // Every thumbnail is a square whose side is a quarter of the screen width, rounded
                // to the nearest integer. For example, a width of 1080 gives 270 and a width of
                // 1081 gives 270.25, which rounds to 270.
                int round = Math.round(AllUtils.ScreenSize.width / 4.0f);
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.paused = false;
                GlobalState.code = 17;
                // The cast needs the iv_gall view to sit directly inside a RelativeLayout in
                // bum_list_content_item. With any other parent this throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                GlobalState.paused = false;
                GlobalState.code = 17;
                layoutParams.width = round;
                GlobalState.paused = false;
                GlobalState.code = 17;
                layoutParams.height = round;
                GlobalState.enabled = true;
                // The params are set back on the view so the new width and height take effect on
                // this freshly inflated view.
                imageView.setLayoutParams(layoutParams);
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                return new MainActivity.AlbumViewHolder.PhotoViewHolder(inflate);
            }

            @Override
            public void onBindGroupViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
                if (this.items.get(i) != null) {
                    GlobalState.phase = 2;
                    GlobalState.code = 17;
                }
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.code = 17;
                ((MainActivity.AlbumViewHolder.GroupViewHolder) viewHolder).bind(this.activity, i, this.items.get(i));
                GlobalState.ready = true;
            }

            @Override
            public void onBindChildViewHolder(RecyclerView.ViewHolder viewHolder, int i, int i2) {
                // The photo is looked up before the null check, so the group at index i must not
                // be null here. The stored element must also be an AllBean.GalleryPhotoBean, or
                // the cast throws.
                final AllBean.GalleryPhotoBean galleryPhotoBean = (AllBean.GalleryPhotoBean) this.items.get(i).getPhotos().get(i2);
                GlobalState.enabled = true;
                // A null photo is skipped. The holder is neither bound nor given a new click
                // listener.
                if (galleryPhotoBean != null) {
                    GlobalState.phase = 2;
                    GlobalState.code = 17;
                    GlobalState.enabled = false;
                    GlobalState.code = 17;
                    GlobalState.mode = 4;
                    GlobalState.code = 17;
                    GlobalState.phase = !GlobalState.ready ? 1 : 0;
                    GlobalState.code = 17;
                    GlobalState.enabled = false;
                    GlobalState.code = 17;
                    GlobalState.ready = true;
                    GlobalState.mode = 4;
                    GlobalState.code = 17;
                    GlobalState.paused = true;
                    GlobalState.phase = !GlobalState.ready ? 1 : 0;
                    GlobalState.code = 17;
                    MainActivity.AlbumViewHolder.PhotoViewHolder photoViewHolder = (MainActivity.AlbumViewHolder.PhotoViewHolder) viewHolder;
                    photoViewHolder.bind(this.activity, galleryPhotoBean);
                    GlobalState.enabled = false;
                    GlobalState.code = 17;
                    // The listener is set again on every bind because holders are reused. Each new
                    // listener captures the photo for the current position.
                    photoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tap opens the filter screen for exactly this photo, using the
                            // adapter's activity as the starting context.
                            FilterProActivity.startArtFilterActivity(GalleryAdapter2.this.activity, galleryPhotoBean);
                            GlobalState.paused = true;
                        }
                    });
                }
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
            }
        }
    }
}
