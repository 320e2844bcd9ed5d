/*
 * Groups the editor's shared base types: a fragment base that inflates its layout and subscribes
 * to the default EventBus, an activity with empty seek bar callbacks, a GL view and renderer pair,
 * a media record and a sectioned RecyclerView adapter. FilterView owns a renderer made by its
 * subclass, wires it into a GLSurfaceView and passes filter changes to
 * FilterRenderer.switchFilter. switchFilter only queues the swap on runOnDrawQueue; the GL calls
 * happen when that queue is drained. SectionAdapter keeps a list of header positions that each
 * getItemCount call rebuilds, and its view type, binding and span logic all read that list.
 */
package com.valberex.photomaker.editor.android.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.valberex.photomaker.editor.android.activity.MainActivity;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.utils.AllUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.greenrobot.eventbus.EventBus;

public class BaseAll {


    /**
     * Base class for all your fragment to derive from
     */
    public static abstract class BaseFragment extends Fragment {
        /**
         * Set only through setMainActivity, so it and getMainActivity stay null until that has
         * been called.
         */
        protected MainActivity activity;

        protected BaseFragment() {
        }

        public Activity getMainActivity() {
            return activity;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself. initViews gets the view before it is returned, so subclasses can
            // look up children there.
            View view = inflater.inflate(getLayoutId(), container, false);
            initViews(view);
            return view;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // A view made again for a fragment that was not destroyed finds it still registered.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        public void setMainActivity(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Unregistering in onDestroy rather than when the view is destroyed keeps the fragment
            // subscribed while its view is recreated. This is the case the isRegistered guard in
            // onViewCreated handles.
            EventBus.getDefault().unregister(this);
        }

        /**
         * Initializes the views of the inflated layout.
         */
        public abstract void initViews(View view);

        /**
         * Returns the layout resource to inflate.
         *
         * @return layout id
         */
        protected abstract int getLayoutId();
    }

    /**
     * Base class for app to use AppCompatActivity.
     */
    public static class MyBaseActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

        /**
         * The three callbacks are empty so a subclass can register itself as the listener and
         * override only the ones it needs.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Base class for filtered gl rendering
     */
    public static abstract class FilterView<T extends FilterRenderer> {
        /**
         * Created in the constructor through createRenderer; setGLViewWithRenderMode hands this
         * same object to the GLSurfaceView.
         */
        protected T renderer;
        protected GLSurfaceView glSurfaceView;
        /**
         * The filter last handed to the renderer. It starts as a plain BaseFilter and is replaced
         * by pendingFilter in applyFilter whenever that is non-null.
         */
        protected BaseFilter mFilter;
        protected FillMode scaleType = FillMode.CENTER_CROP;
        /**
         * Holds the last filter passed to setFilter and is not cleared after it has been applied.
         */
        private BaseFilter pendingFilter;

        public FilterView(Context context, boolean filterDuringAnimation) {
            // The check runs first, so on a device without ES 2.0 no BaseFilter or renderer is
            // created.
            if (!isOpenGLES2Supported(context)) {
                throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
            }
            mFilter = new BaseFilter();
            // createRenderer runs inside this constructor, before the subclass's own field
            // initializers and constructor body, so it must not depend on them.
            renderer = createRenderer(context);
        }

        public abstract T createRenderer(Context context);

        /**
         * Checks whether open gl es 2.0 is supported or not.
         *
         * @return true if open gl es 2.0 is supported, else returns false.
         */
        private boolean isOpenGLES2Supported(Context myContext) {
            final ActivityManager activityManager =
                    (ActivityManager) myContext.getSystemService(Context.ACTIVITY_SERVICE);
            final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
            // reqGlEsVersion keeps the major version in the upper 16 bits and the minor version in
            // the lower 16, so 0x20000 means 2.0 and 0x30000 (3.0) also passes.
            return configurationInfo.reqGlEsVersion >= 0x20000;
        }

        public void setGLView(GLSurfaceView glSurfaceView) {
            setGLViewWithRenderMode(glSurfaceView, false);
        }

        public void setGLViewWithRenderMode(GLSurfaceView glSurfaceView, boolean continuousRenderMode) {
            this.glSurfaceView = glSurfaceView;
            // The client version and config chooser must be set before setRenderer. GLSurfaceView
            // accepts setRenderer only once per view, and these setters throw after it.
            this.glSurfaceView.setEGLContextClientVersion(2);
            // Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no
            // stencil; the surface format on the next line is set to RGBA_8888 to match.
            this.glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            this.glSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
            this.glSurfaceView.setRenderer(renderer);
            if (continuousRenderMode) {
                this.glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            } else {
                // In when-dirty mode nothing is drawn until requestRender, so every change that
                // should appear on screen must be followed by one.
                this.glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            }
            this.glSurfaceView.requestRender();
        }

