/*
 * Builds and shows a titled message dialog whose single OK button, having no listener, just closes
 * it.
 */
package com.brinoria.utils;

import android.app.AlertDialog;
import android.content.Context;

// shows the app's plain message boxes
public class ShowAlerts {
	Context mContext;

	public ShowAlerts(Context context) {
		mContext = context;
	}

	public void showOKAlertDialogBox(String message, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("OK", null);
		builder.show();
	}
}
