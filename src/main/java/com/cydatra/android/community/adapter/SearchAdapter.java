/*
 * Renders Link items as search result rows, each showing a formatted name and a logo loaded from a
 * remote path. getView reuses recycled rows through a SearchViewHolder kept in the view's default
 * tag, then picks the image source. It uses the Link's url when present, and otherwise a per-type
 * image found through TypeImageManager from the Link's size. Clicks go to the hosting activity,
 * which reads the Link back from the row's keyed tag.
 */
package com.cydatra.android.community.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydatra.android.community.manager.TypeImageManager;
import com.cydatra.android.community.model2.Link;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.util.webimage.WebImageView;

import java.util.List;

public class SearchAdapter extends ListBaseAdapter<Link> {
    private Activity activity;

    public SearchAdapter(List<Link> items, Activity activity) {
        super(items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SearchViewHolder viewHolder;
        // A null convertView means there is no recycled row, so inflate once and cache the child
        // views so later calls skip findViewById.
        if (convertView == null) {
            viewHolder = new SearchViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_store_search, null);
            viewHolder.logoView = (WebImageView) convertView.findViewById(R.id.logo_iv);
            viewHolder.coverIcon = (ImageView) convertView.findViewById(R.id.cover_bg);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchViewHolder) convertView.getTag();
        }
        Link item = items.get(position);
        String nameStr = item.getSubtitle();
        String logo = item.getUrl();
        // Concatenating with an empty string turns the size into the type key, e.g. 12 becomes
        // "12".
        String typeId = item.getSize() + "";
             
        if (CommonUtils.isEmptyText(logo)) {
        	TypeImageManager manager = TypeImageManager.getInstance(activity);
        	 String img = manager.getTypeImage(typeId, activity);
        	 final String logo2 = CommonUtils.toUrlPath(img);
             // The placeholder and the hidden cover are set before loading, so a recycled row does
             // not keep showing the previous item's logo while the type image loads.
             viewHolder.logoView.setImageResource(R.drawable.store_type_waiting);
             viewHolder.coverIcon.setVisibility(View.GONE);
            viewHolder.logoView.loadImage(activity, "http://data.example/res/storetype" + logo2, R.drawable.store_type_waiting);
        } else {
        	viewHolder.coverIcon.setVisibility(View.VISIBLE);
            viewHolder.logoView.setVisibility(View.VISIBLE);
            String logoImg = CommonUtils.toUrlPath(item.getUrl());
            viewHolder.logoView.loadImage(activity, "http://data.example/res/storelogo" + logoImg,R.drawable.store_type_waiting);
        }

        viewHolder.nameText.setText(CommonUtils.formatName(nameStr));
        // The activity must implement View.OnClickListener, or this cast throws
        // ClassCastException.
        convertView.setOnClickListener((View.OnClickListener) activity);
        // Stored under a key rather than in the default tag, which still holds the view holder.
        convertView.setTag(R.id.item_store_search, item);
        return convertView;
    }

}
