/*
 * Custom LinearLayout that styles itself and its child views from template strings. setMyBackGroud
 * gives the layout a background image or a six-digit hex colour. Images are loaded through
 * SystemUtil.setImage using the context stored by the constructors. isShowYinYing sets a button's
 * title first and then chooses its background, icon and yinYingView treatment from btnStyle.
 */
package com.evvitix.soeasyessencedynamic.dynamic.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitix.soeasyessencedynamic.util.SystemUtil;

/***
 * 定制 LinearLayout
 */
public class MyBaseLinearLayout extends LinearLayout {

    private static final String TAG = MyBaseLinearLayout.class.getSimpleName();
    /**
     * Context kept by the constructors; setMyBackGroud passes it to SystemUtil.setImage.
     */
    Context mContext;

    /**
     * Constructor used when inflating from XML; both constructors keep the context for image
     * loading.
     */
    public MyBaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MyBaseLinearLayout(Context context) {
        super(context);
        mContext = context;
    }

    /***
     * 自设背景
     *
     * @param bgImageUrl
     * @param bgcolor
     */
    void setMyBackGroud(String bgImageUrl, String bgcolor) {

        // Trimming first makes whitespace-only values count as empty, and a padded colour such as
        // " FF8000 " still has length 6.
        bgImageUrl = bgImageUrl == null ? null : bgImageUrl.trim();
        bgcolor = bgcolor == null ? null : bgcolor.trim();

        // 如果有背景图，优先显示背景图；如果没有背景图则显示背景色
        if (bgImageUrl != null && !bgImageUrl.equals("")) {
            SystemUtil.setImage(mContext, bgImageUrl, this);

        } else if (bgcolor != null && !bgcolor.equals("")) {
            // Only a six-character RRGGBB string is used; a leading # or any other length leaves
            // the background unchanged, and non-hex characters make Integer.parseInt throw
            // NumberFormatException. Example: "FF8000" gives red 255, green 128, blue 0.
            if (bgcolor.length() == 6) {
                int red = Integer.parseInt(bgcolor.substring(0, 2), 16);
                int reen = Integer.parseInt(bgcolor.substring(2, 4), 16);
                int blue = Integer.parseInt(bgcolor.substring(4, 6), 16);
                int intcolor = Color.rgb(red, reen, blue);

                this.setBackgroundColor(intcolor);
            }
        }
    }

    /**
     * The mContext parameter shadows the field, so images here load with the caller's context
     * rather than the one stored by the constructor.
     */
    public void isShowYinYing(Context mContext, int btnStyle, String title,
                              int align, TextView txtTitle, ImageView iconView,
                              String iconImageUrl, View bgView, String bgColor,
                              String bgImageUrl, View yinYingView) {
        if (txtTitle != null) {
            txtTitle.setText(title);
            txtTitle.setGravity(Gravity.CENTER_VERTICAL);
            txtTitle.setTextColor(Color.WHITE); // 默认为白色
            // Only 111 keeps its value; every other align becomes 2, so the switch centres the
            // title. 111 matches no case, and because each setGravity call replaces the previous
            // one, the title ends up vertically centred only.
            if (align == 111) {

                txtTitle.setGravity(Gravity.LEFT);
                txtTitle.setGravity(Gravity.CENTER_VERTICAL);

            } else { // 其余情况统一设置为居中
                align = 2;
            }
            // 根据对齐方式显示字体位置
            // 1左对齐2居中3右对齐
            switch (align) {
                case 1:
                    ViewGroup.LayoutParams params = txtTitle
                            .getLayoutParams();
                    if (params == null) {
                        params = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    ((ViewGroup.MarginLayoutParams) params).leftMargin = 10;

                    txtTitle.setGravity(Gravity.LEFT);
                    txtTitle.setGravity(Gravity.CENTER_VERTICAL);

                    break;
                case 2:
                    txtTitle.setGravity(Gravity.CENTER);
                    break;
                case 3:
                    ViewGroup.LayoutParams params2 = txtTitle
                            .getLayoutParams();
                    if (params2 == null) {
                        params2 = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    ((ViewGroup.MarginLayoutParams) params2).rightMargin = 10;

                    txtTitle.setGravity(Gravity.RIGHT);
                    txtTitle.setGravity(Gravity.CENTER_VERTICAL);
                    break;

                default:
                    break;
            }
        }
        switch (btnStyle) {
            // Colour style: bgView gets the colour, the icon gets its image and yinYingView is
            // removed from layout.
            case 1:
                Log.i("MyBaseLinearLayout", "bgColor = " + bgColor);
                // Same RRGGBB parsing as setMyBackGroud but without trimming, so a padded or
                // #-prefixed colour leaves bgView unchanged; "000000" paints it black.
                if (bgColor != null && bgColor.length() == 6) {
                    int red = Integer.parseInt(bgColor.substring(0, 2), 16);
                    int reen = Integer.parseInt(bgColor.substring(2, 4), 16);
                    int blue = Integer.parseInt(bgColor.substring(4, 6), 16);
                    int intcolor = Color.rgb(red, reen, blue);
                    bgView.setBackgroundColor(intcolor);
                }
                if (iconView != null && iconImageUrl != null
                        && !iconImageUrl.equals("")) {

                    SystemUtil.setImage(mContext, iconImageUrl, iconView);
                }
                if (yinYingView != null) {
                    yinYingView.setVisibility(View.GONE);
                }

                break;
            // Image style: bgView gets its image, yinYingView is shown and the icon is removed;
            // the title set above stays visible.
            case 2:
                if (bgView != null && bgImageUrl != null
                        && !bgImageUrl.equals("")) {
                    SystemUtil.setImage(mContext, bgImageUrl, bgView);
                }
                if (yinYingView != null) {
                    yinYingView.setVisibility(View.VISIBLE);
                }
                if (iconView != null) {
                    iconView.setVisibility(View.GONE);
                }
                break;
            // Image-only style: bgView is made visible with its image, while the title,
            // yinYingView and icon are all removed from layout.
            case 3:
                if (bgView != null) {
                    if (bgImageUrl != null && !bgImageUrl.equals("")) {
                        SystemUtil.setImage(mContext, bgImageUrl, bgView);
                    }
                    bgView.setVisibility(View.VISIBLE);
                }

                if (txtTitle != null) {
                    txtTitle.setVisibility(View.GONE);
                }
                if (yinYingView != null) {
                    yinYingView.setVisibility(View.GONE);
                }
                if (iconView != null) {
                    iconView.setVisibility(View.GONE);
                }
                break;

            // Any other btnStyle leaves the background, icon and yinYingView untouched, so only
            // the title settings apply.
            default:
                break;
        }

    }

}
