/*
 * Checks the photo screen. Without a login or a venue it only shows a toast; otherwise it asks a
 * camera app for a picture, uploads the file and shows a success dialog. The camera's side is
 * played by camera, which writes a real JPEG to the output Uri and returns RESULT_OK. MediaScanner
 * answers the media provider call that the photo file needs. The StandInServer's photos list shows
 * what was uploaded, and its maintenance flag makes uploads fail until tearDown resets it.
 */
package com.evtatix.wta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.evtatix.standin.StandInServer;
import com.evtatix.wta.login.AppUtils;
import com.evtatix.wta.ui.takephotos.TakePhotosActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics mode makes Bitmap.compress write real JPEG bytes, so the uploaded file holds an
 * actual image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakePhotosTest {

	private StandInServer server;

	@Before
	public void setUp() {
		server = Host.server();
		// Mounted external storage lets the screen create its picture file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers MediaScanner under the media store authority so calls to the media provider
		// reach it.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
	}

	/** The device's media provider, as far as a file handed to the camera needs it: the scan. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@After
	public void tearDown() {
		// Runs after every test, failed ones too, so a later test does not find uploads still
		// refused.
		server.maintenance = false;
	}

	/**
	 * which is the item index in the venue list dialog; index 1 is expected to show 一号球场 and to
	 * name uploads venue1.
	 */
	private static void pickVenue(Activity activity, int which) {
		activity.findViewById(R.id.takephotos_getlocation_rl).performClick();
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(list).clickOnItem(which);
	}

	/** The camera app's side: it writes a photo where it was asked to and answers OK. */
	private static void camera(Activity activity) throws Exception {
		// The photo request is the screen's next activity started for a result; it must be an
		// image capture that carries EXTRA_OUTPUT.
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
		Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Creates a 1600 by 1200 image in one solid colour, saved at JPEG quality 90.
		Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(30, 120, 200));
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result carries no data, so the screen has to find the photo in the file it asked
		// for.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
	}

	@Test
	public void notLoggedInOrNoVenueIsToldAndNothingStarts() {
		TakePhotosActivity activity = Host.launch(TakePhotosActivity.class);
		activity.findViewById(R.id.takephotos_totake_rl).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		AppUtils.saveBoolean(Host.app(), "user_loggedin", true);
		activity.findViewById(R.id.takephotos_totake_rl).performClick();
		assertEquals("请先选择所在场馆", ShadowToast.getTextOfLatestToast());
		// Neither refusal starts the camera.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void photoOfAPickedVenueIsUploadedAndTheSuccessDialogCloses() throws Exception {
		int userId = Host.login();
		TakePhotosActivity activity = Host.launch(TakePhotosActivity.class);
		pickVenue(activity, 1);
		assertEquals("选择场馆   (一号球场)",
				((TextView) activity.findViewById(R.id.takephotos_toselect_tv)).getText().toString());

		File[] before = server.photos();
		activity.findViewById(R.id.takephotos_totake_rl).performClick();
		camera(activity);
		// The success dialog is recognised by its OK button, so another dialog showing first does
		// not end the wait.
		assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok) != null));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("上传成功", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
		assertEquals(before.length + 1, server.photos().length);
		assertTrue(Arrays.stream(server.photos()).anyMatch(f -> f.getName().startsWith("venue1_user" + userId + "_")));
		dialog.findViewById(R.id.dialog_button_ok).performClick();
		assertFalse(dialog.isShowing());
		// Closing the dialog also removes the temp folder under Wta/Image.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Wta/Image/temp").exists());
	}

	@Test
	public void aCameraThatLeavesNoPhotoUploadsNothing() {
		Host.login();
		TakePhotosActivity activity = Host.launch(TakePhotosActivity.class);
		pickVenue(activity, 0);
		File[] before = server.photos();
		activity.findViewById(R.id.takephotos_totake_rl).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		// RESULT_OK with no file written: the screen must upload nothing and stay open.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
		Host.settle();
		assertEquals(before.length, server.photos().length);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aFailedUploadSaysSo() throws Exception {
		Host.login();
		TakePhotosActivity activity = Host.launch(TakePhotosActivity.class);
		pickVenue(activity, 0);
		// Set after the venue pick so that only the upload meets the failing server.
		server.maintenance = true;
		activity.findViewById(R.id.takephotos_totake_rl).performClick();
		camera(activity);
		assertTrue(Host.waitFor(() -> "网络连接错误，请稍后重试！".equals(ShadowToast.getTextOfLatestToast())));
	}
}