        public void requestRender() {
            // Null until a GL view has been set, so calls made before that are ignored.
            if (glSurfaceView != null) {
                glSurfaceView.requestRender();
            }
        }


        /**
         * Sets the new filter to apply.
         *
         * @param filter new filter to set
         */
        public void setFilter(final BaseFilter filter, boolean setOnDraw) {
            // Always applies with recreate set to true, so the renderer receives null as the
            // filter to keep.
            pendingFilter = filter;
            applyFilter(true);
        }

        /**
         * With recreate true, null is passed as the filter to keep, so switchFilter destroys the
         * renderer's previous filter; with false, pendingFilter would be spared. When
         * pendingFilter is null, mFilter keeps its old value and is switched in again.
         */
        private void applyFilter(final boolean recreate) {
            if (pendingFilter != null) {
                mFilter = pendingFilter;
            }
            renderer.switchFilter(mFilter, recreate ? null : pendingFilter);
            // Asks for a frame, since the swap is only queued on the renderer and takes effect
            // when its draw queue is drained.
            requestRender();
        }

        /**
         * FilterView.scaleType and FilterRenderer.scaleType both default to CENTER_CROP. They are
         * separate fields, and the renderer's value changes only through setScaleType.
         */
        public enum FillMode {
            CENTER_INSIDE,
            CENTER_CROP,
            FIT_CENTER
        }
    }

    public abstract static class FilterRenderer implements GLSurfaceView.Renderer {

        /**
         * The four corners of a full-screen quad in clip space, as x,y pairs ordered bottom-left,
         * bottom-right, top-left, top-right. This is the order a triangle strip needs to cover the
         * rectangle.
         */
        public static final float CUBE[] = {
                -1.0f, -1.0f,
                1.0f, -1.0f,
                -1.0f, 1.0f,
                1.0f, 1.0f,
        };

        /**
         * cubeBuffer is filled with CUBE and rewound in the constructor; the two texture buffers
         * are sized from DEFAULT_COORDS but not written there.
         */
        protected final FloatBuffer cubeBuffer;
        protected final FloatBuffer textureBuffer;
        protected final FloatBuffer flippedTextureBuffer;

        /**
         * Tasks are added from any thread with runOnDraw. runOnDraw and runAll both lock on the
         * queue object itself.
         */
        protected final Queue<Runnable> runOnDrawQueue;
        protected final Queue<Runnable> runAfterDrawQueue;
        protected FilterView.FillMode scaleType;
        /**
         * Zero until set. switchFilter passes these values to each new filter, so a filter
         * switched in before they are set is sized 0 by 0.
         */
        protected int outputWidth;
        protected int outputHeight;
        protected BaseFilter filter;

        protected boolean flipHorizontal;
        protected boolean flipVertical;
        protected AllUtils.GlUtils.Rotation rotation;
        /**
         * Set to resetOnDraw each time a queued filter switch runs.
         */
        protected boolean needsReset = false;
        protected boolean resetOnDraw;
        protected boolean hasFrame;

        protected boolean initialized = false;

        protected final Object lock = new Object();

        public FilterRenderer(final BaseFilter filter, boolean resetOnDraw) {
            hasFrame = false;
            scaleType = FilterView.FillMode.CENTER_CROP;

            this.filter = filter;
            this.resetOnDraw = resetOnDraw;
            runOnDrawQueue = new LinkedList<>();
            runAfterDrawQueue = new LinkedList<>();

            // Direct, native-order buffers are what GLES20 vertex attribute calls accept. Each
            // float takes 4 bytes, hence the length * 4 sizes.
            cubeBuffer = ByteBuffer.allocateDirect(CUBE.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
            // position(0) rewinds the buffer after put, so later reads start at the first vertex
            // instead of past the end of the data.
            cubeBuffer.put(CUBE).position(0);

            textureBuffer = ByteBuffer.allocateDirect(AllUtils.GlUtils.TextureCoords.DEFAULT_COORDS.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();

            flippedTextureBuffer = ByteBuffer.allocateDirect(AllUtils.GlUtils.TextureCoords.DEFAULT_COORDS.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
            // This calls the abstract onRotationChanged during construction, with rotation NORMAL
            // and no flips, before the subclass's fields are initialized.
            setRotationAndFlip(AllUtils.GlUtils.Rotation.NORMAL, false, false);
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }


        /**
         * Holds the queue's lock while draining it, so anyone locking the same queue, such as
         * runOnDraw, waits until the queue is empty. Tasks that a task adds on this thread are run
         * in the same loop. A task that throws stops the loop and leaves the remaining tasks
         * queued. An empty queue returns at once.
         */
        protected void runAll(Queue<Runnable> queue) {
            synchronized (queue) {
                while (!queue.isEmpty()) {
                    queue.poll().run();
                }
            }
        }

        /**
         * Only queues the swap; the body, including its GL calls, runs on whichever thread drains
         * runOnDrawQueue, and that thread needs the GL context current. oldFilter names a filter
         * to keep alive. The replaced filter is destroyed unless it is that one, and if it is a
         * FilterChainBase the kept filter is detached from it first. From FilterView.applyFilter
         * oldFilter is null, so the previous filter is always destroyed, even when it is the same
         * object as newFilter.
         */
        public void switchFilter(final BaseFilter newFilter,
                                 final BaseFilter oldFilter) {
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    needsReset = resetOnDraw;

                    final BaseFilter oldFilter1 = filter;
                    filter = newFilter;

                    // release the replaced filter unless it is the one to keep
                    if (oldFilter1 != null && oldFilter1 != oldFilter) {
                        if (oldFilter1 instanceof AllUtils.Filters.FilterChainBase) {
                            ((AllUtils.Filters.FilterChainBase) oldFilter1).detachFilter(oldFilter);
                        }
                        oldFilter1.onDestroy();
                    }

                    // init, glUseProgram and the size calls run every time. The new filter is
                    // therefore sized with outputWidth and outputHeight as they are when the task
                    // runs, not when it was queued.
                    filter.init();
                    GLES20.glUseProgram(filter.getProgram());
                    filter.onOutputSizeChanged(outputWidth, outputHeight);
                    filter.setDisplaySize(outputWidth, outputHeight);
                }
            });
        }

