/*
 * Switches HomeFragmentNewActivity to the tab at index 0 whenever the bound view is tapped.
 */
package com.cydatra.android.community.activity;

import android.view.View;

class TabSelectClickListener implements View.OnClickListener{

    final HomeFragmentNewActivity activity;

    TabSelectClickListener(HomeFragmentNewActivity activity){
        this.activity= activity;
    }

    public void onClick(View v) {
		activity.switchTab(0);
	}
    
}
