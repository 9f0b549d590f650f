/*
 * Lets the user pick a city from a letter-indexed, grouped list that is kept in a local table and
 * refreshed from a remote JSON file. onCreate reads the "shopSelectCityFlag" extra, and loadCities
 * then decides between downloading and showing the cache. CitySelectResultListener receives each
 * download result. showCachedCities rebuilds the parallel lists from CityDao and hands them to an
 * expandable adapter. Letter taps and city clicks are handled by separate listener classes built
 * with this activity.
 */
package com.cydatra.android.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.cydatra.android.community.dao.CityDao;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.widget.city.CityExpandableAdapter;
import com.mirevik.android.widget.city.LetterListView;
import com.mirevik.android.widget.city.ScrollListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CitySelectActivity extends BaseActivity {

    @DbField(sortIndex = R.id.all_city_lv)
    private ScrollListView listView;

    @DbField(sortIndex = R.id.letterListView)
    private LetterListView letterListView;

    /**
     * Index letters for the side strip. groups holds one map per section header under key "g", and
     * childGroups holds the matching city rows under key "c", as the adapter's key arrays show.
     */
    List<String> cityNames = new ArrayList<String>();
    private List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
    List<List<Map<String, String>>> childGroups = new ArrayList<List<Map<String, String>>>();

    /**
     * Stays -1 when the extra is absent and is passed through to loadGroupedCities.
     */
    int selectFlag = -1;

    /**
     * Scrolls the list to a section. Any exception is swallowed, so a letter tap cannot crash the
     * screen.
     */
    void selectGroup(int index) {
        try {
            listView.setSelectedGroup(index);
        } catch (Exception e) {
            // Do Nothing
        }
    }

    private ResultCallback loadListener = new CitySelectResultListener(this);

    /**
     * Both branches fetch the same file. The first-load branch passes a loading message id, while
     * the refresh branch passes 0 in its place.
     */
    private void loadCityList(boolean first) {
        HttpRequest request;

        if (first) {
            request = new HttpRequest("http://file.app-site.example/city_new.json", null);
            new HttpTask(this, R.string.message_loading, 0, 0, loadListener).execute(request);
        } else {
            request = new HttpRequest("http://file.app-site.example/city_new.json", null);
            new HttpTask(this, 0, 0, 0, loadListener).execute(request);
        }
    }

    private void initTitleBar() {
        setTitleRes(R.string.title_select_city);
        setLeftButton(R.drawable.button_back_black_selector, 0, new CitySelectCloseListener(this));
    }

    /**
     * groups and childGroups are replaced with new lists before filling, so a second call after a
     * refresh starts from empty lists.
     */
    final void showCachedCities() {
        //显示所有城市列表
        groups = new ArrayList<Map<String, String>>();
        childGroups = new ArrayList<List<Map<String, String>>>();

        /**
         * 获取所有城市列表
         */
        CityDao cityDao = (CityDao) DaoFactory.getInstance(this).getDao(1);
        cityDao.loadGroupedCities(cityNames, groups, childGroups, selectFlag);

        // The letter strip is redrawn before the empty check, so it updates even when the alert is
        // shown.
        letterListView.setLetters(cityNames);
        letterListView.invalidate();

        // If any of the three lists is empty, the user gets an alert and no adapter is set.
        if (CommonUtils.isEmptyList(cityNames) || CommonUtils.isEmptyList(childGroups) || CommonUtils.isEmptyList(groups)) {
            CommonUtils.showAlert(this, null, "当前没有选择城市列表为空!");
        } else {
            populateList();
        }
    }

    private void populateList() {
        try {
            // The header is set before the adapter. Every group is then expanded so all cities
            // show at once.
            listView.setHeaderView(getLayoutInflater().inflate(R.layout.system_city_group_header, listView, false));

            CityExpandableAdapter mAdapter = new CityExpandableAdapter(this,
                    listView, groups, R.layout.system_city_group, new String[]{"g"},
                    new int[]{R.id.groupto}, childGroups, R.layout.system_city_child, new String[]{"c"},
                    new int[]{R.id.childto});

            listView.setAdapter(mAdapter);

            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    protected void initData() {
        loadCities();
        setListeners();
    }

    protected void loadCities() {

        CityDao cityDao = (CityDao) DaoFactory.getInstance(this).getDao(1);
        int cityCount = cityDao.countCities();
        long cityLoadTime = getUserState().getLoginTime();

        // A stored time of 0 or an empty table means nothing usable is cached. The list is then
        // downloaded with a progress message and shown when it arrives.
        if (cityLoadTime == 0 || cityCount < 1) {
            loadCityList(true);
        } else {
            showCachedCities();
            long nowTime = System.currentTimeMillis();
            // The cache is shown first, then refreshed silently if the clock reads earlier than
            // the stored time or more than a day has passed. For example, stored 1,000,000 ms and
            // now 87,400,001 ms gives a 86,400,001 ms gap, which is over DAY_IN_MILLIS, so a
            // refresh runs.
            if (nowTime < cityLoadTime || nowTime - cityLoadTime > DateUtils.DAY_IN_MILLIS) {
                loadCityList(false);
            }
        }
    }

    protected void setListeners() {
        listView.setOnChildClickListener(new CityChildClickListener(this));
        letterListView.setOnTouchingLetterChangedListener(new CitySelectListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);

        injectViews();
        initTitleBar();
        Intent intent = getIntent();
        selectFlag = intent.getIntExtra("shopSelectCityFlag", -1);
        initData();
    }
}