        public void setScaleType(FilterView.FillMode scaleType) {
            this.scaleType = scaleType;
        }

        /**
         * Mirrors a texture coordinate in 0..1 when flip is nonzero: 0.25 becomes 0.75. With flip
         * 0, 0.25 is returned unchanged.
         */
        protected float flipValue(float flip, float original) {
            return flip != 0.0f ? 1.0f - original : original;
        }

        public void setRotation(final AllUtils.GlUtils.Rotation rotation) {
            // The rotation is stored before onRotationChanged is called, so the subclass hook sees
            // the new value.
            this.rotation = rotation;
            onRotationChanged();
        }

        public void setRotationAndFlip(final AllUtils.GlUtils.Rotation rotation, final boolean flipHorizontal, final boolean flipVertical) {
            // The flips are stored before setRotation, so the single onRotationChanged call sees
            // the rotation and the flips together.
            this.flipHorizontal = flipHorizontal;
            this.flipVertical = flipVertical;
            setRotation(rotation);
        }

        public boolean isFlipHorizontal() {
            return flipHorizontal;
        }

        public boolean isFlipVertical() {
            return flipVertical;
        }

        protected abstract void onRotationChanged();

        /**
         * Adds a task to the queue of tasks to run on draw.
         */
        public void runOnDraw(final Runnable runnable) {
            // Locks the same queue that runAll drains, so adding a task waits while a drain is in
            // progress.
            synchronized (runOnDrawQueue) {
                runOnDrawQueue.add(runnable);
            }
        }
    }

    /**
     * Class to hold media info.
     */
    public static abstract class MediaItem{

        /**
         * Represents uri of the media content. See {@link android.content.ContentUris}.
         */
        public Uri mUri;

        /**
         * Represents height of the image.
         */
        public int mHeight;

        /**
         * Represents width of the image.
         */
        public int mWidth;

        /**
         * Represents the date of the image.
         */
        public long mDate;

        public Uri getUri() {
            return mUri;
        }

        public void setUri(Uri mUri) {
            this.mUri = mUri;
        }

        public int getHeight() {
            return mHeight;
        }

        public void setHeight(int mHeight) {
            this.mHeight = mHeight;
        }

        public int getWidth() {
            return mWidth;
        }

        public void setWidth(int mWidth) {
            this.mWidth = mWidth;
        }

        public long getDate() {
            return mDate;
        }

        public void setDate(long mDate) {
            this.mDate = mDate;
        }

        public String getPath() {
            return mPath;
        }

        public void setPath(String mPath) {
            this.mPath = mPath;
        }

        /**
         * Represents image path.
         */
        public String mPath;

        public MediaItem() {
        }



        /**
         * Equality rests on the uri alone. An item whose uri is null is equal only to itself.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            // Because the test is instanceof, items of different MediaItem subclasses are equal
            // when their uris match.
            if (!(o instanceof MediaItem)) {
                return false;
            }
            MediaItem other = (MediaItem) o;
            return this == o || mUri != null && mUri.equals(other.getUri());
        }

        @Override
        public int hashCode() {
            // Follows equals: with a uri the hash comes from the uri, and without one the identity
            // hash fits an item that is equal only to itself.
            return getUri() != null ? getUri().hashCode() : System.identityHashCode(this);
        }


    }

    /**
     * Recyler view adapter with sections/headers
     * @param <C>
     * @param <S>
     */
    public static abstract class SectionAdapter<C extends RecyclerView.ViewHolder, S extends RecyclerView.ViewHolder>
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds the adapter position of each section header, one per section, in order. Every
         * getItemCount call rebuilds it, and the other lookups read it as last built, so they
         * assume RecyclerView has called getItemCount since the data changed.
         */
        private List<Integer> headerPositions;

