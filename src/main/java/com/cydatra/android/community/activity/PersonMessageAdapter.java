/*
 * Binds PersonMessage items to rows of the personal message list. getView reuses a row when one is
 * passed in and reads its MessageViewHolder from the view tag; otherwise it inflates
 * item_message_person and stores a new holder. Each row shows the title and a shortened date,
 * sends clicks to the context activity, and is tagged with its message under
 * message_person_item_id so the click handler can find it. Read messages use a lighter gray than
 * unread ones.
 */
package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydatra.android.community.adapter.ListBaseAdapter;
import com.cydatra.android.community.model.PersonMessage;
import com.cydatra.android.communitykg.R;

import java.util.List;

class PersonMessageAdapter extends ListBaseAdapter<PersonMessage> {
    final UserMessageListActivity activity;
    /**
     * Must implement View.OnClickListener, because getView casts it to one for every row.
     */
    private Activity context;
    /**
     * Text color for unread rows.
     */
    private int darkColor;
    /**
     * Text color for rows whose getIsRead() is 1.
     */
    private int lightColor;

    public PersonMessageAdapter(UserMessageListActivity activity, List<PersonMessage> messageList, Activity context) {
        super(messageList);
        this.activity = activity;
        this.context = context;
        Resources resource = activity.getResources();
        darkColor = resource.getColor(R.color.darkgray);
        lightColor = resource.getColor(R.color.darkgray3);
    }

    /**
     * Replaces the list by reference, not by copy, and redraws the rows.
     */
    public void setData(List<PersonMessage> messageList) {
        this.items = messageList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonMessage messageItem;
        MessageViewHolder holder;
        if (convertView == null) {
            holder = new MessageViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_message_person, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
            holder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        messageItem = (PersonMessage) this.items.get(position);
        holder.titleView.setText(messageItem.getTitle());
        String timeText = messageItem.getDate();
        // If the date lacks a '-' or a space, or the space comes before the '-', substring throws
        // and the catch keeps the full date; "A-B-C D" becomes "B-C".
        try {
            // keep the part between the first '-' and the first space
            timeText = timeText.substring(timeText.indexOf("-") + 1, timeText.indexOf(" "));
        } catch (Exception e) {
        }
        holder.timeView.setText(timeText);
        convertView.setOnClickListener((View.OnClickListener) this.context);
        // A keyed tag sits alongside the holder stored by setTag(holder) instead of replacing it.
        convertView.setTag(R.id.message_person_item_id, messageItem);
        if (1 == messageItem.getIsRead()) {
            holder.titleView.setTextColor(lightColor);
            holder.timeView.setTextColor(lightColor);
        } else {
            holder.titleView.setTextColor(darkColor);
            holder.timeView.setTextColor(darkColor);
        }
        return convertView;
    }
}
