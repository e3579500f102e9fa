/*
 * Builds a home screen from the FooterBean passed in the fragment arguments. onCreateView reads
 * the bean and its sort order, then onActivityCreated runs initTop, initView and addView in that
 * order: the header gets an optional title bar, each middle bean becomes an ad carousel or a menu
 * view with a transparent spacer, and the body container receives them in sort-list order. Ad and
 * menu clicks come back through the listener methods, which turn a numeric flag into an Intent for
 * a target activity. Ad auto-scroll is started in onResume and stopped in onPause and onStop
 * through the id-keyed map of ad views.
 */
package com.evvitix.soeasyessencedynamic.dynamic.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.activity.BranchStoreActivity;
import com.evvitix.soeasyessencedynamic.activity.CampaignDeatailActivity;
import com.evvitix.soeasyessencedynamic.activity.ClassifyActivity;
import com.evvitix.soeasyessencedynamic.activity.CommonListActivity;
import com.evvitix.soeasyessencedynamic.activity.ContactUsActivity;
import com.evvitix.soeasyessencedynamic.activity.ImageListActivity;
import com.evvitix.soeasyessencedynamic.activity.LoginActivtiy;
import com.evvitix.soeasyessencedynamic.activity.MessageBoardActivity;
import com.evvitix.soeasyessencedynamic.activity.MoreActivtiy;
import com.evvitix.soeasyessencedynamic.activity.MyOrderActivity;
import com.evvitix.soeasyessencedynamic.activity.PreferentialDetailActivity;
import com.evvitix.soeasyessencedynamic.activity.PreferentialMainActivty;
import com.evvitix.soeasyessencedynamic.activity.SearchActivity;
import com.evvitix.soeasyessencedynamic.activity.ShoppingCartMainNewActivity;
import com.evvitix.soeasyessencedynamic.activity.SoEasyDetailsActivity;
import com.evvitix.soeasyessencedynamic.activity.VedioDetaileActivity;
import com.evvitix.soeasyessencedynamic.activity.VedioListActivity;
import com.evvitix.soeasyessencedynamic.activity.WebViewActivity;
import com.evvitix.soeasyessencedynamic.bean.MenusMode;
import com.evvitix.soeasyessencedynamic.dynamic.bean.Ads_0_Info;
import com.evvitix.soeasyessencedynamic.dynamic.bean.FooterBean;
import com.evvitix.soeasyessencedynamic.dynamic.bean.FooterMiddleBean;
import com.evvitix.soeasyessencedynamic.dynamic.bean.Menus_0_Info;
import com.evvitix.soeasyessencedynamic.dynamic.bean.TopBean;
import com.evvitix.soeasyessencedynamic.dynamic.view.DynamicAdsView_10014;
import com.evvitix.soeasyessencedynamic.dynamic.view.DynamicMeunView_10001;
import com.evvitix.soeasyessencedynamic.dynamic.view.DynamicMeunView_10002;
import com.evvitix.soeasyessencedynamic.dynamic.view.DynamicMeunView_10003;
import com.evvitix.soeasyessencedynamic.dynamic.view.DynamicMeunView_10004;
import com.evvitix.soeasyessencedynamic.dynamic.view.DynamicMeunView_10005;
import com.evvitix.soeasyessencedynamic.dynamic.view.DynamicMeunView_10006;
import com.evvitix.soeasyessencedynamic.dynamic.view.DynamicMeunView_10007;
import com.evvitix.soeasyessencedynamic.dynamic.view.DynamicMeunView_10008;
import com.evvitix.soeasyessencedynamic.dynamic.view.DynamicMeunView_10009;
import com.evvitix.soeasyessencedynamic.dynamic.view.DynamicMeunView_10015;
import com.evvitix.soeasyessencedynamic.dynamic.view.DynamicTitleBarView_10020;
import com.evvitix.soeasyessencedynamic.dynamic.view.IDynamicMeunView;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态切换 首页
 *
 */
