/*
 * Builds and shows a dialog for writing or viewing a review with two star ratings and a text
 * field, sized to 2.8/3 of the screen width. The caller sets the activity and an optional existing
 * Summary before calling createCommentDialog. The activity must implement View.OnClickListener,
 * because every button click is routed to it. The current star scores and text are carried as
 * keyed tags on the commit button, and the star listeners overwrite the score tags as the user
 * picks stars.
 */
package com.cydatra.android.community.widget.review;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.model2.Summary;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.StarWidget;
import com.cydatra.android.communitykg.R;

public class CommentDialog {

    private Activity activity;
    private Summary  review;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setReview(Summary review) {
        this.review = review;
    }

    /**
     * If the passed dialog exists and is showing, it is returned unchanged, so a repeated tap does
     * not open a second one. Otherwise a new dialog is built around view, which must contain every
     * id looked up below. With a null review the dialog is editable; with a review it shows the
     * stored values read-only.
     */
    public Dialog createCommentDialog(Context context, View view, Dialog commentDialog) {
        if (commentDialog == null || !commentDialog.isShowing()) {
            commentDialog = new Dialog(context, R.style.myDialog2);
            Window w = commentDialog.getWindow();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            int[] windowSize = CommonUtils.getScreenSize(context);
            w.setAttributes(lp);
            commentDialog.setCanceledOnTouchOutside(true);
            // The content and the window use the same width. For example, a screen width of 1080
            // px gives 1080 * 2.8 / 3.0 = 1008 px.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams((int) (windowSize[0] * 2.8 / 3.0),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.gravity = Gravity.CENTER;
            commentDialog.setContentView(view, mLayoutParams);
            w.setLayout((int) (windowSize[0] * 2.8 / 3.0), LinearLayout.LayoutParams.WRAP_CONTENT);
            w.setGravity(Gravity.CENTER);

            commentDialog.show();

            Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
            // The cast throws ClassCastException when the activity does not implement
            // View.OnClickListener.
            cancelBtn.setOnClickListener((View.OnClickListener) activity);

            TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
            EditText commentEt = (EditText) view.findViewById(R.id.comment_et);
            Button commitBtn = (Button) view.findViewById(R.id.commit_btn);
            Button closeBtn = (Button) view.findViewById(R.id.close_btn);
            LinearLayout commentLayout = (LinearLayout) view.findViewById(R.id.comment_layout);
            LinearLayout commentNotLayout = (LinearLayout) view.findViewById(R.id.comment_not_layout);

            commentEt.addTextChangedListener(new ReviewTextWatcher(this, commitBtn));

            // -1 for each score and an empty text are the tag values used when no review exists
            // yet.
            int reviewStarCp = -1;
            int reviewStarPs = -1;
            String reviewContent = "";

            if (review == null) {
                commentLayout.setVisibility(View.VISIBLE);
                commentNotLayout.setVisibility(View.GONE);
            } else {
                commentLayout.setVisibility(View.GONE);
                commentNotLayout.setVisibility(View.VISIBLE);
                // The field shows a single space when the stored name is null or empty, while
                // reviewContent below keeps the raw name for the tag.
                commentEt.setText(CommonUtils.isNullOrEmpty(review.getName()) ? " " : review.getName());
                reviewStarCp = review.getCount();
                reviewStarPs = review.getTotal();
                reviewContent = review.getName();
                commentEt.setEnabled(false);
                titleTv.setText("你的评价");
            }

            // The tags are keyed by resource ids, so the three values share one button without
            // clashing. The activity reads them when the commit button is clicked.
            commitBtn.setTag(R.id.order_review_cp_id, reviewStarCp);
            commitBtn.setTag(R.id.order_review_ps_id, reviewStarPs);
            commitBtn.setTag(R.id.order_review_content_id, reviewContent);
            commitBtn.setOnClickListener((View.OnClickListener) activity);

            closeBtn.setOnClickListener((View.OnClickListener) activity);

            StarWidget cpWidget = (StarWidget) view.findViewById(R.id.cpWidget);
            StarWidget psWidget = (StarWidget) view.findViewById(R.id.psWidget);

            // Both star widgets use this one flag, so stars can be changed only when no review was
            // supplied.
            boolean cpWidgetEnabled = review == null ? true : false;
            cpWidget.setup(activity, reviewStarCp, cpWidgetEnabled, new ReviewCpListener(this, commitBtn));
            psWidget.setup(activity, reviewStarPs, cpWidgetEnabled, new ReviewPsListener(this, commitBtn));
        }
        return commentDialog;

    }
}
