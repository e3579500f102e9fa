/*
 * Shows a paged ad banner in which each AdvertModel becomes a full-size ImageView page, with its
 * title and a dot indicator. setOnPageChangeListener must run before notifyDataSetChanged, because
 * it creates the adapter that notifyDataSetChanged notifies. Its page listener in turn uses the
 * indicator and titles that notifyDataSetChanged fills. Pages and titles are appended together, so
 * entry n of textviews names page n. Clicks are passed to the registered AdvertisementOnclik.
 */
package com.evvitix.soeasyessencedynamic.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.adapter.CommonAwesomePagerAdapter;
import com.evvitix.soeasyessencedynamic.bean.AdvertModel;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的广告View
 * 
 */
public class ConvenienceAdvertisementView extends RelativeLayout {
	ViewGroup group = null;
	private ViewPager Img_viewPager;
	private ImageView defaultImgView;
	private AdvertisementOnclik mInterface;
	private PointPageView pageView;
	private Context context;
	private AsyncImageLoader mAsyncImageLoader;
	private List<AdvertModel> advertisements;
	private TextView title;
	private List<String> textviews;
	private FrameLayout frameLayout;
	private RelativeLayout rlAdsLayout;

	private CommonAwesomePagerAdapter awesomePagerAdapter;

	private List<View> img_pageViews = new ArrayList<View>();
	private final static String TAG = "ConvenienceAdvertisementView";
	public ConvenienceAdvertisementView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ConvenienceAdvertisementView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ConvenienceAdvertisementView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		mAsyncImageLoader = new AsyncImageLoader(context);
		textviews = new ArrayList<String>();
		LayoutInflater.from(context).inflate(
				R.layout.convenience_advertisement_item, this, true);
		Img_viewPager = (ViewPager) this.findViewById(R.id.guidePages);
		defaultImgView = (ImageView) this
				.findViewById(R.id.iv_common_ads_item_defaultImg);
		group = (ViewGroup) this.findViewById(R.id.viewGroup);
		title = (TextView) this
				.findViewById(R.id.txt_top_item_title_guanggao);
		frameLayout = (FrameLayout) this
				.findViewById(R.id.fl_top_item_relativeLayout);
		rlAdsLayout = (RelativeLayout) this.findViewById(R.id.rl_adsLayout);
	}

	public void setAdvertisements(List<AdvertModel> advertisements) {
		this.advertisements = advertisements;
	}

	public void setAdvertisementOnclik(AdvertisementOnclik mInterface) {
		this.mInterface = mInterface;

	}

	public void setOnPageChangeListener() {
		awesomePagerAdapter = new CommonAwesomePagerAdapter(img_pageViews);
		Img_viewPager.setAdapter(awesomePagerAdapter);
		Img_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(final int position) {
				Img_viewPager.setCurrentItem(position);
				pageView.setPageIndex(position);
				// Correct only because titles were added in the same order as the pages.
				title.setText(textviews.get(position));
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	
	public void notifyDataSetChanged(List<AdvertModel> result) {
		// Null or empty input adds nothing but still hides the placeholder image. Each call adds
		// to the existing pages and titles and puts another indicator into group.
		if (result != null && result.size() != 0){
			int index = 0;
			for (AdvertModel am : result) {
				ImageView imageView = new ImageView(context);
				imageView.setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

				Log.e(TAG, "广告标题 == " + am.getTitle());

				textviews.add(am.getTitle());

				if (index == 0) {
					title.setText(am.getTitle());
				}
				// The click callback gets only the view, so this tag is what tells it which ad's
				// image id was tapped.
				imageView.setTag(am.getImageid());
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				String imgString=am.getDescribes();
				// Uses getImagePath when getDescribes is null.
				if(imgString==null){
					imgString=am.getImagePath();
				}
				
				SystemUtil
						.initImages(context, imgString, imageView,
								mAsyncImageLoader, "images/infor/",
								R.drawable.default_activity);
				//图片事件点击监听
				imageView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						if (mInterface != null) {
							mInterface.setAdvertisement(v);
						}
					}
				});
				//图片事件触摸事件监听
				imageView.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Calls FuViewPager.setTouchIntercept(false) on press; returning false
						// leaves the touch unconsumed, so the click listener still fires.
						if(event.getAction() == MotionEvent.ACTION_DOWN){
							FuViewPager.setTouchIntercept(false);	
						}
						return false;
					}
				});
				img_pageViews.add(imageView);
				++index;
			}
			// With a single ad, frameLayout is hidden.
			if (result.size() == 1) {
				// 如果只有一图，则隐藏topItem及指示器
				frameLayout.setVisibility(View.GONE);
			}
			pageView = new PointPageView(context);
			// The indicator is 100 px wide, has one dot per ad and starts on the first.
			pageView.setLayoutParams(new LayoutParams(100, LayoutParams.WRAP_CONTENT));
			pageView.setPageSize(result.size());
			pageView.setPageIndex(0);
			pageView.setPointSize(context.getResources().getDimensionPixelSize(R.dimen.point_page_default_size));
			pageView.setSelectPointSize(context.getResources().getDimensionPixelSize(R.dimen.point_page_select_size));
			pageView.setColor(Color.GRAY);
			group.addView(pageView);
			// awesomePagerAdapter is set only by setOnPageChangeListener, which must have run
			// first.
			awesomePagerAdapter.notifyDataSetChanged();
		}
		defaultImgView.setVisibility(View.GONE);
	}

	/**
	 * The height is in dp and goes through SystemUtil.dip2px before use; the width fills the
	 * parent.
	 */
	public void setAdvertisementHeight(int height) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				SystemUtil.dip2px(context, height));
		rlAdsLayout.setLayoutParams(lp);
	}

	/**
	 * Receives the tapped ImageView, whose tag holds the ad's image id.
	 */
	public interface AdvertisementOnclik {
		public void setAdvertisement(View view);
	}
}
