/*
 * Builds the dynamic home screen. onCreate checks the network, then fetches the layout description
 * (DynamicIndexBean) and the payment settings on background threads. When the bean arrives, init
 * styles the footer and header and turns the bean into a list of fragments: one per footer item,
 * or a single one for the middle layout. It adds them all hidden to ll_container, shows the first
 * and attaches the footer bar. Footer clicks come back through itemClick, which shows the fragment
 * at the clicked position. The handler hides the sys_meihuaing overlay once init has run.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.AutoInitData;
import com.evvitix.soeasyessencedynamic.bean.AlipayInfo;
import com.evvitix.soeasyessencedynamic.dynamic.bean.DynamicIndexBean;
import com.evvitix.soeasyessencedynamic.dynamic.bean.FooterBean;
import com.evvitix.soeasyessencedynamic.dynamic.fragment.DynamicIndexFragment;
import com.evvitix.soeasyessencedynamic.dynamic.fragment.Fragment2;
import com.evvitix.soeasyessencedynamic.dynamic.view.DynamicFootView_10030;
import com.evvitix.soeasyessencedynamic.frament.ShoppingCartFragment;
import com.evvitix.soeasyessencedynamic.service.SoEasyDynamicService;
import com.evvitix.soeasyessencedynamic.util.AsyncImageLoader;
import com.evvitix.soeasyessencedynamic.util.CommonSetviceUpdateTask;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 首页
 */
