/*
 * Lets a logged-in user pick a match site, photograph it and upload the photo. The camera writes
 * to a timestamped file in tempDir. onActivityResult then runs PhotoSaveThread, whose thumbnail
 * goes through ImageEncodeHandler and encodeBitmap to uploadPhoto and PhotoSubmitThread.
 * PhotoHandler shows the outcome and deletes tempDir. The package-private fields are the shared
 * state that these helper classes read and write.
 */
package com.evtatix.wta.ui.takephotos;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.evtatix.wta.R;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.login.AppUtils;
import com.evtatix.wta.login.LoginDataUtils;
import com.evtatix.wta.login.UserCache;
import com.evtatix.wta.view.DialogHelper;
import com.evtatix.wta.view.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TakePhotosActivity extends Activity implements View.OnClickListener {

	static String TAG = "TakePhotosActivity";

	TextView titleView = null;
	/**
	 * Stays null until a site is picked, and takePhoto will not start the camera while it is null.
	 */
	String selectedSite = null;
	/**
	 * Sent to the server under the key venueName by uploadPhoto.
	 */
	String venueId;
	
	private RelativeLayout takePhotoLayout = null;
	private RelativeLayout locationLayout = null;
	TextView selectedSiteView = null;
	private LoadingDialog loadingDialog = null;
	DialogHelper infoDialog = null;
	PhotoHandler handler = null;

	/**
	 * Set in initViews under external storage. It ends with a slash, so file names are appended
	 * directly, and the directory is deleted after every upload result.
	 */
	String tempDir;
	String photoPath;
	String thumbPath;
	File thumbFile;

	DialogInterface.OnClickListener siteListener = new SiteSelectListener(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_take_photos);
		initViews();
	}

	protected void initViews() {
		titleView = (TextView)findViewById(R.id.title_txt);
		titleView.setText(R.string.str_takephotos);
		findViewById(R.id.back_btn).setOnClickListener(this);

		takePhotoLayout = (RelativeLayout)findViewById(R.id.takephotos_totake_rl);
		locationLayout = (RelativeLayout)findViewById(R.id.takephotos_getlocation_rl);
		selectedSiteView = (TextView)findViewById(R.id.takephotos_toselect_tv);
		takePhotoLayout.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		loadingDialog = new LoadingDialog();
		infoDialog = new DialogHelper(TakePhotosActivity.this);
		handler = new PhotoHandler(this);
        
		TextView noteView = (TextView)findViewById(R.id.activity_notes_info);
		noteView.setText(Html.fromHtml(
				getString(R.string.str_activity_notes_info1) +
				"<font color = " + "#0075C9" + "> " +
				getString(R.string.str_activity_notes_info2) +
				"</font>" +
				getString(R.string.str_activity_notes_info3) +
				"<font color = " + "#0075C9" + "> " +
				getString(R.string.str_activity_notes_info4) +
				"</font>" +
				getString(R.string.str_activity_notes_info5)));
		
		tempDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Wta/Image/temp/";
        
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_btn:
			finish();
			break;

		case R.id.takephotos_totake_rl:
			takePhoto();
			break;

		case R.id.takephotos_getlocation_rl:
			// The list comes from R.array.matchSite, and SiteSelectListener maps its positions by
			// index, so the array order and that switch must change together.
			loadingDialog.createListDialog(TakePhotosActivity.this, getResources().getStringArray(R.array.matchSite), siteListener).show();
			break;

		default:
			break;
		}
	}



	/**
	 * Three checks run in order: the saved user_loggedin flag, a chosen site, and mounted external
	 * storage. The camera is launched only after all three pass.
	 */
	private void takePhoto() {

		if (!AppUtils.getBoolean(this, "user_loggedin")) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
		} else if (selectedSite == null) {
			Toast.makeText(this, getString(R.string.match_site_notselect), Toast.LENGTH_SHORT).show();
		} else {

			String photoDir = "";
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				photoDir = tempDir;
				File dirFile = new File(photoDir);
				if (!dirFile.exists()) {
					dirFile.mkdirs();
				}
			}
			// photoDir is still empty when storage is not mounted, so the flow ends here with a
			// toast.
			if (TextUtils.isEmpty(photoDir)) {
				Toast.makeText(this, "无法保存照片，请检查SD卡是否挂载",	Toast.LENGTH_SHORT).show();
				return;
			}
			// Names have second resolution, such as wta_ followed by 14 digits and .jpg, so two
			// captures within the same second would reuse a name.
			String fileName = "wta_"+ new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())+ ".jpg";
			Uri uri = Uri.fromFile(new File(photoDir, fileName));
			photoPath = photoDir + fileName;
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT set, the camera writes the full image to photoPath instead of
			// returning it in the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(intent, 4662);		
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any successful result starts the save thread, which filters by request code itself. The
		// encode handler is created here so that its messages run on the main thread.
		if (resultCode == Activity.RESULT_OK) {
			ImageEncodeHandler imageEncodeHandler = new ImageEncodeHandler(this);
			new PhotoSaveThread(this, requestCode, imageEncodeHandler).start();
		}
	}
	
	/**
	 * Shows the loading dialog that PhotoHandler later dismisses. It collects the token, the user
	 * id and the stored phone number, then hands the params to a worker thread so the network call
	 * stays off the main thread.
	 */
	public void uploadPhoto(String imgData) {

		loadingDialog.showLoading(this, getString(R.string.info_loading));
		String phoneNo = AppUtils.getString(this.getApplicationContext(),"phone");

		Map params = new HashMap();
		String token = UserCache.getInstance().getToken(this);
		String userId = String.valueOf(UserCache.getInstance().getUserId(this));
		params.put("token", token);
		params.put("userId", userId);
		params.put("imgData", imgData);
		params.put("phone", phoneNo);
		params.put("venueName", venueId);
		new PhotoSubmitThread(this, params).start();
	}
	
    /**
     * Recreates infoDialog if it is missing, then shows the success text with a button that only
     * dismisses the dialog.
     */
    private void showSuccessDialog(){
		if (infoDialog == null) {
			infoDialog = new DialogHelper(TakePhotosActivity.this);
		}
		String title = getString(R.string.str_dialog5_title);
		String content = getString(R.string.str_dialog5_content);
		infoDialog.showDialog(title, content, new RetryClickListener(this));
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 in memory and encodes it with Base64 DEFAULT
     * flags, which insert line breaks. Any exception yields null.
     */
    public String encodeBitmap(Bitmap image) {

		String imageBase64 = null;
		ByteArrayOutputStream bos = null;
		try {

			bos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			byte[] bytes = bos.toByteArray();
			imageBase64 = Base64.encodeToString(bytes, Base64.DEFAULT);
			Logger.info(TAG,"encode的size"+imageBase64.length());
		} catch (Exception e) {

			imageBase64 = null;
		} finally {
			try {
				bos.flush();
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return imageBase64;
	}

	public Bitmap decodeBitmap(byte[] b) {

		byte[] buffer = Base64.decode(b, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
	}
  
    /**
     * Returns the part after the last separator: /sd/temp/wta_X.jpg gives wta_X.jpg. With no
     * separator, lastIndexOf returns -1 and the whole string comes back. A null or empty input
     * gives an empty string.
     */
    public static String getFileName(String pathandname){
    	          
    	        if(TextUtils.isEmpty(pathandname)){
    	            return "";
    	        }
    	        int start=pathandname.lastIndexOf(File.separator);  
    	        return pathandname.substring(start+1);
    	    } 
    	
	/**
	 * Deletes children depth-first before the directory itself. It stops at the first failure,
	 * returns false, and leaves the remaining files in place.
	 */
	private static boolean deleteRecursively(File file) {
		if (file.isDirectory()) {
			String[] files = file.list();
			for (int i = 0; i < files.length; i++) {
				boolean success = deleteRecursively(new File(file, files[i]));
				if (!success) {
					return false;
				}
			}
		}

		return file.delete();
	}
	

	/**
	 * Holds the activity through a weak reference so a pending message does not keep a finished
	 * activity alive. If the activity has been collected, the message is dropped.
	 */
	static class PhotoHandler extends Handler {

		WeakReference<TakePhotosActivity> activityRef;

		public PhotoHandler(TakePhotosActivity activity) {
			activityRef = new WeakReference<TakePhotosActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			TakePhotosActivity activity = activityRef.get();
			if (activity != null) {
				activity.loadingDialog.dismissLoading();
				switch (msg.what) {

				case -8:
			    	 LoginDataUtils.showToast(activity,activity.getString(R.string.ioerror));
			    	 LoginDataUtils.startRecommendService(activity);
					break;

				case -5:
					Toast.makeText(activity, "账号已在其他设备登录，请在本机重新获取验证码登录",
							Toast.LENGTH_SHORT).show();
					break;

				case -1:
				case 0:
					Toast.makeText(activity, "网络连接错误，请稍后重试！", Toast.LENGTH_SHORT)
							.show();
					break;

				case 1:
					activity.showSuccessDialog();					
					break;

				default:
					break;
				}
				// Runs after every result, so the photo and thumbnail are removed even on failure.
				// takePhoto recreates the directory the next time.
				deleteRecursively(new File(activity.tempDir));
			}
		}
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

}
