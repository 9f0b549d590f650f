package com.cydatra.android.community.parser;

import android.content.Context;

import com.cydatra.android.community.model.Version;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.IndexedValue;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionParser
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

    // The payload stays null unless hasNewVersion is exactly 1, so null means either no data or no
    // update; any other value counts as no update.
    Version localVersion = null;
    int i = localJSONObject2.optInt("hasNewVersion");
    if (i == 1)
    {
      localVersion = new Version();
      String str1 = localJSONObject2.optString("versionName");
      String str2 = localJSONObject2.optString("releaseNote");
      localVersion.setHasNewVersion(i);
      localVersion.setVersionName(str1);
      localVersion.setReleaseNote(str2);
    }

    return new IndexedValue(1, localVersion);
  }
}
