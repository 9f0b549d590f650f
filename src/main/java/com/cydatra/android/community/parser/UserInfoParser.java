/*
 * Stores the user profile from data into UserConfig and StoreDetailHolder and saves the config. It
 * then replaces the cached headImage.png in the app's files directory by downloading the head URL.
 * The value is always null with index 1, including when data is missing.
 */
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

public class UserInfoParser
  implements ResponseParser
{
  @Override
  public IndexedValue parse(Context context, String body)
    throws JSONException
  {
    JSONObject root = new JSONObject(body);
    JSONObject dataJson = root.optJSONObject("data");

    if (CommonUtils.isEmpty(dataJson))
    {
      return new IndexedValue(1, null);
    }

    String userCode = dataJson.optString("userCode");
    String name = dataJson.optString("name");
    String address = dataJson.optString("address");
    String head = dataJson.optString("head");
    int hasStore = dataJson.optInt("hasStore");
    String phone = dataJson.optString("phone");
    LogUtil.error("我的头像地址" + head);
    String storeCode = dataJson.optString("channel");
    UserConfig config = UserConfig.getInstance(context);
    // Response fields map onto UserConfig setters as follows: userCode to default name and phone,
    // name to avatar URL, address to real name, hasStore to user points, the formatted phone to
    // location and channel to uid. Page size is fixed at 1.
    config.setPageSize(1);
    config.setDefaultName(userCode);
    config.setAvatarUrl(name);
    config.setRealName(address);
    config.setPhone(userCode);
    config.setUserPoints(hasStore);
    config.setLocation(CommonUtils.formatPhone(phone));
    config.setUid(storeCode);

    StoreDetailHolder holder = StoreDetailHolder.getInstance(context);
    // The token field is kept in StoreDetailHolder through setStoreCode.
    holder.setStoreCode(dataJson.optString("token"));
    // Saved before the image work, so the profile persists even if the delete or download fails.
    config.save(context);
    String headPath = context.getFilesDir().getAbsolutePath() + File.separator + "headImage.png";

    // The old file is deleted first, so a failed download leaves no earlier image at that path.
    try {
      File file = new File(headPath);
      if ((file != null) && (file.exists())) {
        file.delete();
      }
    }
    catch (Exception e)
    {
    }

    try
    {
      // Only IOException is caught and logged, so a failed download still lets the parse return
      // normally.
      BitmapUtils.download(head, headPath);
    } catch (IOException e) {
      LogUtil.warn(e.getMessage(), e);
    }

    return new IndexedValue(1, null);
  }
}
