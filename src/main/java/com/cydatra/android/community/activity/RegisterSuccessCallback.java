/*
 * Finishes registration. The commit button is re-enabled for any result code, so a failed attempt
 * can be retried. On code 1 the phone number becomes the default name, phone and location, the
 * password becomes the token, and the other profile fields are reset before saving. Each
 * collection returned by findNewUserCollects is then rebound to the new name through
 * bindUserToStore, using its current user code and store code. Any error there is swallowed, so
 * goToNextStep still runs with the phone number.
 */
package com.cydatra.android.community.activity;

import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.dao.StoreCollectDao;
import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model.StoreCollect;

import java.util.List;

class RegisterSuccessCallback implements ResultCallback {
    final UserRegisterNewActivity activity;

    RegisterSuccessCallback(UserRegisterNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(int type, int resultCode, Object object) {
        // Runs before the result check, so the button comes back on after failures too.
        this.activity.commitButton.setEnabled(true);
        if (resultCode == 1) {
            String name = this.activity.phone;
            UserConfig userConfig = this.activity.getUserState();
            userConfig.setPageSize(1);
            userConfig.setDefaultName(name);
            userConfig.setAvatarUrl("");
            userConfig.setPhone(name);
            userConfig.setToken(this.activity.password);
            userConfig.setLocation(name);
            userConfig.setAuditStatus(0);
            userConfig.setNotifyEnabled(true);
            userConfig.setRealName("");
            userConfig.save(this.activity);
            // Binding failures are caught, so a profile that has already been saved still leads on
            // to the next step.
            try {
                StoreCollectDao collectDao = (StoreCollectDao) DaoFactory.getInstance(this.activity).getDao(0x11);
                List<StoreCollect> newUserCollects = collectDao.findNewUserCollects();
                for (int i = 0; i < newUserCollects.size(); i++) {
                    StoreCollect tmpCollect = (StoreCollect) newUserCollects.get(i);
                    collectDao.bindUserToStore(name, tmpCollect.getId().getUserCode(), tmpCollect.getId().getStoreCode());
                }
            } catch (Exception ex) {
            }
            this.activity.goToNextStep(name);
        }
    }
}
