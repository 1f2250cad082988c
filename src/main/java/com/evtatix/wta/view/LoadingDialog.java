/*
 * Keeps at most one spinner in progressDialog, replacing it on each showLoading and clearing it on
 * dismissLoading, and builds two AlertDialogs that it neither keeps nor shows.
 */
package com.evtatix.wta.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evtatix.wta.R;

/**
 * 加载中对话框，以及提示信息和列表对话框
 */
public class LoadingDialog {

	private ProgressDialog progressDialog = null;

	/**
	 * Shows a spinner with the message; a loading dialog already showing is replaced.
	 */
	public void showLoading(Context context, String message) {
		dismissLoading();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(message);
		// Cancelable, so the back key can close the spinner while the field still holds it; the
		// isShowing check in dismissLoading covers that case.
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	/**
	 * Safe to call from any thread, and when nothing is showing.
	 */
	public void dismissLoading() {
		ProgressDialog dialog = progressDialog;
		progressDialog = null;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * A message with an OK button; the caller shows it.
	 */
	public Dialog createMessageDialog(Context context, String message) {
		// With a null listener the OK button only closes the dialog, as AlertDialog buttons do
		// after any click.
		return new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(R.string.str_ok, null).create();
	}

	/**
	 * A list of items to pick one from; the caller shows it.
	 */
	public Dialog createListDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
		return new AlertDialog.Builder(context).setItems(items, listener).create();
	}
}
