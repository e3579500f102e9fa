/*
 * Lets the user step an order item's quantity up or down in a dialog, shows the rounded total
 * price, and reports the quantity through a callback only after confirmation. The constructor
 * supplies the starting count and unit price, and onSaveInstanceState and onCreate carry both
 * across recreation. The plus and minus handlers change the shared count field, and inputNum keeps
 * the minus button disabled at 1 or below. onDismiss calls IUpdateNumber.updateWaresNumber only if
 * the confirm button set isOK and a listener was registered through setIUpdateNumber.
 */
package com.evvitix.soeasyessencedynamic.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;

/**
 * 修改订单货物数量对话框
 */
@SuppressLint("ValidFragment")
public class UpdateWaresNumberDialog extends DialogFragment {
	protected static final String TAG = "UpdateWaresNumberDialog";
	private Context mContext;
	// 加
	private Button add;
	// 减
	private Button subtract;
	// 商品数量
	private EditText num;
	// 商品总价格
	private TextView mTotal;
	// 商品数量
	private int count;
	// 商品原始单价
	private double price;
	// 用于确定是否回调updateWaresNumber方法
	private boolean isOK;

	private Button btnCount;

	/**
	 * The framework recreates fragments through the public no-argument constructor, so count and
	 * price stay 0 here until onCreate restores them from the saved bundle.
	 */
	public UpdateWaresNumberDialog() {
	}

	public UpdateWaresNumberDialog(Context mContext, int count, double price) {
		this.mContext = mContext;
		this.count = count;
		this.price = price;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {// 旋转屏幕等重建后恢复数量和单价
			count = savedInstanceState.getInt("count");
			price = savedInstanceState.getDouble("price");
		}
		// 支持 确定、取消 按钮的 dialog 的样式
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.update_number_dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.update_number_dialog, container,
				false);
		mTotal = (TextView) view.findViewById(R.id.tv_update_number_total);
		add = (Button) view.findViewById(R.id.btn_update_number_jia);
		add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The field is incremented before inputNum sees it, so going from 1 to 2
				// re-enables the minus button.
				inputNum(++count);
				num.setText(count + "");
				double totlePice = price * count;
				// Math.round of total*100 gives a long that is cast to float and divided by 100,
				// leaving two decimals, e.g. price 3.333 times count 3 gives 9.999, then 999.9
				// rounds to 1000, shown as 10.0.
				float scale = (float) Math.round(totlePice * 100) / 100;
				Log.i(TAG, "总价是：" + scale);
				mTotal.setText("总价：" + scale);
			}
		});
		// The add listener reads num only when clicked, and num is assigned by then.
		num = (EditText) view.findViewById(R.id.et_update_number);
		num.setText("" + count);
		/**
		 * 禁止EditText编辑
		 */
		num.setKeyListener(null);

		subtract = (Button) view.findViewById(R.id.btn_update_number_jian);
		subtract.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// inputNum disables this button once count reaches 1, so clicks stop there, e.g.
				// going from 2 to 1 disables it.
				inputNum(--count);
				num.setText(count + "");
				
				double totlePice = price * count;
				float scale = (float) Math.round(totlePice * 100) / 100;
				
				Log.i(TAG, "总价是：" + scale);
				mTotal.setText("总价：" + scale);

			}
		});
		// Sets the minus button's starting state from the initial count before any click happens.
		inputNum(count);
		Button button = (Button) view.findViewById(R.id.btn_update_number_confirm);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag must be set before dismiss, because onDismiss reads it to decide
				// whether to report the count.
				isOK = true;
				UpdateWaresNumberDialog.this.dismiss();
			}
		});
		Button btnCancel = (Button) view.findViewById(R.id.btn_update_number_cancel);
		btnCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Clears the flag so this dismissal reports nothing.
				isOK = false;
				UpdateWaresNumberDialog.this.dismiss();
			}
		});
		
		
		// Shows the starting total with the same two-decimal rounding the click handlers use.
		double totlePice = price * count;
		float scale = (float) Math.round(totlePice * 100) / 100;
		mTotal.setText("总价：" + scale);

		return view;
	}

	/**
	 * Builds a horizontal minus, quantity and plus row plus a confirm button in code, using the
	 * same count field and enabling rule. Its confirm handler dismisses without setting isOK.
	 */
	private View init(Context mContext) {
		LinearLayout loadLayout = new LinearLayout(mContext);

		loadLayout.setLayoutParams(new ViewGroup.LayoutParams(400, 400));
		loadLayout.setGravity(Gravity.CENTER);
		loadLayout.setOrientation(LinearLayout.HORIZONTAL);
		loadLayout.setBackgroundResource(R.drawable.number_update);

		add = new Button(mContext);
		add.setId(0x1111);
		add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				inputNum(++count);
				num.setText(count + "");
			}
		});
		add.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
		add.setBackgroundResource(R.drawable.number_jia);

		num = new EditText(mContext);
		num.setText(count + "");
		num.setGravity(Gravity.CENTER);
		num.setEnabled(false);
		/**
		 * 禁止EditText编辑
		 */
		num.setKeyListener(null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(100, 100);
		num.setLayoutParams(params);

		subtract = new Button(mContext);
		subtract.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				inputNum(--count);
				num.setText(count + "");

			}
		});
		subtract.setId(0x1112);
		subtract.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
		subtract.setBackgroundResource(R.drawable.number_jian);

		inputNum(count);

		loadLayout.addView(subtract);
		loadLayout.addView(num);
		loadLayout.addView(add);

		Button button = new Button(mContext);
		button.setId(0x1115);
		button.setText("确定");
		button.setBackgroundResource(R.drawable.btn_green_selected);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UpdateWaresNumberDialog.this.dismiss();
			}
		});
		loadLayout.addView(button);

		return loadLayout;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only count and price are saved. The listener is not saved, so a recreated dialog has
		// none.
		outState.putInt("count", count);
		outState.putDouble("price", price);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Dismissal by back press or a touch outside also comes through here with isOK still
		// false, so nothing is reported.
		if (isOK && iUpdateNumber != null) {// 重建后的对话框没有回调
			iUpdateNumber.updateWaresNumber(count);
		}
	}

	/**
	 * The parameter shadows the field. Any value of 1 or less, including 0 or a negative start,
	 * disables the minus button.
	 */
	private void inputNum(int count) {
		if (count <= 1) {
			subtract.setEnabled(false);
		} else {
			subtract.setEnabled(true);
		}
	}

	public void setIUpdateNumber(IUpdateNumber updateNumber) {
		this.iUpdateNumber = updateNumber;
	}

	private IUpdateNumber iUpdateNumber;

	/**
	 * The callback receives the final count when the dialog is confirmed and dismissed.
	 */
	public interface IUpdateNumber {
		void updateWaresNumber(int number);
	}
}
