/*
 * Shows a swipeable gallery of images whose URLs arrive in the intent, with a row of indicator
 * dots under it. init builds one page and one dot per URL before the pager is told its data
 * changed, and each page's image is set from the loader's return value or a default, then replaced
 * when the loader's callback fires. GuidePageAdapter serves the pre-built pages, and
 * GuidePageChangeListener moves the dot highlight and records the current page for saveImage.
 * loadTitleBar runs before findViews, which then reconfigures the same title buttons.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.content.Intent;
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

public class ShowImagesActivity extends BaseActivity{
	public static final String TAG = "ShowImagesActivity";
	/**
	 * Intent extra keys: KEY_IMAGES carries a string list of image URLs, KEY_INDEX the page to
	 * open first.
	 */
	public static final String KEY_IMAGES = "images";
	public static final String KEY_INDEX = "index";
	/**
	 * One pre-inflated page per image; imageViews holds the matching indicator dots, and both are
	 * indexed by page position.
	 */
	private ArrayList<View> pageViews;
	private ViewPager viewPager;
	private GuidePageAdapter adapter;
	private ImageView[] imageViews;
	private ImageView imageView;
	private ViewGroup group;
	/**
	 * Per page, a local path pattern under images/city/ derived from the URL, used by saveImage as
	 * the copy source.
	 */
	private String[] saveImagesUrl;
	private Button back;
	private ImageButton select;
	private ViewGroup layoutTop;
	private Context mContext;
	
	private AsyncImageLoader mAsyncImageLoader;
	private LinearLayout.LayoutParams layoutParams;
	private List<String> images;
	private int index;
	/**
	 * Position of the page last selected in the pager, set in onPageSelected and read by
	 * saveImage.
	 */
	private int currentIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_images);
		mContext = this.getApplicationContext();
		loadTitleBar();
		findViews();
		init();
		
	}
	
	/****************************************************************************
	 * 基类
	 ***************************************************************************/
	
	protected void loadTitleBar(){
		TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
		Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
		ImageButton titleBtnShare = (ImageButton)findViewById(R.id.title_btn_share);
		titleBarText.setText("全部分类");
		titleBarBtnBack.setVisibility(View.GONE);
		
		// The share button is restyled here to open SearchActivity, but findViews runs next, hides
		// the same button and replaces its listener with an empty one.
		titleBtnShare.setBackgroundResource(R.drawable.btn_red_search_selected);
		
		//赋予事件
		titleBtnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(mContext,
						SearchActivity.class);
				startActivity(intent);
			}
		});

		setHeaderBackGroud(titleBarText);
	}
	
	/****************************************************************************
	 * 自定义方法
	 ***************************************************************************/
	
	private void findViews(){
		group = (ViewGroup)findViewById(R.id.viewGroup);
		viewPager = (ViewPager)findViewById(R.id.guidePages);
		pageViews = new ArrayList<View>();
		// The adapter is attached while pageViews is still empty; init fills the list and then
		// calls notifyDataSetChanged.
		adapter = new GuidePageAdapter();
		viewPager.setAdapter(adapter);
		
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		mAsyncImageLoader = new AsyncImageLoader(mContext);
		
		// The back button finishes the activity, though loadTitleBar has already hidden it.
		back = (Button) findViewById(R.id.title_bar_btn_back);
		back.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		select = (ImageButton) findViewById(R.id.title_btn_share);
		select.setVisibility(View.GONE);
		select.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
	
	private void init(){
		Bundle bundle = getIntent().getExtras();
		// Without the images extra nothing is built and the pager stays empty. An index outside 0
		// to size minus 1 falls back to 0, so index 5 with three images opens page 0.
		if(bundle != null && bundle.containsKey(KEY_IMAGES)){
			images = bundle.getStringArrayList(KEY_IMAGES);
			if(bundle.containsKey(KEY_INDEX)){
				index = bundle.getInt(KEY_INDEX);
				if(index < 0 || index >= images.size()){index = 0;}
			}
			
			LayoutInflater inflater = getLayoutInflater();
			// Dots are 5dp squares with 7dp margins on the left and right, converted to pixels for
			// this screen.
			int width = SystemUtil.dip2px(mContext, 5);
			int height =  SystemUtil.dip2px(mContext, 5);
			int padding = SystemUtil.dip2px(mContext, 7);
			int imagesLength = images.size();
			saveImagesUrl = new String[imagesLength];
			imageViews = new ImageView[imagesLength];
			// Clearing pages and dots first keeps a repeated init from stacking duplicates.
			pageViews.clear();
			group.removeAllViews();
			for(int i = 0; i < imagesLength; i++){
				ViewGroup vgContent = (ViewGroup)inflater.inflate(R.layout.item01, null);
				pageViews.add(vgContent);
				
				// 初始化小图标
				imageView = new ImageView(this);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(width,height));
				layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
				layoutParams.setMargins(padding, 0, padding, 0);
				
				// 设置大图动态加载
				final ImageView imgContent = (ImageView)vgContent.findViewById(R.id.img_content);
				imgContent.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imgContent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Log.v(TAG, "imageview clicked");
						setTopVisibility();
					}
				});
				String imgUrl = images.get(i);
				// A null or empty URL shows the default image and skips loading.
				if(imgUrl == null || imgUrl.equals("")){
					imgContent.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_activity));
				}else{
				Drawable cacheImage = null;
				try {
					// For a URL ending in /b.jpg, fileName is b.jpg and the save pattern becomes
					// images/city/b.+. A name without a dot makes substring throw, and the
					// fallback takes the text between the first 5 and the last slash instead,
					// using it as the cache name too.
					String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
					try{
						saveImagesUrl[i] = "images/city/" + fileName.substring(0, fileName.lastIndexOf(".")) + ".+";
					}catch(Exception ex){ex.printStackTrace();
						String tempName = imgUrl.substring(imgUrl.indexOf("5"), imgUrl.lastIndexOf("/")) + ".+";
						saveImagesUrl[i] = "images/city/" + tempName;
						fileName = tempName;
					}finally{
						// Being in finally, the loader call runs whether or not the name parsing
						// failed; its callback later sets the drawable on the view captured in
						// imgContent.
						cacheImage = mAsyncImageLoader.loadDrawable(imgUrl
								, "images/city/" + fileName, new AsyncImageLoader.ImageCallback() {
								@Override
								public void imageLoaded(Drawable imageDrawable, String imageUrl) {
									imgContent.setImageDrawable(imageDrawable);
								}
							}, null);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}finally{
					// A drawable returned directly is shown at once; otherwise the default image
					// stays until the callback sets one.
					if(cacheImage == null){
						imgContent.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_activity));
					}else{
						imgContent.setImageDrawable(cacheImage);
					}
				}
				}
				
				imageViews[i] = imageView;
				// The first dot starts highlighted, matching page 0.
				if (i == 0) {
					imageViews[i].setBackgroundResource(R.drawable.commonpage_indicator_focused);
				} else {
					imageViews[i].setBackgroundResource(R.drawable.commonpage_indicator);
				}

				group.addView(imageViews[i]);
			}
			adapter.notifyDataSetChanged();
			// Pages must be in pageViews and the adapter notified before the jump to the requested
			// index.
			viewPager.setCurrentItem(index);
		}
	}
	
	private void setTopVisibility(){
	}
	
	private void saveImage(){
		// Out-of-range positions return without copying; otherwise that page's pattern is passed
		// to FileUtil.copySdcardFile with a name made from the current time in milliseconds plus
		// .jpg.
		if(currentIndex < 0 || currentIndex >= images.size()){return;}
		FileUtil.copySdcardFile(mContext
				, saveImagesUrl[currentIndex]
				, System.currentTimeMillis() + ".jpg");
	}
	
	/** 指引页面、数据适配器 */
	class GuidePageAdapter extends PagerAdapter {
		// 返回类别个数
		@Override
		public int getCount(){
			// Page count comes straight from pageViews, so it is zero until init has run.
			return pageViews.size();
		}
		@Override
		public boolean isViewFromObject(View v, Object obj) {
			// Each page view is its own key, as instantiateItem returns the very view it adds.
			return v == obj;
		}
		@Override
		public int getItemPosition(Object object) {
			// Keeps the default, which reports existing items unchanged, so notifyDataSetChanged
			// does not rebuild pages already shown.
			return super.getItemPosition(object);
		}
		// 销毁position位置的界面
		@Override
		public void destroyItem(View v, int position, Object obj) {
			((ViewPager) v).removeView(pageViews.get(position));
		}
		// 初始化position位置的界面
		@Override
		public Object instantiateItem(View v, int position) {
			((ViewPager) v).addView(pageViews.get(position));
			return pageViews.get(position);
		}
		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}
		@Override
		public Parcelable saveState() {
			// No pager state is saved, so restoreState has nothing to read back.
			return null;
		}
		@Override
		public void startUpdate(View arg0) {
		}
		@Override
		public void finishUpdate(View arg0) {
		}
	}

	/** 指引页面监听器 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageSelected(int index) {
			// The parameter index shadows the field of the same name, which keeps the start page;
			// the selected dot is highlighted and every other dot reset to the plain drawable.
			for (int i = 0; i < imageViews.length; i++) {
				currentIndex = index;
				imageViews[index].setBackgroundResource(R.drawable.commonpage_indicator_focused);
				if (index != i) {
					imageViews[i].setBackgroundResource(R.drawable.commonpage_indicator);
				}
			}
		}
	}

}
