/*
 * Gathers the app's static helpers into nested classes. PhotoLoader reads the media library and
 * writes saved JPEGs into the app's album; AlbumGrouper and BitmapLoader turn those rows into day
 * groups and decoded, upright bitmaps. GlUtils supplies the shaders, textures, framebuffers and
 * quad coordinates the filter engine uses. Filters and FilterChainBase extend BaseFilter: a chain
 * renders each child into an intermediate framebuffer texture that the next child samples, and
 * GroupFilter routes the saturation and contrast sliders to one chosen child.
 */
package com.valberex.photomaker.editor.android.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Environment;
import android.provider.MediaStore;

import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.bean.AllBean;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.scale.ScalerFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers reached as AllUtils.X: the media library queries and saving, grouping by day, bitmap
 * loading and screen/density helpers, and the filter engine's GL helpers, two-input filter,
 * filter chains and art-filter group.
 */
public class AllUtils {

    /**
     * Told once a save has finished; uri is the saved image's entry in the media library, null
     * when nothing was saved.
     */
    public interface SaveCallback {
        void onSaved(boolean success, Uri uri);
    }

    /**
     * Says how many times an image of w x h exceeds the memory budget (1 when it fits).
     */
    public interface Scaler {
        float computeScale(int w, int h);
    }

    public static class AlbumConstants {
        /**
         * The app's own album, under the external storage root: saved photos go here.
         */
        public static final String MY_GALLERY = Environment.DIRECTORY_PICTURES + "/ArtFilter";
    }

    /**
     * Reads and writes the images table of the device's media library.
     */
    public static class PhotoLoader {
        private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        /**
         * The column order is what query reads by index: 0 id, 1 path, 2 modified date, 3 width, 4
         * height, 5 orientation; reordering it breaks query.
         */
        private static final String[] PROJECTION = {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.ORIENTATION};
        /**
         * DATE_MODIFIED is stored in seconds, which is why readers multiply it by 1000.
         */
        private static final String NEWEST_FIRST = MediaStore.Images.Media.DATE_MODIFIED + " DESC";

        /**
         * One entry per bucket, in the order of each bucket's newest photo: title is the album
         * name, type its photo count, path its newest photo (the cover) and displayName the bucket
         * id that queryAlbumPhotos takes.
         */
        public static ArrayList<AllBean.FileInfo> queryAlbums(Context context) {
            // Insertion order is kept, and rows come newest first, so each bucket's first row is
            // both its cover and its place in the result; rows A(b1), B(b2), C(b1) give b1 (count
            // 2, cover A), then b2 (count 1, cover B).
            Map<String, AllBean.FileInfo> albums = new LinkedHashMap<>();
            Cursor cursor = context.getContentResolver().query(IMAGES, new String[]{
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED}, null, null, NEWEST_FIRST);
            // A null cursor (the provider is unavailable) gives an empty list rather than null.
            if (cursor == null) {
                return new ArrayList<>();
            }
            try {
                while (cursor.moveToNext()) {
                    AllBean.FileInfo album = albums.get(cursor.getString(0));
                    if (album == null) {
                        album = new AllBean.FileInfo();
                        album.displayName = cursor.getString(0);
                        album.title = cursor.getString(1);
                        album.path = cursor.getString(2);
                        album.setDate(cursor.getLong(3) * 1000L);
                        albums.put(album.displayName, album);
                    }
                    // This runs for every row, the first row of a bucket included, so the field
                    // ends up counting the bucket's rows.
                    album.type++;
                }
            } finally {
                cursor.close();
            }
            return new ArrayList<>(albums.values());
        }

        /**
         * The photos of one bucket (a FileInfo.displayName from queryAlbums), newest first.
         */
        public static ArrayList<AllBean.GalleryPhotoBean> queryAlbumPhotos(Context context, String bucket) {
            // The bucket id is a bound argument, so it is never spliced into the SQL text.
            return query(context, MediaStore.Images.Media.BUCKET_ID + " = ?", new String[]{bucket});
        }

        /**
         * The photos inside a folder given relative to the external storage root (e.g.
         * AlbumConstants.MY_GALLERY), newest first.
         */
        public static ArrayList<AllBean.GalleryPhotoBean> queryPhotos(Context context, String location) {
            String dir = new File(Environment.getExternalStorageDirectory(), location).getAbsolutePath();
            // In LIKE, % also matches '/', so photos in subfolders of the folder match too.
            return query(context, MediaStore.Images.Media.DATA + " LIKE ?", new String[]{dir + "/%"});
        }

