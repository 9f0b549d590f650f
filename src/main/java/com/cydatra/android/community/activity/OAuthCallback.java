/*
 * Finishes OAuthWebViewActivity's share attempt: both callbacks dismiss the progress dialog and
 * then post the outcome to the UI thread.
 */
package com.cydatra.android.community.activity;

import com.b.a.a.b.h;
import com.b.a.a.c_2;
import com.cydatra.android.communitykg.R;

class OAuthCallback implements h{
	
	final OAuthWebViewActivity activity;
	
	OAuthCallback(OAuthWebViewActivity activity){
		this.activity= activity;
	}
	
    @Override
    public void a(c_2 e) {
        activity.progressDialog.dismiss();

        int message = R.string.message_wb_share_fail;

        // When e.a() is 400, the repeat-share message replaces the general failure text.
        if(e.a()==400){
        	message= R.string.message_wb_share_fail_repeat;
        }
        
        activity.runOnUiThread(new FinishWithMessageRunnable(this,message));
    }

    @Override
    public void a(String s) {
        activity.progressDialog.dismiss();
        activity.runOnUiThread(new ShareSuccessRunnable(this));
    }
}
