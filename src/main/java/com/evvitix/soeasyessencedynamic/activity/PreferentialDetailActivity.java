/*
 * Shows the details of one preferential activity identified by the preferentialId extra. onCreate
 * checks the extra and the network, then sets up the title bar and views and starts loadData,
 * whose background task fetches a Preferential. On success init fills the texts and image
 * carousel, and only then setClick wires the call, map and detail rows, so those handlers run with
 * a loaded preferential. When opened from a push (isJpush), leaving through the title back button
 * or the back key opens the class named by ConstData.JPUSH_MAIN_PACK_NAME instead of simply
 * closing.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.bean.AdvertModel;
import com.evvitix.soeasyessencedynamic.bean.MapModel;
import com.evvitix.soeasyessencedynamic.bean.Preferential;
import com.evvitix.soeasyessencedynamic.service.PreferentialService;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.DateUtil;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;
import com.evvitix.soeasyessencedynamic.view.ConvenienceAdvertisementView;

import java.util.ArrayList;
import java.util.List;

public class PreferentialDetailActivity extends BaseActivity implements
		View.OnClickListener
{
	private static final String TAG = "PreferentialActivity";
	private Context mContext;
	private FrameLayout rlLoad;
	private ConvenienceAdvertisementView advertisementView;
	private RelativeLayout rlLookdetail, rlCallNumber, rlAddress,
			rlLookComment;
	// 作为跳转到下个界面时候的数据来源
	private int preferentialId;
	private TextView tvContent, tvTitle, tvTime, tvAddress, tvNumber;
	private Preferential preferential;
	/**
	 * Set only from the optional isJpush extra; stays false when it is absent.
	 */
	private boolean isJpush;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preferential_detail);
		this.mContext = this;
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// A missing extra, or an id of 0 below, means nothing to show, so the screen closes before
		// any view is set up.
		if (bundle == null || !bundle.containsKey("preferentialId"))
		{
			this.finish();
			return;
		} else
		{
			if (bundle.containsKey("isJpush"))
			{
				isJpush = bundle.getBoolean("isJpush");
			}
			preferentialId = bundle.getInt("preferentialId");
			if (preferentialId == 0)
			{
				this.finish();
				return;
			}
			// Without a connection the screen closes after a toast and loadData never runs.
			if (!SystemUtil.isConnectInternet(this))
			{
				SystemUtil.showToast(PreferentialDetailActivity.this,
						getString(R.string.nowork_unusual));
				this.finish();
			} else
			{
				loadTitleBar();
				findViews();
				loadData();
			}
		}
	}

	void findViews()
	{
		this.rlLoad = (FrameLayout) this
				.findViewById(R.id.rl_load);
		this.advertisementView = (ConvenienceAdvertisementView) this
				.findViewById(R.id.myadver_campaignView);
		rlCallNumber = (RelativeLayout) this
				.findViewById(R.id.rl_preferential_detail_callNumber);
		rlAddress = (RelativeLayout) this
				.findViewById(R.id.rl_preferential_detail_address);
		rlLookdetail = (RelativeLayout) this
				.findViewById(R.id.rl_preferential_detail_lookdetail);
		rlLookComment = (RelativeLayout) this
				.findViewById(R.id.rl_preferential_detail_lookComment);
		this.tvContent = (TextView) this
				.findViewById(R.id.tv_preferential_detail_content);
		this.tvTitle = (TextView) this
				.findViewById(R.id.tv_preferential_detail_title);
		this.tvTime = (TextView) this
				.findViewById(R.id.tv_preferential_detail_time);
		this.tvAddress = (TextView) this
				.findViewById(R.id.tv_preferential_detail_address);
		this.tvNumber = (TextView) this
				.findViewById(R.id.tv_preferential_detail_callnumber);
		// The comment row is always hidden on this screen.
		rlLookComment.setVisibility(View.GONE);
	}

	void loadData()
	{

		new AsyncTask<Void, Void, Preferential>()
		{
			@Override
			protected Preferential doInBackground(Void... params)
			{
				return PreferentialService
						.getPreferentialDetails(preferentialId);
			}

			@Override
			protected void onPostExecute(Preferential result)
			{
				// On a null result the screen closes; the loading overlay is hidden in both cases.
				if (result != null)
				{
					preferential = result;
					init(preferential);
				} else
				{
					finish();
				}
				rlLoad.setVisibility(View.GONE);
			}

		}.execute();
	}

	void init(Preferential preferential)
	{
		this.tvTitle.setText(preferential.getName());
		this.tvContent.setText(preferential.getBrief());
		// Begin and end times are parsed and reformatted through DateUtil, then joined with a
		// separator into one line.
		this.tvTime.setText(DateUtil.dateToStr(DateUtil.strToDate(preferential
				.getBeginTime()))
				+ " 至 "
				+ DateUtil.dateToStr(DateUtil.strToDate(preferential
						.getEndTime())));
		this.tvAddress.setText(preferential.getAddress());
		this.tvNumber.setText(preferential.getNumber());

		List<AdvertModel> adList = new ArrayList<AdvertModel>();
		// Each image URL becomes one AdvertModel with the URL in its describes field, so the
		// carousel gets one page per image in the same order.
		for (String imageUrl : preferential.getImages())
		{
			AdvertModel model = new AdvertModel();
			model.setDescribes(imageUrl);
			adList.add(model);
		}
		// The list is set, the page listener attached, then the view is told to refresh with the
		// same list.
		advertisementView.setAdvertisements(adList);
		advertisementView.setOnPageChangeListener();
		advertisementView.notifyDataSetChanged(adList);
		// Listeners are attached only after a successful load, so preferential is non-null inside
		// them.
		setClick();
	}

	void setClick()
	{
		this.rlCallNumber.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SystemUtil.call(PreferentialDetailActivity.this,
						preferential.getNumber());
			}

		});
		this.rlAddress.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (preferential != null)
				{
					Intent intent = new Intent(PreferentialDetailActivity.this,
							SoEasyEssenceItemizedOverlay.class);
					MapModel mapMode = new MapModel();
					// The preferential's y is used as latitude and x as longitude.
					mapMode.setLatitude(preferential.getY());
					mapMode.setLongitude(preferential.getX());
					intent.putExtra("txtAddress1", preferential.getAddress());
					intent.putExtra("MapModel", mapMode);
					startActivity(intent);
				}
			}
		});
		this.rlLookdetail.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(PreferentialDetailActivity.this,
						ImageTextDetailActivity.class);
				// Only the id is passed on; the next screen receives it as preferentialId.
				intent.putExtra("preferentialId", preferentialId);
				startActivity(intent);
			}

		});
	}

	protected void loadTitleBar()
	{

		TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
		Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
		ImageButton titleBtnShare = (ImageButton) findViewById(R.id.title_btn_share);
		titleBarText.setText("活动详情");
		titleBarBtnBack.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				// The main class is resolved by name on each click; if it cannot be found the
				// stack trace is printed and cls stays null.
				Class cls = null;
				try
				{
					cls = Class.forName(ConstData.JPUSH_MAIN_PACK_NAME);
				} catch (ClassNotFoundException e)
				{
					e.printStackTrace();
				}
				// From a push with a resolved class, the screen closes and opens that class; from
				// a push with an unresolved class the click does nothing; otherwise it only
				// closes.
				if (isJpush)
				{
					if (cls != null)
					{
						finish();
						Intent intent = new Intent(PreferentialDetailActivity.this, cls);
						startActivity(intent);
					}
				}
				else
					finish();
			}
		});

		titleBtnShare.setVisibility(View.GONE);

		setHeaderBackGroud(titleBarText);
	}

	/**
	 * No view in this file registers this activity as its listener; each row uses its own
	 * anonymous listener.
	 */
	@Override
	public void onClick(View v)
	{
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Same push-aware handling as the title back button.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Class cls = null;
			try
			{
				cls = Class.forName(ConstData.JPUSH_MAIN_PACK_NAME);
			} catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}
			if (isJpush)
			{
				if (cls != null)
				{
					finish();
					Intent intent = new Intent(PreferentialDetailActivity.this, cls);
					startActivity(intent);
				}
			}
			else
				finish();
		}
		// Reached for every key, including back after the handling above.
		return super.onKeyDown(keyCode, event);
	}
}
