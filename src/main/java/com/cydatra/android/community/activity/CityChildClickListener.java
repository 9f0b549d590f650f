/*
 * Handles a tap on a city in the grouped city list, and acts on CitySelectActivity.selectFlag.
 */
package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;
import java.util.Map;

class CityChildClickListener implements ExpandableListView.OnChildClickListener {
    final CitySelectActivity owner;

    CityChildClickListener(CitySelectActivity citySelectActivity) {
        this.owner = citySelectActivity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // childGroups holds one list per group, and each list holds one map per city; the key "c"
        // holds the city name.
        Map<String, String> map = (Map) ((List) this.owner.childGroups.get(groupPosition)).get(childPosition);
        String cityName = (String) map.get("c");
        // With selectFlag 1, SearchCommunityActivity opens without the chosen city and this screen
        // stays open; otherwise the name returns as "cityName" with RESULT_OK and the screen
        // finishes.
        if (this.owner.selectFlag == 1) {
            Intent intent = new Intent(this.owner, SearchCommunityActivity.class);
            this.owner.startActivity(intent);
        } else {
            Intent mIntent = new Intent();
            mIntent.putExtra("cityName", cityName);
            this.owner.setResult(Activity.RESULT_OK, mIntent);
            this.owner.finish();
        }
        // Returning true marks the child click as handled.
        return true;
    }
}
