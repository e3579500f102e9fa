/*
 * Shows a swipeable gallery of images whose URLs arrive in the launching intent, with one
 * ViewPager page per URL and a row of small dot indicators in a separate container. onCreate wires
 * the pager, adapter and title bar in findViews, then init fills pageViews, imageViews and
 * saveImagesUrl, all indexed by the same page position. Images come through AsyncImageLoader: a
 * drawable returned at once is shown directly, otherwise a default picture shows until the
 * loader's callback replaces it. GuidePageChangeListener keeps currentIndex and the dot highlight
 * in step with the visible page, and saveImage reads currentIndex to pick which file to copy.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.util.FileUtil;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于图片查看的界面
 */
public class SoEasyShowImagesActivity extends BaseActivity {
	public static final String TAG = "ShowImagesActivity";
	/**
	 * Intent extra holding an ArrayList of image URL strings; without it init returns early and
	 * the pager stays empty.
	 */
	public static final String KEY_IMAGES = "images";
	/**
	 * Optional intent extra with the page to open first; values outside 0..size-1 fall back to 0.
	 */
	public static final String KEY_INDEX = "index";

	private ViewPager viewPager;
	private ArrayList<View> pageViews;
	/**
	 * Dot indicators, one per page, in the same order as pageViews.
	 */
	private ImageView[] imageViews;
	private ViewGroup group;
	private GuidePageAdapter adapter;

