/*
 * Handles the OK button of the update dialog by opening its URL with an ACTION_VIEW intent;
 * failures such as no app to view the URL are printed and nothing else happens.
 */
package com.evtatix.wta.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UrlClickListener
	implements DialogInterface.OnClickListener
{
	private final String url;
	private final Context context;

	UrlClickListener(String url, Context context)
	{
		this.url = url;
		this.context = context;
	}

	public void onClick(DialogInterface dialog, int which) {
		try {
			Uri uri = Uri.parse(this.url);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			this.context.startActivity(it);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
