/*
 * Runs the phone-and-SMS-code login screen. Tapping get-code checks the phone, shows a loading
 * dialog and starts SmsCodeRequestThread; SmsCodeHandler turns the reply into a countdown or an
 * error, and a 20 s timer also hides the dialog. Tapping login checks both fields, cancels that
 * timer and runs ServiceLoginRunnable, whose reply SmsLoginHandler handles. The handlers, the
 * countdown runnable and the dialog listeners are fields shared with these helper classes, which
 * reach into this activity's package-private fields.
 */
package com.evtatix.wta.ui.userlogin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evtatix.wta.R;
import com.evtatix.wta.common.util.DateUtil;
import com.evtatix.wta.entity.StatusData;
import com.evtatix.wta.login.AppUtils;
import com.evtatix.wta.ui.UserProtolActivity;
import com.evtatix.wta.view.ClearEditText;
import com.evtatix.wta.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class SmsCodeLogINActivity extends Activity implements View.OnClickListener{

    /**
     * The tag used by Logger calls here and in the helper classes.
     */
    String logTag = "SmsCodeLogINActivity";
    
    /** 手机 */
    ClearEditText phoneEdit;
    /** 短信验证码 */
    ClearEditText smsCodeEdit;
    ClearEditText spareEditA;
    ClearEditText spareEditB;
    /**协议*/
    TextView protocolLink;
    TextView tipText;
    /**选择框*/
    CheckBox agreeCheckBox;
    /** 获取验证码 */
    Button getCodeButton;
    /** 登录 */
    Button loginButton;
    /**
     * Holds the last text read from phoneEdit by either click path.
     */
    String phone;
    String smsCode;
    String spareA;
    String spareB;

    Context context;
    /**
     * Shared by both request paths and their handlers. It is created in onCreate, so it is null
     * before then.
     */
    LoadingDialog loadingDialog = null;
    /** The code request's timer that hides the loading dialog. */
    Timer hideLoadingTimer;

    int regist_protocolTextCount = 0;
    int getVerificationCodeCount = 0;
    int btnLoginCount = 0;
    int btnRegCount = 0;

    /*** 登录步骤 默认0 */
    int loginStep = 0;
    
    StatusData statusData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_smscode_login);
        context = this;
        statusData = StatusData.getInstance();
        loadingDialog = new LoadingDialog();
        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title_txt)).setText(R.string.str_login_phone_register);
        findViewById(R.id.back_btn).setOnClickListener(this);
        phoneEdit = (ClearEditText) findViewById(R.id.edt_user_phone);
        smsCodeEdit = (ClearEditText) findViewById(R.id.edt_user_phone_smsCode);
        protocolLink = (TextView) findViewById(R.id.regist_protoldetail);
        protocolLink.setOnClickListener(this);

        getCodeButton = (Button) findViewById(R.id.get_verification_code_number);
        getCodeButton.setOnClickListener(this);
        loginButton = (Button) findViewById(R.id.sms_btn_login);
        loginButton.setOnClickListener(this);

        // Focus goes to the phone field first, so the keyboard that ShowKeyboardTask opens 600 ms
        // later types into it.
        phoneEdit.setFocusable(true);
        phoneEdit.setFocusableInTouchMode(true);
        phoneEdit.requestFocus();
        // A one-shot Timer whose task runs on the Timer's own thread, not the main thread.
        Timer keyboardTimer = new Timer();
        keyboardTimer.schedule(new ShowKeyboardTask(this), 600L);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
       super.onResume();
       MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
       super.onPause();
       MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onDestroy() {
        // The countdown stops ticking with the screen.
        countdownHandler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }
    //点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.regist_protoldetail:
                startActivity(new Intent(context, UserProtolActivity.class));
                break;
            case R.id.get_verification_code_number:
                //获取验证码
                onGetCodeClicked();
                break;
            case R.id.sms_btn_login:
                //短信登录
                onLoginClicked();
                break;
            default:
                break;
        }
    }
    //点击登录
    private void onLoginClicked() {
        // Checks run in order, phone first and then code, and the first failure shows one dialog
        // and returns. For example, a 10-character phone shows str_phone_length and the code is
        // never read.
        phone = phoneEdit.getText().toString();

        if ("".equals(phone)) {
            loadingDialog.createMessageDialog(SmsCodeLogINActivity.this, getString(R.string.str_phone_notnull)).show();
            // This also re-enables the get-code button, as the get-code path does on the same
            // failures.
            getCodeButton.setClickable(true);
            return;
        } else if (phone.length() != 11) {
            loadingDialog.createMessageDialog(SmsCodeLogINActivity.this, getString(R.string.str_phone_length)).show();
            getCodeButton.setClickable(true);
            return;
        }

        smsCode = smsCodeEdit.getText().toString();
        if ("".equals(smsCode)) {
            loadingDialog.createMessageDialog(SmsCodeLogINActivity.this, getString(R.string.str_smsCode_null)).show();
            return;
        } else if (smsCode.length() != 6) {
            // Only exactly 6 characters are accepted; 5 or 7 characters show str_smsCode_error.
            loadingDialog.createMessageDialog(SmsCodeLogINActivity.this, getString(R.string.str_smsCode_error)).show();
            return;
        }

        phone = phoneEdit.getText().toString();
        AppUtils.saveString(context, "smscode", smsCode);
        doLogin(phone);
    }

    private void doLogin(final String phone) {
        // Cancelling the code request's timer stops its 20 s HideLoadingTask from hiding this
        // login's loading dialog partway through. A cancelled Timer cannot be reused, but
        // onGetCodeClicked creates a new one each time.
        if (hideLoadingTimer != null) {
            hideLoadingTimer.cancel();
        }
        loadingDialog.showLoading(context, getString(R.string.str_register_ing_login));

        AppUtils.saveInt(context, "KEY_LOGINTYPE", 3);
        AppUtils.saveString(context, "KEY_OPENID", phone);
        AppUtils.saveString(context, "phone", phone);
        // ServiceLoginRunnable posts its result to serviceHandler, which runs on the main thread.
        new Thread(new ServiceLoginRunnable(this)).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void onGetCodeClicked() {
    	// The button is disabled first so repeated taps cannot start parallel requests. Each
    	// validation failure turns it back on, and SmsCodeHandler or the countdown re-enables it
    	// later.
    	getCodeButton.setClickable(false);
        phone = phoneEdit.getText().toString();
        if ("".equals(phone)) {
            loadingDialog.createMessageDialog(SmsCodeLogINActivity.this, getString(R.string.str_phone_notnull)).show();
            getCodeButton.setClickable(true);
            return;
        } else if (phone.length() != 11) {
            // Only exactly 11 characters pass; for example, 10 or 12 characters show
            // str_phone_length.
            loadingDialog.createMessageDialog(SmsCodeLogINActivity.this, getString(R.string.str_phone_length)).show();
            getCodeButton.setClickable(true);
            return;
        }

        loadingDialog.showLoading(this, getString(R.string.str_getSmsCode_ing));
        AppUtils.saveString(context, "phonenumber", phone);
        requestSmsCode(phone);

        // A new Timer is made per request and replaces the field, so doLogin cancels only the
        // latest one.
        hideLoadingTimer = new Timer();
        // After 20000 ms (20 s) the loading dialog is dismissed from the Timer thread, whether or
        // not a reply has arrived, unless a login has started since.
        hideLoadingTimer.schedule(new HideLoadingTask(this), 20000L);
    }

    private void requestSmsCode(String phone) {
        Map params = new HashMap();
        // The request is made of purpose 1, the phone as openId and the current time;
        // SmsCodeRequestThread serialises it to JSON and encrypts it before sending.
        params.put("purpose", 1);
        params.put("openId", phone);
        params.put("time", DateUtil.currentTime());
        AppUtils.saveString(context, "phonenumber", phone);
        new SmsCodeRequestThread(this, params).start();
    }

    /**
     * Field initializers run at construction, before onCreate, so these handlers exist before any
     * worker thread posts to them and are bound to the constructing thread's looper.
     */
    Handler serviceHandler = new SmsLoginHandler(this);
    Handler codeHandler = new SmsCodeHandler(this);
    // 记时器相关
    Handler countdownHandler = new CountdownHandler(this);
    /**
     * Once posted, this runnable reposts itself every second until the countdown ends. SmsCodeHandler
     * removes it before posting it again, so only one chain runs; onDestroy removes it too.
     */
    Runnable countdownRunnable = new CountdownRunnable(this);
    // 对话框
    DialogInterface.OnClickListener loggedInListener = new LoggedInClickListener(this);
    // 对话框
    DialogInterface.OnDismissListener dismissListener = new DismissFinishListener(this);
}
