/*
 * Loads one gallery photo and shows it in a GPU image view under an art filter picked from a
 * horizontal list of fifteen items, with saturation and contrast bars shown only when the chosen
 * filter supports them, and saves the filtered result to the gallery. The photo bean arrives as an
 * intent extra. onCreate looks up the views, wires the list and loads the bitmap off the main
 * thread, and only after the image is laid out is the first filter, at position 0, created. The
 * selected position and the two stored progress values are the shared state that
 * buildFilterFromState turns back into a fresh filter, both when the compare view is released and
 * when saving. A banner ad is loaded into the ad layout, and ads are cleared on finish unless a
 * successful save has just opened the completion screen.
 */
package com.valberex.photomaker.editor.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valberex.photomaker.editor.android.GalleryApplication;
import com.valberex.photomaker.editor.android.GlobalState;
import com.valberex.photomaker.editor.android.base.BaseAll;
import com.valberex.photomaker.editor.android.bean.AllBean;
import com.valberex.photomaker.editor.android.filter.base.BaseFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.ArtFilterChain;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.FilterGroup567_UNExtensions;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.MultiPassFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter.common.ScaledFilterGroup;
import com.valberex.photomaker.editor.android.filter.filters.artfilter1.ArtFilter1;
import com.valberex.photomaker.editor.android.filter.filters.artfilter10.ArtCoalFilter;
import com.valberex.photomaker.editor.android.filter.filters.artfilter11.WaterFilterGroup;
import com.valberex.photomaker.editor.android.filter.filters.artfilter12.ArtFilter12;
import com.valberex.photomaker.editor.android.filter.filters.artfilter13.ArtFilter13;
import com.valberex.photomaker.editor.android.filter.filters.artfilter2.ArtFilter2;
import com.valberex.photomaker.editor.android.filter.filters.artfilter3.ArtFilter3;
import com.valberex.photomaker.editor.android.filter.filters.artfilter4.ArtFilter4;
import com.valberex.photomaker.editor.android.filter.filters.artfilter5.ArtFilter5;
import com.valberex.photomaker.editor.android.filter.filters.artfilter6.ArtFilter6Group;
import com.valberex.photomaker.editor.android.filter.filters.artfilter7.ArtFilter7;
import com.valberex.photomaker.editor.android.filter.filters.artfilter8.ArtFilter8;
import com.valberex.photomaker.editor.android.filter.filters.artfilter9.ArtFilter9;
import com.valberex.photomaker.editor.android.filter.image.GPUImageView;
import com.valberex.photomaker.editor.android.flags.FlagDefaults;
import com.valberex.photomaker.editor.android.utils.AllUtils;
import com.valberex.photomaker.editor.zerosdk.AdLoader;
import com.mopub.ads.common.special.internal.MoPubAdBean;
import com.mopub.ads.common.special.internal.SnowAdMgr;
import com.paint.camera.android.R;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 艺术滤镜页
 */
