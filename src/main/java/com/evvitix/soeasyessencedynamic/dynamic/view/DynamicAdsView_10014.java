/*
 * Shows a self-scrolling ad carousel: init inflates the layout and finds the pager, title,
 * indicator container and default image, and notifyDataSetChanged builds one ImageView page and
 * one title per ad. setOnPageChangeListener must run before notifyDataSetChanged, because it
 * creates the adapter over img_pageViews that notifyDataSetChanged later refreshes.
 * ExecutorServiceStart runs ScrollTask every 3 seconds on a background thread. ScrollTask advances
 * currentItem and posts to handler, which moves the pager on the thread that built the view. A
 * manual swipe writes currentItem through onPageSelected, so automatic scrolling carries on from
 * the page the user chose.
 */
package com.evvitix.soeasyessencedynamic.dynamic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.adapter.CommonAwesomePagerAdapter;
import com.evvitix.soeasyessencedynamic.dynamic.bean.Ads_0_Info;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.view.FuViewPager;
import com.evvitix.soeasyessencedynamic.view.PointPageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
  * 自定义广告轮播控件
 */
public class DynamicAdsView_10014 extends LinearLayout {
    private static final String TAG = "SoEasyEssenceAdsView";
    private ViewPager Img_viewPager;    //广告图
    /**
     * Pages shown by the pager, one ImageView per ad; index i here matches index i in textviews.
     */
    private List<View> img_pageViews = new ArrayList<View>();
    /**
     * Indicator dots; rebuilt by every non-empty notifyDataSetChanged and read by onPageSelected.
     */
    private PointPageView pageView;
    private LinearLayout.LayoutParams layoutParams;
    private AdvertisementOnclik mInterface;
    private Context context;
    private TextView title;
    private ViewGroup group;
    private ImageView imageView, imageViews[], defaultImgView;
    private int[] imgs = new int[2];
    private CommonAwesomePagerAdapter awesomePagerAdapter;
    /**
     * Ad titles in page order; onPageSelected reads the title at the selected position from here.
     */
    private List<String> textviews;
    private RelativeLayout rl_ads_titleBg;

    /**
     * Executors keyed by dynamicAdsViewID, so each ExecutorServiceStart call overwrites the entry
     * stored under that id.
     */
    private Map<Integer, ScheduledExecutorService> mapExecutorServices = new HashMap<Integer, ScheduledExecutorService>();
    /**
     * Written by the scroll thread and by onPageSelected on the UI thread; handler reads it to
     * choose the page.
     */
    private int currentItem = 0;   // 当前图片的索引号
    private AsyncImageLoader mAsyncImageLoader;
    private int dynamicAdsViewID = 0;//广告标识

    public DynamicAdsView_10014(Context context) {
        super(context);
        init(context);
    }

    public DynamicAdsView_10014(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Returns 0 when the page list is null.
     */
    public int getImg_pageViewsSize() {
        return this.img_pageViews != null ? img_pageViews.size() : 0;
    }

    /**
     * The first ScrollTask run comes 3 seconds after this call and then repeats every 3 seconds;
     * the executor is kept in the map so ExecutorServiceStop can find it.
     */
    public void ExecutorServiceStart() {
        ScheduledExecutorService scheduledExecutorService = Executors
                .newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 3, 3,
                TimeUnit.SECONDS);
        mapExecutorServices.put(dynamicAdsViewID, scheduledExecutorService);
    }

