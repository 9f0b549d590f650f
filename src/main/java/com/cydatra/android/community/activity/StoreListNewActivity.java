/*
 * Shows the stores of one store type in the default community, with optional filter tabs, a block
 * of recommended stores and a support area. init reads typeId and typeName from the intent,
 * resolves communityCode, queues an entry statistic and starts category loading; the later data
 * loads run through HttpTask callbacks held in fields. Fetched stores are cached in a local table,
 * flag 0 for the full list and flag 1 for the current user's placed list. Per-type preferences
 * read in setupFilters decide which tabs, blocks and areas appear, and refreshStores uses the
 * selected tab to choose which endpoint to reload.
 */
package com.cydatra.android.community.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydatra.android.community.adapter.StoreListAdapter;
import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.manager.TagPrefs;
import com.cydatra.android.community.manager.TypeImageManager;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.dao.NStoreDao;
import com.cydatra.android.community.dao.StoreCollectDao;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model2.NamedEntity;
import com.cydatra.android.community.model2.Record;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.Store;
import com.cydatra.android.community.model.StoreCollect;
import com.cydatra.android.community.http.EntryStatTask;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.http.ResultCallback;
import com.cydatra.android.community.store.CategoryTabBuilder;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.store.DateUtils;
import com.cydatra.android.community.widget.MyListView;
import com.cydatra.android.community.widget.store.StoreItemAdapter;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.task.TaskQueue;
import com.mirevik.android.util.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家列表页：分类切换、商家列表展示及跳转到商家详情与视频。
 */
public class StoreListNewActivity extends BaseActivity implements View.OnClickListener {
    @DbField(sortIndex = R.id.banners_layout)
    LinearLayout bannersLayout;
    /**
     * Store type from the "typeId" intent extra, 0 when absent; it keys every request, every cache
     * query and every TagPrefs lookup.
     */
    int typeId;
    private StoreListAdapter storeListAdapter;
    /**
     * onResume reloads when this is null or empty, even inside the ten-minute window.
     */
    List<NStore> storeList = null;
    @DbField(sortIndex = R.id.support_tv)
    TextView supportTv;
    @DbField(sortIndex = R.id.supportCount_tv)
    TextView supportCountTv;
    @DbField(sortIndex = R.id.support_head_layout)
    LinearLayout supportHeadLayout;
    Map<String, List<NStore>> storeMap;
    @DbField(sortIndex = R.id.canSubmit_layout)
    private LinearLayout canSubmitLayout;
    @DbField(sortIndex = R.id.listview)
    private MyListView listView;
    int lastIndex;
    private String typeName;
    private NStoreDao nStoreDao;
    /**
     * Per-type flags read from TagPrefs in setupFilters, where 1 turns the feature on: placedFlag
     * adds the All and placed tabs, submitFlag shows the support area, and showVideoFlag splits
     * recommended stores into their own block.
     */
    int placedFlag = 0;
    int submitFlag = 0;
    int showVideoFlag = 0;
    String placedEmptyText = "你点过的商家会出现在这里哦";
    @DbField(sortIndex = R.id.recommStore_layout)
    private LinearLayout recommStoreLayout;
    @DbField(sortIndex = R.id.category_layout)
    private LinearLayout categoryLayout;
    @DbField(sortIndex = R.id.horizontalScrollView)
    private HorizontalScrollView horizontalScrollView;
    String communityCode;
    private final String allLabel = "全部";
    private final String placedLabel = "我点过的";
    @DbField(sortIndex = R.id.tips_tv)
    private TextView tipsTv;
    /**
     * Tab entries in display order; when placedFlag is 1 and the user is logged in, the last entry
     * is the placed tab, and refreshStores depends on that position.
     */
    List<NamedEntity> filterItems = new ArrayList<>();
    int filterIndex = 0;
    @DbField(sortIndex = R.id.scrollView)
    private ScrollView scrollView;
    private Community communityModel;
    private BroadcastReceiver storeTopReceiver;
    private StoreCollectDao storeCollectDao;
    /**
     * Skips the staleness check on the first onResume, which follows onCreate, where loading has
     * already started.
     */
    private boolean firstResume = true;
    List<StoreCollect> storeCollects = null;
    private ResultCallback storeListCallback;
    private ResultCallback placedCallback;
    @DbField(sortIndex = R.id.open_store_layout)
    private RelativeLayout openStoreLayout;
    int pageIndex = 0;
    int supported = 0;
    int requestCount = 0;