public class DynamicIndexFragment extends Fragment implements
        DynamicAdsView_10014.AdvertisementOnclik, DynamicMeunView_10001.IMeunStartIntent, IDynamicMeunView {

    private static final String TAG = "DynamicIndexFragment";

    private LinearLayout mContainer; // 所有的控件存放的容器
    private LinearLayout mHeaderContainer; // 头部的容器

    /**
     * Single spacer built in initView before the first module; addView inserts it at the top of
     * the body and then nulls it, so it is added at most once.
     */
    LinearLayout topLayout; // 控件最上面的空白

    private LinearLayout titleBarView; // 标题

    private LinearLayout meunView; // 菜单控件

    /**
     * Read once in onCreateView and used by all three init steps; the arguments must carry it
     * under the key "FooterBean", or the first getter call on it throws.
     */
    private FooterBean footerBean; // 存放所有控件的总类
    private Context mContext;

    /**
     * Stays null when the bean's list is null or empty, and then addView puts nothing into the
     * body container.
     */
    private List<String> sortList; // 控件排列顺序

    /**
     * The three lists are filled by initView in the order of the middle beans, and addView takes
     * items from each through its own index.
     */
    private List<LinearLayout> adsViewList = new ArrayList<LinearLayout>(); // 广告控件的集合
    private List<LinearLayout> meunViewList = new ArrayList<LinearLayout>(); // 菜单控件的集合
    private List<LinearLayout> nullLayoutList = new ArrayList<LinearLayout>(); // 空白控件的集合 ， 间隔

    /**
     * Keys run 0, 1, 2 … in creation order with no gaps, which lets startAds and stopAds walk them
     * with a plain index below size().
     */
    private Map<Integer, DynamicAdsView_10014> dynamicAdsView_10014maps = new HashMap<Integer, DynamicAdsView_10014>();
    private int dynamicAdsViewID = 0;

    private LinearLayout linnerMainfragment;// 背景图片

    /**
     * Insertion index into mContainer. It starts at 0 and rises with every view added, so the
     * built views keep their order and sit ahead of any children the inflated container already
     * has.
     */
    int position = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.dynamic_fragment_index,
                container, false);
        mContext = getActivity();
        mContainer = (LinearLayout) view.findViewById(R.id.ll_indexpage_container);
        mHeaderContainer = (LinearLayout) view
                .findViewById(R.id.ll_indexpage_head_container);

        linnerMainfragment = (LinearLayout) view.findViewById(R.id.linner_mainfragment);

        // getSerializable returns the same bean the caller stored, so the bean class must
        // implement Serializable.
        footerBean = (FooterBean) getArguments().getSerializable("FooterBean");
        // An empty list is treated like a missing one and leaves sortList null.
        if (footerBean.getSortList() != null && footerBean.getSortList().size() != 0) {
            sortList = footerBean.getSortList();
        }
        if (sortList != null) {
            Log.i(TAG, "sortList.size = " + sortList.size());
        } else {
            Log.i(TAG, "sortList = null");
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // addView reads topLayout and the view lists that initView fills, and initTop must run
        // before the header is shown, so these three calls have to stay in this order.
        initTop();
        initView();
        addView();
    }

    /**
     * 初始化 TOP
     */
    private void initTop() {
        // 顶部的控件
        if (footerBean.getTopBean() != null) {
            TopBean topBean = footerBean.getTopBean();
            Log.i(TAG, "topBean = " + topBean.toString());
            // Only the id "Header_10020" builds a title bar; any other id leaves titleBarView null
            // and the header container stays empty.
            if (topBean.getModule_id().equals("Header_10020")) { // 标题栏
                titleBarView = new DynamicTitleBarView_10020(mContext, topBean);
            }
        }
        if (titleBarView != null) {
            mHeaderContainer.addView(titleBarView);
        }
    }

    /**
     * 初始化 View
     */
    private void initView() {

        // Screen width in pixels, used only to pick the spacer height below.
        int width = this.getActivity().getWindowManager().getDefaultDisplay()
                .getWidth();
        // Spacer height in pixels. The bounds are exclusive, so a width of 480 gives 13, 720 gives
        // 16, and any other width (for example 1080, or exactly 490) keeps 15.
        int jianJu = 15;
        if (width > 470 && width < 490) {
            jianJu = 13;
        } else if (width > 710 && width < 730) {
            jianJu = 16;
        }

        // Body 的控件
        List<FooterMiddleBean> footerMiddleBeans = footerBean.getMiddleBeans();
        if (footerMiddleBeans != null && footerMiddleBeans.size() != 0) {
            // isAddLayout records that the current bean produced a view, so one spacer follows it;
            // isFirstAddLayout makes the top spacer get built only on the first pass.
            boolean isAddLayout = false, isFirstAddLayout = false;
            // 根据返回的数据 ,初始化 对应的控件
            for (FooterMiddleBean footerMiddleBean : footerMiddleBeans) {
                // The top spacer is created before the module id is checked, so it exists even if
                // no bean has a known id.
                if (!isFirstAddLayout) {
                    // 初始化空白
                    topLayout = new LinearLayout(mContext);
                    LayoutParams viewParam = new LayoutParams(
                            LayoutParams.MATCH_PARENT, jianJu);
                    topLayout.setLayoutParams(viewParam);
                    topLayout.setBackgroundColor(Color.TRANSPARENT);
                    isFirstAddLayout = true;
                }

                // Ad carousel: it gets the pager listener, this fragment as its click handler (see
                // setAdvertisement), and the bean's ad list as its data.
                if (footerMiddleBean.getModule_id().equals("Ads_10014")) { // 广告
                    DynamicAdsView_10014 adsView = new DynamicAdsView_10014(mContext);
                    adsView.setOnPageChangeListener();
                    adsView
                            .setAdvertisementOnclik(this);
                    adsView
                            .notifyDataSetChanged(footerMiddleBean
                                    .getAds_0_Infos());
                    // A non-empty colour and a non-empty image are each passed in their own call,
                    // with the other argument null.
                    if (footerMiddleBean.getModule_bgColor() != null && !footerMiddleBean.getModule_bgColor().equals("")) {
                        adsView.setRlAdsTitleBg(footerMiddleBean.getModule_bgColor(), null);
                    }
                    if (footerMiddleBean.getModule_bg() != null && !footerMiddleBean.getModule_bg().equals("")) {
                        adsView.setRlAdsTitleBg(null, footerMiddleBean.getModule_bg());
                    }
                    adsViewList.add(adsView);
                    // The key equals this view's index in adsViewList.
                    dynamicAdsView_10014maps.put(dynamicAdsViewID, adsView);
                    dynamicAdsViewID++;
                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10001")) { // 菜单
                    // Only the 10001 menu also receives the host activity. Every menu type
                    // receives this fragment, and its clicks come back through startIntent or
                    // clickMeun.
                    meunView = new DynamicMeunView_10001(mContext,
                            footerMiddleBean.getMenus_0_Infos(), getActivity(), this, footerMiddleBean.getModule_bg(), footerMiddleBean.getModule_bgColor());
                    // Each menu view is tagged with its module id; addView logs that tag through
                    // getTag().toString().
                    meunView.setTag("Menus_10001");
                    meunViewList.add(meunView);
                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10002")) { // 菜单
                    meunView = new DynamicMeunView_10002(mContext,
                            footerMiddleBean.getMenus_0_Infos(), this, footerMiddleBean.getModule_bg(), footerMiddleBean.getModule_bgColor());
                    meunView.setTag("Menus_10002");
                    meunViewList.add(meunView);
                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10003")) { // 菜单
                    // The 10003 and 10008 menus also receive their own number as the last
                    // constructor argument.
                    meunView = new DynamicMeunView_10003(mContext,
                            footerMiddleBean.getMenus_0_Infos(), this, footerMiddleBean.getModule_bg(), footerMiddleBean.getModule_bgColor(), 10003);
                    meunView.setTag("Menus_10003");
                    meunViewList.add(meunView);
                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10004")) { // 菜单
                    meunView = new DynamicMeunView_10004(mContext,
                            footerMiddleBean.getMenus_0_Infos(), this, footerMiddleBean.getModule_bg(), footerMiddleBean.getModule_bgColor());
                    meunView.setTag("Menus_10004");
                    meunViewList.add(meunView);
                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10005")) { // 菜单
                    meunView = new DynamicMeunView_10005(mContext,
                            footerMiddleBean.getMenus_0_Infos(), this, footerMiddleBean.getModule_bg(), footerMiddleBean.getModule_bgColor());
                    meunView.setTag("Menus_10005");
                    meunViewList.add(meunView);
                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10006")) { // 菜单
                    meunView = new DynamicMeunView_10006(mContext,
                            footerMiddleBean.getMenus_0_Infos(), this, footerMiddleBean.getModule_bg(), footerMiddleBean.getModule_bgColor());
                    meunView.setTag("Menus_10006");
                    meunViewList.add(meunView);
                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10007")) { // 菜单
                    meunView = new DynamicMeunView_10007(mContext,
                            footerMiddleBean.getMenus_0_Infos(), this, footerMiddleBean.getModule_bg(), footerMiddleBean.getModule_bgColor());
                    meunView.setTag("Menus_10007");
                    meunViewList.add(meunView);
                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10008")) { // 菜单
                    meunView = new DynamicMeunView_10008(mContext,
                            footerMiddleBean.getMenus_0_Infos(), this, footerMiddleBean.getModule_bg(), footerMiddleBean.getModule_bgColor(), 10008);
                    meunView.setTag("Menus_10008");
                    meunViewList.add(meunView);
                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10009")) { // 菜单
                    meunView = new DynamicMeunView_10009(mContext,
                            footerMiddleBean.getMenus_0_Infos(), this, footerMiddleBean.getModule_bg(), footerMiddleBean.getModule_bgColor());
                    meunView.setTag("Menus_10009");
                    meunViewList.add(meunView);
                    isAddLayout = true;
                } else if (footerMiddleBean.getModule_id().equals("Menus_10015")) { // 菜单
                    meunView = new DynamicMeunView_10015(mContext,
                            footerMiddleBean.getMenus_0_Infos(), this, footerMiddleBean.getModule_bg(), footerMiddleBean.getModule_bgColor());
                    meunView.setTag("Menus_10015");
                    meunViewList.add(meunView);
                    isAddLayout = true;
                }

                // One spacer per recognised module. Unknown module ids add neither a view nor a
                // spacer, so nullLayoutList always has as many entries as the ad and menu lists
                // together.
                if (isAddLayout) {
                    LinearLayout layout = new LinearLayout(mContext);
                    layout.setTag("isNullLayout");
                    LayoutParams viewParam = new LayoutParams(
                            LayoutParams.MATCH_PARENT, jianJu);
                    layout.setLayoutParams(viewParam);
                    layout.setBackgroundColor(Color.TRANSPARENT);
                    nullLayoutList.add(layout);
                    isAddLayout = false;
                }
            }
        }
    }

    /**
     * 默认添加 的 是 广告 和 菜单 的布局, 根据 服务器返回 的数据进行 判断,是否添加
     */
    private void addView() {
        boolean isLoadMeun = false;
        // Each sort entry takes the next unused view of its kind and then the next spacer. For
        // example, [Ads, Menus, Ads] with two ads and one menu inserts top spacer, ad0, spacer0,
        // menu0, spacer1, ad1, spacer2 at positions 0 to 6. Views that no sort entry reaches are
        // never added.
        int adsIndex = 0, menuIndex = 0, nullLayoutIndex = 0;
        LinearLayout tempLayout;

        if (sortList != null) {
            for (String sort : sortList) {
                // True only on the first pass, because topLayout is nulled right after it is
                // inserted.
                if (topLayout != null) {
                    mContainer.addView(topLayout, position++);
                    topLayout = null;
                }
                if (sort.equals("Ads")) {
                    // Extra "Ads" entries past the number of built ads add nothing here, but they
                    // still take a spacer below.
                    if (adsIndex < adsViewList.size()) {
                        mContainer.addView(adsViewList.get(adsIndex), position++);
                        adsIndex = adsIndex + 1;
                    }
                } else if (sort.equals("Menus") && !isLoadMeun
                        && meunViewList.size() != 0) {
                    if (menuIndex < meunViewList.size()) {
                        tempLayout = meunViewList.get(menuIndex);
                        // Every menu view gets a tag in initView, so getTag() is not null here.
                        Log.i(TAG, "tempLayout.getTag() == " + tempLayout.getTag().toString() + "   this = " + this.toString());
                        mContainer.addView(meunViewList.get(menuIndex), position++);
                        menuIndex = menuIndex + 1;
                    }
                }
                // A spacer is used for every sort entry, even one with an unknown name or one
                // whose list has run out, for as long as spacers remain.
                if (nullLayoutIndex < nullLayoutList.size()) {
                    mContainer.addView(nullLayoutList.get(nullLayoutIndex),
                            position++);
                    nullLayoutIndex = nullLayoutIndex + 1;
                }
            }
        }

        // The page background is applied even when sortList is null and the body stayed empty.
        if (footerBean.getPage_bg() != null && !footerBean.getPage_bg().equals("")) {
            setPreBackGroud(linnerMainfragment, footerBean.getPage_bg());//页背景图片
        }
    }

    /**
     * Hands a non-empty image address to SystemUtil.setImage for the given view; a null or empty
     * address does nothing.
     */
    void setPreBackGroud(View view, String bgImageUrl) {
        if (bgImageUrl != null && !bgImageUrl.equals("")) {
            SystemUtil.setImage(mContext, bgImageUrl, view);
        }
    }

    @Override
    public void clickMeun(Menus_0_Info menusMode) {
        // 点击 菜单 的分类 事件
        startActivity(menusMode);
    }

    @Override
    public void startIntent(Menus_0_Info menusMode) {
        // 显示 精彩推荐的 Intent
        startActivity(menusMode);
    }

    @Override
    public void setAdvertisement(View v) {
        // 精彩推荐的 点击事件
        Ads_0_Info ads_10000_Info = (Ads_0_Info) v.getTag();
        Intent intent;
        if (ads_10000_Info != null) {
            Log.d(TAG, "advertModel.getFlag()==" + ads_10000_Info.getFlag());
            switch (ads_10000_Info.getFlag()) {
                case 1: // 优惠;
                    // 转到优惠详情页
                    intent = new Intent(mContext,
                            PreferentialDetailActivity.class);
                    intent.putExtra("preferentialId", ads_10000_Info.getInforID());
                    startActivity(intent);
                    break;
                case 2: // 活动
                    // 转到活动详情页
                    intent = new Intent(mContext, CampaignDeatailActivity.class);
                    // CampaignDeatailActivity gets the id as a long extra under "aid"; case 25 in
                    // the menu dispatcher widens the id the same way.
                    long aid = ((long) ads_10000_Info.getInforID());
                    intent.putExtra("aid", aid);
                    startActivity(intent);
                    break;
                case 4: // 资讯
                    intent = new Intent(mContext, SoEasyDetailsActivity.class);
                    Log.d(TAG, "InfoId" + ads_10000_Info.getInforID());
                    intent.putExtra("InfoId", ads_10000_Info.getInforID());
                    // The news details screen gets a fixed flag of 4 and a fixed title instead of
                    // a title from the ad.
                    intent.putExtra("flag", 4);
                    intent.putExtra("titleName", "资讯详情");
                    startActivity(intent);
                    break;
                case 6: // 视频
                    intent = new Intent(mContext, VedioDetaileActivity.class);
                    intent.putExtra("id", ads_10000_Info.getInforID());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 菜单点击事件 ， 方法跳转
     *
     * @param menus_0_Info
     */
    private void startActivity(Menus_0_Info menus_0_Info) {
        // Copies the menu fields into a MenusMode, which cases 2, 4 and 7 pass as the
        // "advertModel" extra, then maps the flag to a target screen. Flag 0, or any flag with no
        // case (for example 10 or 27), leaves intent null and nothing starts.
        Log.i(TAG, "点击菜单  flag = " + menus_0_Info.getFlag());
        Intent intent = null;
        // putExtra accepts this object as an extra, so MenusMode must be Serializable or
        // Parcelable.
        MenusMode menusMode2 = new MenusMode();
        menusMode2.setId(menus_0_Info.getTypeID());
        menusMode2.setName(menus_0_Info.getTitle());
        menusMode2.setFlag(menus_0_Info.getFlag());
        menusMode2.setUrlSite(menus_0_Info.getUrlSite());
        if (menusMode2.getFlag() != 0) {
            switch (menusMode2.getFlag()) {
                case 1:// 优惠 菜单
                    intent = new Intent(mContext, PreferentialMainActivty.class);
                    break;
                case 2:// 活动
                    /* 有分类的列表 */
                    intent = new Intent(mContext, CommonListActivity.class);
                    intent.putExtra("advertModel", menusMode2);
                    break;
                case 3:// 资讯 没有分类的直接到内容页
                    intent = new Intent(mContext, SoEasyDetailsActivity.class);
                    // 传入资讯id
                    intent.putExtra("InfoId", menusMode2.getId());
                    // 设置标识为3
                    intent.putExtra("flag", 3);
                    intent.putExtra("titleName", menusMode2.getName());
                    break;
                case 4:// 资讯 有分类的到列表页面
                    intent = new Intent(mContext, CommonListActivity.class);
                    intent.putExtra("advertModel", menusMode2);
                    break;
                case 5:// 留言板
                    intent = new Intent(mContext, MessageBoardActivity.class);
                    intent.putExtra("titleName", menusMode2.getName());
                    break;
                case 6:// 内容维护
                    intent = new Intent(mContext, SoEasyDetailsActivity.class);
                    // 传入资讯id
                    intent.putExtra("InfoId", menusMode2.getId());
                    // 设置标识为6
                    intent.putExtra("flag", menusMode2.getFlag());
                    intent.putExtra("titleName", menusMode2.getName());
                    break;
                case 7:// 商城 到列表页
                    intent = new Intent(mContext, CommonListActivity.class);
                    intent.putExtra("advertModel", menusMode2);
                    break;
                case 8:// 相册
                    intent = new Intent(mContext, ImageListActivity.class);
                    intent.putExtra("titleName", menusMode2.getName());
                    break;
                case 9:// 视频
                    intent = new Intent(mContext, VedioListActivity.class);
                    intent.putExtra("titleName", menusMode2.getName());
                    break;
                case 13:// 门店 (店家)
                    intent = new Intent(mContext, BranchStoreActivity.class);
                    break;
                case 14:// 购物车
                    intent = new Intent(mContext,
                            ShoppingCartMainNewActivity.class);
                    intent.putExtra("isShowBack", true);
                    break;
                case 16:// 扫一扫
                    intent = new Intent(mContext, CaptureActivity.class);
                    break;
                case 19:// 招聘
                    intent = new Intent(mContext, SoEasyDetailsActivity.class);
                    // 传入资讯id
                    intent.putExtra("InfoId", menusMode2.getId());
                    // 设置标识为19
                    intent.putExtra("flag", 19);
                    intent.putExtra("titleName", menusMode2.getName());
                    break;
                case 20:// 联系我们(地图)
                    intent = new Intent(mContext, ContactUsActivity.class);
                    // A blank or whitespace-only menu name falls back to the title "地图".
                    if (menusMode2.getName().trim().equals("")) {
                        intent.putExtra("titleName", "地图");
                    } else {
                        intent.putExtra("titleName", menusMode2.getName());
                    }
                    break;
                case 21:// 网站 (到第三方网页)
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("titleName", menusMode2.getName());
                    intent.putExtra("url", menusMode2.getUrlSite());
                    break;
                case 23:// 更多 (设置 )
                    intent = new Intent(mContext, MoreActivtiy.class);
                    intent.putExtra("isShowBack", true);
                    break;
                case 24:// 优惠列表详情
                    intent = new Intent(mContext, PreferentialDetailActivity.class);
                    intent.putExtra("preferentialId", menusMode2.getId());
                    break;
                case 25:// 活动列表详情
                    intent = new Intent(mContext, CampaignDeatailActivity.class);
                    intent.putExtra("aid", (long) menusMode2.getId());
                    break;
                case 26:// 我的订单
                    // With no account, or an account whose uId is 0, the user is sent to
                    // LoginActivtiy and the method returns without opening the orders screen.
                    if (BaseApplication.userAccount != null
                            && BaseApplication.userAccount.getuId() != 0) {
                        intent = new Intent(mContext, MyOrderActivity.class);
                    } else {

                        Intent intent1 = new Intent(mContext,
                                LoginActivtiy.class);
                        startActivity(intent1);
                        return;
                    }
                    break;
                case 28:
                    intent = new Intent(mContext, SearchActivity.class);
                    break;

                case 29:
                    intent = new Intent(mContext, ClassifyActivity.class);
                    break;
            }
            // Guards the flags that have no case, which leave intent null.
            if (intent != null) {
                startActivity(intent);
            }
        }

    }

    /**
     * 停止 广告的自动滑动
     */
    public void stopAds() {
        // 首页停止Timer
        if (dynamicAdsView_10014maps != null && dynamicAdsView_10014maps.size() != 0) {
            // Walks keys 0 up to size-1, which matches the gap-free keys that initView assigns,
            // and stops the executor of every ad view.
            for (int i = 0; i < dynamicAdsView_10014maps.size(); i++) {
                DynamicAdsView_10014 adsView_10014 = dynamicAdsView_10014maps.get(i);
                if (adsView_10014 != null && dynamicAdsView_10014maps.containsKey(i)) {
                    // Clearing the flag lets the next startAds call start the executors again.
                    isStartAutoAds = false;
                    adsView_10014.ExecutorServiceStop();
                }
            }
        }

    }


    /**
     * Guard against starting the ad executors twice. startAds sets it once any ad view with pages
     * starts, and stopAds clears it.
     */
    private boolean isStartAutoAds;

    /**
     * 开始广告的 自动滑动
     */
    public void startAds() {

        // 首页启动Timer
        if (!isStartAutoAds && dynamicAdsView_10014maps != null && dynamicAdsView_10014maps.size() != 0) {
            // The whole loop is skipped while the flag is set. Ad views with zero pages are never
            // started and do not set the flag.
            for (int i = 0; i < dynamicAdsView_10014maps.size(); i++) {
                DynamicAdsView_10014 adsView_10014 = dynamicAdsView_10014maps.get(i);
                if (adsView_10014 != null && dynamicAdsView_10014maps.containsKey(i)) {
                    if (adsView_10014 != null && (adsView_10014.getImg_pageViewsSize() != 0)) {
                        isStartAutoAds = true;
                        adsView_10014.ExecutorServiceStart();
                    }
                }

            }
        }
    }

    @Override
    public void onResume() {
        // Auto-scroll runs only while the fragment is resumed; onPause and onStop both stop it,
        // and the cleared flag lets the next resume start it again.
        startAds();
        super.onResume();
    }

    @Override
    public void onStop() {
        // onStop follows onPause, so stopAds runs a second time here.
        stopAds();
        super.onStop();
    }

    @Override
    public void onPause() {
        stopAds();
        super.onPause();
    }

}
