/*
 * Shows one customDialog-styled dialog at a time with the caller's title, message and OK listener;
 * showDialog first dismisses the one held in dialog, so dialogs never stack.
 */
package com.evtatix.wta.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtatix.wta.R;

/**
 * 提示对话框（布局app_dialog_5）：标题、内容和一个按钮
 */
public class DialogHelper {

	private final Context context;
	private Dialog dialog = null;

	public DialogHelper(Context context) {
		this.context = context;
	}

	public void showDialog(String title, String content, View.OnClickListener listener) {
		dismissDialog();
		dialog = new Dialog(context, R.style.customDialog);
		dialog.setContentView(R.layout.app_dialog_5);
		((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
		((TextView) dialog.findViewById(R.id.dialog_msg)).setText(content);
		// The button runs only this listener, so the dialog stays open after a click unless the
		// listener calls dismissDialog.
		dialog.findViewById(R.id.dialog_button_ok).setOnClickListener(listener);
		dialog.show();
	}

	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
