/*
 * Draws a horizontally centred row of dots, one per page: the selected dot is white at its own
 * diameter, and the others use the set color. Every setter stores its value and redraws. The two
 * size setters also request a layout, because the height comes from the larger diameter. With both
 * sizes and the page count left at zero, nothing is drawn.
 */
package com.evvitix.soeasyessencedynamic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 广告翻页的圆点指示器
 */
public class PointPageView extends View {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int color = Color.GRAY; // 未选中点的颜色
	private int pageSize;           // 点的个数
	/**
	 * An index outside 0 to pageSize-1 leaves every dot unselected.
	 */
	private int pageIndex;          // 当前选中的点
	private int pointSize;          // 点的直径
	private int selectPointSize;    // 选中点的直径

	public PointPageView(Context context) {
		super(context);
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
		invalidate();
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
		invalidate();
	}

	public void setPointSize(int pointSize) {
		this.pointSize = pointSize;
		requestLayout();
		invalidate();
	}

	public void setSelectPointSize(int selectPointSize) {
		this.selectPointSize = selectPointSize;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width takes what the spec allows, and the height asks for the larger diameter,
		// limited by resolveSize.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(Math.max(pointSize, selectPointSize), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 每个点占一格，格宽为最大直径加一个点的间距，整体居中
		int cell = Math.max(pointSize, selectPointSize) + pointSize;
		// The subtraction is done in ints before dividing by 2f. Example: pointSize 10 and
		// selectPointSize 16 give a cell of 26; with a width of 200 and three pages, x =
		// (200-78)/2 + 13 = 74, so the dot centres fall at 74, 100 and 126.
		float x = (getWidth() - cell * pageSize) / 2f + cell / 2f;
		float y = getHeight() / 2f;
		for (int i = 0; i < pageSize; i++) {
			boolean selected = i == pageIndex;
			paint.setColor(selected ? Color.WHITE : color);
			canvas.drawCircle(x + i * cell, y, (selected ? selectPointSize : pointSize) / 2f, paint);
		}
	}
}
