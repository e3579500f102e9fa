/*
 * Registration screen that collects a user name, email and password, checks them in a fixed order,
 * and sends them to UserService on a background thread. Focus listeners swap each field's
 * background, and a shared text-watcher class restyles the register button whenever any field
 * changes. On a successful reply the activity returns result code 200 with an isRegister extra. If
 * no user is logged in it also fills in BaseApplication.userAccount, saves that account and the
 * entered credentials through base-class helpers, and closes. onCreate must call setContentView
 * before loadTitleBar and findView, because both look up views in that layout.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.BaseApplication;
import com.evvitix.soeasyessencedynamic.bean.ErrorInfo;
import com.evvitix.soeasyessencedynamic.bean.SettingSystem;
import com.evvitix.soeasyessencedynamic.bean.UserAccount;
import com.evvitix.soeasyessencedynamic.service.UserService;
import com.evvitix.soeasyessencedynamic.util.ConstData;
import com.evvitix.soeasyessencedynamic.util.SystemUtil;

/**
 * 注册
 */
public class CommonRegisterActivity extends BaseActivity
{
    /**
     * Holds this activity as the context for toasts, including those shown from the AsyncTask
     * callback.
     */
    private Context mContext;
    /** 用户名输入框 */
    private EditText etUserName;
    /** 邮箱 */
    private EditText etEmail;
    /** 密码 */
    private EditText etPassword;
    /** 注册 */
    private Button btnRegister;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_register);
        mContext = this;
        loadTitleBar();
        findView();
    }
    
    /**
     * 初始化
     */
    private void findView()
    {
        etUserName = (EditText) findViewById(R.id.et_common_register_username);
        etEmail = (EditText) findViewById(R.id.et_common_register_email);
        etPassword = (EditText) findViewById(R.id.et_common_register_password);
        btnRegister = (Button) findViewById(R.id.btn_common_register);
        // Each field switches to load1_h while focused and back to load1_n when focus leaves; the
        // password and email listeners below follow the same pattern.
        etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus) 
                {
                    etUserName.setBackgroundResource(R.drawable.load1_h);
                }
                else 
                {
                    etUserName.setBackgroundResource(R.drawable.load1_n);
                }
            }
        });
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus) 
                {
                    etPassword.setBackgroundResource(R.drawable.load1_h);
                }
                else 
                {
                    etPassword.setBackgroundResource(R.drawable.load1_n);
                }
            }
        });
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus) 
                {
                    etEmail.setBackgroundResource(R.drawable.load1_h);
                }
                else 
                {
                    etEmail.setBackgroundResource(R.drawable.load1_n);
                }
            }
        });
        // Each field gets its own watcher instance, but every instance checks all three fields, so
        // typing in any one of them restyles the button.
        etUserName.addTextChangedListener(new MyTextWatcher());
        etPassword.addTextChangedListener(new MyTextWatcher());
        etEmail.addTextChangedListener(new MyTextWatcher());
        btnRegister.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                register();
            }
        });
    }
    
    /**
     * 注册方法
     */
    void register()
    {
        String email = etEmail.getText().toString().trim();
        // Checks run in order and only the first one that fails shows a toast. For example, a
        // blank user name with a filled email gets the user name prompt; only all three fields
        // blank gets the generic prompt.
        if (etUserName.getText().toString().trim().equals("") && etEmail.getText().toString().trim().equals("") && etPassword.getText().toString().trim().equals("")) 
        {
            SystemUtil.showToast(mContext, "请输入注册信息");
        }
        else if (etUserName.getText().toString().trim().equals("")) 
        {
            SystemUtil.showToast(mContext, "请输入用户名");
        }
        else if (!SystemUtil.isUserName(etUserName.getText().toString().trim())) 
        {
            SystemUtil.showToast(mContext, "请使用英文或数字,必须以字母开头");
        }
        else if (email.equals("")) 
        {
            SystemUtil.showToast(mContext, "请输入Email");
        }
        else if (!SystemUtil.isEmail(email)) 
        {
            SystemUtil.showToast(mContext, "请输入正确的Email");
        }
        else if (etPassword.getText().toString().trim().equals("")) 
        {
            SystemUtil.showToast(mContext, "请输入密码");
        }
        else if (etPassword.getText().toString().trim().length() < 6) 
        {
            // Length is measured after trimming, so "  abc12  " counts as five characters and is
            // rejected.
            SystemUtil.showToast(mContext, "请输入6位以上的密码");
        }
        else
        {
            // The trimmed values are copied into final locals so the background task works on
            // plain strings instead of reading the views off the UI thread.
            final String userName = etUserName.getText().toString().trim();
            final String password = etPassword.getText().toString().trim();
            // 联网注册须在后台线程进行
            new AsyncTask<Void, Void, ErrorInfo>()
            {
                @Override
                protected ErrorInfo doInBackground(Void... params)
                {
                    return UserService.userRegister(userName, email, password);
                }

                @Override
                protected void onPostExecute(ErrorInfo errorInfo)
                {
                    // A null reply shows no toast and leaves the screen open.
                    if (errorInfo != null) 
                    {
                        if (errorInfo.isTrue()) 
                        {
                            SystemUtil.showToast(mContext, "注册成功");
                            Intent intent = new Intent();
                            intent.putExtra("isRegister", true);
                            // Result code 200 with isRegister set to true lets the calling
                            // activity detect a new registration in its result callback.
                            setResult(200, intent);
                            // 保存用户信息
                            if (BaseApplication.userAccount == null || BaseApplication.userAccount.getuId() == 0) 
                            {
                                BaseApplication.userAccount = new UserAccount();
                                BaseApplication.userAccount.setuId(errorInfo.getCode());
                                BaseApplication.userAccount.setUserName(etUserName.getText().toString().trim());
                                // The token is the fixed ConstData.TOHEN constant, not a value
                                // taken from the reply.
                                BaseApplication.userAccount.setMyToken(ConstData.TOHEN);
                                BaseApplication.userAccount.setDiminutive(etUserName.getText().toString().trim());
                                // 未定义为null
                                BaseApplication.userAccount.setRealName(null);
                                BaseApplication.userAccount.setMobile(null);
                                BaseApplication.userAccount.setEmail(etEmail.getText().toString().trim());
                                BaseApplication.userAccount.setAge(null);
                                BaseApplication.userAccount.setAvatar(null);
                                BaseApplication.userAccount.setSign(null);
                                BaseApplication.userAccount.setLikePreferential(0);
                                BaseApplication.userAccount.setLikeProduct(0);
                                BaseApplication.userAccount.setLikeBrand(0);
                            }
                            writeUserInfo(BaseApplication.userAccount);
                            // 更新设置信息
                            SettingSystem settingSystem = BaseApplication.settingSystem;
                            settingSystem.setUserName(etUserName.getText().toString().trim());
                            settingSystem.setPassword(etPassword.getText().toString().trim());
                            setSettingSystem(settingSystem);
                            // finish runs after setResult and the saves, so the caller receives
                            // the 200 result with the account already stored.
                            finish();
                        }
                        else 
                        {
                            // On failure the message from the reply is shown and the activity
                            // stays open so the user can correct the input.
                            SystemUtil.showToast(mContext, errorInfo.getErrMessage());
                        }
                    }
                }
            }.execute();
        }
    }
    
    /**
     * 初始化标题
     */
    protected void loadTitleBar()
    {
        // The back button finishes without calling setResult, so the caller gets Android's default
        // cancelled result rather than 200. The share button is hidden on this screen.
        TextView titleBarText = (TextView) findViewById(R.id.title_bar_text);
        Button titleBarBtnBack = (Button) findViewById(R.id.title_bar_btn_back);
        ImageButton titleBtnShare = (ImageButton) findViewById(R.id.title_btn_share);
        
        titleBarText.setText(getString(R.string.common_register));
        
        titleBarBtnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                CommonRegisterActivity.this.finish();
            }
        });
        
        titleBtnShare.setVisibility(View.GONE);
        setHeaderBackGroud(titleBarText);
    }

    /**
     * Only onTextChanged does any work. The background is always soeasy_register; just the text
     * colour changes, black when all three trimmed fields are non-empty and login_text_color
     * otherwise. The button stays clickable either way, and register does the actual validation.
     */
    class MyTextWatcher implements TextWatcher 
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if (!etUserName.getText().toString().trim().equals("") && !etPassword.getText().toString().trim().equals("") && !etEmail.getText().toString().trim().equals("")) 
            {
                btnRegister.setTextColor(Color.BLACK);
                btnRegister.setBackgroundResource(R.drawable.soeasy_register);
            }
            else 
            {
                btnRegister.setTextColor(getResources().getColor(R.color.login_text_color));
                btnRegister.setBackgroundResource(R.drawable.soeasy_register);
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            
        }
    }
}
