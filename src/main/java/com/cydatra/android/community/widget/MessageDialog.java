/*
 * Alert dialog built from one layout with a title, a message and ok and cancel buttons. Each
 * button is wired at construction to a listener that calls the stored MessageCallback and then
 * dismisses the dialog. The setters change text, make the title or a button visible and store the
 * callbacks the listeners read. show can also force the soft keyboard visible and resize the
 * window for it.
 */
package com.cydatra.android.community.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydatra.android.communitykg.R;

public class MessageDialog extends Dialog
{


    // UI
    private TextView titleView;
    private TextView messageView;
    private LinearLayout editLayout;
    private EditText editText;
    private ProgressBar progressBar;
    private Button okButton;
    private Button cancelButton;

    /**
     * Read by MessageOkListener on click; while null the ok button only dismisses.
     */
    MessageCallback okCallback;

    /**
     * Read by MessageCancelListener on click; while null the cancel button only dismisses.
     */
    MessageCallback cancelCallback;


    /**
     * Field initializers run after the super constructor and before initViews, so both listeners
     * already exist when the buttons are wired.
     */
    private View.OnClickListener okListener = new MessageOkListener(this);
    private View.OnClickListener cancelListener = new MessageCancelListener(this);

    /**
     * When true, show applies adjustSoftInput once the window is displayed.
     */
    private boolean softInputEnabled;

    public MessageDialog(Context context)
    {
        this(context, R.style.DefaultDialog);
    }

    public MessageDialog(Context context, int theme)
    {
        super(context, theme);

        initViews();
    }

    private void adjustSoftInput()
    {
        // Keeps the soft keyboard shown and resizes the window around it rather than letting the
        // keyboard cover the buttons.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    protected void initViews()
    {
        setCanceledOnTouchOutside(false);
        // The views below are looked up only after setContentView; before it findViewById would
        // find nothing.
        setContentView(R.layout.dialog_alert_view_default);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        titleView = (TextView) findViewById(R.id.text_view_title);
        messageView = (TextView) findViewById(R.id.text_view_message);
        // The message is centered whatever gravity the layout gives it.
        messageView.setGravity(Gravity.CENTER);
        editLayout = (LinearLayout) findViewById(R.id.layout_edit_text);
        editText = (EditText) findViewById(R.id.edit_text_message);
        okButton = (Button) findViewById(R.id.button_ok);
        // The click listeners are attached once here; later setters change only the text, the
        // visibility and the stored callback.
        okButton.setOnClickListener(okListener);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(cancelListener);
    }
    //设置

    public void setMessage(int messageId)
    {
        setMessageText(getContext().getString(messageId));
    }

    public void setOkButton(int messageId, MessageCallback ok)
    {
        okButton.setText(messageId);
        // Shows the button whatever visibility the layout gives it, so a button appears only once
        // its setter has been called.
        okButton.setVisibility(View.VISIBLE);
        this.okCallback = ok;
    }

    public void setTitleText(String titleString)
    {
        titleView.setText(titleString);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setCancelButton(int messageId, MessageCallback cancel)
    {
        cancelButton.setText(messageId);
        // Same visibility rule as the ok button; the callback is read by MessageCancelListener.
        cancelButton.setVisibility(View.VISIBLE);
        this.cancelCallback = cancel;
    }

    public void setMessageText(String message)
    {
        messageView.setText(message);

    }

    /**
     * Resolves the string resource and routes it through setTitleText so the title view also
     * becomes visible.
     */
    @Override
    public void setTitle(int titleId)
    {
        setTitleText(getContext().getString(titleId));
    }


    @Override
    public void show()
    {
        super.show();

        // Applied after super.show, so the soft-input mode is set on a window that is already
        // displayed.
        if (softInputEnabled)
        {
            adjustSoftInput();
        }
    }
}
