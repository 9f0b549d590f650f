/*
 * Builds and shows a centred options dialog for one store, with top, share, correction, comment
 * and close entries. setActivity and setStore must be called before showTopDialog: the store
 * decides which entries and labels appear, and the activity, which must implement
 * View.OnClickListener, receives every tap. The caller keeps the returned dialog and passes it
 * back in, so a dialog that is still showing is reused rather than stacked.
 */
package com.cydatra.android.community.widget.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

public class TopStoreDialog {
    private Activity activity;
    private NStore store;

    /**
     * 置顶dialog
     */
    public Dialog showTopDialog(Context context, View view, Dialog checkOutDialog) {
        // A new dialog is built only when none exists or the previous one is no longer showing.
        // Otherwise the same instance is returned untouched, and no views or listeners are
        // rebound.
        if (checkOutDialog == null || !checkOutDialog.isShowing()) {
            checkOutDialog = new Dialog(context, R.style.myDialog2);
            Window checkOutDialogWindow = checkOutDialog.getWindow();
            LayoutParams lp = new LayoutParams();
            int[] location = CommonUtils.getScreenSize(context);
            checkOutDialogWindow.setAttributes(lp);
            checkOutDialog.setCanceledOnTouchOutside(true);// 点击外部消失
            // The width is 2.4/3 of the first value from getScreenSize, truncated to an int: 1080
            // gives 864. The height wraps the content, and the window layout below repeats the
            // same width.
            LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams((int) (location[0] * 2.4 / 3), LayoutParams.WRAP_CONTENT);
            mLp.gravity = Gravity.CENTER;
            checkOutDialog.setContentView(view, mLp);
            checkOutDialogWindow.setLayout((int) (location[0] * 2.4 / 3), LayoutParams.WRAP_CONTENT);
            checkOutDialogWindow.setGravity(Gravity.CENTER);
            checkOutDialog.show();
            TextView top_tv = (TextView) view.findViewById(R.id.top_tv);
            LinearLayout top_layout = (LinearLayout) view.findViewById(R.id.top_layout);
            LinearLayout share_layout = (LinearLayout) view.findViewById(R.id.share_layout);
            LinearLayout correction_layout = (LinearLayout) view.findViewById(R.id.correction_layout);
            LinearLayout comment_layout = (LinearLayout) view.findViewById(R.id.comment_layout);
            Button close_btn = (Button) view.findViewById(R.id.close_btn);
            // The comment entry is hidden when the on-site flag is above 1, for example 2; values
            // of 0 and 1 keep it visible.
            if (store.getOnSiteFlag() > 1) {
                comment_layout.setVisibility(View.GONE);
            }
            // Each cast throws ClassCastException if the activity set through setActivity does not
            // implement OnClickListener.
            top_layout.setOnClickListener((OnClickListener) this.activity);
            share_layout.setOnClickListener((OnClickListener) this.activity);
            correction_layout.setOnClickListener((OnClickListener) this.activity);
            comment_layout.setOnClickListener((OnClickListener) this.activity);
            close_btn.setOnClickListener((OnClickListener) this.activity);

            // The label follows the collect state: a collected store offers to cancel pinning, and
            // any other store offers to pin it.
            if (store.isCollect()) {
                top_tv.setText("取消置顶");
            } else {
                top_tv.setText("置顶该商家");
            }
        }
        return checkOutDialog;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setStore(NStore store) {
        this.store = store;
    }
}
