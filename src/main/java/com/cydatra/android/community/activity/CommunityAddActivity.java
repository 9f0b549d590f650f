/*
 * Lets the user submit a new community by name, together with a map position and an address.
 * initViews sets up the title bar and marker image, configures the map through LocationLoader, and
 * starts CityGeocodeTask, each with listener classes built from this activity. latitude,
 * longitude, city and the address text are never assigned in this class. placeMarker and submit
 * read whatever values they hold when called. The MapView is told of each resume, pause and
 * destroy so it follows the activity's lifecycle.
 */
package com.cydatra.android.community.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.cydatra.android.community.http.CityGeocodeTask;
import com.cydatra.android.community.http.HttpRequest;
import com.cydatra.android.community.http.HttpTask;
import com.cydatra.android.community.http.LocationLoader;
import com.cydatra.android.community.model2.DbField;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class CommunityAddActivity extends BaseActivity {

    @DbField(sortIndex = R.id.name_et)
    private EditText nameEdit;
    @DbField(sortIndex = R.id.address_tv)
    TextView addressView;

    /**
     * Package-visible and 0 until set from outside this class. placeMarker would then put the
     * marker at 0, 0.
     */
    double latitude;
    double longitude;
    String city;

    @DbField(sortIndex = R.id.mapview)
    private MapView mapView;
    private MapController mapController;

    /**
     * A single marker view that is reused for every move, so the map shows at most one marker from
     * this screen.
     */
    private ImageView markerView;

    private void initViews() {
        initTitleBar();
        markerView = new ImageView(this);
        markerView.setImageResource(R.drawable.icon_marka);
        initMap();
        requestLocation();
    }

    private void initTitleBar() {
        addBackButton();
        setTitleRes(R.string.title_add_community);
        setRightButton(R.drawable.round_button_empty_selector, R.string.btn_text_commit, new AddClickListener(this));
    }

    private void afterInit() {
    }

    private void requestLocation() {
        new CityGeocodeTask(this, new AddLocationListener(this), false).execute();
    }

    /**
     * Removes the marker before adding it again, and swallows any exception. GeoPoint takes
     * millionths of a degree, so latitude 30.5 becomes 30500000. The -2 size values are
     * WRAP_CONTENT.
     */
    final void placeMarker() {
        try {
            mapView.removeView(markerView);
            GeoPoint geoPoint = new GeoPoint((int) (latitude * 1e6), (int) (longitude * 1e6));
            MapView.LayoutParams params = new MapView.LayoutParams(-2, -2, geoPoint, 81);
            mapView.addView(markerView, params);
            mapController.animateTo(geoPoint);
            mapView.refresh();
        } catch (Exception e) {
            //do nothing
        }
    }

    private void initMap() {
        mapView.setBuiltInZoomControls(false);
        mapController = mapView.getController();
        // The map starts at zoom level 17 with the built-in zoom buttons hidden.
        mapController.setZoom(17.0f);
        new LocationLoader(mapView, this, new AddAddressListener(this), null, new AddCoordinateListener(this), true,
                false, false);
    }

    final void submit() {
        String name = nameEdit.getText().toString();

        // isBlank also rejects whitespace-only names such as "  ". A toast asks for the community
        // name and nothing is sent.
        if (CommonUtils.isEmpty(name) || CommonUtils.isBlank(name)) {
            CommonUtils.showToast(this, "请输入小区名称");
            return;
        }

        // The address is whatever the address view shows at submit time, which may be empty if no
        // address has been filled in.
        String address = addressView.getText().toString();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("deviceId", getUserState().getNickname());
        params.put("userCode", getUserState().getDefaultName());
        params.put("city", city);
        params.put("name", name);
        params.put("address", address);
        params.put("longitude", longitude);
        params.put("latitude", latitude);

        HttpRequest request = new HttpRequest("http://data.app-site.example/gateway/community/add", params);
        // HttpTask gets loading, success and failure message ids, and AddFinishListener receives
        // the result.
        new HttpTask(this, R.string.message_commit_community_loading, R.string.message_commit_community_success,
                R.string.message_commit_community_fail, new AddFinishListener(this)).execute(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_add);
        injectViews();
        initViews();
        afterInit();
    }

    @Override
    protected void onResume() {
        // The map is resumed and paused before the superclass call in each callback.
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the map before the activity itself is torn down.
        mapView.destroy();
        super.onDestroy();
    }
}