        public SectionAdapter() {
            headerPositions = new ArrayList<Integer>();
        }

        /**
         * Subclasses must override this method and return the item count for each section
         */
        public abstract int getItemCountInSection(int section);

        /**
         * Subclasses must override this method and return the total number of sections
         */
        public abstract int getSectionCount();

        /**
         * Return whether or not the position is header
         */
        public boolean isHeaderPosition(int position) {
            // A linear scan of headerPositions.
            return headerPositions.contains(position);
        }

        /**
         * Subclasses must override this method and return a new view header holder
         */
        public abstract C onCreateHeaderViewHolder(ViewGroup viewGroup, int viewType);

        /**
         * Subclasses must override this method and return a new item view holder
         */
        public abstract S onCreateItemViewHolder(ViewGroup viewGroup, int viewType);

        /**
         * Subclasses must override this method to bind header view
         */
        public abstract void onBindHeaderViewHolder(C viewHolder, int section);

        /**
         * Subclasses must override this method to bind item view
         */
        public abstract void onBindItemViewHolder(S viewHolder, int section, int relativePosition);

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // View type 1 marks headers, as getItemViewType returns it; every other type is routed
            // to onCreateItemViewHolder.
            if (viewType == 1)
                return onCreateHeaderViewHolder(viewGroup, viewType);
            else
                return onCreateItemViewHolder(viewGroup, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (isHeaderPosition(position))
                onBindHeaderViewHolder((C) viewHolder, getHeaderIndex(position));
            else {
                // Example: item counts [2, 3] give headerPositions [0, 3]. Position 5 falls in
                // section 1 and gets relativePosition 5 - 3 - 1 = 1, the section's second item.
                int section = getSectionIndex(position);
                // With no headers recorded there is no section to bind, so nothing is done.
                if (headerPositions.size() > 0) {
                    int startOfSection = headerPositions.get(section);
                    int relativePosition = position - startOfSection - 1;
                    onBindItemViewHolder((S) viewHolder, section, relativePosition);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeaderPosition(position))
                return 1;
            else
                return 0;
        }

        @Override
        public int getItemCount() {
            // Each section after the first adds one header slot to output and headerIndex before
            // its header is recorded; the first header is counted by the final + 1. Example:
            // counts [2, 3] give headerPositions [0, 3] and a total of 7: header, 2 items, header,
            // 3 items. Counts [0, 0] give [0, 1] and 2. Zero sections give 0.
            int output = 0;

            headerPositions.clear();
            int sectionCount = getSectionCount();
            int headerIndex = 0;
            for (int i = 0; i < sectionCount; i++) {
                if (i > 0) {
                    output++;
                    headerIndex++;
                }
                headerPositions.add(headerIndex);

                int itemCount = getItemCountInSection(i);
                output += itemCount;
                headerIndex += itemCount;
            }

            if (headerPositions.size() == 0)
                return 0;
            return output + 1;
        }

        /**
         * Gives the header's index in the section list: for [0, 3], position 3 gives 1. indexOf
         * returns -1 for a position that is not a header.
         */
        private int getHeaderIndex(int position) {
            if (headerPositions.size() > 0)
                return headerPositions.indexOf(position);
            else
                return 0;
        }

        /**
         * Returns the section just before the first header past position, or the last section when
         * no header lies past it. For [0, 3], position 2 gives 0 and position 5 gives 1. An empty
         * list gives -1.
         */
        private int getSectionIndex(int position) {
            for (int i = 0; i < headerPositions.size(); i++)
                if (headerPositions.get(i) > position)
                    return i - 1;

            return headerPositions.size() - 1;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                GridLayoutManager glm = (GridLayoutManager) lm;
                glm.getSpanSizeLookup();
                // Headers take the full span count so each starts its own row, and items take one
                // span. This replaces any lookup already set on the manager.
                glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return getItemViewType(position) == 1 ?
                                ((GridLayoutManager) lm).getSpanCount() : 1;
                    }
                });
            }
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            // Staggered grids set span through each view's layout params rather than through a
            // lookup, so headers are marked full-span as they are attached.
            int position = holder.getLayoutPosition();
            if (isHeaderPosition(position)) {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams sglm =
                            (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    sglm.setFullSpan(true);
                }
            }
        }
    }

}
