package com.valberex.photomaker.editor.android.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.valberex.photomaker.editor.android.bean.AllBean;
import com.valberex.photomaker.editor.android.scale.ScalerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * App-side helpers reached as AllUtils.X (AllUtils extends this class): the media library queries
 * and saving, grouping by day, bitmap loading and screen/density helpers.
 */
public class AllUtilsAppPart {

    /**
     * doInBackground runs on a worker thread, onPreExecute and onPostExecute on the main thread.
     */
    public abstract static class AsyncTask<P, G, R> extends android.os.AsyncTask<P, G, R> {
    }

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
        private static final String[] PROJECTION = {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.ORIENTATION};
        private static final String NEWEST_FIRST = MediaStore.Images.Media.DATE_MODIFIED + " DESC";

        /**
         * One entry per bucket, in the order of each bucket's newest photo: title is the album
         * name, type its photo count, path its newest photo (the cover) and displayName the bucket
         * id that queryAlbumPhotos takes.
         */
        public static ArrayList<AllBean.FileInfo> queryAlbums(Context context) {
            Map<String, AllBean.FileInfo> albums = new LinkedHashMap<>();
            Cursor cursor = context.getContentResolver().query(IMAGES, new String[]{
                    MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED}, null, null, NEWEST_FIRST);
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
                        album.setDate2(cursor.getLong(3) * 1000L);
                        albums.put(album.displayName, album);
                    }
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
            return query(context, MediaStore.Images.Media.BUCKET_ID + " = ?", new String[]{bucket});
        }

        /**
         * The photos inside a folder given relative to the external storage root (e.g.
         * AlbumConstants.MY_GALLERY), newest first.
         */
        public static ArrayList<AllBean.GalleryPhotoBean> queryPhotos(Context context, String location) {
            String dir = new File(Environment.getExternalStorageDirectory(), location).getAbsolutePath();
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
                dir.mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                } finally {
                    out.close();
                }
                long now = System.currentTimeMillis() / 1000L;
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.DATE_ADDED, now);
                values.put(MediaStore.Images.Media.DATE_MODIFIED, now);
                values.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
                values.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
                uri = context.getContentResolver().insert(IMAGES, values);
            } catch (IOException e) {
                e.printStackTrace();
            }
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
            Map<Long, AllBean.PhotoGroup> days = new LinkedHashMap<>();
            Calendar calendar = Calendar.getInstance();
            for (AllBean.GalleryPhotoBean photo : photos) {
                calendar.setTimeInMillis(photo.getDate());
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                AllBean.PhotoGroup group = days.get(calendar.getTimeInMillis());
                if (group == null) {
                    group = new AllBean.PhotoGroup();
                    group.setTimestamp(calendar.getTimeInMillis());
                    group.setTitle(android.text.format.DateFormat.getDateFormat(context).format(calendar.getTime()));
                    group.setPhotos(new ArrayList<AllBean.GalleryPhotoBean>());
                    days.put(calendar.getTimeInMillis(), group);
                }
                group.getPhotos().add(photo);
            }
            ArrayList<AllBean.PhotoGroup> groups = new ArrayList<>(days.values());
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
            BitmapFactory.decodeFile(photo.getPath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            // The scale is a ratio of areas; the sample size divides each side.
            float scale = ScalerFactory.createScaler(ScalerFactory.QualityLevel.HIGH)
                    .computeScale(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (options.inSampleSize * options.inSampleSize < scale) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath(), options);
            if (bitmap == null || photo.getDegree() == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(photo.getDegree());
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
    }

    public static class DensityUtils {
        public static int dipToPx(Context context, float dip) {
            return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
        }
    }

    public static class DisplayUtil {
        public static int dpToPx(Context context, float dp) {
            return DensityUtils.dipToPx(context, dp);
        }
    }

    /**
     * The screen's size in pixels.
     */
    public static class ScreenSize {
        public static int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        public static int height = Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Media kinds by file extension: video, image (type two) and GIF (type three).
     */
    public static class MediaTypeUtils {
        private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");
        private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "bmp", "webp", "gif");

        private static String extension(String path) {
            int dot = path == null ? -1 : path.lastIndexOf('.');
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
}
