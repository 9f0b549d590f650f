/*
 * Caches the name, logo and cover views of one search row, plus the SearchAdapter that created it.
 */
package com.cydatra.android.community.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.mirevik.android.util.webimage.WebImageView;

class SearchViewHolder {
    public TextView nameText;
    public WebImageView logoView;
    public ImageView coverIcon;
    final SearchAdapter adapter;
    SearchViewHolder (SearchAdapter adapter){
    	this.adapter = adapter;
    }
}