    /**
     * Checks integer keys 0 to size-1 and returns the executor under the first key present. For
     * example, a single entry stored under key 5 gives size 1, so only key 0 is checked and the
     * result is null.
     */
    public ScheduledExecutorService getScheduledExecutorService() {
        if (mapExecutorServices != null && mapExecutorServices.size() != 0) {
            for (int i = 0; i < mapExecutorServices.size(); i++) {
                ScheduledExecutorService scheduledExecutorService = mapExecutorServices
                        .get(i);
                if (this.mapExecutorServices != null
                        && this.mapExecutorServices.containsKey(i)) {
                    return scheduledExecutorService;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same key walk as getScheduledExecutorService and calls shutdown on each executor it
     * finds. This stops later ScrollTask runs, but the entries stay in the map.
     */
    public void ExecutorServiceStop() {
        if (mapExecutorServices != null && mapExecutorServices.size() != 0) {
            for (int i = 0; i < mapExecutorServices.size(); i++) {
                ScheduledExecutorService executorService = mapExecutorServices
                        .get(i);
                if (this.mapExecutorServices != null
                        && this.mapExecutorServices.containsKey(i)
                        && executorService != null) {
                    executorService.shutdown();
                }
            }
        }
    }

    public void setImgs(int img, int img0) {
        this.imgs[0] = img;
        this.imgs[1] = img0;
    }

    public void setAdvertisementOnclik(AdvertisementOnclik mInterface) {
        this.mInterface = mInterface;
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so the
     * findViewById lookups below resolve them. Every other method depends on the fields set here.
     */
    private void init(Context context) {
        this.context = context;
        mAsyncImageLoader = new AsyncImageLoader(context);
        if (textviews == null) {
            textviews = new ArrayList<String>();
        }
        LayoutInflater.from(context).inflate(R.layout.dynamic__ads_10014, this,
                true);
        this.Img_viewPager = (ViewPager) findViewById(R.id.guidePages);
        this.defaultImgView = (ImageView) findViewById(R.id.iv_common_ads_item_defaultImg);
        this.group = (ViewGroup) findViewById(R.id.viewGroup);
        this.title = (TextView) findViewById(R.id.txt_top_item_title_guanggao);
        this.rl_ads_titleBg = (RelativeLayout) findViewById(R.id.rl_ads_titleBg);
    }

    /**
     * 广告标题颜色
     *
     * @param adsColor
     */
    public void setRlAdsTitleBg(String adsColor, String drawableStr) {
        // An image URL takes precedence and the color is ignored. The image is loaded
        // asynchronously and cached under images/infor/ plus the last path segment of the URL.
        if (drawableStr != null) {
            mAsyncImageLoader.loadDrawable(drawableStr, //title背景图片
                    "images/infor/" + drawableStr.substring(
                    drawableStr.lastIndexOf("/") + 1),
                    new AsyncImageLoader.ImageCallback() {
                        public void imageLoaded(Drawable imageDrawable,
                                                String imageUrl) {
                            // The callback may run later, so the title bar is null-checked before
                            // the background is set.
                            if (rl_ads_titleBg != null)
                                rl_ads_titleBg.setBackgroundDrawable(imageDrawable);
                        }
                    }, null);
        } else {
            if (adsColor != null) {
                String bgColor = adsColor.trim();
                // The color must be exactly six characters after trimming. For example, "FF8800"
                // gives r=255, g=136, b=0; six characters that are not hex digits make parseInt
                // throw NumberFormatException.
                if (bgColor != null && !bgColor.equals("")
                        && bgColor.length() == 6) {
                    int r = Integer.parseInt(bgColor.substring(0, 2), 16);
                    int g = Integer.parseInt(bgColor.substring(2, 4), 16);
                    int b = Integer.parseInt(bgColor.substring(4, 6), 16);
                    int color = Color.rgb(r, g, b);
                    this.rl_ads_titleBg.setBackgroundColor(color);
                }
            }
        }
    }

    public void setOnPageChangeListener() {
        if (img_pageViews != null && img_pageViews.size() != 0) {

        }
        // The adapter is built over img_pageViews, which notifyDataSetChanged fills later.
        this.awesomePagerAdapter = new CommonAwesomePagerAdapter(img_pageViews);
        this.Img_viewPager.setAdapter(awesomePagerAdapter);
        this.Img_viewPager
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Syncing currentItem lets the next automatic step start from the page the
                        // user swiped to. pageView and textviews are filled by a non-empty
                        // notifyDataSetChanged before any page can be selected.
                        currentItem = position;
                        Img_viewPager.setCurrentItem(position);
                        pageView.setPageIndex(position);
                        title.setText(textviews.get(position));
                    }

                    @Override
                    public void onPageScrolled(int position,
                                               float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
    }

    public void notifyDataSetChanged(List<Ads_0_Info> result) {
        // Old pages and titles are cleared only when the indicator container already has children,
        // which a previous non-empty load leaves behind.
        if (this.group.getChildCount() > 0) {
            this.group.removeAllViews();
            this.Img_viewPager.removeAllViews();
            this.img_pageViews.clear();
            this.textviews.clear();
        }
        // A null or empty list rebuilds nothing and leaves the default image as it was.
        if (result != null && result.size() != 0) {
            int index = 0;
            for (Ads_0_Info am : result) {
                ImageView imageView = new ImageView(this.context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                imageView.setLayoutParams(layoutParams);
                this.textviews.add(am.getTitle());
                if (index == 0) {
                    this.title.setText(am.getTitle());
                }
                // The ad bean is stored as the view's tag, so the view passed to setAdvertisement
                // carries its ad.
                imageView.setTag(am);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                String imgString = am.getLogo();
                initImages(context, imgString, imageView, mAsyncImageLoader,
                        "images/infor/", R.drawable.default_activity);
                //设置广告的点击事件
                if (this.mInterface != null) {
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mInterface.setAdvertisement(v);
                        }
                    });
                }

                // On ACTION_DOWN this clears FuViewPager's intercept flag. Returning false lets
                // the click handling proceed as normal.
                imageView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            FuViewPager.setTouchIntercept(false);
                        }
                        return false;
                    }
                });
                img_pageViews.add(imageView);
                index++;
                defaultImgView.setVisibility(View.GONE);
            }

            //只有一张图时隐藏标题栏背景
            if (result.size() == 1) {
                this.rl_ads_titleBg.setVisibility(RelativeLayout.GONE);
            }

            // A fresh indicator, 100 px wide, with one dot per ad and the first dot selected.
            this.pageView = new PointPageView(this.context);
            this.pageView.setLayoutParams(new LinearLayout.LayoutParams(100,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            pageView.setPageSize(result.size());
            pageView.setPageIndex(0);
            pageView.setPointSize(context.getResources()
                    .getDimensionPixelSize(R.dimen.point_page_default_size));
            pageView.setSelectPointSize(context.getResources()
                    .getDimensionPixelSize(R.dimen.point_page_select_size));
            pageView.setColor(Color.GRAY);
            group.addView(this.pageView);
            // Throws NullPointerException if setOnPageChangeListener has not created the adapter
            // yet.
            this.awesomePagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Converts dp to px by multiplying by density and adding 0.5 before truncation, so the result
     * is rounded. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The image is cached under localFilePath plus the last path segment of imageUrl, so imageUrl
     * must be non-null. A drawable returned at once is shown immediately; otherwise
     * default_activity is shown until the callback sets the bitmap. Both paths cast to
     * BitmapDrawable, so any other drawable type throws ClassCastException.
     */
    public static void initImages(Context context, String imageUrl,
                                  final ImageView imageview, AsyncImageLoader mAsyncImageLoader,
                                  String localFilePath, int imgage_id) {
        Drawable cachedImage = mAsyncImageLoader.loadDrawable(imageUrl,
                localFilePath + imageUrl.substring(
                        imageUrl.lastIndexOf("/") + 1),
                new AsyncImageLoader.ImageCallback() {
                    public void imageLoaded(Drawable imageDrawable,
                                            String imageUrl) {
                        if (imageview != null) {

                            BitmapDrawable bd = (BitmapDrawable) imageDrawable;
                            Bitmap bm = bd.getBitmap();
                            imageview.setImageBitmap(bm);
                        }
                    }
                }, null);
        if (cachedImage == null) {
            imageview.setImageResource(R.drawable.default_activity);
        } else {
            BitmapDrawable bd = (BitmapDrawable) cachedImage;
            Bitmap bm = bd.getBitmap();
            imageview.setImageBitmap(bm);
        }
    }

    /**
     * 执行轮播图切换任务
     */
    private class ScrollTask implements Runnable {
        /**
         * Runs on the executor thread and wraps the index. With 3 pages it goes 0, 1, 2, 0. The
         * pager itself is changed only through the handler message, because views are updated on
         * the UI thread.
         */
        public void run() {
            synchronized (Img_viewPager) {
                if (img_pageViews != null && img_pageViews.size() != 0) {
                    currentItem = (currentItem + 1) % img_pageViews.size();
                    handler.obtainMessage().sendToTarget();
                }
            }
        }
    }

    // 异步消息处理
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that constructs this view, so
        // this runs there.
        @Override
        public void handleMessage(Message msg) {
            Img_viewPager.setCurrentItem(currentItem);// 切换当前显示的图片
        }
    };

    /**
     * 广告监听
     */
    public interface AdvertisementOnclik {
        /**
         * Receives the clicked ad ImageView, whose tag holds its Ads_0_Info.
         */
        public void setAdvertisement(View view);
    }
}
