/*
 * Creates a full-width dialog around a supplied view, with the content height set to a third of
 * the screen, and returns a dialog that is already showing instead of opening a second one.
 * getScreenSize reads the default display's pixel size, which feeds both the window offset and the
 * content height.
 */
package com.cydatra.android.community.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cydatra.android.communitykg.R;

public class DialogHelper {

	public static Dialog showDialog(Context context, View callEnd,
			Dialog dialog) {

		// A dialog still on screen is returned unchanged; a null or hidden dialog is replaced with
		// a new one.
		if ((dialog == null) || (!dialog.isShowing())) {

			dialog = new Dialog(context, R.style.myDialog);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			int[] screenSize = getScreenSize(context);

			params.x = 0;
			// The vertical offset is the full screen height in pixels.
			params.y = screenSize[1];

			window.setAttributes(params);
			dialog.setCanceledOnTouchOutside(false);

			int height;
			// Example: a 640x960 screen gets 960*1.3/3 = 416 pixels of content height; a 1080x1920
			// screen gets 1920/3 = 640.
			if (640 == screenSize[0] && 960 == screenSize[1]) {
				height = (int) (screenSize[1] * 1.3 / 3);
			} else {
				height = (int) (screenSize[1] * 1. / 3);
			}

			window.setBackgroundDrawableResource(R.drawable.icon_dialog_call_end_bg);
			dialog.setContentView(callEnd, new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, height));
			// The window fills the width and wraps its height, so the content view's fixed height
			// decides how tall the dialog is.
			dialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			dialog.show();
		}
		return dialog;
	}

	public static int[] getScreenSize(Context context) {
		// Index 0 holds the width and index 1 the height, both in pixels.
		int[] size = new int[2];
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		size[0] = screenWidth;
		size[1] = screenHeight;
		return size;
	}
}