public class DynamicMainActivity extends BaseActivity implements
		DynamicFootView_10030.IBottomItemClick {

	protected static final String TAG = "DynamicMainActivity";
	private Context mContext;
	private FrameLayout sys_meihuaing;// 显示美化的对象
	/**
	 * Set at most once, by whichever background load first returns non-null; later results are
	 * dropped by the null check in each onPostExecute.
	 */
	private DynamicIndexBean dynamicIndexBean;
	private LinearLayout headContainerLayout;
	private LinearLayout mBottomContainer;
	private LinearLayout mainContainer;
	/**
	 * Shared by init, addMiddle, itemClick and hideAllFragment; addMiddle and hideAllFragment only
	 * queue operations on whatever transaction is current, so beginTransaction must run before
	 * them.
	 */
	private FragmentTransaction transaction;

	/**
	 * Index i matches footer item i; unsupported items are stored as null so button positions and
	 * fragment positions stay aligned.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mContext = this;
		//1、参数初始化  不可删除  对APP_ID赋值
		if (ConstData.APP_ID == 0) {
			new AutoInitData();
		}
		// Without a connection the activity shows a toast and finishes, so findView and the loads
		// never run and the view fields stay null.
		if (!SystemUtil.isConnectInternet(this)) {
			SystemUtil.showToast(mContext, getString(R.string.index_network_error));
			finish();
		} else {
			findView();
			//3、加载并webservice 加载模块列表、图片美化信息
			loadData();
			
			// 4、加载支付宝信息
			loadAlipayInfo();
		}
	}

	/**
	 * find main view
	 */
	private void findView() {
		headContainerLayout = (LinearLayout) findViewById(R.id.ll_main_head_container);
		mBottomContainer = (LinearLayout) findViewById(R.id.ll_indexpage_bottom_container);
		mainContainer = (LinearLayout) findViewById(R.id.ll_container);
		headContainerLayout.setVisibility(View.GONE);
		sys_meihuaing = (FrameLayout) findViewById(R.id.sys_meihuaing);
	}

	/**
	 * 底部布局的背景色或背景图片
	 * 
	 * @param footColor
	 * @param drawableStr
	 */
	@SuppressWarnings("deprecation")
	public void setRlFootBg(String footColor, String drawableStr) {
		// An image path takes precedence: when drawableStr is non-null, footColor is ignored.
		if (drawableStr != null) {
			AsyncImageLoader loader = new AsyncImageLoader(mContext);
			// The second argument is "images/infor/" plus the part after the last slash, e.g.
			// "a/b/foot.png" gives "images/infor/foot.png"; the callback sets the background
			// later, after checking the container still exists.
			loader.loadDrawable(
					drawableStr,
					"images/infor/"
							+ drawableStr.substring(drawableStr
									.lastIndexOf("/") + 1),
					new AsyncImageLoader.ImageCallback() {

						@SuppressWarnings("deprecation")
						@Override
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							if (mBottomContainer != null) {
								mBottomContainer
										.setBackgroundDrawable(imageDrawable);
							}
						}
					}, null);
		} else if (footColor != null) { // 背景颜色
			String bgColor = footColor.trim();
			// Only a six-character hex string RRGGBB is used, e.g. "FF8000" gives r=255, g=128,
			// b=0; other lengths are ignored, and non-hex characters make parseInt throw
			// NumberFormatException.
			if (bgColor != null && !bgColor.equals("") && bgColor.length() == 6) {
				String redString = footColor.substring(0, 2);
				String greenString = footColor.substring(2, 4);
				String blueString = footColor.substring(4, 6);
				int r = Integer.parseInt(redString, 16);
				int g = Integer.parseInt(greenString, 16);
				int b = Integer.parseInt(blueString, 16);
				int color = Color.rgb(r, g, b);
				mBottomContainer.setBackgroundColor(color);
			}
		}
	}

	/**
	 * Requires dynamicIndexBean to be non-null; it applies the styling, builds and commits the
	 * fragments, then hides the overlay and starts the update task.
	 */
	protected void init() {
		transaction = getSupportFragmentManager().beginTransaction();
		if (dynamicIndexBean.getControl_bg() != null) {
			String footColor = null;
			String drawableStr = null;
			// A control_bg of up to six characters is treated as a hex colour, and anything longer
			// as an image path, e.g. "336699" is a colour while "img/bg.png" (10 characters) is an
			// image.
			if (dynamicIndexBean.getControl_bg().length() <= 6) {
				footColor = dynamicIndexBean.getControl_bg();
			} else {
				drawableStr = dynamicIndexBean.getControl_bg();
			}
			setRlFootBg(footColor, drawableStr);
		}
		if (dynamicIndexBean.getHeader_bg() != null
				&& !dynamicIndexBean.getHeader_bg().equals("")) {
			setHeaderColor(dynamicIndexBean.getHeader_bg(),
					dynamicIndexBean.getHead_font_color());
		}
		getHeaderColor();
		
		// Middle beans take priority: they produce the page content with page_bg on the main
		// container and the footer bar hidden. Otherwise footer beans yield their fragments plus
		// the footer bar. With neither, only a toast is shown and an empty transaction is
		// committed.
		if (dynamicIndexBean.getMiddleBean() != null
				&& dynamicIndexBean.getMiddleBean().getMiddleBeans() != null
				&& dynamicIndexBean.getMiddleBean().getMiddleBeans().size() != 0) {
			addMiddle();
			SystemUtil.setImage(mContext, dynamicIndexBean.getPage_bg(), mainContainer);
			mBottomContainer.setVisibility(View.GONE);
		} else if (dynamicIndexBean.getFooterBeans() != null
				&& dynamicIndexBean.getFooterBeans().size() != 0) {
			addMiddle();
			addFooter(dynamicIndexBean.getFooterBeans());
		} else {
			SystemUtil.showToast(mContext, "没有数据");
		}
		// commitAllowingStateLoss because init runs from an AsyncTask callback that may fire after
		// the activity has saved its state, where a plain commit throws IllegalStateException.
		transaction.commitAllowingStateLoss();
		// 用于隐藏美化的数据
		Message message = new Message();
		// The code that handleMessage matches to hide the sys_meihuaing overlay; it is sent only
		// from init, so if no bean ever arrives the overlay stays visible.
		message.what = 21624;
		handler.sendMessage(message);
		CommonSetviceUpdateTask setviceUpdateTask = new CommonSetviceUpdateTask(
				this, false);
		setviceUpdateTask.execute();
	}

	/**
	 * Footer beans win here too: if they exist, one fragment per footer item is built even when
	 * middle beans exist. Only without footers is a single DynamicIndexFragment made from the
	 * middle beans and their sort list.
	 */
	private void addMiddle() {
		if (dynamicIndexBean.getFooterBeans() != null
				&& dynamicIndexBean.getFooterBeans().size() != 0) {
			for (int i = 0; i < dynamicIndexBean.getFooterBeans().size(); i++) {
				FooterBean footerBean = dynamicIndexBean.getFooterBeans()
						.get(i);
				addFragment(footerBean);
			}
		} else if (dynamicIndexBean.getMiddleBean() != null
				&& dynamicIndexBean.getMiddleBean().getMiddleBeans() != null
				&& dynamicIndexBean.getMiddleBean().getMiddleBeans().size() != 0) {// 新的
			FooterBean footerBean = new FooterBean();
			footerBean.setMiddleBeans(dynamicIndexBean.getMiddleBean()
					.getMiddleBeans());
			footerBean.setSortList(dynamicIndexBean.getMiddleBean().getSortList());
			addFragmentByOne(footerBean);
		}
		// 添加fragment
		for (Fragment fragment : fragments) {
			if (fragment != null) {// 只显示第一页，其余先隐藏
				// Every fragment is added to the same container and hidden, so switching pages
				// later only toggles visibility and never recreates a fragment.
				transaction.add(R.id.ll_container, fragment).hide(fragment);
			}
		}
		// Only slot 0 is shown; if it is a null placeholder, nothing is visible until a footer
		// item is clicked.
		if (fragments.size() != 0 && fragments.get(0) != null) {
			transaction.show(fragments.get(0));
		}
	}

	/**
	 * <pre>方法说明:</pre>
	 * 添加新模板的fragment
	 * @param footerBean
	 */
	private void addFragmentByOne(FooterBean footerBean) {
		// Uses the same "FooterBean" key as flag 22 in addFragment, so DynamicIndexFragment
		// receives its data the same way in both layouts.
		Bundle bundle = new Bundle();
		bundle.putSerializable("FooterBean", footerBean);
		fragments.add(Fragment.instantiate(mContext,
				DynamicIndexFragment.class.getName(), bundle));
	}
	
	/**
	 * 添加fragment
	 * 
	 * @param footerBean
	 */
	private void addFragment(FooterBean footerBean) {
		// The flag selects the page. Most cases store the footer title and a show-back flag in
		// ConstData statics and wrap an activity class name in Fragment2 under "className"; flags
		// 22 and 14 use their own fragment classes. For example, flag 9 gives Fragment2 hosting
		// VedioListActivity.
		switch (footerBean.getFlag()) {
		case 22:// 聚合首页
			Bundle bundle = new Bundle();
			bundle.putSerializable("FooterBean", footerBean);
			fragments.add(Fragment.instantiate(mContext,
					DynamicIndexFragment.class.getName(), bundle));
			break;
		case 1:// 优惠活动
			bundle = new Bundle();
			// These ConstData fields are static, so two footer items with the same flag overwrite
			// each other's title and the last one wins.
			ConstData.Title_PreferentialMain = footerBean.getTitle();
			ConstData.isShowBackPreferentialMain = false;
			bundle.putString("className",
					PreferentialMainActivty.class.getName());
			fragments.add(Fragment.instantiate(mContext,
					Fragment2.class.getName(), bundle));
			break;
		case 8:// 图片
			bundle = new Bundle();
			ConstData.Title_ImageList = footerBean.getTitle();
			ConstData.isShowBackImageList = false;
			bundle.putString("className",
					ImageListActivity.class.getName());
			fragments.add(Fragment.instantiate(mContext,
					Fragment2.class.getName(), bundle));
			break;
		case 9:// 视频主页面
			bundle = new Bundle();
			ConstData.Title_VedioList = footerBean.getTitle();
			ConstData.isShowBackVedioList = false;
			bundle.putString("className",
					VedioListActivity.class.getName());
			fragments.add(Fragment.instantiate(mContext,
					Fragment2.class.getName(), bundle));
			break;
		case 13:// 旗舰店
			bundle = new Bundle();
			ConstData.Title_BranchStore = footerBean.getTitle();
			ConstData.isShowBackBranchStore = false;
			bundle.putString("className",
					BranchStoreActivity.class.getName());
			fragments.add(Fragment.instantiate(mContext,
					Fragment2.class.getName(), bundle));
			break;
		case 14:// 购物车
			bundle = new Bundle();
			ConstData.Title_ShopCar = footerBean.getTitle();
			ConstData.isShowBack = false;
			fragments.add(Fragment.instantiate(mContext, ShoppingCartFragment.class.getName(), bundle));
			break;
		case 20:// 联系我们
			bundle = new Bundle();
			ConstData.Title_ContactUs = footerBean.getTitle();
			ConstData.isShowBackContactUs = false;
			bundle.putString("className",
					ContactUsActivity.class.getName());
			fragments.add(Fragment.instantiate(mContext,
					Fragment2.class.getName(), bundle));
			break;
		case 23:// MORE
			bundle = new Bundle();
			// Flag 23 sets only the title; no show-back flag is touched.
			ConstData.Title_More = footerBean.getTitle();

			bundle.putString("className",
					MoreActivtiy.class.getName());
			fragments.add(Fragment.instantiate(mContext,
					Fragment2.class.getName(), bundle));
			break;
		case 29:// 分类信息
			bundle = new Bundle();
			ConstData.Title_Classify = footerBean.getTitle();
			ConstData.isShowBackClassify = false;
			bundle.putString("className",
					ClassifyActivity.class.getName());
			fragments.add(Fragment.instantiate(mContext,
					Fragment2.class.getName(), bundle));
			break;
		default:// 不支持的功能占位，使底部按钮的位置与fragment的位置一致
			fragments.add(null);
			break;
		}
	}

	/**
	 * Null or empty URLs leave the view's background unchanged.
	 */
	void setPreBackGroud(View midView, String bgImageUrl) {
		if (bgImageUrl != null && !bgImageUrl.equals("")) {
			SystemUtil.setImage(mContext, bgImageUrl, midView);
		}
	}

	/**
	 * 从本地加载模板，之后再从服务器加载
	 */
	private void loadLocalData() {
		// If this local read is the first non-null result, it runs init and then starts loadData.
		// The server result is then ignored, because dynamicIndexBean is already set.
		AsyncTask<Void, Integer, DynamicIndexBean> asyncTask = new AsyncTask<Void, Integer, DynamicIndexBean>() {
			@Override
			protected DynamicIndexBean doInBackground(Void... params) {
				return SoEasyDynamicService
						.getAppDynamicHomeMenusForLoacl();
			}
			@Override
			protected void onPostExecute(DynamicIndexBean result) {
				if (result != null && DynamicMainActivity.this.dynamicIndexBean == null) {
					DynamicMainActivity.this.dynamicIndexBean = result;
					init();
					loadData();
				}
			}
		};
		asyncTask.execute();
	}
	
	private void loadData() {
		AsyncTask<Void, Integer, DynamicIndexBean> asyncTask = new AsyncTask<Void, Integer, DynamicIndexBean>() {
			@Override
			protected DynamicIndexBean doInBackground(Void... params) {
				return SoEasyDynamicService
						.getAppDynamicHomeMenus();
			}
			@Override
			protected void onPostExecute(DynamicIndexBean result) {
				// A null result, e.g. a failed request, leaves the screen unbuilt.
				if (result != null && DynamicMainActivity.this.dynamicIndexBean == null) {
					DynamicMainActivity.this.dynamicIndexBean = result;
					init();
				}
			}
		};
		asyncTask.execute();
	}
	
	/**
	 * <pre>方法说明:</pre>
	 * 加载支付信息
	 */
	private void loadAlipayInfo() {
		AsyncTask<Void, Void, AlipayInfo> asyncTask = new AsyncTask<Void, Void, AlipayInfo>() {
			@Override
			protected AlipayInfo doInBackground(Void... params) {
				// A JSONException is printed and treated like a missing result, so onPostExecute
				// takes the null branch.
				AlipayInfo alipayInfo = null;
				try {
					alipayInfo = SoEasyDynamicService.getAlipayInfo();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return alipayInfo;
			}
			
			@Override
			protected void onPostExecute(AlipayInfo result) {
				// Both branches write all five keys, so on failure the partner, key and seller
				// values become empty strings while the plugin name is written unchanged; commit
				// writes synchronously on the UI thread.
				SharedPreferences pref = getSharedPreferences("AlipayInfo", MODE_PRIVATE);
				if (result != null) {
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("PARTNER", result.getPartner());
					editor.putString("RSA_PRIVATE", result.getRsa_private());
					editor.putString("ALIPAY_PLUGIN_NAME", 
							"alipay_plugin_20120428msp.apk");
					editor.putString("SELLER", result.getSeller());
					editor.putString("RSA_ALIPAY_PUBLIC", result.getRsa_alipay_public());
					editor.commit();
					Log.i(TAG, "保存支付宝key信息成功！");
				} else {
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("PARTNER", "");
					editor.putString("RSA_PRIVATE", "");
					editor.putString("ALIPAY_PLUGIN_NAME", 
							"alipay_plugin_20120428msp.apk");
					editor.putString("SELLER", "");
					editor.putString("RSA_ALIPAY_PUBLIC", "");
					editor.commit();
				}
			}
		};
		asyncTask.execute();
	}
	
	private void addFooter(List<FooterBean> footerBeansList) {
		// This activity is passed as the click listener, so footer positions come back through
		// itemClick. They line up with fragments because addFragment adds exactly one entry,
		// possibly null, per footer bean.
		DynamicFootView_10030 footView = new DynamicFootView_10030(mContext,
				footerBeansList, this);
		mBottomContainer.addView(footView);
	}

	/**
	 * Created during activity construction on the main thread, so handleMessage touches views on
	 * the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 21624:// 隐藏美化效果
				sys_meihuaing.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void itemClick(FrameLayout layout, ImageView imageView,
			TextView textView, int position) {
		Log.i("DynamicMainActivity", "fragments.size() == " + fragments.size() + "   position = " + position);
		// Positions past the end and null placeholders both show the "not supported" toast;
		// otherwise a fresh transaction hides every fragment and shows only the chosen one.
		if (position >= fragments.size()) {
			SystemUtil.showToast(mContext, "应用暂不支持这个功能");
		} else if (fragments.get(position) == null) {
			SystemUtil.showToast(mContext, "应用暂不支持这个功能");
		} else {
			transaction = getSupportFragmentManager().beginTransaction();
			hideAllFragment();
			transaction.show(fragments.get(position));
			transaction.commit();
		}
	}
	/**
	 * Only queues hide operations on the current transaction, which must already be begun; nothing
	 * changes until that transaction commits.
	 */
	void hideAllFragment() {
		for (Fragment fragment : fragments) {
			if (fragment != null) transaction.hide(fragment);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: DoubleClickExit gets the current time, a 2000 ms window and the
		// prompt, and returning true stops the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SystemUtil.DoubleClickExit(this, System.currentTimeMillis(), 2000, "再按一次退出程序");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
