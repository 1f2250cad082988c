/*
 * Shows the logged-in account and lets the user log out. Each resume sets the "user_loggedin" flag
 * to true and redraws the stored phone number. Logout builds a request from the cached user id and
 * token and runs LogoutRunnable on a new thread; LogoutResultHandler then acts on the reply, and
 * on success it finishes this screen.
 */
package com.evtatix.wta.ui.userlogin;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evtatix.wta.R;
import com.evtatix.wta.common.util.DateUtil;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.entity.StatusData;
import com.evtatix.wta.login.AppUtils;
import com.evtatix.wta.login.UserCache;
import com.evtatix.wta.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/***
 * 已登录
 */
public class UserLoggedINActivity extends Activity implements View.OnClickListener {
    String logTag = "UserLoggedINActivity";
    
    /*** 电话号码 */
    TextView phoneText;
    RelativeLayout line1Layout;
    RelativeLayout line2Layout;
    RelativeLayout line3Layout;
    /*** 退出 按钮  */
    Button cancelButton;
    /**
     * Created in onCreate; logout shows it and LogoutResultHandler hides it.
     */
    LoadingDialog loadingDialog = null;
    
    StatusData statusData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_loggedin);
        loadingDialog = new LoadingDialog();
        statusData = StatusData.getInstance();
        initViews();
    }
    
    private void initViews() {
        ((TextView) findViewById(R.id.title_txt)).setText(R.string.str_accountName);
        findViewById(R.id.back_btn).setOnClickListener(this);
        phoneText = (TextView) findViewById(R.id.phone_textnum);
        line1Layout = (RelativeLayout) findViewById(R.id.line1);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // This is set on every resume, and LogoutResultHandler sets it back to false after a
        // successful logout.
        AppUtils.saveBoolean(UserLoggedINActivity.this, "user_loggedin", true);
        
        showPhoneNumber();
        
    }
    
    @Override
    public void onPause() {
       super.onPause();
       MobclickAgent.onPause(this);
    }

    private void showPhoneNumber(){
        Logger.e(logTag, "data.getCount():"+statusData.getCount()+"  data.getPHONE()："+statusData.getPHONE()+"   data.getQQ():"
                +statusData.getQQ()+"   data.getSINA_WEIBO()"+statusData.getSINA_WEIBO());
        String phoneNumber = AppUtils.getString(getApplicationContext(), "phone");
        // Only an 11-character value is shown; a missing value or one of another length leaves the
        // text view as the layout set it.
        if (phoneNumber != null && phoneNumber.length() == 11) {
            phoneText.setText(phoneNumber);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.line1:
            case R.id.btn_cancel:
                logout();
                break;
            default:
                break;
        }
    }
    // 退出
    private void logout() {
        // The dialog stays up until LogoutResultHandler dismisses it, which happens first for
        // every result.
        loadingDialog.showLoading(UserLoggedINActivity.this, getString(R.string.str_logout_ing));
        Map logoutParams = new HashMap();
        logoutParams.put("userId", UserCache.getInstance().getUserId(this));
        logoutParams.put("token", UserCache.getInstance().getToken(this));
        logoutParams.put("time", DateUtil.currentTime());
        // The request runs on a worker thread, and its result comes back through logoutHandler.
        new Thread(new LogoutRunnable(this, logoutParams)).start();
    }
    //对话框
    DialogInterface.OnClickListener emptyClickListener = new EmptyDialogClickListener(this);
    /**
     * Created as a field at construction, so it exists before logout() builds a LogoutRunnable,
     * and it is bound to the thread that constructed the activity.
     */
    Handler logoutHandler = new LogoutResultHandler(this);
}
