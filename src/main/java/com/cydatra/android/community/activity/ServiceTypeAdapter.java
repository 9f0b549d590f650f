/*
 * List adapter that shows each store type's name as a row in ServiceTypeActivity. It reuses row
 * views through a ServiceTypeViewHolder kept in each view's tag.
 */
package com.cydatra.android.community.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydatra.android.community.adapter.ListBaseAdapter;
import com.cydatra.android.community.model.StoreType;
import com.cydatra.android.communitykg.R;

import java.util.List;

/**
 * 商家类目列表适配器
 */
class ServiceTypeAdapter extends ListBaseAdapter<StoreType> {

    final ServiceTypeActivity activity;

    public ServiceTypeAdapter(ServiceTypeActivity activity, List<StoreType> storeTypes) {
        super(storeTypes);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceTypeViewHolder holder;
        // A row is inflated only when no recycled view is offered. The holder keeps the
        // findViewById result so later reuse skips the lookup.
        if (convertView == null) {
            holder = new ServiceTypeViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_service_type, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ServiceTypeViewHolder) convertView.getTag();
        }

        StoreType storeType = items.get(position);
        // Appending an empty string turns the name into text, so a null name shows as the word
        // null.
        holder.nameView.setText(storeType.getTypeName() + "");

        return convertView;
    }
}
