/*
 * Lets a shop owner edit the shop's price list as rows of optional image, name and price, and
 * saves the changes. onCreate builds the screen, reads the Shop from the intent, loads the list
 * over HTTP and starts a MessageSendThread that later receives the save requests. Each row in
 * priceLayout matches the PriceDetail at the same index in priceDetails, and every loop here walks
 * both by that index, so any add or remove must change both lists together. savePriceList gathers
 * the edited rows into PriceDetailHolder objects and either sends them at once or, when leaving,
 * asks for confirmation first.
 */
package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.model.PriceDetail;
import com.cydatra.android.community.model.Shop;
import com.cydatra.android.community.model.Store;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.photo.CropOptions;
import com.cydatra.android.community.photo.PhotoCropActivity;
import com.cydatra.android.community.photo.PhotoUtils;
import com.cydatra.android.community.store.BitmapUtils;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.ConfirmDialogHelper;
import com.cydatra.android.community.widget.MessageDialog;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.LogUtil;
import com.mirevik.android.util.webimage.WebImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ShopPriceListNewActivity extends PhotoCropActivity implements View.OnClickListener 
{

	@DbField(sortIndex = R.id.is_at_home_iv)
	private ImageView					atHomeIcon;
	@DbField(sortIndex = R.id.on_site_layout)
	RelativeLayout                      onSiteLayout;
	@DbField(sortIndex = R.id.add_tv)
	private TextView					addText;
	@DbField(sortIndex = R.id.delete_tv)
	private TextView					deleteText;
	/**
	 * Comes from the "shop" intent extra; its store code is stamped onto new rows when saving.
	 */
	Shop								shop;
	
	/**
	 * Read only when a row is built, to decide whether its delete icon starts out visible.
	 */
	boolean								editMode						= false;

    /**
     * Holds one entry per row of priceLayout, in the same order; a null entry is a new row with no
     * saved detail yet.
     */
    List<PriceDetail>                   priceDetails                    = new ArrayList<PriceDetail>();

	/**
	 * 1 shows the image slot on each row and 0 hides it; updateOnSiteService flips it and stores
	 * it in the community state.
	 */
	private int							goodsMode;

	private Resources					resources;

	/**
	 * 5dp in pixels, the base unit for row sizes: rows are 11 units high and images 9 units
	 * square.
	 */
	private int							unitPx							= 0;

	/**
	 * 2dp in pixels, used as a negative margin so neighbouring input boxes overlap their borders.
	 */
	private int							spacingPx						= 0;

	/**
	 * Lets savePriceList run again even after a save request has already been sent.
	 */
	boolean								forceSave						= false;

	/**
	 * Set by sendSaveResult; while true and forceSave is false, savePriceList returns at once, so
	 * a second tap does not send a second request.
	 */
	boolean								saveSent						= false;

	/**
	 * Set by the back key; it makes savePriceList finish the activity, or ask for confirmation
	 * first, instead of staying on the screen.
	 */
	boolean								exitRequested					= false;

	Integer								pendingIndex					= 0;
	
	/**
	 * Started in setupHeader; sendSaveResult posts to its handler, so no save can be sent before
	 * setupHeader has run.
	 */
	private MessageSendThread           loadTask;

	private Display						display							= null;

	/**
	 * 上一次被点击过的图像
	 */
	private ImageView					clickedImageView;
	// 裁剪输出宽度
	private int							maxWidth		= 320;
	// 裁剪输出高度
	private int							maxHeight		= 320;


	@DbField(sortIndex = R.id.price_layout)
	LinearLayout                        priceLayout;
	
	// 在列表顶部插入一个空的价目项
	final void addEmptyPriceItem()
	{
	    // The null entry and the view are both placed at index 0 so priceDetails and priceLayout
	    // stay aligned.
	    priceDetails.add(0, null);

		int pos = 0;

		LinearLayout priceItem = createPriceItem(pos, null);
		priceLayout.addView(priceItem, pos);
	}
	
	
	
	// 按排序重新生成全部价目项
	final void reloadPriceList(int selectedIndex)
	{
		// Clears the old rows first, because every row is rebuilt below from the sorted list.
		priceLayout.removeAllViews();
		if (CommonUtils.isEmpty(priceDetails))
		{
			// With no data, one blank row is shown so the user has a place to type.
			addEmptyPriceItem();
		}
		else
		{
		    // Sorting comes before the rows are built, so each view index matches the sorted list
		    // index.
		    Collections.sort(priceDetails);
			for (int i = 0; i < priceDetails.size(); i++)
			{
				LinearLayout priceItem = createPriceItem(i, priceDetails.get(i));
				priceLayout.addView(priceItem);
			}
		}
	}

	/**
	 * Reads every row's inputs, marks edited details as changed and then finishes, confirms or
	 * sends. A row with a blank name or price stops the save with a toast asking for complete
	 * input, or closes the screen without saving when the user is leaving. For example, one saved
	 * row renamed from "Wash" to "Dry wash" gets its detail updated in place and put on its
	 * holder, so isChanged becomes true and the list is sent.
	 */
	final void savePriceList()
	{
		if (saveSent && !forceSave)
		{
			return;
		}

		if (CommonUtils.isEmpty(priceDetails))
		{
			if (exitRequested)
			{
				finish();
			}
			return;
		}
		List<PriceDetailHolder> requestList = new ArrayList<PriceDetailHolder>();

		PriceDetailHolder deta = null;
		boolean isEmpty = false;
		boolean isChanged = false;
		for (int i = 0; i < priceDetails.size(); i++)
		{
			// Row i of the layout is assumed to match entry i of priceDetails.
			View itemView = priceLayout.getChildAt(i);
			PriceDetail priceDetail = priceDetails.get(i);

			LinearLayout priceItem = (LinearLayout) itemView.findViewById(R.id.shop_price_item_id);

			WebImageView image = (WebImageView) priceItem.findViewById(R.id.shop_price_item_image_id);

			EditText nameEdit = (EditText) priceItem.findViewById(R.id.shop_price_name_edit_id);
			EditText priceEdit = (EditText) priceItem.findViewById(R.id.shop_price_price_edit_id);

			String nameInputText = nameEdit.getText().toString().trim();
			String priceInputText = priceEdit.getText().toString().trim();

			if (CommonUtils.isBlank(nameInputText) || CommonUtils.isBlank(priceInputText))
			{
				isEmpty = true;
			}

			deta = new PriceDetailHolder();

			PriceImage priceImage = null;
			// The keyed tag is set by onCropped only after an image has been cropped for this row;
			// without it the holder's info stays unset.
			Object imageTag = image.getTag(R.id.shop_price_image_edit_id);
			if (null != imageTag)
			{
				priceImage = (PriceImage) imageTag;
				if (priceImage.getSelected())
				{
					deta.setInfo(priceImage);
					isChanged = true;
				}
				else
				{
					deta.setInfo(null);
				}
			}

			if (null != priceDetail)
			{
				//and name or price changed
				if ((!CommonUtils.isBlank(nameInputText) && !nameInputText.equals(priceDetail.getName()))
					|| ((!CommonUtils.isBlank(priceInputText) && !priceInputText.equals(priceDetail.getPrice()))))
				{
					// The stored detail is overwritten with the new text here, so what is kept in
					// memory already holds the edits before the request is sent.
					deta.setPriceDetail(priceDetail);
					priceDetail.setName(nameInputText);
					priceDetail.setPrice(priceInputText);
					isChanged = true;
				}
				else
				{
					// A holder with a null detail and null info carries no change for that row,
					// but it is still added to the request.
					deta.setPriceDetail(null);
				}

			}
			else
			{
				// A row with no detail is new. It gets price id 0 and sort 0, and goes on sale.
				priceDetail = new PriceDetail();
				priceDetail.setStatusFlag(1);
				priceDetail.setName(nameInputText);
				priceDetail.setPrice(priceInputText);
				priceDetail.setSort(0);
				priceDetail.setPriceId(0L);
				priceDetail.setStoreCode(shop.getStoreCode());

				deta.setPriceDetail(priceDetail);
				//add new price detail
				isChanged = true;
			}
			requestList.add(deta);
		}

		// The check happens after the loop, so the details of the complete rows were already
		// updated in place.
		if (isEmpty)
		{
			if (exitRequested)
			{
				finish();
				return;
			}

			CommonUtils.showToast(this, "请把信息填写完整");
			return;
		}

		if (CommonUtils.isEmpty(requestList))
		{
			if (exitRequested)
			{
				finish();
				return;
			}
			finish();
			return;
		}

		// With nothing changed there is nothing to send, and the screen closes whether or not the
		// user asked to leave.
		if (!isChanged)
		{
			if (exitRequested)
			{
				finish();
				return;
			}
			finish();
		}
		else
		{
			// When leaving with unsaved changes, the user confirms first; ExitConfirmCallback
			// receives the prepared request list.
			if (exitRequested)
			{

				ConfirmDialogHelper confirmHelper = new ConfirmDialogHelper();
				confirmHelper.showConfirmDialog(this, R.string.tv_text_soft_tips, R.string.tv_text_is_saved_after_changed, R.string.btn_text_confirm, R.string.btn_text_cancel,
						new ExitConfirmCallback(this, requestList));
			}
			else
			{
				sendSaveResult(requestList);
			}
		}
	}

	void sendSaveResult(List<PriceDetailHolder> requestList)
	{
		Handler handler = loadTask.getHandler();
		Message msg = Message.obtain();
		// Message code 11 is what the MessageSendThread handler receives; the holder list travels
		// as msg.obj.
		msg.what = 11;
		msg.obj = requestList;
		handler.sendMessage(msg);
		saveSent = true;
	}

	private void initFromIntent()
	{
		unitPx = CommonUtils.dpToPx(5, this);
		spacingPx = CommonUtils.dpToPx(2, this);

		display = getWindowManager().getDefaultDisplay();

		resources = this.getResources();

		// Sets the inherited crop options that getOptions returns to PhotoCropActivity.
		options = new CropOptions("true");

		// Default: square crop.
		options.outputWidth = maxWidth;
		options.outputHeight = maxHeight;

		Intent intent = getIntent();
		shop = (Shop)intent.getSerializableExtra("shop");
		// Without a shop nothing else can be set up, so the activity closes; onCreate still calls
		// bindListeners afterwards.
		if(shop == null)
		{
			finish();
		}
		else
		{
			goodsMode = shop.getGoodsMode();
			// The tag on onSiteLayout holds the current mode (0 or 1), next to a matching
			// background and icon side.
			if (goodsMode == 0)
			{
				onSiteLayout.setTag(0);
				onSiteLayout.setBackgroundResource(R.drawable.icon_on_site_n2);
				alignOnSiteIcon(RelativeLayout.ALIGN_PARENT_LEFT);
			}
			else if (1 == goodsMode)
			{
				onSiteLayout.setTag(1);
				onSiteLayout.setBackgroundResource(R.drawable.icon_on_site_y2);
				alignOnSiteIcon(RelativeLayout.ALIGN_PARENT_RIGHT);
			}
			String title = intent.getStringExtra("title");
			setupHeader(title);
			// The list load starts only after setupHeader has started the save thread.
			loadPriceList();
		}
	}

	private void updateActionButton(boolean isEditing)
	{
		if (isEditing)
		{
			deleteText.setText(R.string.btn_text_finish);
		}
		else
		{
			deleteText.setText(R.string.btn_text_delete);
		}
	}

	/**
	 * Puts atHomeIcon against the given parent edge with new wrap-content params, replacing its
	 * old alignment rules.
	 */
	private void alignOnSiteIcon(int gravity)
	{
		RelativeLayout.LayoutParams atHomeIconParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		atHomeIconParams.addRule(gravity);
		atHomeIcon.setLayoutParams(atHomeIconParams);
	}

	/**
	 * Set properties of delete icon
	 * 
	 * @param isEditing
	 *            true for edit mode
	 */
	void setDeleteButtonsVisible(boolean isEditing)
	{

		updateActionButton(isEditing);

		// Loops by priceDetails size and looks up the layout child at the same index, which
		// depends on both lists staying aligned.
		for (int i = 0; i < priceDetails.size(); i++)
		{
			View itemView = priceLayout.getChildAt(i);

			LinearLayout priceItem = (LinearLayout) itemView.findViewById(R.id.shop_price_item_id);
			LinearLayout priceAndNameInput = (LinearLayout) priceItem.findViewById(R.id.shop_price_item_image_and_price);
			// Found by the id createPriceItem gives the delete icon, inside the row's
			// image-and-name box.
			View deleteIcon = (View) priceAndNameInput.findViewById(R.id.shop_price_item_delete);

			if (isEditing)
			{
				deleteIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				deleteIcon.setVisibility(View.GONE);
			}
		}
	}

	private void setPriceImagesVisible(boolean isVisible)
	{

		// With no data there are no rows whose images need changing.
		if (CommonUtils.isEmpty(priceDetails))
		{
			return;
		}

		for (int i = 0; i < priceDetails.size(); i++)
		{
			View itemView = priceLayout.getChildAt(i);

			LinearLayout priceItem = (LinearLayout) itemView.findViewById(R.id.shop_price_item_id);

			WebImageView image = (WebImageView) priceItem.findViewById(R.id.shop_price_item_image_id);
			if (isVisible)
			{
				image.setVisibility(View.VISIBLE);
			}
			else
			{
				image.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Each listener object gets this activity so it can call back into it.
	 */
	private void bindListeners()
	{
		atHomeIcon.setOnClickListener(new PriceItemDeleteListener(this));
		onSiteLayout.setOnClickListener(new PriceItemRemoveListener(this));
		deleteText.setOnClickListener(new EditModeToggleListener(this));
		addText.setOnClickListener(new PriceListReloadListener(this));
	}
	
	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		setContentView(R.layout.activity_shop_price_list_new);
		// Views must be injected before initFromIntent, which uses onSiteLayout and atHomeIcon.
		injectViews();

		initFromIntent();

		bindListeners();
	}

	/**
	 * Builds one row: an outer vertical layout wrapping a horizontal holder, which holds a box
	 * with the delete icon, image and name field, then a box with the price field. The ids set
	 * here are what savePriceList, setDeleteButtonsVisible and setPriceImagesVisible look up
	 * later. Each box is 11 units high; with unitPx of 10 pixels a row is 110 pixels high and the
	 * image 90 by 90.
	 */
	private LinearLayout createPriceItem(int pos, PriceDetail priceDetail)
	{
		// delete icon
		View deleteIcon = LayoutInflater.from(this).inflate(R.layout.system_delete_icon, null);
		RelativeLayout.LayoutParams r_p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		deleteIcon.setLayoutParams(r_p);
		deleteIcon.setId(R.id.shop_price_item_delete);
		if (editMode)
		{
			deleteIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			deleteIcon.setVisibility(View.GONE);
		}
		deleteIcon.setOnClickListener(this);
		// The plain tag is the row index at build time; handleDeleteClick reads the keyed tag, the
		// detail. A null detail means the row is deleted without confirmation.
		deleteIcon.setTag(pos);
		deleteIcon.setTag(R.id.shop_price_item_delete, priceDetail);

		// inside contains image, price name and price value
		LinearLayout priceHolder = new LinearLayout(this);
		priceHolder.setId(R.id.shop_price_item_id);

		LinearLayout.LayoutParams price_linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unitPx
				* 11);

		LinearLayout.LayoutParams image_priceName_p = new LinearLayout.LayoutParams(unitPx * 9, unitPx * 9);
		priceHolder.setOrientation(LinearLayout.HORIZONTAL);

		priceHolder.setLayoutParams(price_linearLayoutParams);
		priceHolder.setGravity(Gravity.CENTER);

		// Add Price image
		WebImageView priceImage = new WebImageView(this);
		priceImage.setOnClickListener(this);
		// The plain tag on the image is the row's detail; onCropped reads it to find the price id
		// for a new image.
		priceImage.setTag(priceDetail);
		priceImage.setId(R.id.shop_price_item_image_id);
		// The placeholder shows until a stored image loads, and stays for new rows.
		priceImage.setImageResource(R.drawable.icon_store_price);

		if (priceDetail != null)
		{
			String url = priceDetail.getImageUrl();
			if (!CommonUtils.isBlank(url))
			{
				// Puts exactly one slash between the base path and the stored relative path,
				// whether or not the path starts with one.
				if (url.startsWith("/"))
				{
					priceImage.loadImage(this, "http://data.app.example/res/storeprice" + priceDetail.getImageUrl());
				}
				else
				{
					priceImage.loadImage(this, "http://data.app.example/res/storeprice/" + priceDetail.getImageUrl());
				}
			}
		}

		image_priceName_p.leftMargin = unitPx * 1;
		// Subtracts 2 raw pixels, not dp, from one unit.
		image_priceName_p.topMargin = unitPx - 2;
		priceImage.setLayoutParams(image_priceName_p);
		if (goodsMode == 1)
		{
			priceImage.setVisibility(View.VISIBLE);
		}
		else
		{
			priceImage.setVisibility(View.GONE);
		}

		// Add Price Name Edit
		EditText priceName = new EditText(this);
		priceName.setId(R.id.shop_price_name_edit_id);
		LinearLayout.LayoutParams priceName_p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unitPx * 11);

		priceName.setLayoutParams(priceName_p);
		priceName.setTextColor(resources.getColor(R.color.darkgray3));
		priceName.setBackgroundResource(R.drawable.edittext_selector);

		if (null != priceDetail)
		{
			priceName.setText(priceDetail.getName());
		}
		// 当没有设置固定宽度时，就需要设置内容自适应了
		priceName.setEllipsize(TextUtils.TruncateAt.END);
		priceName.setSingleLine(false);
		priceName.setTextAppearance(this, R.style.SecondaryText_Small);
		priceName.setGravity(Gravity.CENTER_VERTICAL);
		priceName.setPadding(2 * unitPx, unitPx, 0, unitPx);

		// The name box takes 70% of the screen width, e.g. 756 pixels on a 1080-pixel display; the
		// price box fills the rest.
		int priceAndImageWidth = (int) (display.getWidth() * 0.7);
		LinearLayout priceAndImage = new LinearLayout(this);
		priceAndImage.setId(R.id.shop_price_item_image_and_price);
		priceAndImage.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams priceAndImage_p = new LinearLayout.LayoutParams(priceAndImageWidth, unitPx * 11);
		priceAndImage_p.gravity = Gravity.CENTER_VERTICAL;
		// The negative top margin, here and on the price box, pulls the boxes up so their borders
		// overlap.
		priceAndImage_p.topMargin = -spacingPx;
		priceAndImage.setOrientation(LinearLayout.HORIZONTAL);
		priceAndImage.setLayoutParams(priceAndImage_p);
		priceAndImage.setBackgroundResource(R.drawable.icon_input_box_middle2);

		priceAndImage.addView(deleteIcon);
		priceAndImage.addView(priceImage);
		priceAndImage.addView(priceName);

		priceHolder.addView(priceAndImage);

		EditText priceValue = new EditText(this);
		priceValue.setId(R.id.shop_price_price_edit_id);
		LinearLayout.LayoutParams priceValue_p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unitPx * 11);

		priceValue.setLayoutParams(priceValue_p);
		priceValue.setBackgroundResource(R.drawable.edittext_selector);
		priceValue.setTextColor(resources.getColor(R.color.darkgray3));
		if (null != priceDetail)
		{
			priceValue.setText(priceDetail.getPrice());
		}
		priceValue.setSingleLine(false);
		// 当没有设置固定宽度时，就需要设置内容自适应了
		priceValue.setEllipsize(TextUtils.TruncateAt.END);
		priceValue.setGravity(Gravity.CENTER);
		priceValue.setTextAppearance(this, R.style.SecondaryText_Small);

		LinearLayout priceContainer = new LinearLayout(this);
		LinearLayout.LayoutParams priceContainer_p = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				unitPx * 11);
		priceContainer_p.leftMargin = -spacingPx;
		priceContainer_p.topMargin = -spacingPx;
		priceContainer_p.gravity = Gravity.CENTER;
		priceContainer.setOrientation(LinearLayout.HORIZONTAL);
		priceContainer.setLayoutParams(priceContainer_p);
		priceContainer.setBackgroundResource(R.drawable.icon_input_box_middle2);

		priceContainer.addView(priceValue);

		priceHolder.addView(priceContainer);

		LinearLayout resultLayout = new LinearLayout(this);
		resultLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		resultLayout.setOrientation(LinearLayout.VERTICAL);

		resultLayout.addView(priceHolder);

		return resultLayout;
	}

	@Override
	public CropOptions getOptions()
	{
		return options;
	}

	@Override
	public void onCropped(Uri outputFileUri)
	{
		LogUtil.error("Crop Uri in path: " + outputFileUri.getPath());
		hasPicture = true;

		// Decodes from the crop options' output URI rather than from the URI passed in, then
		// compresses with a setting of 50.
		bitmap = PhotoUtils.decodeBitmap(this, options.outputUri);
		bitmap = BitmapUtils.compress(bitmap, 50);
		if (bitmap == null)
		{
			CommonUtils.showToastRes(this, R.string.message_crop_no_gallery_app);
		}
		else
		{
			// clickedImageView was set by onClick before the chooser opened, so this is the image
			// of the row the user tapped.
			clickedImageView.setImageBitmap(bitmap);

			PriceImage priceImage = new PriceImage();
			priceImage.setImage(bitmap);
			priceImage.setSelected(true);

			PriceDetail priceDetail = (PriceDetail) clickedImageView.getTag();
			if (null == priceDetail)
			{

				// A new row has no detail yet, so its image carries price id 0, like the new
				// detail that savePriceList creates.
				priceImage.setPriceId(0L);
			}
			else
			{
			    priceImage.setPriceId(priceDetail.getPriceId());
			}
			// Saved under the keyed tag, where savePriceList looks for a selected image.
			clickedImageView.setTag(R.id.shop_price_image_edit_id, priceImage);
		}
	}

	@Override
	public void onCropFailed(String message)
	{
		LogUtil.error("onCropFail --- " + message);
	}

	@Override
	public void onCropReset()
	{
	}

	@Override
	public Activity getActivity()
	{
		return this;
	}

	@Override
	public void onOriginalPicked(Uri outputFileUri)
	{
	}

	private void showImagePhotoDialog()
	{
		showChooser(4, 2);
	}

	private void handleDeleteClick(View v)
	{
		if (CommonUtils.isEmpty(priceDetails))
		{
			return;
		}
		// The row's index now: rows added at the top move the ones below. Out-of-range values are
		// ignored.
		View row = v;
		// Climbs from the clicked view until it reaches the direct child of priceLayout, which is
		// the row's outer layout.
		while (row.getParent() != priceLayout)
		{
			row = (View) row.getParent();
		}
		int position = priceLayout.indexOfChild(row);
		if (position < 0 || position >= priceDetails.size())
		{
			return;
		}
		PriceDetail deletedPriceDetail = (PriceDetail) v.getTag(R.id.shop_price_item_delete);
		if (null == deletedPriceDetail)
		{
		    // An unsaved row is removed from both the list and the layout at the same index, so
		    // they stay aligned.
		    priceDetails.remove(position);
			priceLayout.removeViewAt(position);
		}
		else
		{// 弹出确认框
			MessageDialog deleteConfirmDialog = new MessageDialog(this);
			deleteConfirmDialog.setTitle(R.string.shop_register_add_price_list_service_delete_tips);
			deleteConfirmDialog.setMessage(R.string.shop_register_add_price_list_service_delete_confirm);
			// PriceDeleteConfirmListener gets the position found now, not the index stored when
			// the row was built.
			deleteConfirmDialog.setOkButton(R.string.btn_text_confirm, new PriceDeleteConfirmListener(this, position));
			deleteConfirmDialog.setCancelButton(R.string.btn_text_cancel, null);
			deleteConfirmDialog.setCanceledOnTouchOutside(true);
			deleteConfirmDialog.show();
		}
	}

	@Override
	public void onClick(View v)
	{
		// Only the row images and delete icons use this activity as their click listener; any
		// click that is not on an image is treated as a delete.
		if (v.getId() == R.id.shop_price_item_image_id)
		{
			clickedImageView = (ImageView) v;
			showImagePhotoDialog();
		}
		else
		{
			handleDeleteClick(v);
		}
	}

	/**
	 * 更新上门服务和送货上门组件状态
	 */
	void updateOnSiteService(int goodsMode)
	{
		boolean addOnSite = false;
		// Acts as a toggle: the mode passed in is the current one and the layout switches to the
		// other. A value matching neither flag leaves the layout as it is but still sets goodsMode
		// to 0 and hides the images.
		if (Store.ON_SITE_SERVICE_FLAG_N == goodsMode)
		{
			onSiteLayout.setBackgroundResource(R.drawable.icon_on_site_y2);
			onSiteLayout.setTag(1);
			alignOnSiteIcon(RelativeLayout.ALIGN_PARENT_RIGHT);
			addOnSite = true;
		}
		else if (Store.ON_SITE_SERVICE_FLAG_Y == goodsMode)
		{
			onSiteLayout.setBackgroundResource(R.drawable.icon_on_site_n2);
			onSiteLayout.setTag(0);
			alignOnSiteIcon(RelativeLayout.ALIGN_PARENT_LEFT);
			addOnSite = false;
		}
		if (addOnSite)
		{
			this.goodsMode = 1;

			setPriceImagesVisible(true);
		}
		else
		{
			this.goodsMode = 0;
			setPriceImagesVisible(false);
		}
		// The new mode is saved to the community state right away.
		this.getCommunityState().setGoodsMode(this.goodsMode);
		this.getCommunityState().save(this);
	}
	
	/**
	 * 加载价目列表
	 */
	private void loadPriceList()
	{
	    HashMap<String, Object> params = new HashMap<String, Object>();
	    params.put("userPhone", getCommunityState().getUserPhone());

	    HttpRequest httpRequest = new HttpRequest("http://data.app.example/gateway/storeprice/list", params);

	    // PriceListLoadCallback receives the response; the two string ids are the loading and
	    // failure messages.
	    HttpTask task = new HttpTask(this, R.string.message_loading, 0, R.string.tv_text_loading_fail, new PriceListLoadCallback(this));
	    task.execute(httpRequest);
	}
	
	

	private void setupHeader(String title)
	{
		setLeftButton(R.drawable.button_back_black_selector, 0, new PriceListSaveListener(this));

		setTitleText(title);
		setRightButton(R.drawable.round_button_empty_selector, R.string.btn_text_save, new PriceListRefreshListener(this));
		
		String userPhone = getCommunityState().getUserPhone();
		String userToken = getUserState().getToken();
		// The thread is given the user's phone and token, and PriceSaveCallback is given this
		// activity.
		loadTask = new MessageSendThread(userPhone, userToken, new PriceSaveCallback(this));
        loadTask.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
			{
				// The flag must be set before savePriceList, which reads it to decide whether to
				// close the screen.
				exitRequested = true;
				savePriceList();
				break;
			}

			default:
			{
				result = false;
				break;
			}
		}
		// Returning true for back consumes the key, so the activity closes only through
		// savePriceList's finish calls or the exit dialog.
		return result;
	}
}
