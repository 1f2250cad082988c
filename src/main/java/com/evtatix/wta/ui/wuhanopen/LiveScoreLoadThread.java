/*
 * Background thread that fetches live scores from a URL and reports the outcome to the activity's
 * handler. The result field, compared case-insensitively, picks the message: OK sends what 1 with
 * the whole data object, FAIL sends what 2 with the server message, and a null response, a null
 * result or any other text sends -1.
 */
package com.evtatix.wta.ui.wuhanopen;

import android.os.Message;

import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.controller.ServiceController;
import com.evtatix.wta.entity.ScoreServiceData;

class LiveScoreLoadThread extends Thread {

    LiveScoreLoadThread(MatchLiveScoreActivity activity, String url)  
  { 
        this.activity = activity;
        this.url = url;
    } 
    @Override
    public void run() {
      ScoreServiceData data;
       Message msg = activity.handler.obtainMessage();
        ServiceController controller = new ServiceController();
        data = controller.fetchLiveScore(url);
        if (data != null) {//返回数据不为空
            Logger.e(MatchLiveScoreActivity.TAG, "比赛直播访问的数据" + data);
            if (data.getResult() != null) {// result字段不为null

                // Upper-casing lets ok, Ok and OK all match the same branch.
                final String result = data.getResult().toUpperCase();
                if (result.equals("OK")) { // 判断是否是OK
                    msg.what = 1;
                    msg.obj = data;
                } else if (result.equals("FAIL")) {// 判断是否是FAIL
                    msg.what = 2;//需要返回错误提示
                    msg.obj = data.getMessage();
                } else {// 否则请求有问题，就是是其他非正确字符
                    msg.what = -1;
                }
            } else {
                msg.what = -1;
            }
        } else {// 返回数据为空
            msg.what = -1;
        }
        // All branches above end here, so a run that returns from the fetch posts exactly one
        // message.
        activity.handler.sendMessage(msg);
    }
  
    final MatchLiveScoreActivity activity;
    private final String url;  
}
