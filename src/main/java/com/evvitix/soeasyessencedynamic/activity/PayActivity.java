/*
 * Declares no members, so all behaviour comes unchanged from BaseActivity.
 */
package com.evvitix.soeasyessencedynamic.activity;

public class PayActivity extends BaseActivity
{
}