    /**
     * The receiver and both list callbacks are built once, each holding this activity, and the
     * same callback objects are reused by every loadStores and loadPlacedStores call.
     */
    public StoreListNewActivity() {
        this.storeTopReceiver = new StoreTopReceiver(this);
        this.storeListCallback = new StoreListLoadListener(this);
        this.placedCallback = new StoreListRefreshListener(this);
    }

    /**
     * Sends only when the login state is 1 and otherwise does nothing; the reply goes to a new
     * StoreDataListener.
     */
    final void loadSupportCount() {
        if (1 == getAppConfig().getLoginState()) {
            Map<String, Object> data = new HashMap<>();
            data.put("typeId", typeId);
            data.put("userCode", getAppConfig().getUserCode());
            data.put("communityCode", communityCode);
            HttpRequest request = new HttpRequest("http://data.community-app.example/gateway/stores/support", data);
            new HttpTask(this, 0, 0, -1, new StoreDataListener(this)).execute(request);
        }
    }

    /**
     * readIntentExtras has to come first because the later steps read typeId and typeName. If
     * loadCommunity calls finish, the remaining steps still run, with communityCode left null.
     */
    private void init() {
        readIntentExtras();
        setupTitle();
        registerStoreReceiver();
        loadCommunity();
        postStoreInfo();
        loadCategories();
    }


