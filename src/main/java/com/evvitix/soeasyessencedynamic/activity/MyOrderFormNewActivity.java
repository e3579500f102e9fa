/*
 * Runs only the base creation step and sets no layout itself.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.os.Bundle;

public class MyOrderFormNewActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
