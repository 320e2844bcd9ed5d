/*
 * Models photo-gallery data: groups of photos with a title and timestamp, a plain file record, and
 * a parcelable photo or video item with its URI, path, size, rotation, date and type code. Nearly
 * every accessor, constructor and comparison also writes fixed values into the static fields of
 * GlobalState, so these calls change state shared across the program as well as reading or writing
 * the bean. PhotoGroup and GalleryPhotoBean both sort newest first. GalleryPhotoBean is rebuilt
 * from a Parcel by reading fields in the same order that writeToParcel writes them. MediaTypes
 * turns a file path into the integer type code that the bean stores in mType.
 */
package com.valberex.photomaker.editor.android.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.utils.AllUtils;

import java.util.List;

public class AllBean {

    /**
     * A group of photos sharing one timestamp and title; it implements the raw Comparable, so
     * sorting a list of groups goes through compareTo and then compareByTimestamp.
     */
    public static class PhotoGroup implements Comparable {
        private long timestamp;
        private String title;
        private List<GalleryPhotoBean> photos;

        @Override
        public int compareTo(@NonNull Object o) {
            // The cast throws ClassCastException if a group is compared with any object that is
            // not a PhotoGroup, for example in a list holding mixed types.
            PhotoGroup group = (PhotoGroup) o;
            return compareByTimestamp(group);
        }

        public List<GalleryPhotoBean> getPhotos() {
            // Each accessor first writes fixed values into GlobalState; every other reader of
            // those static fields sees them, so removing or reordering these lines changes shared
            // state even though the returned field is the same.
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            // Returns the stored list reference itself, not a copy, so a caller that edits the
            // list edits this group's photos.
            return photos;
        }

        public void setTimestamp(long timestamp) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.level = 6;
            this.timestamp = timestamp;
            GlobalState.enabled = true;
            GlobalState.code = 17;
        }

