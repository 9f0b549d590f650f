/*
 * Shows one price entry at a time in a full-screen window, starting from the entry in the
 * PRICE_LIST extra whose id matches the PRICE_ID extra, with up and down controls to step through
 * the list. onCreate inflates the layout, fills the annotated view fields by reflection and only
 * then reads the intent, because readIntentData already updates those views. Each display reloads
 * the cart rows and passes them, together with the store, to PriceItemBinder.
 */
package com.cydatra.android.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cydatra.android.community.dao.CartDao;
import com.cydatra.android.community.dao.DaoFactory;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.model.Cart;
import com.cydatra.android.community.model.NStore;
import com.cydatra.android.community.model.PriceDetail;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.community.widget.PriceItemBinder;
import com.cydatra.android.communitykg.R;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 价格详情弹窗：通过上下按钮切换价格条目，由{@link PriceItemBinder}渲染内容。
 */
public class StorePriceDetailActivity extends Activity {
    @DbField(sortIndex = R.id.up_layout)
    LinearLayout upLayout;
    @DbField(sortIndex = R.id.down_layout)
    LinearLayout downLayout;
    @DbField(sortIndex = R.id.up_iv)
    ImageView upIv;
    @DbField(sortIndex = R.id.down_iv)
    ImageView downIv;
    @DbField(sortIndex = R.id.close_iv)
    private ImageView closeIv;
    @DbField(sortIndex = R.id.scrollView)
    ScrollView scrollView;
    private long priceId;
    private NStore store;
    List<PriceDetail> priceDetails = null;
    private View contentView;
    private Resources resources = null;
    private PriceItemBinder priceItemBinder = null;
    /**
     * Index into priceDetails of the entry on screen; the up and down controls are disabled at 0
     * and at size minus 1.
     */
    int currentIndex = 0;
    private List<Cart> carts = null;

    /**
     * Sends the values to receivers of the storePriceDetail action, with weightUnit carried under
     * the WHICH_OPT key.
     */
    final void broadcastPriceDetail(long id, int number, double packPrice,String weightUnit)
    {
        Intent intent = new Intent("com.cydatra.android.community.activity.storePriceDetail");
        intent.putExtra("PRICE_ID", id);
        intent.putExtra("PRICE_NUMBER", number);
        intent.putExtra("PRICE_VALUE", packPrice);
        intent.putExtra("WHICH_OPT",weightUnit);
        sendBroadcast(intent);
    }

    final void showPriceDetail(PriceDetail entity)
    {
        // The carts are queried again on every display so that the bound entry reflects the
        // current cart contents.
        loadCarts();
        priceItemBinder.bindPriceDetail(entity, contentView, carts, store, R.drawable.icon_price_detail_img, resources, this, new SubOptionListener(this), new AddOptionListener(this));

    }

    private void readIntentData()
    {
        Intent intent = getIntent();
        // A missing or empty list finishes the activity. If no entry matches PRICE_ID, which
        // defaults to 0, currentIndex stays 0 and a null entry is passed on to showPriceDetail.
        priceDetails = (List<PriceDetail>) intent.getSerializableExtra("PRICE_LIST");
        store = (NStore) intent.getSerializableExtra("STORE");
        priceId = intent.getLongExtra("PRICE_ID", 0);
        if (!CommonUtils.isEmpty(priceDetails))
        {
            PriceDetail priceDetail = null;
            for (int i = 0; i < priceDetails.size(); i++)
            {
                PriceDetail tempPrice = priceDetails.get(i);
                if (priceId == tempPrice.getPriceId())
                {
                    currentIndex = i;
                    priceDetail = tempPrice;
                    break;
                }
            }
            priceItemBinder = new PriceItemBinder();
            priceItemBinder.setActivity(this);
            priceItemBinder.setStore(store);
            resources = getResources();
            updateUpButton();
            updateDownButton();
            showPriceDetail(priceDetail);
        }
        else
        {
            this.finish();
        }
    }

    final void updateUpButton()
    {
        if (currentIndex == 0)
        {
            upIv.setVisibility(View.GONE);
            upLayout.setEnabled(false);
        }
        else
        {
            upIv.setVisibility(View.VISIBLE);
            upLayout.setEnabled(true);
        }
    }

    final void updateDownButton()
    {
        // With three entries, index 2 hides the down arrow and disables its layout; index 1 shows
        // both controls.
        if (priceDetails.size() - 1 == currentIndex)
        {
            downIv.setVisibility(View.GONE);
            downLayout.setEnabled(false);
        }
        else
        {
            downIv.setVisibility(View.VISIBLE);
            downLayout.setEnabled(true);
        }
    }

    private void bindClicks()
    {
        closeIv.setOnClickListener(new SubOptionCloseListener(this));
        upLayout.setOnClickListener(new PreviousPriceClickListener(this));
        downLayout.setOnClickListener(new NextPriceClickListener(this));
    }

    private void loadCarts()
    {
        CartDao cartDao = (CartDao) DaoFactory.getInstance(this).getDao(18);
        carts = cartDao.queryOrderBy(null);
    }


    /**
     * Only fields carrying DbField with a positive sortIndex are filled, each with the view whose
     * id equals that index. An exception stops the scan and is only printed, leaving the remaining
     * fields null.
     */
    public void injectViews() {
        try {
            Class<?> cls = this.getClass();
            Field[] fields = cls.getDeclaredFields();
            for (Field field : fields) {
                if (field.isAnnotationPresent(DbField.class)) {
                    DbField resId = field.getAnnotation(DbField.class);
                    int viewId = resId.sortIndex();
                    if (viewId > 0) {
                        field.setAccessible(true);
                        field.set(this, findViewById(viewId));
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, so this comes before the
        // layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        contentView= LayoutInflater.from(this).inflate(R.layout.activity_store_price_detail,null);
        setContentView(contentView);
        injectViews();
        readIntentData();
        bindClicks();
    }
}
