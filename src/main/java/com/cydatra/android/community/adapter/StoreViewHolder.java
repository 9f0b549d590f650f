/*
 * Caches the child views of one store row for StoreListAdapter: the video strip, the order-layout
 * views and the plain-layout views prefixed noneOrder. Only one of the two layout groups is
 * visible per row, but all fields are filled when the row is inflated.
 */
package com.cydatra.android.community.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirevik.android.util.webimage.WebImageView;

public class StoreViewHolder {
	/**
	 * Shown only when the adapter is built with isMedia.
	 */
	public RelativeLayout videoLayout;
	public WebImageView thumbView;
	
	public LinearLayout orderStoreLayout;
	public LinearLayout noneOrderStoreLayout;
	public ImageView restIcon;
    public TextView storeNameText;
    public TextView discountText;
    public WebImageView logoView;
    public ImageView topIcon;// 置顶收藏
    public ImageView recommIcon;// 推荐
    public ImageView onSiteFlagIcon;
    public ImageView lineIcon;
    public LinearLayout starLayout;
    public LinearLayout discountLayout;
    public TextView lineText;
    
    public WebImageView noneOrderLogoView;
    public TextView noneOrderStoreNameText;
    public LinearLayout commentLayout;
    public LinearLayout dialLayout;
    public ImageView noneOrderTopIcon;// 置顶收藏
    public ImageView noneOrderRecommIcon;// 推荐
    public TextView noneOrderCommentText;
    public TextView noneOrderDialText;
    public TextView noneOrderDistText;
}