        /**
         * Beans for the matching rows, newest first.
         */
        private static ArrayList<AllBean.GalleryPhotoBean> query(Context context, String selection, String[] args) {
            ArrayList<AllBean.GalleryPhotoBean> photos = new ArrayList<>();
            Cursor cursor = context.getContentResolver().query(IMAGES, PROJECTION, selection, args, NEWEST_FIRST);
            if (cursor == null) {
                return photos;
            }
            try {
                while (cursor.moveToNext()) {
                    AllBean.GalleryPhotoBean photo = new AllBean.GalleryPhotoBean();
                    // The content Uri is built from the row id, which makes it a stable handle
                    // even if the file path changes.
                    photo.setUri(ContentUris.withAppendedId(IMAGES, cursor.getLong(0)));
                    photo.setPath(cursor.getString(1));
                    photo.setDate(cursor.getLong(2) * 1000L);
                    photo.setWidth(cursor.getInt(3));
                    photo.setHeight(cursor.getInt(4));
                    photo.setDegree(cursor.getInt(5));
                    photos.add(photo);
                }
            } finally {
                cursor.close();
            }
            return photos;
        }

        /**
         * Writes the bitmap as a JPEG into AlbumConstants.MY_GALLERY, adds it to the media library
         * and tells the callback. Call it on a worker thread.
         */
        public static boolean saveToGallery(Context context, Bitmap bitmap, SaveCallback callback) {
            File dir = new File(Environment.getExternalStorageDirectory(), AlbumConstants.MY_GALLERY);
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = null;
            try {
                // The result of mkdirs is not checked; if the folder is still missing,
                // FileOutputStream throws an IOException, which is caught below and reported as a
                // failed save.
                dir.mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                } finally {
                    // The stream is closed in finally so that it is released even when compress
                    // throws.
                    out.close();
                }
                // This is in seconds, the unit the media library uses and that query multiplies
                // back to milliseconds.
                long now = System.currentTimeMillis() / 1000L;
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.DATE_ADDED, now);
                values.put(MediaStore.Images.Media.DATE_MODIFIED, now);
                values.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
                values.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
                // insert returns null when the provider rejects the row; that null is what marks
                // the save as failed.
                uri = context.getContentResolver().insert(IMAGES, values);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The callback is always called, on the caller's thread, including after an
            // IOException; it must not be null.
            callback.onSaved(uri != null, uri);
            return uri != null;
        }
    }

    /**
     * Groups photos by the day they were taken.
     */
    public static class AlbumGrouper {
        /**
         * One group per day, newest day first; each group's photos newest first, its title the
         * day in the locale's date format and its timestamp that day's midnight.
         */
        public static ArrayList<AllBean.PhotoGroup> group(Context context, ArrayList<AllBean.GalleryPhotoBean> photos) {
            // Each day is keyed by its local midnight in milliseconds, so photos from the same day
            // share one group.
            Map<Long, AllBean.PhotoGroup> days = new LinkedHashMap<>();
            // One Calendar in the default time zone is reused for every photo, so a day here means
            // a local calendar day.
            Calendar calendar = Calendar.getInstance();
            for (AllBean.GalleryPhotoBean photo : photos) {
                calendar.setTimeInMillis(photo.getDate());
                // Truncates to midnight: a photo taken at 14:35 lands on 00:00:00.000 of the same
                // local day.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                AllBean.PhotoGroup group = days.get(calendar.getTimeInMillis());
                if (group == null) {
                    group = new AllBean.PhotoGroup();
                    group.setTimestamp(calendar.getTimeInMillis());
                    // The title is formatted once, when the day's first photo creates the group.
                    group.setTitle(android.text.format.DateFormat.getDateFormat(context).format(calendar.getTime()));
                    group.setPhotos(new ArrayList<AllBean.GalleryPhotoBean>());
                    days.put(calendar.getTimeInMillis(), group);
                }
                group.getPhotos().add(photo);
            }
            ArrayList<AllBean.PhotoGroup> groups = new ArrayList<>(days.values());
            // Both sorts use the natural ordering (compareTo) of PhotoGroup and GalleryPhotoBean,
            // whatever the input order was.
            Collections.sort(groups);
            for (AllBean.PhotoGroup group : groups) {
                Collections.sort(group.getPhotos());
            }
            return groups;
        }
    }

    /**
     * Decodes a photo for editing, scaled down to the memory budget and turned upright.
     */
    public static class BitmapLoader {
        /**
         * Null when the file cannot be decoded.
         */
        public static Bitmap loadBitmap(AllBean.GalleryPhotoBean photo) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only the size is read and no pixels are allocated.
            BitmapFactory.decodeFile(photo.getPath(), options);
            // A missing or undecodable file leaves the out sizes at -1 or 0.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            // The scale is a ratio of areas; the sample size divides each side.
            float scale = ScalerFactory.createScaler(ScalerFactory.QualityLevel.HIGH)
                    .computeScale(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            // Doubling keeps the sample a power of two; a scale of 5 goes 1, 2 (4 < 5), 4 (16 ≥
            // 5), so each side is divided by 4 and the area by 16, while a scale of 1 or less
            // keeps 1.
            while (options.inSampleSize * options.inSampleSize < scale) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath(), options);
            // The full decode can still fail and give null, and a degree of 0 needs no rotation.
            if (bitmap == null || photo.getDegree() == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(photo.getDegree());
            // filter true gives bilinear sampling; a right-angle rotation swaps the width and the
            // height.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
    }

    public static class DensityUtils {
        public static int dipToPx(Context context, float dip) {
            // Adding 0.5 before truncating rounds to the nearest pixel: 10 dip at density 2.625
            // gives 26.25 + 0.5, so 26.
            return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
        }
    }

    /**
     * The screen's size in pixels.
     */
    public static class ScreenSize {
        /**
         * These are read once, when the class is first used, and are never refreshed afterwards.
         */
        public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        public static int height = Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Media kinds by file extension: video, image (type two) and GIF (type three).
     */
    public static class MediaTypeUtils {
        private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");
        /**
         * gif appears in IMAGE as well, so a GIF file counts as both type two and type three.
         */
        private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "bmp", "webp", "gif");

        private static String extension(String path) {
            // A null path, or one with no dot, gives an empty extension, which is in no list, so
            // every check returns false.
            int dot = path == null ? -1 : path.lastIndexOf('.');
            // Locale.US keeps the lower-casing independent of the device language: "B.JPG" gives
            // "jpg".
            return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.US);
        }

        public static boolean isVideoFile(String path) {
            return VIDEO.contains(extension(path));
        }

        public static boolean isTypeTwoFile(String path) {
            return IMAGE.contains(extension(path));
        }

        public static boolean isTypeThreeFile(String path) {
            return "gif".equals(extension(path));
        }
    }

    /**
     * The encrypted shaders have no decoder in this build: the text comes back as read.
     */
    public static String decrypt(String content, String key) {
        return content;
    }

    /**
     * SHA-1 of the app's first signing certificate as upper-case hex pairs joined by ':', or ""
     * when the package manager has none.
     */
    public static String getSignatureSha1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // signatures[0] is the first certificate only; an empty array, a missing package or an
            // unknown algorithm all land in the catch below.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                if (hex.length() > 0) {
                    hex.append(':');
                }
                // Masking with 0xFF turns the signed byte into 0..255, so -1 prints "FF" rather
                // than a negative number.
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * GL helpers: shader and texture loading, framebuffers and texture coordinates.
     */
    public static class GlUtils {
        /**
         * Rotation of the image on the quad (GL coordinates).
         */
        public enum Rotation {
            NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
        }

        /**
         * Reads shader text from the app's assets. Called from static initialisers, so it never
         * throws: a missing asset or context gives null.
         */
        public static class ShaderLoader {
            public static String loadShader(Context context, String assetPath) {
                try {
                    // The asset is decoded as UTF-8; a null context fails here with an exception,
                    // which the catch turns into null.
                    InputStream in = context.getAssets().open(assetPath);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    return out.toString("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        }

        /**
         * Texture coordinates matching FilterRenderer.CUBE's vertex order.
         */
        public static class TextureCoords {
            /**
             * Each pair is one vertex's (s, t); drawPass reads them two floats per vertex.
             */
            public static final float[] DEFAULT_COORDS = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
            private static final float[] ROTATED_90 = {1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f};
            private static final float[] ROTATED_180 = {1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f};
            private static final float[] ROTATED_270 = {0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};

            public static float[] getCoords(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
                float[] coords;
                if (rotation == Rotation.ROTATION_90) {
                    // The tables are cloned so that the flips below never change the shared static
                    // arrays.
                    coords = ROTATED_90.clone();
                } else if (rotation == Rotation.ROTATION_180) {
                    coords = ROTATED_180.clone();
                } else if (rotation == Rotation.ROTATION_270) {
                    coords = ROTATED_270.clone();
                } else {
                    // Rotation.NORMAL and a null rotation both take the default table.
                    coords = DEFAULT_COORDS.clone();
                }
                for (int i = 0; i < coords.length; i++) {
                    // Even indexes hold s and odd ones hold t: flipVertical turns the default
                    // (0,1),(1,1),(0,0),(1,0) into (0,0),(1,0),(0,1),(1,1).
                    if ((i % 2 == 0 && flipHorizontal) || (i % 2 == 1 && flipVertical)) {
                        coords[i] = 1.0f - coords[i];
                    }
                }
                return coords;
            }
        }

        /**
         * Vertices that place a quad over a rectangle given in output pixels (top-left origin).
         */
        public static class FitCoords {
            /**
             * Corner order of the result. ABDC: left-bottom, right-bottom, left-top, right-top,
             * the order of FilterRenderer.CUBE.
             */
            public enum Anchor {
                ABDC
            }

            public static float[] compute(RectF rect, int width, int height, Anchor anchor) {
                // Pixels map to GL's -1..1 range, with y reversed because pixel y grows downward:
                // with width 1000, left 250 gives -0.5; with height 800, top 0 gives 1.0. Width
                // and height must be non-zero.
                float left = rect.left * 2.0f / width - 1.0f;
                float right = rect.right * 2.0f / width - 1.0f;
                float top = 1.0f - rect.top * 2.0f / height;
                float bottom = 1.0f - rect.bottom * 2.0f / height;
                return new float[]{left, bottom, right, bottom, left, top, right, top};
            }
        }

        public static FloatBuffer toFloatBuffer(float[] values) {
            // The buffer is direct and in native byte order because GL reads the memory directly
            // when the buffer is passed to glVertexAttribPointer; 4 is the byte size of a float.
            FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            buffer.put(values).position(0);
            return buffer;
        }

        /**
         * Compiles and links a program; 0 when a shader does not compile or the link fails.
         */
        public static int loadProgram(String vertexSource, String fragmentSource) {
            int vertexShader = compileShader(vertexSource, GLES20.GL_VERTEX_SHADER);
            int fragmentShader = compileShader(fragmentSource, GLES20.GL_FRAGMENT_SHADER);
            // When either shader fails to compile, no program is created and the caller gets 0.
            if (vertexShader == 0 || fragmentShader == 0) {
                return 0;
            }
            int program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            int[] status = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
            // Deleting attached shaders only flags them; GL frees them once the program is
            // deleted.
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            return status[0] == 0 ? 0 : program;
        }

        private static int compileShader(String source, int type) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] status = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
            return status[0] == 0 ? 0 : shader;
        }

        /**
         * Uploads bitmap into a new texture (reuseId -1) or into texture reuseId; returns the id.
         * With recycle set the bitmap is recycled after the upload.
         */
        public static int loadTexture(Bitmap bitmap, int reuseId, boolean recycle) {
            int[] textures = {reuseId};
            // A new texture gets its parameters and storage sized to the bitmap; a reused texture
            // keeps its size, so the bitmap must fit inside it.
            if (reuseId == -1) {
                GLES20.glGenTextures(1, textures, 0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
                setTextureParameters();
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            } else {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, reuseId);
                GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
            }
            // Recycling is safe after the upload because texImage2D and texSubImage2D copy the
            // pixels into GL.
            if (recycle) {
                bitmap.recycle();
            }
            // The texture is left bound to GL_TEXTURE_2D on return.
            return textures[0];
        }

        private static void setTextureParameters() {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            // Clamp-to-edge with no mipmaps is what lets OpenGL ES 2.0 sample textures whose sides
            // are not powers of two.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }

        /**
         * Creates a framebuffer in framebuffers[0] with a width x height colour texture in
         * textures[0], replacing the pair held there (entries of -1 hold none). With halfFloat
         * the texture stores half floats (GL_HALF_FLOAT_OES), else bytes.
         */
        public static void createFramebuffer(int width, int height, int[] framebuffers, int[] textures, boolean halfFloat) {
            // Only slot 0 of framebuffers is checked, and when it holds an id, both the
            // framebuffer and the texture are deleted together.
            if (framebuffers[0] != -1) {
                GLES20.glDeleteFramebuffers(1, framebuffers, 0);
                GLES20.glDeleteTextures(1, textures, 0);
            }
            GLES20.glGenFramebuffers(1, framebuffers, 0);
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            // With a null pixel pointer the storage is allocated but left uninitialised; the
            // caller must draw or clear it before sampling.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, halfFloat ? 0x8D61 : GLES20.GL_UNSIGNED_BYTE, null);
            setTextureParameters();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textures[0], 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            // This leaves framebuffer 0 bound, not the one bound before the call, so a caller that
            // was drawing elsewhere must rebind.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }

        /**
         * This overload always stores bytes.
         */
        public static void createFramebuffer(int width, int height, int[] framebuffers, int[] textures) {
            createFramebuffer(width, height, framebuffers, textures, false);
        }
    }

    /**
     * A filter with a second input texture, sampled as inputImageTexture2 on texture unit 3 by the
     * subclass's pre-draw hook.
     */
    public static class Filters extends BaseFilter {
        protected int inputImageTexture2Location;
        /**
         * A value of -1 means no second texture has been set.
         */
        protected int secondTextureId = -1;

        public Filters(String vertexShader, String fragmentShader) {
            super(vertexShader, fragmentShader);
        }

        /**
         * The second input for the next draw. Both inputs are sampled at textureCoordinate, so
         * rotation and flips leave the second one as it is.
         */
        public void setSecondTexture(int textureId, GlUtils.Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
            // Only the id is stored here; the subclass's pre-draw hook binds it.
            this.secondTextureId = textureId;
        }

        /**
         * Runs its filters as one chain: each but the last draws into its own framebuffer, the
         * next samples that, and the last draws into the framebuffer bound by the caller.
         */
        public static class FilterChainBase extends BaseFilter {
            protected List<BaseFilter> filters;
            /**
             * Built by onOutputSizeChanged with one entry per filter except the last; null before
             * that call and after destroy.
             */
            protected int[] frameBuffers;
            protected int[] frameBufferTextures;
            /**
             * This full-screen quad is used by every pass after the first, so each intermediate
             * texture is filled edge to edge.
             */
            protected final FloatBuffer cubeBuffer = GlUtils.toFloatBuffer(BaseAll.FilterRenderer.CUBE);
            protected final FloatBuffer textureBuffer = GlUtils.toFloatBuffer(GlUtils.TextureCoords.DEFAULT_COORDS);

            public FilterChainBase() {
                this(null);
            }

            public FilterChainBase(List<BaseFilter> filters) {
                // A given list is used as is, not copied, so later changes to the caller's list
                // change the chain.
                this.filters = filters != null ? filters : new ArrayList<BaseFilter>();
            }

            /**
             * A chain whose own program is built from these shaders.
             */
            public FilterChainBase(String vertexShader, String fragmentShader) {
                super(vertexShader, fragmentShader);
                this.filters = new ArrayList<BaseFilter>();
            }

            /**
             * A filter added after init is not initialised by the chain, and the framebuffer count
             * only follows from onOutputSizeChanged, so call both again after adding.
             */
            public void addFilter(BaseFilter filter) {
                filters.add(filter);
            }

            /**
             * Takes filter out of the chain, so destroying the chain leaves it alive.
             */
            public void detachFilter(BaseFilter filter) {
                filters.remove(filter);
            }

            @Override
            public void onInit() {
                // The chain's own program is built first, then each child in list order.
                super.onInit();
                for (BaseFilter filter : filters) {
                    filter.init();
                }
            }

            @Override
            public void onDestroy() {
                // Framebuffers go first, then the children, and last the chain's own program.
                destroyFramebuffers();
                for (BaseFilter filter : filters) {
                    filter.onDestroy();
                }
                super.onDestroy();
            }

            @Override
            public void onOutputSizeChanged(int width, int height) {
                super.onOutputSizeChanged(width, height);
                destroyFramebuffers();
                for (BaseFilter filter : filters) {
                    filter.onOutputSizeChanged(width, height);
                }
                // With three filters this gives 2 framebuffers and with one filter 0; an empty
                // list also gives 0 rather than -1.
                int count = Math.max(filters.size() - 1, 0);
                frameBuffers = new int[count];
                frameBufferTextures = new int[count];
                for (int i = 0; i < count; i++) {
                    // Fresh {-1} slots tell createFramebuffer that there is nothing to delete, and
                    // every framebuffer takes the full output size in byte format.
                    int[] framebuffer = {-1};
                    int[] texture = {-1};
                    GlUtils.createFramebuffer(width, height, framebuffer, texture);
                    frameBuffers[i] = framebuffer[0];
                    frameBufferTextures[i] = texture[0];
                }
            }

            private void destroyFramebuffers() {
                // The fields are nulled after deletion, so a second call (a resize followed by
                // destroy) deletes nothing twice.
                if (frameBufferTextures != null) {
                    GLES20.glDeleteTextures(frameBufferTextures.length, frameBufferTextures, 0);
                    frameBufferTextures = null;
                }
                if (frameBuffers != null) {
                    GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
                    frameBuffers = null;
                }
            }

            @Override
            protected void drawPass(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
                runPendingOnDrawTasks();
                // Until onOutputSizeChanged has run there are no framebuffers, and the chain draws
                // nothing.
                if (!isInitialized() || frameBuffers == null) {
                    return;
                }
                int[] callerFramebuffer = new int[1];
                // The caller's binding is saved so that the last pass draws back into it, whether
                // that is the screen or an offscreen target.
                GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, callerFramebuffer, 0);
                int size = filters.size();
                for (int i = 0; i < size; i++) {
                    boolean last = i == size - 1;
                    // With three filters: pass 0 draws into framebuffer 0, pass 1 samples its
                    // texture into framebuffer 1, and pass 2 samples that into the caller's
                    // framebuffer. An empty list draws nothing.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, last ? callerFramebuffer[0] : frameBuffers[i]);
                    if (!last) {
                        // Intermediate targets are cleared to transparent so that leftovers from
                        // the previous frame never show where a pass leaves pixels uncovered.
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                    }
                    // Only the first pass uses the caller's vertices; later passes read a full
                    // texture, so they use the full quad. Each child runs its own drawPass, which
                    // selects its program and flips t when drawing into a non-zero framebuffer.
                    filters.get(i).onDrawFrame(textureId, i == 0 ? vertexBuffer : cubeBuffer, textureBuffer);
                    if (!last) {
                        textureId = frameBufferTextures[i];
                    }
                }
            }

            /**
             * The art-filter group FilterProActivity drives. One of its filters (or a nested
             * group) is the adjustable filter the two sliders act on; hasSaturation and
             * hasContrast say which sliders the group shows.
             */
            public static class GroupFilter extends FilterChainBase {
                /**
                 * This must be set before any slider call or getter, because the methods below use
                 * it without a null check.
                 */
                protected BaseFilter adjustableFilter;

                public GroupFilter() {
                    super(null);
                }

                public GroupFilter(String vertexShader, String fragmentShader) {
                    super(vertexShader, fragmentShader);
                }

                public void setAdjustableFilter(BaseFilter filter) {
                    this.adjustableFilter = filter;
                }

                /**
                 * Both default to false, so no slider is shown unless a subclass overrides them.
                 */
                public boolean hasSaturation() {
                    return false;
                }

                public boolean hasContrast() {
                    return false;
                }

                @Override
                public void setSaturation(int progress) {
                    // Progress passes through unchanged; the adjustable filter maps it onto its
                    // own range.
                    adjustableFilter.setSaturation(progress);
                }

                @Override
                public void setContrast(int progress) {
                    adjustableFilter.setContrast(progress);
                }

                /**
                 * The saturation the slider shows, 0..2.
                 */
                @Override
                public float getSaturation() {
                    return adjustableFilter.getSaturation();
                }

                /**
                 * The contrast the slider shows, 0.4..1.6.
                 */
                @Override
                public float getContrast() {
                    return adjustableFilter.getContrast();
                }
            }
        }
    }
}
