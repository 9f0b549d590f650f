/*
 * A listener whose callback does nothing; bind passes it to render.
 */
package com.cydatra.android.community.orderflow;

class EmptyOrderFlowListener implements OrderFlowListener {

	@Override
	public void onItemSelected(int selectedValue) {
	}
	
}