	private AsyncImageLoader mAsyncImageLoader;
	private ImageView imageView;
	private ImageButton select;
	private List<String> images;
	/**
	 * Per-page relative paths that saveImage hands to FileUtil.copySdcardFile; an entry stays null
	 * when its URL is null or empty.
	 */
	private String[] saveImagesUrl;
	/**
	 * Stays 0 when KEY_INDEX is absent.
	 */
	private int index;
	/** 当前选择索引 **/
	private int currentIndex = 0;
	private Context mContext;
	// pointLayout
	private LinearLayout.LayoutParams layoutParams;
	private ViewGroup layoutTop;
	private Button back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soeasy_show_images);
		mContext = getApplicationContext();
		// findViews must run before init, because init fills the pageViews list and the adapter
		// that findViews creates.
		findViews();
		init();
	}

	private void findViews() {
		group = (ViewGroup) findViewById(R.id.viewGroup);
		viewPager = (ViewPager) findViewById(R.id.guidePages);
		pageViews = new ArrayList<View>();
		adapter = new GuidePageAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		mAsyncImageLoader = new AsyncImageLoader(mContext);
		loadTitleBar();
		select = (ImageButton) findViewById(R.id.title_btn_share);
		// 隐藏保存功能
		select.setVisibility(View.GONE);
		// Swaps to the pressed background and copies the current image; the button is hidden
		// above, so this only runs if it is made visible again.
		select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select.setBackgroundResource(R.drawable.save_down);
				saveImage();

			}
		});
	}

	private void loadTitleBar() {
		TextView titleText = (TextView) findViewById(R.id.title_bar_text);
		Button back = (Button) findViewById(R.id.title_bar_btn_back);
		ImageButton titleShare = (ImageButton) findViewById(R.id.title_btn_share);
		titleText.setText("查看图片");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		titleShare.setVisibility(View.GONE);
		setHeaderBackGroud(titleText);
	}

	private void init() {
		select.setBackgroundResource(R.drawable.save_up);
		Bundle bundle = getIntent().getExtras();
		if (null == bundle || !bundle.containsKey(KEY_IMAGES)) {
			return;
		}
		images = bundle.getStringArrayList(KEY_IMAGES);
		if (bundle.containsKey(KEY_INDEX)) {
			index = bundle.getInt(KEY_INDEX);
			// Guards against an out-of-range starting page, e.g. index 5 with 3 images becomes 0.
			if (index < 0 || index >= images.size()) {
				index = 0;
			}
		}
		// 加入下面代码,让组件距离周围有点间隔

		LayoutInflater inflater = getLayoutInflater();
		// Dots are 5dp squares with 7dp side margins, converted to pixels for the screen's
		// density.
		int width = SystemUtil.dip2px(mContext, 5);
		int height = SystemUtil.dip2px(mContext, 5);
		int margin = SystemUtil.dip2px(mContext, 7);

		int size = images.size();
		saveImagesUrl = new String[size];
		imageViews = new ImageView[size];
		// Clearing both collections first keeps pages and dots one-to-one if init runs again.
		pageViews.clear();
		group.removeAllViews();
		for (int i = 0; i < size; i++) {
			ViewGroup vgContent = (ViewGroup) inflater.inflate(R.layout.item01,
					null);
			pageViews.add(vgContent);

			imageView = new ImageView(SoEasyShowImagesActivity.this);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));

			layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

			// 获得已建好的布局参数

			layoutParams.setMargins(margin, 0, margin, 0);

			final ImageView imgContent = (ImageView) vgContent
					.findViewById(R.id.img_content);
			imgContent.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imgContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.v(TAG, "imageview clicked");
					// setTopVisibility has an empty body, so a tap on an image only logs.
					setTopVisibility();
				}
			});

			Drawable drawable = null;
			String imgUrl = images.get(i);
			// A null or empty URL shows the default picture and leaves saveImagesUrl[i] null.
			if (imgUrl == null || imgUrl.equals("")) {
				imgContent.setImageDrawable(mContext.getResources().getDrawable(
						R.drawable.default_activity));
			} else {
				try {
					try {
						String temp = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
						try {
							saveImagesUrl[i] = "images/city/"
									+ temp.substring(0, temp.lastIndexOf("."))
									+ ".+";
						} catch (Exception e) {
							e.printStackTrace();
							temp = imgUrl
									.substring(imgUrl.indexOf("5"), imgUrl
											.lastIndexOf("/")) + ".+";
							saveImagesUrl[i] = "images/city/" + temp;
						} finally {
							// Sits in finally so the load starts even when name parsing failed; in
							// the normal case the path passed here keeps the extension
							// (images/city/photo.jpg) while saveImagesUrl drops it.
							drawable = mAsyncImageLoader.loadDrawable(imgUrl,
									"images/city/" + temp,
									new AsyncImageLoader.ImageCallback() {
										@Override
										public void imageLoaded(
												Drawable imageDrawable,
												String imageUrl) {
											imgContent
													.setImageDrawable(imageDrawable);
										}
									}, null);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} finally {
					// When loadDrawable returns null, the default picture shows until imageLoaded,
					// if called, sets the loaded one.
					if (drawable == null) {
						imgContent.setImageDrawable(mContext.getResources()
								.getDrawable(R.drawable.default_activity));
					} else {
						imgContent.setImageDrawable(drawable);
					}
				}
			}

			imageViews[i] = imageView;
			// The first dot starts highlighted whatever the starting index;
			// GuidePageChangeListener moves the highlight when the selected page changes.
			if (i == 0) {
				// 默认选中第一张图片
				imageViews[i]
						.setBackgroundResource(R.drawable.commonpage_indicator_focused);

			} else {
				imageViews[i]
						.setBackgroundResource(R.drawable.commonpage_indicator);

			}

			group.addView(imageViews[i]);

		}

		// Tells the pager the page list is filled, which is needed before setCurrentItem can reach
		// a page beyond the first.
		adapter.notifyDataSetChanged();
		viewPager.setCurrentItem(index);
	}

	private void setTopVisibility() {

	}

	private void saveImage() {
		// Copies the visible page's file to a new name made of the current time in milliseconds
		// plus ".jpg".
		if (currentIndex >= 0 && currentIndex < images.size()) {
			FileUtil.copySdcardFile(mContext, saveImagesUrl[currentIndex],
					System.currentTimeMillis() + ".jpg");

		}

	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Highlights the selected dot, resets every other dot to the plain background, and
			// records the position for saveImage.
			for (int i = 0; i < imageViews.length; i++) {
				currentIndex = position;
				imageViews[position]
						.setBackgroundResource(R.drawable.commonpage_indicator_focused);

				if (position != i) {
					imageViews[i]
							.setBackgroundResource(R.drawable.commonpage_indicator);
				}
			}

		}

	}

	/**
	 * 图片翻页的适配器
	 */
	class GuidePageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// The page count follows pageViews, so changes to that list show only after
			// notifyDataSetChanged.
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are the View objects themselves, as returned from instantiateItem.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * These View-based overloads add pages to and remove them from the pager, while pageViews
		 * keeps them for reuse.
		 */
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		/**
		 * Returns null, so the adapter adds no saved state of its own.
		 */
		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View arg0) {

		}

		public void finishUpdate(View arg0) {

		}
	}
}
