/*
 * Shows a modal alert with the given title and message; the OK button has no listener, so a tap on
 * it only closes the dialog.
 */
package com.calvatro.photolovequotes;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Alert dialog with a title, a message and an OK button that closes it.
 */
class AlertMessage {
	static void showMessage(Context context, String title, String message) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", null)
				.show();
	}
}
