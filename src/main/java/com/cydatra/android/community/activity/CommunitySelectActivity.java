/*
 * Shows the user's default community and lists the other saved communities as tappable rows, with
 * title-bar actions to cancel or clear. onCreate loads the default from DefaultCommunityConfig
 * before initData, because renderCommunities reads it. initData fetches CommunityDao and builds
 * the rows. Each row is tagged with its Community and shares one click listener. The default-name
 * view and the select button get their own listeners.
 */
package com.cydatra.android.community.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydatra.android.community.manager.DefaultCommunityConfig;
import com.cydatra.android.community.dao.CommunityDao;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.model.Community;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;

import java.util.List;

public class CommunitySelectActivity extends BaseActivity {

    @DbField(sortIndex = R.id.select_community_btn)
    private Button selectButton;
    @DbField(sortIndex = R.id.other_community_layout)
    LinearLayout communityLayout;
    @DbField(sortIndex = R.id.default_community_tv)
    private TextView defaultCommunityView;

    /**
     * The DAO registered under key 2 in DaoFactory. It is only valid after initData runs.
     */
    private CommunityDao communityStore;
    private Community selectedCommunity;

    /**
     * One instance serves every row, so rows are told apart only by the Community in their tag.
     */
    private View.OnClickListener itemClickListener = new CommunitySelectClickListener2(this);

    private void initTitleBar() {
        setTitleRes(R.string.title_my_community);
        setLeftButton(R.drawable.round_button_empty_selector, R.string.btn_text_cancel,
                new CommunitySelectCloseListener(this));
        setRightButton(R.drawable.round_button_empty_selector, R.string.title_clear_community,
                new ClearCommunityClickListener(this));
    }

    private void initData() {
        communityStore = (CommunityDao) DaoFactory.getInstance(this).getDao(2);
        refreshView();
        bindClickListeners();
    }

    /**
     * Only rebuilds the rows. It does not reload selectedCommunity, so a changed default appears
     * only after loadSelectedCommunity runs again.
     */
    private void refreshView() {
        renderCommunities();
    }

    private void bindClickListeners() {
        defaultCommunityView.setOnClickListener(new CommunitySelectFinishListener(this));
        selectButton.setOnClickListener(new SearchCommunityClickListener(this));
    }

    private void loadSelectedCommunity() {
        selectedCommunity = DefaultCommunityConfig.getDefaultCommunity(this);
    }

    private void renderCommunities() {
        // Old rows are removed first, so re-rendering never stacks duplicates.
        communityLayout.removeAllViews();

        // With no default community, the other communities are not listed at all, even when some
        // are stored.
        if (selectedCommunity == null) {
            defaultCommunityView.setText(R.string.tv_text_un_select_community);
        } else {
            defaultCommunityView.setText(selectedCommunity.getName());
            List<Community> list = communityStore.findNonDefault();
            // 10 dp of left text padding, converted to pixels once and reused for every row.
            int paddingLeft = CommonUtils.dipToPx(10, this);

            for (int i = 0; i < list.size(); i++) {
                Community community = list.get(i);
                TextView view = new TextView(this);
                LinearLayout layout = new LinearLayout(this);
                LinearLayout.LayoutParams params;

                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // Every row after the first is pulled up by 3 dp, so it overlaps the bottom of the
                // row above.
                if (i != 0) {
                    params.topMargin = -CommonUtils.dipToPx(3, this);
                }

                layout.setLayoutParams(params);
                layout.setGravity(Gravity.CENTER);
                // params is reassigned for the text view after the row layout has already taken
                // the first object.
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                view.setText(community.getName());
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                view.setPadding(paddingLeft, 0, 0, 0);
                view.setTextColor(Color.parseColor("#555555"));
                layout.setOnClickListener(itemClickListener);
                // The row's tag carries its Community, which is how the shared click listener can
                // tell which row was tapped.
                layout.setTag(community);
                layout.addView(view);
                layout.setBackgroundResource(R.drawable.item_layout_selector2);
                communityLayout.addView(layout);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.trackEvent(this, "CHANGE_COMMUNITY");
        setContentView(R.layout.activity_community_select);
        injectViews();
        loadSelectedCommunity();
        initTitleBar();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;

        // The back key always finishes the screen and is consumed. Other keys go to the
        // superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }
}