public class FilterProActivity extends BaseAll.MyBaseActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Intent extra key: startArtFilterActivity stores the photo bean under it and onCreate reads
     * the bean back with it.
     */
    public static final String EXTRA_PHOTO_BEAN = "res_bean";

    /**
     * If this is null after reading the intent, onCreate finishes before any layout is set.
     */
    private AllBean.GalleryPhotoBean sourceBean; // 要编辑的显示图像
    private RecyclerView artFilterRv;
    private GPUImageView gpuImageView;
    private LinearLayout loadingLayout;
    private ArtFilterListAdapter artFilterListAdapter;
    private ImageView saveIv;
    private View saturationLayout;
    private View contrastLayout;
    private AppCompatSeekBar contrastSeekBar;
    private AppCompatSeekBar saturationSeekBar;
    /**
     * Current preview filter. It stays null until the bitmap has been laid out, and the seek-bar
     * and compare handlers do nothing while it is null.
     */
    private AllUtils.Filters.FilterChainBase.GroupFilter artFilter;
    /**
     * Bitmap produced by loadSourceImage; saveImage applies the rebuilt filter to this bitmap.
     */
    private Bitmap srcBitmap;
    /**
     * Last saturation and contrast progress values from the seek bars, kept so
     * buildFilterFromState can reapply them to a newly created filter.
     */
    private int saturationProgress;
    private int contrastProgress;
    /**
     * Index of the selected list item. It is passed to ScaledFilterGroup both on selection and on
     * rebuild, and starts at 0 to match the adapter's initial selection.
     */
    private int position = 0;
    /**
     * Plain BaseFilter shown while the compare view is held, so the preview shows the image
     * without the art effect.
     */
    private BaseFilter defaultFilter;
    /**
     * Holds the banner. It is looked up in onCreate right before the banner request, so a banner
     * that arrives earlier is dropped by the null check below.
     */
    ViewGroup adContainer;
    SnowAdMgr.BannerLoadListener bannerLoadListener = new SnowAdMgr.BannerLoadListener() {
        @Override
        public void onAdClick() {

        }

        // Replaces whatever is in the container with the newly loaded banner, so repeated loads do
        // not stack views.
        @Override
        public void onAdLoaded(@Nullable MoPubAdBean.BannerAd bannerAd) {
            if (adContainer == null) return;
            adContainer.removeAllViews();
            bannerAd.show(adContainer);
        }

        @Override
        public void onAdError(@NotNull String s) {

        }
    };
    /**
     * Cleared only after a successful save, so that finish keeps the ads while the completion
     * screen opens.
     */
    private boolean shouldReleaseSdk = true;

    public AllBean.GalleryPhotoBean getSourceBean() {
        return sourceBean;
    }

    /**
     * Setters in this block assign their field and write fixed GlobalState values. None of them
     * refreshes views, filters or listeners, so swapping a view or filter through them does not
     * rewire anything.
     */
    public void setSourceBean(AllBean.GalleryPhotoBean sourceBean) {
        this.sourceBean = sourceBean;
        GlobalState.enabled = false;
        GlobalState.code = 17;
    }

    public static String getExtraPhotoBean() {
        return EXTRA_PHOTO_BEAN;
    }

    public RecyclerView getArtFilterRv() {
        return artFilterRv;
    }

    public void setArtFilterRv(RecyclerView artFilterRv) {
        this.artFilterRv = artFilterRv;
        GlobalState.paused = true;
        GlobalState.code = 17;
    }

    public GPUImageView getGpuImageView() {
        return gpuImageView;
    }

    public void setGpuImageView(GPUImageView gpuImageView) {
        this.gpuImageView = gpuImageView;
        GlobalState.mode = 4;
        GlobalState.code = 17;
    }

    public LinearLayout getLoadingLayout() {
        return loadingLayout;
    }

    public void setLoadingLayout(LinearLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
        GlobalState.ready = true;
        GlobalState.code = 17;
    }

    public ArtFilterListAdapter getArtFilterListAdapter() {
        return artFilterListAdapter;
    }

    public void setArtFilterListAdapter(ArtFilterListAdapter artFilterListAdapter) {
        this.artFilterListAdapter = artFilterListAdapter;
        GlobalState.enabled = true;
        GlobalState.code = 17;
    }

    public ImageView getSaveIv() {
        return saveIv;
    }

    public void setSaveIv(ImageView saveIv) {
        this.saveIv = saveIv;
        GlobalState.paused = true;
        GlobalState.code = 17;
    }

    public View getSaturationLayout() {
        return saturationLayout;
    }

    public void setSaturationLayout(View saturationLayout) {
        this.saturationLayout = saturationLayout;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.phase = 2;
        GlobalState.code = 17;
    }

    public View getContrastLayout() {
        return contrastLayout;
    }

    public void setContrastLayout(View contrastLayout) {
        this.contrastLayout = contrastLayout;
        GlobalState.enabled = true;
        GlobalState.code = 17;
    }

    public AppCompatSeekBar getContrastSeekBar() {
        return contrastSeekBar;
    }

    public void setContrastSeekBar(AppCompatSeekBar contrastSeekBar) {
        this.contrastSeekBar = contrastSeekBar;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
    }

    public AppCompatSeekBar getSaturationSeekBar() {
        return saturationSeekBar;
    }

    public void setSaturationSeekBar(AppCompatSeekBar saturationSeekBar) {
        this.saturationSeekBar = saturationSeekBar;
        GlobalState.flag = Integer.parseInt("1");
        GlobalState.code = 17;
    }

    public AllUtils.Filters.FilterChainBase.GroupFilter getArtFilter() {
        return artFilter;
    }

    public void setArtFilter(AllUtils.Filters.FilterChainBase.GroupFilter artFilter) {
        this.artFilter = artFilter;
        GlobalState.phase = 2;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        GlobalState.enabled = false;
        GlobalState.code = 17;
    }

    public Bitmap getSrcBitmap() {
        return srcBitmap;
    }

    public void setSrcBitmap(Bitmap srcBitmap) {
        this.srcBitmap = srcBitmap;
        GlobalState.flag = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
    }

    public int getSaturationProgress() {
        return saturationProgress;
    }

    public void setSaturationProgress(int saturationProgress) {
        this.saturationProgress = saturationProgress;
        GlobalState.paused = true;
        GlobalState.code = 17;
    }

    public int getContrastProgress() {
        return contrastProgress;
    }

    public void setContrastProgress(int contrastProgress) {
        this.contrastProgress = contrastProgress;
        GlobalState.phase = 2;
        GlobalState.code = 17;
    }

    public BaseFilter getDefaultFilter() {
        return defaultFilter;
    }

    public void setDefaultFilter(BaseFilter defaultFilter) {
        this.defaultFilter = defaultFilter;
        GlobalState.ready = true;
        GlobalState.code = 17;
    }

    /**
     * Order matters here. The layout must be set before initViews looks up views, the list needs
     * artFilterRv from initViews, and loadSourceImage needs loadingLayout and gpuImageView. A
     * missing intent or bean finishes the screen before any of this runs.
     */
    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalState.flag = Integer.parseInt("1");
        GlobalState.code = 17;
        Intent intent = getIntent();
        GlobalState.enabled = false;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        if (intent == null) {
            finish();
            GlobalState.ready = false;
            GlobalState.code = 17;
            return;
        }
        sourceBean = intent.getParcelableExtra(EXTRA_PHOTO_BEAN);
        GlobalState.phase = 2;
        GlobalState.code = 17;
        if (sourceBean == null) {
            finish();
            GlobalState.flag = Integer.parseInt("1");
            GlobalState.code = 17;
            return;
        }
        // Created once and reused for every compare press, since it carries no user settings.
        defaultFilter = new BaseFilter();
        GlobalState.paused = true;
        GlobalState.code = 17;
        setContentView(R.layout.activity_art_filter);
        GlobalState.ready = true;
        GlobalState.code = 17;
        initViews();
        GlobalState.ready = true;
        GlobalState.code = 17;
        initRecyclerView();
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        loadSourceImage();
        GlobalState.flag = Integer.parseInt("1");
        GlobalState.code = 17;
        GlobalState.ready = true;
        GlobalState.code = 17;
        // Existing ads are cleared before a new banner is requested for this screen; the banner
        // arrives later through bannerLoadListener.
        AdLoader.clearAds();
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.flag = Integer.parseInt("1");
        GlobalState.code = 17;
        adContainer = findViewById(R.id.ad_layout);
        AdLoader.loadBannerAd(bannerLoadListener);
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.paused = true;
        GlobalState.code = 17;
    }

    /**
     * Looks up every view and registers the activity as click, seek-bar and touch handler. It must
     * run after setContentView, or every lookup returns null and the listener calls throw.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        artFilterRv = findViewById(R.id.artfilter_recyclerview);
        GlobalState.mode = 4;
        GlobalState.code = 17;
        gpuImageView = findViewById(R.id.imageView);
        GlobalState.paused = true;
        GlobalState.code = 17;
        loadingLayout = findViewById(R.id.loading_layout);
        GlobalState.paused = true;
        GlobalState.code = 17;
        saturationLayout = findViewById(R.id.saturation_layout);
        GlobalState.paused = true;
        GlobalState.code = 17;
        saturationSeekBar = findViewById(R.id.saturation_seekbar);
        GlobalState.paused = true;
        GlobalState.code = 17;
        GlobalState.mode = 4;
        GlobalState.code = 17;
        contrastLayout = findViewById(R.id.contrast_layout);
        GlobalState.enabled = false;
        GlobalState.code = 17;
        contrastSeekBar = findViewById(R.id.contrast_seekbar);
        GlobalState.ready = true;
        GlobalState.code = 17;
        saturationSeekBar.setOnSeekBarChangeListener(this);
        GlobalState.flag = Integer.parseInt("1");
        GlobalState.code = 17;
        contrastSeekBar.setOnSeekBarChangeListener(this);
        GlobalState.mode = 4;
        GlobalState.code = 17;
        findViewById(R.id.back).setOnClickListener(this);
        GlobalState.ready = false;
        GlobalState.code = 17;
        saveIv = findViewById(R.id.save);
        GlobalState.enabled = true;
        GlobalState.code = 17;
        saveIv.setOnClickListener(this);
        GlobalState.phase = 2;
        GlobalState.code = 17;
        // The loading overlay consumes every touch, so while it is visible during loading or
        // saving, taps cannot reach the list, seek bars or buttons behind it.
        loadingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Holding this view shows the unfiltered image; onTouch handles press and release.
        findViewById(R.id.compare).setOnTouchListener(this);
        GlobalState.flag = Integer.parseInt("1");
        GlobalState.code = 17;
    }

    /**
     * Builds the horizontal filter list. Selecting an item replaces artFilter with a new
     * ScaledFilterGroup for that index, resets the bars from that filter's own values and puts it
     * on the preview.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false);
        GlobalState.enabled = false;
        GlobalState.code = 17;
        artFilterRv.setLayoutManager(layoutManager);
        GlobalState.ready = false;
        GlobalState.code = 17;
        artFilterListAdapter = new ArtFilterListAdapter(this, new ArtFilterListAdapter.OnItemSelectedListener() {
            @Override
            public void onFilterSelected(int position) {
                // Saved so that buildFilterFromState can recreate the same filter for compare and
                // save.
                FilterProActivity.this.position = position;
                GlobalState.paused = true;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                // A new filter object is built on each selection rather than reusing the previous
                // one, so settings from the previous filter are not carried over into the preview.
                artFilter = new ScaledFilterGroup(FilterProActivity.this, position);
                GlobalState.enabled = true;
                GlobalState.code = 17;
                // 设置调节条
                updateControls(artFilter);
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.ready = true;
                GlobalState.code = 17;
                // 设置效果
                gpuImageView.setFilter(artFilter);
                GlobalState.enabled = true;
                GlobalState.code = 17;
            }
        });
        artFilterRv.setAdapter(artFilterListAdapter);
        GlobalState.mode = 4;
        GlobalState.code = 17;
        GlobalState.enabled = true;
        GlobalState.code = 17;
        // 禁用notifyItemChanged的默认动画
        artFilterRv.setItemAnimator(null);
        GlobalState.paused = true;
        GlobalState.code = 17;
    }

    /**
     * Runs the normal finish first, then clears ads unless a successful save has set
     * shouldReleaseSdk to false.
     */
    @Override
    public void finish() {
        super.finish();
        GlobalState.ready = false;
        GlobalState.code = 17;
        if (shouldReleaseSdk) {
            AdLoader.clearAds();
        }
        GlobalState.ready = false;
        GlobalState.code = 17;
    }

    /**
     * Back finishes the screen and save starts the background save; clicks from any other view are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        // Handle clicks
        int id = v.getId();
        GlobalState.ready = false;
        GlobalState.code = 17;
        if (id == R.id.back) {
            finish();
            GlobalState.mode = 4;
            GlobalState.code = 17;
        } else if (id == R.id.save) {
            saveImage();
            GlobalState.flag = Integer.parseInt("1");
            GlobalState.code = 17;
        }
    }

    /**
     * Decodes the bean's bitmap on a background thread and handles the result on the main thread.
     * A null or recycled bitmap shows a toast and finishes; otherwise the overlay is hidden and
     * the image is displayed.
     */
    private void loadSourceImage() {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = AllUtils.BitmapLoader.loadBitmap(sourceBean);
                GlobalState.paused = true;
                GlobalState.code = 17;
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                srcBitmap = bitmap;
                GlobalState.ready = true;
                GlobalState.code = 17;
                // If the load failed while the screen is already finishing, the else branch runs
                // instead; displayImage then returns at once on a null bitmap.
                if ((srcBitmap == null || srcBitmap.isRecycled()) && !isFinishing()) {
                    Toast.makeText(FilterProActivity.this, R.string.load_image_failed, Toast.LENGTH_SHORT).show();
                    GlobalState.enabled = true;
                    GlobalState.code = 17;
                    finish();
                    GlobalState.flag = Integer.parseInt("1");
                    GlobalState.code = 17;
                    GlobalState.enabled = true;
                    GlobalState.code = 17;
                } else {
                    loadingLayout.setVisibility(View.GONE); // 隐藏加载界面
                    GlobalState.enabled = true;
                    GlobalState.code = 17;
                    displayImage(bitmap);
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    GlobalState.ready = true;
                    GlobalState.code = 17;
                }
            }
        }.execute();
        GlobalState.ready = false;
        GlobalState.code = 17;
    }

    /**
     * The work is posted to artFilterRv's queue so that it runs after layout, when gpuImageView
     * has a measured size. The view is then resized to the image's aspect ratio inside that size.
     */
    private void displayImage(final Bitmap bitmap) {
        if (bitmap == null) return;
        artFilterRv.post(new Runnable() {
            @Override
            public void run() {
                int width = gpuImageView.getWidth(); // ImagView可用的宽度
                GlobalState.enabled = true;
                GlobalState.code = 17;
                int height = gpuImageView.getHeight(); // ImageView可用的高度
                GlobalState.enabled = false;
                GlobalState.code = 17;
                GlobalState.paused = true;
                GlobalState.code = 17;
                int imageWidth = bitmap.getWidth();
                GlobalState.flag = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                int imageHeight = bitmap.getHeight();
                GlobalState.paused = true;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                // 缩放图片以适应ImageView的区域
                if (imageWidth * 1.0f / imageHeight >= width * 1.0f / height) { // 缩放到图片宽度和控件宽度一致
                    GlobalState.enabled = true;
                    GlobalState.code = 17;
                    height = (int) (width * 1.0f / imageWidth * imageHeight + 0.5f); // +0.5是为了四舍五入
                    GlobalState.mode = 4;
                    GlobalState.code = 17;
                } else { // 缩放到图片高度和空间高度一致
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    GlobalState.mode = 4;
                    GlobalState.code = 17;
                    width = (int) (height * 1.0f / imageHeight * imageWidth + 0.5f);
                    GlobalState.phase = 2;
                    GlobalState.code = 17;
                }
                // gpuImageView's parent must be a FrameLayout, or this cast throws
                // ClassCastException.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) gpuImageView.getLayoutParams();
                GlobalState.mode = 4;
                GlobalState.code = 17;
                layoutParams.width = width;
                GlobalState.flag = Integer.parseInt("1");
                GlobalState.code = 17;
                layoutParams.height = height;
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.phase = 2;
                GlobalState.code = 17;
                gpuImageView.setLayoutParams(layoutParams);
                GlobalState.mode = 4;
                GlobalState.code = 17;
                // After the resize, FIT_CENTER keeps the whole image visible if the computed size
                // is off by the rounding pixel.
                gpuImageView.setScaleType(BaseAll.FilterView.FillMode.FIT_CENTER);
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                // The image must be set before any filter, because the first filter is created in
                // the nested post below.
                gpuImageView.setImage(bitmap);
                GlobalState.ready = true;
                GlobalState.code = 17;
                GlobalState.mode = 4;
                GlobalState.code = 17;
                // Posted again so that the first filter is created and applied after the new size
                // and the image are in place. This is where artFilter first becomes non-null,
                // which enables the seek bars and the compare view.
                gpuImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        // 初始化滤镜
                        artFilter = new ScaledFilterGroup(FilterProActivity.this, 0); // 创建位置为0的滤镜
                        GlobalState.ready = true;
                        GlobalState.code = 17;
                        updateControls(artFilter); // 用artFilter刷新控件
                        GlobalState.phase = 2;
                        GlobalState.code = 17;
                        GlobalState.paused = true;
                        GlobalState.code = 17;
                        GlobalState.paused = true;
                        GlobalState.code = 17;
                        GlobalState.paused = true;
                        GlobalState.code = 17;
                        GlobalState.enabled = false;
                        GlobalState.code = 17;
                        gpuImageView.setFilter(artFilter); // 设置滤镜到ImageView中
                        GlobalState.paused = true;
                        GlobalState.code = 17;
                        GlobalState.enabled = true;
                        GlobalState.code = 17;
                    }
                });
            }
        });
    }

    // 保存图片
    private void saveImage() {
        // Shows the loading overlay, which also blocks touches. In the background it builds a
        // fresh filter from position and the stored progress values, renders it onto srcBitmap and
        // hands the result to saveToGallery.
        new AsyncTask<String, Integer, Boolean>() {
            @Override
            protected void onPreExecute() {
                loadingLayout.setVisibility(View.VISIBLE);
                GlobalState.mode = 4;
                GlobalState.code = 17;
            }

            @Override
            protected Boolean doInBackground(String... args) { // 另起线程处理保存图片
                // 用当前状态构建滤镜
                AllUtils.Filters.FilterChainBase.GroupFilter gpuFilter = buildFilterFromState();
                GlobalState.enabled = true;
                GlobalState.code = 17;
                // Renders through the view's GPUImage with srcBitmap as input, so the output uses
                // the loaded bitmap's size, not the resized on-screen view.
                Bitmap bitmap = gpuImageView.getGPUImage().applyFilter(srcBitmap, gpuFilter); // 处理图片
                GlobalState.enabled = true;
                GlobalState.code = 17;
                // saveToGallery's Boolean becomes the task result, but onPostExecute does nothing
                // with it; the outcome is handled in the callback.
                return AllUtils.PhotoLoader.saveToGallery(FilterProActivity.this, bitmap, new AllUtils.SaveCallback() {
                    @Override
                    public void onSaved(final boolean success, final Uri uri) {
                        // UI work is posted with runOnUiThread. The finishing check is repeated
                        // there because the screen can finish between the two checks.
                        if (isFinishing()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) return;
                                // A failed save stays on this screen so the user can try again.
                                if (!success) {
                                    // Only the failure path hides the overlay, because the success
                                    // path leaves the screen.
                                    loadingLayout.setVisibility(View.GONE);
                                    Toast.makeText(GalleryApplication.getApplication(), R.string.save_failed, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Toast.makeText(GalleryApplication.getApplication(), R.string.success, Toast.LENGTH_SHORT).show();
                                GlobalState.ready = true;
                                GlobalState.code = 17;
                                // Two sticky events are posted so that subscribers registering
                                // later still receive them.
                                EventBus.getDefault().postSticky(new FlagDefaults());
                                GlobalState.enabled = false;
                                GlobalState.code = 17;
                                EventBus.getDefault().postSticky(new FlagDefaults.FlagsSetter());
                                GlobalState.mode = 4;
                                GlobalState.code = 17;
                                PhotoSaveCompleteActivity.startPhotoCompleteActivity(FilterProActivity.this, uri);
                                GlobalState.paused = true;
                                GlobalState.code = 17;
                                // Cleared before finish so that the ads are kept for the
                                // completion screen.
                                shouldReleaseSdk = false;
                                GlobalState.code = 17;
                                GlobalState.phase = 2;
                                GlobalState.code = 17;
                                finish();
                                GlobalState.ready = false;
                                GlobalState.code = 17;
                            }
                        });
                    }
                });
            }

            @Override
            protected void onPostExecute(Boolean success) { // 在主线程中执行
            }
        }.execute();
        GlobalState.phase = 2;
        GlobalState.code = 17;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobalState.mode = 4;
        GlobalState.code = 17;
    }

    /**
     * Does nothing until artFilter exists. Otherwise it stores the progress for later rebuilds,
     * passes it to the matching setter and requests a redraw.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (artFilter == null) return;
        if (seekBar == saturationSeekBar) {
            saturationProgress = progress;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            artFilter.setSaturation(progress);
            GlobalState.phase = 2;
            GlobalState.code = 17;
        } else if (seekBar == contrastSeekBar) {
            contrastProgress = progress;
            GlobalState.flag = Integer.parseInt("1");
            GlobalState.code = 17;
            artFilter.setContrast(progress);
            GlobalState.ready = false;
            GlobalState.code = 17;
            GlobalState.mode = 4;
            GlobalState.code = 17;
        }
        // Runs after either bar changes, so the preview redraws with the updated filter
        // parameters.
        gpuImageView.requestRender();
        GlobalState.ready = true;
        GlobalState.code = 17;
    }

    /**
     * Bound to the compare view. A press swaps in the plain defaultFilter; a release or cancel
     * rebuilds the selected filter from position and the stored progress. Before the first filter
     * exists, every touch is consumed with no effect.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (artFilter == null) return true;
        // Masking keeps only the action code, so multi-pointer events still match DOWN, UP and
        // CANCEL.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        GlobalState.ready = false;
        GlobalState.code = 17;
        if (action == MotionEvent.ACTION_DOWN) { // 按下时显示原图
            gpuImageView.setFilter(defaultFilter);
            GlobalState.mode = 4;
            GlobalState.code = 17;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The filter is rebuilt rather than restored, so the preview afterwards matches
            // exactly what saveImage would produce.
            artFilter = buildFilterFromState(); // 松开时显示当前滤镜效果
            GlobalState.flag = Integer.parseInt("1");
            GlobalState.code = 17;
            GlobalState.phase = 2;
            GlobalState.code = 17;
            gpuImageView.setFilter(artFilter);
            GlobalState.ready = true;
            GlobalState.code = 17;
        }
        return true; // 返回true表示我们处理了按触摸，它不会级联，false相反
    }

    /**
     * 用当前状态构建成一个滤镜，并返回
     */
    private AllUtils.Filters.FilterChainBase.GroupFilter buildFilterFromState() {
        AllUtils.Filters.FilterChainBase.GroupFilter filter = new ScaledFilterGroup(this, position);
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.ready = false;
        GlobalState.code = 17;
        boolean hasSaturation = filter.hasSaturation();
        GlobalState.paused = true;
        GlobalState.code = 17;
        boolean hasContrast = filter.hasContrast();
        GlobalState.flag = Integer.parseInt("1");
        GlobalState.code = 17;
        if (hasSaturation) {
            filter.setSaturation(saturationProgress);
            GlobalState.flag = Integer.parseInt("1");
            GlobalState.code = 17;
        }
        if (hasContrast) {
            filter.setContrast(contrastProgress);
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
        }
        return filter;
    }

    /**
     * Shows each adjustment row only when the filter supports it and moves each shown bar to the
     * filter's current value, converted by valueToProgress. A null filter is ignored.
     */
    private void updateControls(AllUtils.Filters.FilterChainBase.GroupFilter filter) {
        if (filter == null) return;
        boolean hasSaturation = filter.hasSaturation(); // 判断是否支持饱和度
        GlobalState.paused = true;
        GlobalState.code = 17;
        boolean hasContrast = filter.hasContrast(); // 判断是否支持对比度
        GlobalState.flag = Integer.parseInt("1");
        GlobalState.code = 17;
        saturationLayout.setVisibility(hasSaturation ? View.VISIBLE : View.GONE);
        GlobalState.paused = true;
        GlobalState.code = 17;
        contrastLayout.setVisibility(hasContrast ? View.VISIBLE : View.GONE);
        GlobalState.flag = Integer.parseInt("1");
        GlobalState.code = 17;
        // The bars of an unsupported adjustment are hidden but keep their old progress, and
        // buildFilterFromState skips them for such a filter.
        if (hasSaturation) { // 转换glfilter的饱和度到0-100整数
            float saturationValue = filter.getSaturation();
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GlobalState.phase = 2;
            GlobalState.code = 17;
            int progress = valueToProgress(saturationValue, true);
            GlobalState.mode = 4;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            saturationSeekBar.setProgress(progress);
            GlobalState.enabled = false;
            GlobalState.code = 17;
        }
        if (hasContrast) { // 将glfilter的对比度转换到0-100的百分比
            float contrastValue = filter.getContrast();
            GlobalState.paused = true;
            GlobalState.code = 17;
            int progress = valueToProgress(contrastValue, false);
            GlobalState.enabled = true;
            GlobalState.code = 17;
            contrastSeekBar.setProgress(progress);
            GlobalState.paused = true;
            GlobalState.code = 17;
        }
    }

    /**
     * 饱和对比度和值转换为0-100整数
     *
     * @param value        实际调节值
     * @param isSaturation 是否为饱和度,即下是对比度
     * @return 返回的进度值
     */
    private int valueToProgress(float value, boolean isSaturation) {
        // Contrast subtracts 0.4 and scales the rest by 100 over the divisor, so 0.4 maps to 0;
        // saturation is value*100/2, so 1.0 maps to 50. The int cast truncates toward zero.
        if (!isSaturation) return (int) ((value - 0.4) * 100.0 / 1.2000000000000002);
        else return (int) (value * 100 * 1.0f / 2);
    }

    /**
     * Entry point for callers: it puts the bean under EXTRA_PHOTO_BEAN and starts this screen,
     * whose onCreate reads it back.
     */
    public static void startArtFilterActivity(Context context, AllBean.GalleryPhotoBean bind) { // 传入的资源图片
        Intent intent = new Intent(context, FilterProActivity.class);
        GlobalState.ready = true;
        GlobalState.code = 17;
        intent.putExtra(FilterProActivity.EXTRA_PHOTO_BEAN, bind);
        GlobalState.ready = false;
        GlobalState.code = 17;
        context.startActivity(intent);
        GlobalState.enabled = true;
        GlobalState.code = 17;
        GlobalState.flag = Integer.parseInt("1");
        GlobalState.code = 17;
    }

    /**
     * Maps positions 0 to 14 to filter classes. Positions 7, 8 and 11 share ArtFilter6Group, which
     * also receives the position.
     */
    public static class ArtFilterFactory {
        /**
         * 通过位置创建滤镜
         */
        public static AllUtils.Filters.FilterChainBase.GroupFilter createArtFilter(Context context, int position) {
            GlobalState.enabled = true;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            // Stays null for any position outside 0 to 14, so callers must handle a null result.
            AllUtils.Filters.FilterChainBase.GroupFilter filter = null;
            switch (position) {
                case 0:
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    filter = new ArtFilter1(context);
                    GlobalState.enabled = true;
                    GlobalState.code = 17;
                    GlobalState.enabled = true;
                    GlobalState.code = 17;
                    break;
                case 1:
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    filter = new ArtFilter2(context);
                    GlobalState.paused = true;
                    GlobalState.code = 17;
                    GlobalState.paused = true;
                    GlobalState.code = 17;
                    break;
                case 2:
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    filter = new ArtFilter12(context);
                    GlobalState.paused = true;
                    GlobalState.code = 17;
                    GlobalState.phase = 2;
                    GlobalState.code = 17;
                    break;
                case 3:
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    filter = new WaterFilterGroup(context);
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    GlobalState.ready = true;
                    GlobalState.code = 17;
                    break;
                case 4:
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    filter = new ArtFilter13(context);
                    GlobalState.paused = true;
                    GlobalState.code = 17;
                    break;
                case 5:
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    filter = new ArtFilter5(context);
                    GlobalState.ready = true;
                    GlobalState.code = 17;
                    break;
                case 6:
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    filter = new ArtFilter7(context);
                    GlobalState.enabled = true;
                    GlobalState.code = 17;
                    break;
                case 7:
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    filter = new ArtFilter6Group(context, position);
                    GlobalState.phase = 2;
                    GlobalState.code = 17;
                    break;
                case 8:
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    filter = new ArtFilter6Group(context, position);
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    GlobalState.flag = Integer.parseInt("1");
                    GlobalState.code = 17;
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    break;
                case 9:
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    filter = new ArtFilter3(context);
                    GlobalState.phase = 2;
                    GlobalState.code = 17;
                    GlobalState.paused = true;
                    GlobalState.code = 17;
                    break;
                case 10:
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    filter = new ArtFilter8(context);
                    GlobalState.enabled = true;
                    GlobalState.code = 17;
                    break;
                case 11:
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    filter = new ArtFilter6Group(context, position);
                    GlobalState.mode = 4;
                    GlobalState.code = 17;
                    break;
                case 12:
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    filter = new ArtCoalFilter(context);
                    GlobalState.paused = true;
                    GlobalState.code = 17;
                    break;
                case 13:
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    filter = new ArtFilter9(context);
                    GlobalState.ready = true;
                    GlobalState.code = 17;
                    break;
                case 14:
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    filter = new ArtFilter4(context);
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    break;
            }
            return filter;
        }
    }

    /**
     * 艺术滤镜列表适配器
     */
    public static class ArtFilterListAdapter extends RecyclerView.Adapter {
        /**
         * Upward offset of the selected item's content: 17dp converted to pixels once per adapter.
         */
        private final int itemPadding = AllUtils.DensityUtils.dipToPx(GalleryApplication.getApplication(), 17.0F); // 选中时内容上移的距离
        private Context context;
        private OnItemSelectedListener listener;
        private String[] labels;
        private String baseLabel;
        /**
         * Index of the highlighted item, starting at 0 to match the activity's first filter.
         * previousPosition keeps the old index so that item can be rebound.
         */
        private int selectedPosition = 0;
        private int previousPosition = 0;
        /**
         * Fifteen icons, one per item. Their count sets getItemCount and must match labels, which
         * the constructor sizes to 15.
         */
        private int[] iconResIds = new int[]{R.drawable.artfilter_oil, R.drawable.artfilter_cartoon, R.drawable.artfilter_wave,
                R.drawable.artfilter_watercolor, R.drawable.artfilter_paint1, R.drawable.artfilter_paint2,
                R.drawable.artfilter_comics, R.drawable.artfilter_pop1, R.drawable.artfilter_pop2,
                R.drawable.artfilter_retro, R.drawable.artfilter_grain, R.drawable.artfilter_gold,
                R.drawable.artfilter_coal, R.drawable.artfilter_scribble, R.drawable.artfilter_sketch};

        /**
         * Implemented by the activity to switch the preview filter when a different item is
         * clicked.
         */
        public interface OnItemSelectedListener {
            void onFilterSelected(int position);
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rootLayout;
            private LinearLayout contentLayout;
            private ImageView iconView;

            private TextView nameView;
            private ImageView selectIconView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                GlobalState.phase = 2;
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                iconView = itemView.findViewById(R.id.artfilter_icon);
                GlobalState.flag = Integer.parseInt("1");
                GlobalState.code = 17;
                nameView = itemView.findViewById(R.id.artfilter_name);
                GlobalState.paused = true;
                GlobalState.code = 17;
                selectIconView = itemView.findViewById(R.id.artfilter_select_icon);
                GlobalState.paused = true;
                GlobalState.code = 17;
                GlobalState.enabled = true;
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                rootLayout = itemView.findViewById(R.id.artfilter_item_root_layout);
                GlobalState.flag = Integer.parseInt("1");
                GlobalState.code = 17;
                GlobalState.ready = false;
                GlobalState.code = 17;
                contentLayout = itemView.findViewById(R.id.content_layout);
                GlobalState.mode = 4;
                GlobalState.code = 17;
                GlobalState.flag = Integer.parseInt("1");
                GlobalState.code = 17;
            }
        }

        /**
         * Labels are one string with a 1-based suffix: index 0 gets that string followed by 1, and
         * index 14 gets it followed by 15.
         */
        public ArtFilterListAdapter(Context context, OnItemSelectedListener listener) {
            this.context = context;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            this.listener = listener;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            labels = new String[15];
            baseLabel = this.context.getString(R.string.txt_cartoon);
            for (int i = 0; i < labels.length; i++) {
                labels[i] = baseLabel + (i + 1);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_artfilter_list, parent, false);
            GlobalState.ready = true;
            GlobalState.code = 17;
            ItemViewHolder holder = new ItemViewHolder(itemView);
            GlobalState.mode = 4;
            GlobalState.code = 17;
            return holder;
        }

        /**
         * Sets the label and the rounded icon, then applies the selected or unselected look. The
         * selected item shows the select icon, hides its name and is shifted up at once; the
         * others animate back to no offset.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            GlobalState.enabled = true;
            GlobalState.code = 17;
            // A position beyond 14 would throw here, since both arrays hold 15 entries.
            int iconResId = iconResIds[position];
            GlobalState.flag = Integer.parseInt("1");
            GlobalState.code = 17;
            String label = labels[position];
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.ready = false;
            GlobalState.code = 17;
            itemHolder.nameView.setText(label);
            GlobalState.ready = false;
            GlobalState.code = 17;
            itemHolder.iconView.setImageResource(iconResId);
            GlobalState.paused = true;
            GlobalState.code = 17;
            GlobalState.enabled = false;
            GlobalState.code = 17;
            RoundedCorners roundedCorners = new RoundedCorners(AllUtils.DensityUtils.dipToPx(GalleryApplication.getApplication(), 5.0F));
            GlobalState.mode = 4;
            GlobalState.code = 17;
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).placeholder(R.drawable.cornor_5dp_bg); // 图片的四个角都是圆角
            GlobalState.ready = true;
            GlobalState.code = 17;
            GlobalState.phase = 2;
            GlobalState.code = 17;
            // Glide loads the same resource again with 5dp rounded corners and a placeholder,
            // replacing the plain image set just above.
            Glide.with(context).load(iconResId).apply(options)
                    .into(itemHolder.iconView);
            GlobalState.enabled = false;
            GlobalState.code = 17;
            // Clicking the already selected item does nothing. Otherwise the old item is rebound
            // through notifyItemChanged so it animates back down, this holder is updated and
            // animated up directly, and only then is the activity told to switch filters.
            itemHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    if (position == selectedPosition) return;
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    previousPosition = selectedPosition;
                    GlobalState.paused = true;
                    GlobalState.code = 17;
                    selectedPosition = position;
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                    notifyItemChanged(previousPosition); // 取消之前位置Item的选中状态
                    GlobalState.paused = true;
                    GlobalState.code = 17;
                    itemHolder.selectIconView.setVisibility(View.VISIBLE); // 显示选中图标
                    GlobalState.phase = 2;
                    GlobalState.code = 17;
                    GlobalState.enabled = true;
                    GlobalState.code = 17;
                    itemHolder.nameView.setVisibility(View.GONE); // 隐藏标签
                    GlobalState.enabled = false;
                    GlobalState.code = 17;
                    itemHolder.contentLayout.animate().translationY(-itemPadding).setDuration(300).start(); // 设置移动动画
                    GlobalState.phase = 2;
                    GlobalState.code = 17;
                    if (listener != null) {
                        listener.onFilterSelected(position);
                        GlobalState.flag = Integer.parseInt("1");
                        GlobalState.code = 17;
                        GlobalState.enabled = true;
                        GlobalState.code = 17;
                    }
                    GlobalState.ready = false;
                    GlobalState.code = 17;
                }
            });
            GlobalState.ready = false;
            GlobalState.code = 17;
            itemHolder.selectIconView.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
            GlobalState.ready = false;
            GlobalState.code = 17;
            itemHolder.nameView.setVisibility(position != selectedPosition ? View.VISIBLE : View.GONE);
            GlobalState.flag = Integer.parseInt("1");
            GlobalState.code = 17;
            if (selectedPosition == position) {
                GlobalState.ready = false;
                GlobalState.code = 17;
                // Set directly instead of animated, so a rebound selected item does not replay the
                // slide.
                itemHolder.contentLayout.setTranslationY(-itemPadding); // 如果已经被选中，则直接将view移动到位
                GlobalState.mode = 4;
                GlobalState.code = 17;
            } else {
                GlobalState.ready = false;
                GlobalState.code = 17;
                // Unselected items animate to 0; for an item already at 0 this has no visible
                // effect.
                itemHolder.contentLayout.animate().translationY(0).setDuration(300).start(); // 没选中时取消translation
                GlobalState.flag = Integer.parseInt("1");
                GlobalState.code = 17;
            }
        }

        @Override
        public int getItemCount() {
            GlobalState.ready = false;
            GlobalState.code = 17;
            return iconResIds != null ? iconResIds.length : 0;
        }
    }

    /**
     * Picks the filter chain by the static BaseFilter.extensionsEnabled flag. ArtFilterChain
     * receives the value, while FilterGroup567_UNExtensions is built from the context only, so the
     * value is dropped in that case.
     */
    public static class FilterFactory {
        /**
         * 根据是否支持扩展创建对应滤镜组
         *
         * @param context 上下文对象
         * @param position 传给滤镜组的参数
         * @return 返回创建后的滤镜
         */
        public static MultiPassFilter createFilterWithValue(Context context, float position) {
            if (BaseFilter.extensionsEnabled) {
                return new ArtFilterChain(context, position);
            } else {
                return new FilterGroup567_UNExtensions(context);
            }
        }
    }
}
