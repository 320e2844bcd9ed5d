/*
 * Exercises the home screen across the permission flow, album browsing and the own-album view,
 * over a provider registered and shut down around every test. seedAlbums copies resource images
 * into a temporary folder with chosen modification times so date grouping is predictable, then
 * seeds the provider from it. Permission answers are injected through the activity's internal
 * result dispatch. The main looper is idled after each step, so posted UI work has run before the
 * assertions.
 */
package com.valberex.photomaker.editor.android.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.paint.camera.android.R;
import com.valberex.photomaker.editor.android.bean.AllBean;
import com.valberex.photomaker.editor.android.flags.FlagDefaults;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen on a media library seeded with two albums (Camera: two photos taken on two
 * days; Screenshots: one).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The one permission the activity is expected to request; answer reports its result for this
     * same array.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Milliseconds in a day, 86,400,000, used to age the seeded files.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private MediaStoreProvider media;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        media.shutdown();
    }

    private void seedAlbums() throws Exception {
        File photos = new File(getClass().getResource("/photos").toURI());
        long now = System.currentTimeMillis();
        String[][] files = {{"Camera", "beach.png", "0"}, {"Camera", "forest.png", "3"}, {"Screenshots", "screen.png", "1"}};
        for (String[] f : files) {
            File copy = new File(temp.getRoot(), f[0] + "/" + f[1]);
            copy.getParentFile().mkdirs();
            Files.copy(new File(photos, f[0] + "/" + f[1]).toPath(), copy.toPath());
            // Ages each copy by its day count; for example, forest.png is dated 3 × DAY before
            // now. Copying first leaves the resource files untouched.
            copy.setLastModified(now - Long.parseLong(f[2]) * DAY);
        }
        // Seeds from the temp root, whose Camera and Screenshots subfolders become the two albums
        // checked below.
        MediaStoreProvider.seed(RuntimeEnvironment.getApplication(), temp.getRoot());
    }

    /**
     * The system's answer to the pending permission request, delivered as Android delivers it.
     */
    private static void answer(MainActivity main, int result) {
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // Request code 1 matches the one the activity asked with, and the names and results arrays
        // line up one to one. The "@android:requestPermissions:" prefix routes the result to
        // onRequestPermissionsResult instead of onActivityResult.
        shadowOf(main).internalCallDispatchActivityResult("@android:requestPermissions:", 1, Activity.RESULT_OK, data);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RecyclerView list, int row, int id) {
        // getChildAt indexes laid-out rows, not adapter positions; the small seeded lists fit on
        // screen, so the two agree.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void grantedPermissionShowsAlbumsOpensOneByDateAndStartsTheFilterScreen() throws Exception {
        seedAlbums();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        ViewPager pager = main.findViewById(R.id.vp_gall);
        // Nothing is loaded until the permission answer arrives.
        assertNull(pager.getAdapter());

        // Granted in the package manager first, so permission checks made while handling the
        // answer agree with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        answer(main, PackageManager.PERMISSION_GRANTED);
        pager.setCurrentItem(1);
        idle();
        assertEquals("All Album", pager.getAdapter().getPageTitle(1));
        RecyclerView albums = main.findViewById(R.id.all_gallery_rv);
        // One row per album, each named with its photo count.
        assertEquals(2, albums.getChildCount());
        assertEquals("Camera(2)", text(albums, 0, R.id.tv_gall_name));
        assertEquals("Screenshots(1)", text(albums, 1, R.id.tv_gall_name));

        albums.getChildAt(0).findViewById(R.id.iv_gall).performClick();
        idle();
        RecyclerView photos = main.findViewById(R.id.gallery_rv);
        assertEquals(View.VISIBLE, photos.getVisibility());
        // header, beach (today), header, forest (three days ago)
        assertEquals(4, photos.getChildCount());
        // Rows 0 and 2 are plain TextView day headers, and the photos sit at rows 1 and 3.
        assertTrue(photos.getChildAt(0) instanceof TextView);
        assertTrue(photos.getChildAt(2) instanceof TextView);

        photos.getChildAt(3).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FilterProActivity.class.getName(), started.getComponent().getClassName());
        AllBean.GalleryPhotoBean bean = started.getParcelableExtra(FilterProActivity.EXTRA_PHOTO_BEAN);
        // Row 3 is the photo dated three days ago, so the started intent must carry forest.png.
        assertTrue(bean.getPath().endsWith("Camera/forest.png"));

        // Back with an album open is consumed and returns to the album list instead of leaving.
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, photos.getVisibility());
        assertEquals(View.VISIBLE, albums.getVisibility());

        // Two seconds of looper time is when the banner container gets filled.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(((ViewGroup) main.findViewById(R.id.fl_ad_container)).getChildCount() > 0);
    }

    @Test
    public void afterRecreationBackLeavesAnOpenAlbum() throws Exception {
        seedAlbums();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // recreate destroys and rebuilds the activity, so the open-album behaviour must work in
        // the new instance.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        ((ViewPager) main.findViewById(R.id.vp_gall)).setCurrentItem(1);
        idle();
        RecyclerView albums = main.findViewById(R.id.all_gallery_rv);
        albums.getChildAt(0).findViewById(R.id.iv_gall).performClick();
        idle();
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // The new instance still consumes back to close the album, and it does not finish.
        assertEquals(View.VISIBLE, albums.getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void refusedPermissionAsksAgainOrClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer(main, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.home_check_app_per), shadowOf(dialog).getMessage().toString());
        Object firstRequest = shadowOf(main).getLastRequestedPermission();
        // The positive button asks again, which records a new permission request object.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(firstRequest != shadowOf(main).getLastRequestedPermission());

        answer(main, PackageManager.PERMISSION_DENIED);
        // A second refusal answered with the negative button closes the app without loading the
        // gallery.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
        assertNull(((ViewPager) main.findViewById(R.id.vp_gall)).getAdapter());
    }

    @Test
    public void myAlbumIsEmptyUntilAPhotoIsSavedThenShowsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // With no saved photos, both empty-state views show.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_photos_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_no_photos).getVisibility());

        // An 8×8 bitmap is saved through the app's own path; the callback asserts success when the
        // save reports back.
        AllUtils.PhotoLoader.saveToGallery(main, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888),
                (success, uri) -> assertTrue(success));
        // Posted sticky, so these events reach subscribers whether they register before or after;
        // after idling, the home screen reflects the saved photo.
        EventBus.getDefault().postSticky(new FlagDefaults());
        EventBus.getDefault().postSticky(new FlagDefaults.FlagsSetter());
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.no_photos_layout).getVisibility());
        RecyclerView mine = main.findViewById(R.id.mygallery_rv);
        // The single saved photo yields two rows in the own-album list.
        assertEquals(2, mine.getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.rl_no_photos).getVisibility());
        RecyclerView albums = main.findViewById(R.id.all_gallery_rv);
        // The saved photo also appears as the first album in the all-album list, counted once.
        assertEquals("ArtFilter(1)", text(albums, 0, R.id.tv_gall_name));
    }
}
