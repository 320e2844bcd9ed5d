/*
 * Drives the filter screen end to end against the stub media provider. A seeded photo is opened
 * through an intent, filters are picked from the list, and the sliders and the compare button are
 * used. Saving is checked both when it succeeds, including the completion screen it leads to, and
 * when the album folder is blocked. Background tasks run inline and the main looper is idled after
 * each step, so every assertion sees the finished result of the action before it. The filter
 * actually rendered is read by reflection and compared by identity with the one the activity
 * reports.
 */
package com.valberex.photomaker.editor.android.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.paint.camera.android.R;
import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.bean.AllBean;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.valberex.photomaker.editor.stubs.MediaStoreProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The filter screen on a photo of the media library (stand-in): positions 0 (both sliders),
 * 7 (saturation only) and 10 (contrast only).
 */
@RunWith(RobolectricTestRunner.class)
public class FilterProActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // AsyncTask work runs synchronously on the calling thread, so loading and saving complete
        // inside open and performClick.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        // Makes the activity manager report OpenGL ES 2.0, with the major version held in the
        // upper 16 bits of reqGlEsVersion.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    @After
    public void tearDown() {
        // Sticky events live in the process-wide default bus and would otherwise leak into the
        // next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Seeds the Camera folder from test resources and returns the first photo of the first album
     * found; an empty result makes get(0) throw.
     */
    private AllBean.GalleryPhotoBean seededPhoto() throws Exception {
        MediaStoreProvider.seed(context, new File(getClass().getResource("/photos/Camera").toURI()));
        List<AllBean.FileInfo> albums = AllUtils.PhotoLoader.queryAlbums(context);
        return AllUtils.PhotoLoader.queryAlbumPhotos(context, albums.get(0).displayName).get(0);
    }

    private static FilterProActivity open(AllBean.GalleryPhotoBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterProActivity.class);
        intent.putExtra(FilterProActivity.EXTRA_PHOTO_BEAN, bean);
        FilterProActivity activity = Robolectric.buildActivity(FilterProActivity.class, intent).setup().get();
        // Drains whatever setup left posted on the main looper, so the screen has settled when it
        // is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tap(FilterProActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.artfilter_recyclerview);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled and the looper idled for a layout pass first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Object shownFilter(FilterProActivity activity) throws Exception {
        // mFilter is private to BaseAll.FilterView; get throws IllegalArgumentException if the GPU
        // image object is not of that class.
        Field filter = BaseAll.FilterView.class.getDeclaredField("mFilter");
        filter.setAccessible(true);
        return filter.get(activity.getGpuImageView().getGPUImage());
    }

    private static void touchCompare(FilterProActivity activity, int action) {
        // Down time and event time are both now, the point is (1, 1) and there is no meta state;
        // dispatchTouchEvent goes through the view's touch handling like a real press.
        activity.findViewById(R.id.compare).dispatchTouchEvent(
                MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
    }

    @Test
    public void photoLoadsFittedWithTheFirstFilterAndFifteenFilters() throws Exception {
        FilterProActivity activity = open(seededPhoto());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        Bitmap photo = activity.getSrcBitmap();
        ViewGroup.LayoutParams fitted = activity.getGpuImageView().getLayoutParams();
        // The layout size must keep the photo's aspect ratio within 0.05; for example, a 400×300
        // photo fitted to 800×600 passes.
        assertEquals(photo.getWidth() * 1f / photo.getHeight(), fitted.width * 1f / fitted.height, 0.05f);
        // This is an identity check: the screen starts with the activity's own art filter object,
        // not a copy.
        assertSame(activity.getArtFilter(), shownFilter(activity));
        RecyclerView list = activity.findViewById(R.id.artfilter_recyclerview);
        assertEquals(15, list.getAdapter().getItemCount());
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.artfilter_name);
        // Position 1 is labelled with the cartoon string plus "2", so the numbering is one-based.
        assertEquals(activity.getString(R.string.txt_cartoon) + "2", second.getText().toString());
    }

    @Test
    public void eachFilterShowsJustTheSlidersItHasAndASliderMovesIt() throws Exception {
        FilterProActivity activity = open(seededPhoto());
        View saturation = activity.findViewById(R.id.saturation_layout);
        View contrast = activity.findViewById(R.id.contrast_layout);
        assertEquals(View.VISIBLE, saturation.getVisibility());
        assertEquals(View.VISIBLE, contrast.getVisibility());
        ((SeekBar) activity.findViewById(R.id.saturation_seekbar)).setProgress(80);
        // Compare with the contrast test below, where progress 100 also gives 1.6: the two sliders
        // scale differently.
        assertEquals(1.6f, activity.getArtFilter().getSaturation(), 1e-4f);

        tap(activity, 10);
        assertEquals(View.GONE, saturation.getVisibility());
        assertEquals(View.VISIBLE, contrast.getVisibility());
        tap(activity, 7);
        assertEquals(View.VISIBLE, saturation.getVisibility());
        assertEquals(View.GONE, contrast.getVisibility());
        // Switching filters also replaces the rendered filter, so the picked one is what the view
        // draws.
        assertSame(activity.getArtFilter(), shownFilter(activity));
    }

    @Test
    public void holdingCompareShowsTheOriginalAndReleasingTheFilterAgain() throws Exception {
        FilterProActivity activity = open(seededPhoto());
        ((SeekBar) activity.findViewById(R.id.contrast_seekbar)).setProgress(100);
        Object before = activity.getArtFilter();
        touchCompare(activity, MotionEvent.ACTION_DOWN);
        // While the button is held, the view renders the activity's default filter instead of the
        // art filter.
        assertSame(activity.getDefaultFilter(), shownFilter(activity));
        touchCompare(activity, MotionEvent.ACTION_UP);
        assertNotSame(before, activity.getArtFilter());
        assertSame(activity.getArtFilter(), shownFilter(activity));
        // The rebuilt filter still carries the contrast set before the press, with progress 100
        // giving 1.6.
        assertEquals(1.6f, activity.getArtFilter().getContrast(), 1e-4f);
    }

    @Test
    public void saveStoresThePhotoAtItsSizeAndTheCompleteScreenShowsIt() throws Exception {
        FilterProActivity activity = open(seededPhoto());
        // Read before saving, because the click finishes the activity.
        Bitmap photo = activity.getSrcBitmap();
        activity.findViewById(R.id.save).performClick();
        // The toast and the finish are already in place when performClick returns, since tasks run
        // inline.
        assertEquals(activity.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        List<AllBean.GalleryPhotoBean> saved = AllUtils.PhotoLoader.queryPhotos(context, AllUtils.AlbumConstants.MY_GALLERY);
        // Only this save lands in the MY_GALLERY album; the seeded photo lives in Camera.
        assertEquals(1, saved.size());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Decodes only the header, so outWidth and outHeight give the stored size without loading
        // pixels; it must match the source bitmap, not the fitted view.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.get(0).getPath(), bounds);
        assertEquals(photo.getWidth(), bounds.outWidth);
        assertEquals(photo.getHeight(), bounds.outHeight);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoSaveCompleteActivity.class.getName(), started.getComponent().getClassName());
        // The completion screen receives the same Uri that the media query reports for the saved
        // photo.
        assertEquals(saved.get(0).getUri(), started.getParcelableExtra(PhotoSaveCompleteActivity.INTENT_URI));
        // Robolectric's MediaStore.Images.Media.getBitmap hands back a placeholder bitmap for the Uri.
        PhotoSaveCompleteActivity complete = Robolectric.buildActivity(PhotoSaveCompleteActivity.class, started).setup().get();
        assertNotNull(((ImageView) complete.findViewById(R.id.img)).getDrawable());
        // The completion screen places one view in its ad container, and its continue button
        // closes it.
        assertEquals(1, ((ViewGroup) complete.findViewById(R.id.ad_container)).getChildCount());
        complete.findViewById(R.id.but_contune).performClick();
        assertTrue(complete.isFinishing());
    }

    @Test
    public void failedSaveSaysSoAndStaysOnTheScreen() throws Exception {
        FilterProActivity activity = open(seededPhoto());
        // A file where the album's folder goes: the photo can't be written.
        File album = new File(Environment.getExternalStorageDirectory(), AllUtils.AlbumConstants.MY_GALLERY);
        album.getParentFile().mkdirs();
        // createNewFile returns false if the path already exists, so this also checks that the
        // blocking path is new and is a plain file.
        assertTrue(album.createNewFile());
        activity.findViewById(R.id.save).performClick();
        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        // A failed save must hide the progress overlay again, keep the screen open and launch
        // nothing.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unreadablePhotoToastsAndCloses() throws Exception {
        File broken = temp.newFile("broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // These are readable bytes that are not a valid image in any format.
            out.write("not an image".getBytes("UTF-8"));
        }
        // Robolectric's bitmap decoder otherwise makes a placeholder image of any data.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        AllBean.GalleryPhotoBean bean = new AllBean.GalleryPhotoBean();
        bean.setPath(broken.getAbsolutePath());
        FilterProActivity activity = open(bean);
        assertEquals(activity.getString(R.string.load_image_failed), ShadowToast.getTextOfLatestToast());
        // The failure toast and the finish both happen within open, because decoding runs inline.
        assertTrue(activity.isFinishing());
    }
}