    /**
     * A blank message keeps whatever text tipsTv already shows, so only the visibility changes in
     * that case.
     */
    void showMessage(String message) {
        listView.setVisibility(View.GONE);
        if (!CommonUtils.isBlank(message)) {
            tipsTv.setText(message);
        }
        tipsTv.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty list shows storeTopMessage instead of the list. Otherwise the list view is
     * made visible again, and the adapter is created once and then refreshed through updateData,
     * so later reloads reuse the same adapter.
     */
    void updateStoreList(String storeTopMessage, List<NStore> storeList, boolean hiddenVideo) {
        if (CommonUtils.isEmpty(storeList)) {
            showMessage(storeTopMessage);
        } else {
            showLoading();
            TypeImageManager typeImage = TypeImageManager.getInstance(this);
            String typeUri = typeImage.getTypeImage(typeId + "", this);
            LogUtil.error("setAdapter time start --- " + DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
            // Only stores with isRecommended equal to 1 and at least one media record go to the
            // top block. For example, three stores where one is recommended with videos and
            // another is recommended without videos give a list of two and a block of one.
            if (1 == showVideoFlag) {//显示视频
                List<NStore> normalStoreList = new ArrayList<>();
                List<NStore> recommendStoreList = new ArrayList<>();
                for (NStore store : storeList) {
                    int ifRecomm = store.getIsRecommended();//当前店家是否为推荐店家
                    List<Record> videos = store.getMedias();
                    if (1 == ifRecomm && !CommonUtils.isEmpty(videos)) {
                        recommendStoreList.add(store);
                    } else {
                        normalStoreList.add(store);
                    }
                }
                if (storeListAdapter == null) {
                    storeListAdapter = new StoreListAdapter(normalStoreList, typeUri, false, this);
                    listView.setAdapter(storeListAdapter);
                } else {
                    storeListAdapter.updateData(normalStoreList, typeUri);
                }
                if (!CommonUtils.isEmpty(recommendStoreList)) {
                    // Clearing the block first stops repeated calls from stacking blocks; a single
                    // bindView at position 0 with no convertView builds the block from the whole
                    // recommended list.
                    recommStoreLayout.removeAllViews();
                    recommStoreLayout.setVisibility(View.VISIBLE);
                    StoreItemAdapter itemAdapter = new StoreItemAdapter(recommendStoreList, typeUri, true, this);
                    View itemView = itemAdapter.bindView(null, 0);
                    recommStoreLayout.addView(itemView);
                } else {
                    recommStoreLayout.setVisibility(View.GONE);
                }
            } else {
                // With video display off, every store stays in the list and the recommended block
                // is hidden.
                recommStoreLayout.setVisibility(View.GONE);
                if (storeListAdapter == null) {
                    storeListAdapter = new StoreListAdapter(storeList, typeUri, false, this);
                    listView.setAdapter(storeListAdapter);
                } else {
                    storeListAdapter.updateData(storeList, typeUri);
                }
            }
            LogUtil.error("setAdapter time end --- " + DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * Replaces the flag-0 cache rows for this community and type, deleting before inserting so
     * that stores dropped by the server do not linger. Exceptions are only logged.
     */
    void saveStores(List<NStore> storeList) {
        ensureDao();
        try {
            nStoreDao.deleteByCommunityTypeFlag(communityCode, typeId, 0);
            nStoreDao.insertAll(storeList);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * A null or empty filterItems is replaced by a new list before tabs are added. With placedFlag
     * 1, categories [A, B] become [All, A, B] for a guest and [All, A, B, placed] for a logged-in
     * user. The store list is then passed both to a new thread and to FilterStoresTask before the
     * tabs are built.
     */
    void setupFilters(List<NamedEntity> filterItems, List<NStore> storeList) {
        if (CommonUtils.isEmpty(filterItems)) {
            filterItems = new ArrayList<>();
        }
        placedFlag = TagPrefs.getTagTypeId(this, typeId);
        submitFlag = TagPrefs.getTagSubmitId(this, typeId);
        showVideoFlag = TagPrefs.getTagShowVideo(this, typeId);
        LogUtil.error("showUserPlaced -- " + placedFlag);
        if (1 == placedFlag) {
            NamedEntity storeTag = new NamedEntity();
            storeTag.setName(allLabel);
            filterItems.add(0, storeTag);
            if (getAppConfig().getLoginState() == 1) {
                NamedEntity placedTag = new NamedEntity();
                placedTag.setName(placedLabel);
                filterItems.add(filterItems.size(), placedTag);
            }
        }
        if (1 == submitFlag) {
            canSubmitLayout.setVisibility(View.VISIBLE);
            openStoreLayout.setVisibility(View.VISIBLE);
            loadSupportList();
        }
        this.filterItems = filterItems;
        // Tabs appear only when there are two or more entries; a single entry, such as All alone,
        // hides the whole bar.
        if (!CommonUtils.isEmpty(filterItems) && filterItems.size() != 1) {
            categoryLayout.setVisibility(View.VISIBLE);
            horizontalScrollView.setVisibility(View.VISIBLE);
        } else {
            categoryLayout.setVisibility(View.GONE);
            horizontalScrollView.setVisibility(View.GONE);
        }
        new Thread(new StoreListFilterRunnable(this, storeList)).start();
        new FilterStoresTask(this).execute(storeList);
        setupFilterTabs();
        // Scrolls back to the top so the new tab bar and list are visible after a reload.
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Stores the send time in app config before the request goes out, and onResume measures
     * staleness against that time. isRefresh picks the loading and failure message resources; the
     * silent form passes -1 for both.
     */
    void loadStores(boolean isRefresh) {
        long currentTime = System.currentTimeMillis();
        getAppConfig().setStoreRefreshTime(currentTime);
        getAppConfig().save(this);
        Map<String, Object> data = new HashMap<>();
        data.put("communityCode", communityCode);
        data.put("typeId", typeId);
        HttpRequest request = new HttpRequest("http://data.community-app.example/gateway/stores", data);
        if (isRefresh) {
            new HttpTask(this, R.string.message_loading, 0, R.string.message_select_store_list_fail, storeListCallback).execute(request);
        } else {
            new HttpTask(this, -1, 0, -1, storeListCallback).execute(request);
        }
    }

    private void bindListeners() {
        openStoreLayout.setOnClickListener(new StoreListClickListener(this));
    }

    /**
     * Stamps each store with the current userCode before replacing the flag-1 rows, so that
     * loadRecommendedCache, which filters on the user code and flag 1, can read them back. A null
     * list throws inside the try and is only logged.
     */
    void saveUserPlacedStores(List<NStore> storeList) {
        ensureDao();
        try {
            for (NStore store : storeList) {
                store.setUserCode(getAppConfig().getUserCode());
            }
            nStoreDao.deleteByCommunityTypeFlag(communityCode, typeId, 1);
            nStoreDao.insertAll(storeList);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * Works like loadStores but sends userCode as well, calls the placed endpoint and answers
     * through placedCallback. It writes the same refresh time.
     */
    void loadPlacedStores(boolean isRefresh) {
        long currentTime = System.currentTimeMillis();
        getAppConfig().setStoreRefreshTime(currentTime);
        getAppConfig().save(this);
        Map<String, Object> data = new HashMap<>();
        data.put("typeId", typeId);
        data.put("userCode", getAppConfig().getUserCode());
        data.put("communityCode", communityCode);
        HttpRequest request = new HttpRequest("http://data.community-app.example/gateway/stores/placed", data);
        if (isRefresh) {
            new HttpTask(this, R.string.message_loading, 0, R.string.message_select_store_list_fail, placedCallback).execute(request);
        } else {
            new HttpTask(this, -1, 0, -1, placedCallback).execute(request);
        }
    }

    /**
     * Puts collected stores first and the rest after them, each group in source order, and sets
     * every store's collect flag in place. The codes are joined with a comma before and after each
     * one, so collects 12 and 3 give ",12,3,": store 3 matches ",3,", but store 2 does not,
     * because ",2," never appears. A null or empty source returns an empty list.
     */
    final List<NStore> sortByCollect(List<NStore> sourceList) {
        List<NStore> collectList = new ArrayList<>();
        List<NStore> notCollectList = new ArrayList<>();
        List<NStore> resultList = new ArrayList<>();
        String codes = "";
        if (!CommonUtils.isEmpty(storeCollects)) {
            StringBuffer str = new StringBuffer("");
            for (StoreCollect sc : storeCollects) {
                str.append(sc.getId().getStoreCode()).append(",");
            }
            codes = "," + str.toString();
        }
        if (!CommonUtils.isEmpty(sourceList)) {
            for (NStore store : sourceList) {
                if (codes.contains("," + store.getId().getStoreCode() + ",")) {
                    store.setCollect(true);
                    collectList.add(store);
                } else {
                    store.setCollect(false);
                    notCollectList.add(store);
                }
            }
            resultList.addAll(collectList);
            resultList.addAll(notCollectList);
        }
        return resultList;
    }

    private void setupTitle() {
        String title = CommonUtils.formatTitle(typeName);
        setLeftButton(R.drawable.button_back_black_selector, 0, new StoreListRefreshClickListener(this));
        setTitleText(title);
    }

    /**
     * Without a default community the activity finishes and shows a toast. Otherwise only the code
     * is copied into a new Community.
     */
    private void loadCommunity() {
        Community community = DefaultCommunityConfig.getDefaultCommunity(this);
        if (community == null) {
            this.finish();
            CommonUtils.showToast(this, R.string.tv_text_null_community_enter_page_fail);
        } else {
            communityModel = new Community();
            communityModel.setCode(community.getCode());
            communityCode = communityModel.getCode();
        }
    }

    /**
     * Registered here and unregistered in onDestroy. The receiver is assigned in the constructor,
     * so the null check there always passes.
     */
    private void registerStoreReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cydatra.android.community.StoreTop");
        registerReceiver(storeTopReceiver, intentFilter);
    }


    /**
     * Each tab gets an equal share of the screen width; for example, four tabs on a 1080-pixel
     * screen get 270 pixels each. Any exception while building the tabs is swallowed, which leaves
     * the bar unbuilt.
     */
    private void setupFilterTabs() {
        try {
            int screenWidth = CommonUtils.getScreenWidth(this);
            int width = (int) (1.0 / filterItems.size() * screenWidth);
            CategoryTabBuilder builder = new CategoryTabBuilder();
            builder.build(filterItems, categoryLayout, this, width, new StoreListFilterListener(this));
        } catch (Exception e) {
        }
    }

    private void loadCategories() {
        new LoadCategoriesTask(this).execute();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        typeId = intent.getIntExtra("typeId", 0);
        typeName = intent.getStringExtra("typeName");
    }

    /**
     * Only when there are at least two tabs and the last one is selected does it reload the placed
     * list, keeping filterIndex. In every other case it selects the first tab and reloads all
     * stores with the visible loading message.
     */
    final void refreshStores() {
        if (CommonUtils.isEmpty(filterItems)) {
            filterIndex = 0;
            loadStores(true);
        } else if (filterItems.size() == 1) {
            filterIndex = 0;
            loadStores(true);
        } else {
            if (filterIndex == filterItems.size() - 1) {
                loadPlacedStores(true);
            } else {
                filterIndex = 0;
                loadStores(true);
            }
        }

    }

    /**
     * Queued on the shared TaskQueue rather than run directly, tagged with typeId and the home
     * entry flag.
     */
    private void postStoreInfo() {
        EntryStatTask entryStatTask = new EntryStatTask(this);
        entryStatTask.setTypeId(typeId);
        entryStatTask.setEntryFlag(Store.ENTRY_FLAG_HOME);
        TaskQueue.getInstance().addTask(entryStatTask);
    }

    /**
     * Reads the flag-0 rows written by saveStores, and returns null if the query throws.
     */
    final List<NStore> loadCachedStores() {
        ensureDao();
        List<NStore> result = null;
        try {
            result = nStoreDao.findByCommunityTypeFlag(communityCode, typeId, 0);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Fetched from DaoFactory on first use; every cache method calls this before touching
     * nStoreDao.
     */
    private void ensureDao() {
        if (nStoreDao == null) {
            nStoreDao = (NStoreDao) DaoFactory.getInstance(this).getDao(21);
        }
    }

    /**
     * Returns null, not an empty list, when the user has no active collects or the query fails.
     */
    final List<StoreCollect> loadCollects() {
        List<StoreCollect> result = null;
        try {
            ensureCollectDao();
            List<StoreCollect> collects = storeCollectDao.findActiveByUser(getAppConfig().getUserCode());
            if (!CommonUtils.isEmpty(collects)) {
                result = collects;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * If fetching the DAO fails, storeCollectDao stays null, and the call in loadCollects then
     * throws inside its own try, so loadCollects returns null.
     */
    private void ensureCollectDao() {
        try {
            if (storeCollectDao == null) {
                storeCollectDao = (StoreCollectDao) DaoFactory.getInstance(this).getDao(17);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the flag-1 rows for the current user, community and type, which are the rows
     * saveUserPlacedStores writes.
     */
    final List<NStore> loadRecommendedCache() {
        ensureDao();
        List<NStore> result = null;
        try {
            result = nStoreDao.findByUserCommunityTypeFlag(getAppConfig().getUserCode(), communityCode, typeId, 1);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * The inverse of showMessage: the list is shown and the tips view is hidden.
     */
    private void showLoading() {
        listView.setVisibility(View.VISIBLE);
        tipsTv.setVisibility(View.GONE);
    }


    /**
     * Called from setupFilters when submitFlag is 1, and only sends for a logged-in user.
     */
    final void loadSupportList() {
        if (1 == getAppConfig().getLoginState()) {
            Map<String, Object> data = new HashMap<>();
            data.put("typeId", typeId);
            data.put("userCode", getAppConfig().getUserCode());
            data.put("communityCode", communityCode);
            HttpRequest request = new HttpRequest("http://data.community-app.example/gateway/stores/support/list", data);
            new HttpTask(this, -1, 0, -1, new StoreSupportLoadListener(this)).execute(request);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that CommonUtils.isFastClick reports are dropped entirely.
        if (!CommonUtils.isFastClick()) {
            int id = v.getId();
            if (R.id.item_store_new == id) {
                NStore store = (NStore) v.getTag(R.id.item_store_new);
                if (store != null) {
                    // A store whose on-site flag is above 1 opens the price page with only the
                    // store code. Other stores open the detail page, which also receives the
                    // community code and the home entry flag.
                    if (store.getOnSiteFlag() > 1) {
                        Intent intent = new Intent(StoreListNewActivity.this, StorePriceNewActivity.class);
                        intent.putExtra("STORE_CODE", store.getId().getStoreCode());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(StoreListNewActivity.this, StoreDetailActivity.class);
                        intent.putExtra("STORE_CODE", store.getId().getStoreCode());
                        intent.putExtra("COMMUNITY_CODE", communityCode);
                        intent.putExtra("STORE_ENTRY_FLAG", Store.ENTRY_FLAG_HOME);
                        startActivity(intent);
                    }
                }
            } else if (R.id.video_layout == id) {
                // The video view carries two tags: the media record under the default tag and its
                // store under store_item_id.
                Record record = (Record) v.getTag();
                NStore store = (NStore) v.getTag(R.id.store_item_id);
                Intent intent = new Intent(this, CommonVideoActivity.class);
                intent.putExtra("MEDIA", record);
                intent.putExtra("STORE_CODE", store.getId().getStoreCode());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        // bindViews must run before init and bindListeners, because both use the view fields, for
        // example openStoreLayout.
        bindViews();
        init();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (storeTopReceiver != null) {
            unregisterReceiver(storeTopReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back is always consumed and routed through goBack; other keys fall through to the
            // default handling.
            goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            // 距上次加载超过十分钟或列表为空时重新加载
            long lastTime = getAppConfig().getStoreRefreshTime();
            long currentTime = System.currentTimeMillis();
            // Both loaders write the refresh time when a request is sent, so a request that later
            // fails still restarts the ten-minute window.
            if (currentTime - lastTime >= 10 * 60 * 1000) {
                refreshStores();
            } else {
                if (CommonUtils.isEmpty(storeList)) {
                    refreshStores();
                }
            }
        }
        firstResume = false;
    }

}
