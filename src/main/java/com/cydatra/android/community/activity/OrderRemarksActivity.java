/*
 * Edits an order's remarks, with tappable note tags loaded for the store. onCreate binds the
 * views, fills the editor from the ORDER_REMARKS extra, sets up the title buttons, and then
 * requests the tags, which showNoteTags renders once they arrive. Leaving by the back key or the
 * title button goes through exitPage. exitPage reads the trimmed editor text into remarks and
 * compares it with editedRemarks; a difference opens a save confirmation, otherwise the screen
 * finishes.
 */
package com.cydatra.android.community.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model2.Note;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.ConfirmDialogHelper;
import com.cydatra.android.community.widget.TagLayoutBuilder;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.widget.MyEditText;

import java.util.HashMap;
import java.util.List;

/**
 * 订单备注
 * 
 */
public class OrderRemarksActivity extends BaseActivity
{

	@DbField(sortIndex = R.id.remarks_et)
	MyEditText remarksEt;

	@DbField(sortIndex = R.id.confirm_btn)
	private Button confirmBtn;

	@DbField(sortIndex = R.id.note_layout)
	private LinearLayout noteLayout;
	
	/**
	 * Starts as the remarks passed in; readRemarks overwrites it with the trimmed editor text,
	 * which hasChanged then compares.
	 */
	String remarks;

	/**
	 * Starts equal to the passed-in remarks; hasChanged turns a null value into an empty string
	 * before comparing.
	 */
	private String editedRemarks;

	private String storeCode;

	/**
	 * 备注标签
	 */
	List<Note> noteTags = null;

	//=============加载数据: 开始===================================
	private void loadNoteTags()
	{
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("storeCode", this.storeCode);

		HttpRequest httpRequest = new HttpRequest("https://data.community.example/gateway/order/note/tags", params);

		// Passes -1 and zeros for the message ids, with no loading or failure text configured.
		HttpTask task = new HttpTask(this, -1, 0, 0, new OrderRemarksListCallback(this));

		task.execute(httpRequest);

	}

	final void showNoteTags()
	{
		// Tags are built only when the list is non-empty; noteTags stays null until the callback
		// fills it.
		if (!CommonUtils.isEmptyList(this.noteTags))
		{
			TagLayoutBuilder build = new TagLayoutBuilder(this.noteTags, this);
			build.buildTags(noteLayout, new OrderRemarksSelectCallback(this));
		}
	}
	//=============加载数据: 结束===================================

	private void initView()
	{
		/* bind edit action */
		this.setEditorActionListener();

		this.initData();

		/* confirm button ui */
		this.initConfirmButton();
	}

	private void setEditorActionListener()
	{
		remarksEt.setOnEditorActionListener(new EnterKeyEditorActionListener(this));
	}

	private void initData()
	{

		this.initTitleBar();

		CommonUtils.hideSoftInput(this);

		this.storeCode = this.getIntent().getStringExtra("STORE_CODE");

		remarks = this.getIntent().getStringExtra("ORDER_REMARKS");
		editedRemarks = remarks;
		remarksEt.setText(remarks);
		remarksEt.clearFocus();

		remarksEt.addTextChangedListener(new RemarksTextWatcher(this));
	}

	private void initTitleBar()
	{
		/* title bar */
		this.setTitleRes(R.string.title_order_remarks);
		this.setLeftButton(R.drawable.button_back_black_selector, 0, new OrderRemarksActionClickListener(this));
		this.setRightButton(R.drawable.round_button_empty_selector, R.string.btn_text_confirm2, new OrderRemarksDoneClickListener(this));
	}

	private void initConfirmButton()
	{
		// The in-page confirm button starts hidden, so at first only the title bar's confirm
		// button is visible.
		confirmBtn.setVisibility(View.GONE);
		confirmBtn.setOnClickListener(new OrderRemarksFinishClickListener(this));
	}

	final void exitPage()
	{

		// readRemarks must run first, because hasChanged compares against the freshly read text.
		this.readRemarks();

		if (this.hasChanged())
		{
			new ConfirmDialogHelper().showConfirmDialog(this, R.string.tv_text_soft_tips, R.string.tv_text_is_saved_after_changed, R.string.btn_text_confirm, R.string.btn_text_cancel, new OrderRemarksConfirmListener(this));
		}
		else
		{
			finish();
		}
	}

	final boolean hasChanged()
	{
		// If no remarks were passed in and the editor is empty or only spaces, both sides are "",
		// and the page closes without a prompt.
		editedRemarks=CommonUtils.nullToEmpty(editedRemarks);
		return !editedRemarks.equals(remarks);
	}

	final void readRemarks()
	{
		remarks = remarksEt.getText().toString().trim();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_order_remarks);
		this.injectViews();

		/* initialize views */
		this.initView();
		
		this.loadNoteTags();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			// The back key is consumed, so leaving always goes through the unsaved-changes check.
			exitPage();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
}
