/*
 * Handles a tap on a community row. The row's tag carries the Community, which is stored as the
 * default in the database and broadcast as selected. An ad task is then posted on the event bus
 * for it, and the selection screen closes.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.view.View;

import com.cydatra.android.community.dao.CommunityDao;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.http.AdTask;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.model.Community;
import com.mirevik.android.event.EventBus;

class CommunitySelectClickListener2 implements View.OnClickListener {
	final CommunitySelectActivity activity;

	CommunitySelectClickListener2(CommunitySelectActivity activity){
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		// Views without a tag are ignored, so each row must carry its Community as the tag.
		Object object = v.getTag();
		if(object != null){
			Community community = (Community) object;

			UserConfig userConfig = activity.getUserConfig();

			//将所选小区设为默认小区
			DaoFactory daoFactory = DaoFactory.getInstance(activity);
			CommunityDao communityDao  = (CommunityDao) daoFactory.getDao(2);
			// Clears the default flags first and then marks this community, so the update stores
			// it as the default in their place.
			communityDao.resetDefaultFlag();
			community.setIsDefault(1);
			communityDao.update2(community);

			//发送小区已选择消息
			Intent intent = new Intent(SearchCommunityActivity.COMMUNITY_SELECTED_ACTION);
			intent.putExtra("COMMUNITY", community);
			activity.sendBroadcast(intent);

			AdTask adTask = new AdTask(activity);
			// The ad task gets the user's default name and the chosen community's code.
			adTask.setName(userConfig.getDefaultName());
			adTask.setCode(community.getCode());

			EventBus.getInstance().post(adTask);

			// Closes only after the database update, broadcast and event post have been issued.
			activity.finish();
		}
	}
}
