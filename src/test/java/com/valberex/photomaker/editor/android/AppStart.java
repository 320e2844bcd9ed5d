/*
 * Boots the real activity stack in the Robolectric sandbox and dumps what the resulting screen
 * holds. The static start method is the shared entry point: it prepares permissions and the media
 * provider, then builds MainActivity through its full lifecycle. It then alternates real sleeps
 * with simulated looper time so work posted back from other threads gets delivered, and
 * AppStartTest reuses it. The test method walks the decor view tree for visible text and
 * rasterises the same view into a PNG, so both outputs describe one frame.
 */
package com.valberex.photomaker.editor.android;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valberex.photomaker.editor.android.activity.MainActivity;
import com.valberex.photomaker.editor.stubs.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, under Robolectric: the GalleryApplication of the manifest, the
 * media library (stand-in) seeded from the folder in the system property "photos", MainActivity
 * with the storage permission granted; then prints the texts the screen shows and saves a PNG of
 * the window to the system property "screenshot" (default target/app-start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Order matters: the grant and the provider registration come before the activity is built, so
     * its first permission check and media queries already see them.
     */
    public static MainActivity start(File photos) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MediaStoreProvider.seed(RuntimeEnvironment.getApplication(), photos);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Background loads post their results to the main looper; the banner comes two seconds on.
        for (int i = 0; i < 30; i++) {
            // Thirty rounds give 0.6 s of real time for other threads to post, and advance the
            // main looper clock by 30 × 100 ms = 3 s, past the two-second banner.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = start(new File(System.getProperty("photos", "src/test/resources/photos")));
        View window = activity.getWindow().getDecorView();
        print(window, "");
        // Sized from the decor view that setup laid out; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screenshot", "target/app-start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved to " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
