/*
 * Completes a logout for MyFileActivity. On a true result it resets the stored user profile,
 * deletes the cached head image, refreshes the logout controls and closes the screen; on false it
 * shows an error toast.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.communitykg.R;

import java.io.File;

import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.store.CommonUtils;

class LogoutCallback implements ResultCallback{

   final MyFileActivity activity;

   LogoutCallback(MyFileActivity activity){
       this.activity= activity;
   }

	
	@Override
	public void onResult(int command, int resultCode, Object result) {
		
		// Any result code other than 1 leaves everything unchanged and shows nothing.
		if(resultCode==1){
            Boolean temp = (Boolean)result;

            // A null result counts as failure, the same as false.
            if(temp!=null && temp){
                UserConfig userInfo= activity.getUserConfig();
    			userInfo.setPageSize(0);//0.未登录，1.登录
    			userInfo.setDefaultName("NewUser");
    			userInfo.setAvatarUrl("");
    			userInfo.setLocation("");
    			userInfo.setRealName("");
    			
    			//积分
    			userInfo.setUserPoints(0);
    			
    			//保存
    			userInfo.save(activity);
    			//移除头像文件
    			String fileName= activity.getFilesDir().getAbsolutePath()+File.separator+"headImage.png";
    			// The image is headImage.png in the app's internal files directory; a file that
    			// does not exist is skipped.
    			File file= new File(fileName);
    			if(file.exists()){
    				file.delete();
    			}
    			//回调
    			activity.updateLogoutVisibility();
                CommonUtils.showToast(activity, R.string.tv_text_logout_success);
                activity.finish();
            }else{
                CommonUtils.showErrorToast(activity, "退出登录失败，请稍后试试吧。");
            }
		}
	}
}
