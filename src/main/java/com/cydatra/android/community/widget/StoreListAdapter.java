/*
 * Adapter for StoreListDialog's list. It shows each store's name and first phone number and wires
 * row clicks to the dialog's listener.
 */
package com.cydatra.android.community.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydatra.android.community.adapter.ListBaseAdapter;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.communitykg.R;

import java.util.List;

class StoreListAdapter extends ListBaseAdapter<NStore> {
    final StoreListDialog owner;

    public StoreListAdapter(StoreListDialog owner, List items) {
        super(items);
        this.owner = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new StoreViewHolder(this);
            // Inflates with owner.activity, so StoreListDialog.setActivity must be called before
            // the list is shown.
            convertView = LayoutInflater.from(owner.activity).inflate(R.layout.item_property_store,null);

            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.phoneView = (TextView) convertView.findViewById(R.id.phone_tv);

            // The holder stored as the view tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StoreViewHolder) convertView.getTag();
        }

        String storeName = items.get(position).getStoreName();
        String storePhone = items.get(position).getPhone1();

        viewHolder.nameView.setText(storeName);
        viewHolder.phoneView.setText(storePhone);

        // A new listener is set on every bind, because a recycled row may now show a different
        // position.
        convertView.setOnClickListener(new StoreItemClickListener(this, position));

        return convertView;
    }
}
