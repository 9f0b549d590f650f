/*
 * Closes the owning OrderTimeDialog's dialog on Cancel, leaving its stored selection unchanged.
 */
package com.cydatra.android.community.widget.review;

import android.view.View;

class CancelClickListener implements
        View.OnClickListener {
    final OrderTimeDialog owner;
    
    CancelClickListener(OrderTimeDialog orderTimeDialog) {
    	owner = orderTimeDialog;
	}

	@Override
    public void onClick(View v) {
    	
        owner.dialog.dismiss();
    }
    
}
