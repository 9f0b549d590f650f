/*
 * Runs when the user confirms clearing the community. It fetches a community DAO from the factory,
 * clears the stored default, then empties the activity's community layout.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.dao.CommunityDao;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.widget.MessageCallback;
import com.cydatra.android.community.widget.MessageDialog;

class ClearCommunityConfirmListener implements MessageCallback {

	final ClearCommunityClickListener clearCommunityListener;
	
	ClearCommunityConfirmListener(ClearCommunityClickListener clearCommunityListener) {
		this.clearCommunityListener = clearCommunityListener;
	}
	

	@Override
	public void onAction(MessageDialog dialog) {
		CommunityDao communityDao = (CommunityDao) DaoFactory.getInstance(clearCommunityListener.activity)
				.getDao(2);
		communityDao.clearDefault();
		// The views are removed only after the DAO call, so the screen matches the cleared store.
		clearCommunityListener.activity.communityLayout.removeAllViews();
	}

}
