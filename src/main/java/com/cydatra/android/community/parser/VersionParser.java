/*
 * Reports whether a newer app version exists. It returns a Version carrying the name and release
 * note only when data.hasNewVersion is 1, otherwise a null value, always with index 1.
 */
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
  public IndexedValue parse(Context context, String body)
    throws JSONException
  {
    JSONObject root = new JSONObject(body);
    JSONObject dataJson = root.optJSONObject("data");
    if (CommonUtils.isEmpty(dataJson))
    {
      return new IndexedValue(1, null);
    }

    Version version = null;
    int hasNewVersion = dataJson.optInt("hasNewVersion");
    // Any other value, including 0 for a missing key, means no update. Callers therefore see null
    // both when data is missing and when there is no new version.
    if (hasNewVersion == 1)
    {
      version = new Version();
      String versionName = dataJson.optString("versionName");
      String releaseNote = dataJson.optString("releaseNote");
      version.setHasNewVersion(hasNewVersion);
      version.setVersionName(versionName);
      version.setReleaseNote(releaseNote);
    }

    return new IndexedValue(1, version);
  }
}