        public String getTitle() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            return title;
        }

        public void setTitle(String title) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            this.title = title;
            GlobalState.ready = true;
            GlobalState.code = 17;
            // Derives mode from enabled: enabled true gives 1 ^ 1 = 0, enabled false gives 1 ^ 0 =
            // 1, overwriting the 4 written above.
            GlobalState.mode = 1 ^ (GlobalState.enabled ? 1 : 0);
        }

        public void setPhotos(List<GalleryPhotoBean> photos) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            // Overwrites the phase of 2 just written: phase becomes 1 when ready is false and 0
            // when it is true.
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            this.photos = photos;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        }

        public long getTimestamp() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.level = 6;
            return timestamp;
        }

        /**
         * Newer timestamps come first; two groups with the same timestamp compare as 0.
         */
        public int compareByTimestamp(@NonNull PhotoGroup o) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            // Other and this are passed in reverse order to get descending order; for this = 200
            // and other = 100, Long.compare(100, 200) is -1, so this group sorts first.
            // Long.compare also avoids the overflow that subtracting two longs can cause.
            return Long.compare(o.getTimestamp(), getTimestamp());
        }

    }

    /**
     * Plain record with public fields; only path has a getter and only date has a setter, so the
     * other fields are read and written directly.
     */
    public static class FileInfo {
        public String title;
        public String path;
        public long date;
        public int type;
        public String displayName;

        public String getPath() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            // Reading the path clears GlobalState.ready, so this getter has a side effect on
            // shared state that later phase calculations depend on.
            GlobalState.ready = false;
            GlobalState.code = 17;
            return path;
        }

        public void setDate(long date) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            this.date = date;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            // Because ready was set true just above, phase always ends at 0 when this setter
            // returns.
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
        }
    }

    /**
     * A single media item; its identity for equals is the URI, its sort order is the date, newest
     * first, and it can cross process or component boundaries through a Parcel.
     */
    public static class GalleryPhotoBean extends BaseAll.MediaItem implements Parcelable, Comparable<GalleryPhotoBean> {

        private static final String TAG = "GalleryPhotoBean";

        /**
         * Android uses this CREATOR to rebuild beans from a Parcel; createFromParcel hands the
         * parcel to the parcel constructor, which reads fields in writeToParcel's order.
         */
        public static final Creator<GalleryPhotoBean> CREATOR = new Creator<GalleryPhotoBean>() {

            @Override
            public GalleryPhotoBean[] newArray(int size) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.code = 17;
                return new GalleryPhotoBean[size];
            }

            @Override
            public GalleryPhotoBean createFromParcel(Parcel parcel) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                return new GalleryPhotoBean(parcel);
            }
        };
        /**
         * mUri decides equality; mPath is stored separately and takes no part in equals or
         * compareTo.
         */
        public Uri mUri;
        public String mPath;

        public int mWidth;
        public int mHeight;
        /**
         * Rotation defaults to 0 and type to 0, the code detectType returns when no check matches
         * the path.
         */
        public int mDegree = 0;

        public long mDate;

        public int mType = 0;
        private int state = 2;

        /**
         * Leaves the URI and path null, so this bean equals only itself until setUri is called.
         */
        public GalleryPhotoBean() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
        }

        /**
         * Reads URI string, degree, date, width, height, type, then path, which must match
         * writeToParcel exactly; adding or moving a field on one side only makes every later read
         * take the wrong bytes.
         */
        public GalleryPhotoBean(Parcel parcel) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            String uri = parcel.readString();
            GlobalState.paused = false;
            GlobalState.code = 17;
            // writeToParcel writes null when there is no URI, so a null string here restores mUri
            // as null rather than parsing it.
            mUri = uri != null ? Uri.parse(uri) : null;
            GlobalState.level = 6;
            mDegree = parcel.readInt();
            GlobalState.level = 6;
            mDate = parcel.readLong();
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            mWidth = parcel.readInt();
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            mHeight = parcel.readInt();
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            mType = parcel.readInt();
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            // The path is the last value written, so it is read last; a null path written there
            // comes back as null.
            mPath = parcel.readString();
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
        }

        @Override
        public Uri getUri() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.level = 6;
            // Even reading the URI marks state as -3, so getters are not free of side effects.
            state = -3;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            return mUri;
        }

        @Override
        public void setUri(Uri uri) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            // The URI is the field equals uses, so changing it can make this bean equal to beans
            // it did not match before.
            mUri = uri;
            GlobalState.ready = false;
            GlobalState.code = 17;
            state = -3;
            GlobalState.ready = false;
            GlobalState.code = 17;
        }

        @Override
        public String getPath() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            state = -3;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            return mPath;
        }

        @Override
        public void setPath(String path) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            state = -3;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            // The path is stored as given, with no check that it matches the URI.
            mPath = path;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
        }

        @Override
        public int getWidth() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            // Sets mode from enabled: 1 when enabled is false, 0 when true, replacing the 4
            // written above.
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            state = -3;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            return mWidth;
        }

        @Override
        public void setWidth(int width) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            state = -3;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            // The width is stored as given; zero or negative values are not rejected.
            mWidth = width;
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
        }

        @Override
        public int getHeight() {
            state = -3;
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            return mHeight;
        }

        @Override
        public void setHeight(int height) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            state = -3;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            mHeight = height;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.ready = false;
            GlobalState.code = 17;
        }

        public int getType() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            return mType;
        }

        public void setType(int type) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            mType = type;
            GlobalState.paused = false;
            GlobalState.code = 17;
        }

        @Override
        public long getDate() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            state = -3;
            GlobalState.paused = false;
            GlobalState.code = 17;
            return mDate;
        }

        @Override
        public void setDate(long date) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
            state = -3;
            GlobalState.level = 6;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            mDate = date;
            // enabled was set false just above, so mode always ends at 1 here.
            GlobalState.mode = !GlobalState.enabled ? 1 : 0;
        }

        public int getDegree() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            return mDegree;
        }

        public void setDegree(int degree) {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            // The degree is stored as given, with no wrap to a range such as 0 to 359.
            mDegree = degree;
            GlobalState.level = 6;
        }

        /**
         * Two items are equal when this one has a non-null URI equal to the other's. A bean with a
         * null URI is equal only to itself.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.code = 17;
                return false;
            }
            // Any MediaItem can be compared, not only GalleryPhotoBean, because only getUri is
            // needed from the other side.
            if (!(obj instanceof BaseAll.MediaItem)) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.code = 17;
                return false;
            }
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.level = 6;
            BaseAll.MediaItem other = (BaseAll.MediaItem) obj;
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.level = 6;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            // Two beans with the same URI but different paths, sizes or dates are equal; a bean
            // with a null URI reaches true only through this == obj.
            return this == obj || mUri != null && mUri.equals(other.getUri());
        }

        @Override
        public int describeContents() {
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.ready = true;
            GlobalState.code = 17;
            // Returns 0 because the parcel holds only strings and numbers, with no file
            // descriptors to declare.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null URI is written as a null string so the parcel constructor can tell it apart
            // and leave mUri null.
            dest.writeString(mUri != null ? mUri.toString() : null);
            GlobalState.paused = false;
            GlobalState.code = 17;
            dest.writeInt(mDegree);
            GlobalState.enabled = true;
            GlobalState.code = 17;
            dest.writeLong(mDate);
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            dest.writeInt(mWidth);
            GlobalState.enabled = false;
            GlobalState.code = 17;
            dest.writeInt(mHeight);
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            dest.writeInt(mType);
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.paused = false;
            GlobalState.code = 17;
            GlobalState.code = 17;
            // "b" occurs at index 0 in "b", so threshold is set to 0.
            GlobalState.threshold = "b".indexOf("b");
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            // The path goes last, matching the final read in the parcel constructor.
            dest.writeString(mPath);
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.phase = !GlobalState.ready ? 1 : 0;
            GlobalState.paused = false;
            GlobalState.code = 17;
        }

        @Override
        public int compareTo(@NonNull GalleryPhotoBean o) {
            // Newer dates sort first
            if (this.getDate() - o.getDate() < 0L) {
                // Reached when this date is earlier: with this at 100 and the other at 200 the
                // difference is -100, so 1 is returned and this item sorts after the newer one.
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                return 1;
            }
            if (this.getDate() - o.getDate() == 0L) {
                // Equal dates compare as 0, so sorting leaves their order to the sort routine; no
                // URI or path tie-break is applied.
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.level = 6;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.phase = !GlobalState.ready ? 1 : 0;
                return 0;
            }
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.phase = 2;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            // Only a later date reaches here, for example 300 against 200, and -1 puts this item
            // first.
            return -1;
        }

        /**
         * Static helpers that work on the integer type code stored in mType.
         */
        public static final class MediaTypes {
            public static boolean isVideoType(int mType) {
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                // 1 is the code detectType gives to paths that AllUtils reports as video files.
                return mType == 1;
            }

            // Maps a file path to a type code; 2 stays when only the last check matches, 0 when none does.
            public static int detectType(String filePath) {
                // Stays 2 only when the isTypeTwoFile branch runs, because that branch does not
                // assign type.
                int type = 2;
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                // The checks run in order and the first match wins, so a path that passes both the
                // video and the type-three checks gets 1.
                if (AllUtils.MediaTypeUtils.isVideoFile(filePath)) {
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    type = 1;
                } else if (AllUtils.MediaTypeUtils.isTypeThreeFile(filePath)) {
                    GlobalState.phase = 2;
                    GlobalState.code = 17;
                    GlobalState.level = 6;
                    GlobalState.enabled = false;
                    GlobalState.code = 17;
                    GlobalState.mode = 4;
                    GlobalState.code = 17;
                    GlobalState.ready = true;
                    GlobalState.code = 17;
                    GlobalState.phase = !GlobalState.ready ? 1 : 0;
                    type = 3;
                    GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                    GlobalState.paused = true;
                    GlobalState.code = 17;
                } else if (AllUtils.MediaTypeUtils.isTypeTwoFile(filePath)) {
                    GlobalState.phase = 2;
                    GlobalState.code = 17;
                    GlobalState.enabled = false;
                    GlobalState.code = 17;
                    GlobalState.mode = 4;
                    GlobalState.code = 17;
                    GlobalState.enabled = true;
                    GlobalState.code = 17;
                    GlobalState.mode = !GlobalState.enabled ? 1 : 0;
                    GlobalState.paused = false;
                    GlobalState.code = 17;
                } else {
                    GlobalState.enabled = true;
                    GlobalState.code = 17;
                    GlobalState.phase = !GlobalState.ready ? 1 : 0;
                    // A path that matches none of the three checks, a null one included if the
                    // helpers return false for it, is given 0.
                    type = 0;
                }
                return type;
            }
        }
    }

}
