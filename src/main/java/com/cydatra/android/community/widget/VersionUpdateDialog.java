/*
 * Shows a centered update prompt sized to about 93% of the screen width and 70% of its height,
 * with its title and text taken from the Version set through setVersion. A dialog that is still
 * showing is returned unchanged. Cancel closes the dialog; ok only calls the given
 * VersionConfirmCallback, so closing the dialog after a confirm is left to the caller.
 */
package com.cydatra.android.community.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.model.Version;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

public class VersionUpdateDialog
{

    /**
     * Must be set before showVersionUpdate, which reads its name and release note; while null the
     * title line throws a NullPointerException.
     */
    private Version version;

    public Dialog showVersionUpdate(Context context, Dialog vuDialog,
            VersionConfirmCallback listener)
    {

        // A dialog still on screen is returned as is, with its text and buttons left untouched.
        if ((vuDialog == null) || (!vuDialog.isShowing()))
        {
            
            LayoutInflater myInflater = LayoutInflater.from(context);
            View viewDialog = myInflater.inflate(R.layout.dialog_version_update, null);

            vuDialog = new Dialog(context, R.style.myDialog2);
            Window window = vuDialog.getWindow();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            int[] screenSize = CommonUtils.getScreenSize(context);

            // Applies default window attributes before the size and gravity below are set.
            window.setAttributes(params);
            vuDialog.setCanceledOnTouchOutside(false);
            
            // Example: a 1080x1920 screen gives 1080*2.8/3 = 1008 by 1920*2.1/3 = 1344 pixels.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (screenSize[0] * 2.8 / 3),
                    (int) (screenSize[1] * 2.1 / 3));
            lp.gravity = Gravity.CENTER;
            vuDialog.setContentView(viewDialog, lp);
            // The window gets the same size as the content, so the two match.
            window.setLayout((int) (screenSize[0] * 2.8 / 3),
                    (int) (screenSize[1] * 2.1 / 3));
            window.setGravity(Gravity.CENTER);// 设置所见位置
            vuDialog.show();

            // The views are read from the inflated view, which is now the dialog's content, so
            // they are found after show.
            TextView textView_title = (TextView) viewDialog.findViewById(R.id.text_view_title);
            TextView textView_content = (TextView) viewDialog
                    .findViewById(R.id.text_view_message);
            Button btnCancel = (Button) viewDialog.findViewById(R.id.button_cancel);
            Button btnOk = (Button) viewDialog.findViewById(R.id.button_ok);

            // The version name is appended directly after the app name, with no separator between
            // them.
            textView_title.setText(context.getString(R.string.app_name) + version.getVersionName());
            textView_content.setText(version.getReleaseNote());
            // Cancel receives the new dialog, so it closes this instance and not the one passed
            // in.
            btnCancel.setOnClickListener(new VersionCancelListener(this,vuDialog));
            btnOk.setOnClickListener(new VersionConfirmListener(this,listener));

            
        }
        return vuDialog;
    }

    

    public void setVersion(Version version) {
		this.version = version;
	}

	

}
