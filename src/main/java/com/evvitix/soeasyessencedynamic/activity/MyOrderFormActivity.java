/*
 * Shows the order-form screen: onCreate sets the layout and then loadTitleBar looks up the
 * title-bar views inside it, so the layout must be set first or those lookups find nothing.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;

public class MyOrderFormActivity extends BaseActivity {

  private ImageView ivLoadView;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

      loadTitleBar();

    }

  protected void loadTitleBar() {
    Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
    ImageButton titleBtnShare = (ImageButton) findViewById(R.id.title_btn_share);
    titleBarBtnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    // GONE also frees the button's space in the title bar, unlike INVISIBLE.
    titleBtnShare.setVisibility(View.GONE);
    TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
    titleBarText.setText(R.string.title_myorderform);
    // The header background styling from BaseActivity is applied to the title text view.
    this.setHeaderBackGroud(titleBarText);
  }

}
