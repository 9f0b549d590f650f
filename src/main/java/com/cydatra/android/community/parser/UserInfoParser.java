package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.manager.UserConfig;
import com.cydatra.android.community.store.BitmapUtils;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;
import com.cydatra.android.community.store.StoreDetailHolder;
import com.mirevik.android.util.LogUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the profile from the data object into UserConfig and StoreDetailHolder, then replaces the
 * cached avatar file; the result never carries a payload.
 */
public class UserInfoParser
  implements ResponseParser
{
  @Override
  public IndexedValue parse(Context paramContext, String paramString)
    throws JSONException
  {
    JSONObject localJSONObject1 = new JSONObject(paramString);
    JSONObject localJSONObject2 = localJSONObject1.optJSONObject("data");

    if (CommonUtils.isEmpty(localJSONObject2))
    {
      return new IndexedValue(1, null);
    }

    String userCode = localJSONObject2.optString("userCode");
    String name = localJSONObject2.optString("name");
    String address = localJSONObject2.optString("address");
    String head = localJSONObject2.optString("head");
    int hasStore = localJSONObject2.optInt("hasStore");
    String phone = localJSONObject2.optString("phone");
    LogUtil.error("我的头像地址" + head);
    String storeCode = localJSONObject2.optString("channel");
    UserConfig localUserConfig = UserConfig.getInstance(paramContext);
    localUserConfig.setPageSize(1);
    localUserConfig.setDefaultName(userCode);
    localUserConfig.setAvatarUrl(name);
    localUserConfig.setRealName(address);
    localUserConfig.setPhone(userCode);
    localUserConfig.setUserPoints(hasStore);
    localUserConfig.setLocation(CommonUtils.formatPhone(phone));
    localUserConfig.setUid(storeCode);

    StoreDetailHolder localStoreDetailHolder = StoreDetailHolder.getInstance(paramContext);
    localStoreDetailHolder.setStoreCode(localJSONObject2.optString("token"));
    // UserConfig is saved only after every field above is set.
    localUserConfig.save(paramContext);
    String str2 = paramContext.getFilesDir().getAbsolutePath() + File.separator + "headImage.png";

    // The old headImage.png is removed before downloading, whether or not the download below
    // succeeds; any error while deleting is ignored.
    try {
      File file = new File(str2);
      if ((file != null) && (file.exists())) {
        file.delete();
      }
    }
    catch (Exception localIOException2)
    {
    }

    try
    {
      // A failed download is only logged; the profile is already saved and the parse still returns
      // code 1.
      BitmapUtils.download(head, str2);
    } catch (IOException localIOException1) {
      LogUtil.warn(localIOException1.getMessage(), localIOException1);
    }

    return new IndexedValue(1, null);
  }
}
