package com.cydatra.android.community.http;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;

@SuppressLint("HandlerLeak")
public class LocationTask extends AsyncTask<Void, Void, Void> {
	/**
	 * 位置回调
	 */
	LocationCallback callback;
	/**
	 * 主界面句柄
	 */
	Handler handler;
	/**
	 * activity
	 */
	Activity activity;
	private boolean showDialog = true;// 是否显示对话框
	private ProgressDialog progressDialog;
	public LocationClient client = null;
	public LocationReceiver receiver = new LocationReceiver(this);

	private String coordType = "bd09ll";
	private String addrType = "all";
	private Integer scanSpan = Integer.valueOf(10000);

	/**
	 * 构造
	 * 
	 * @param activity
	 *            activity
	 * @param callback
	 *            回调
	 * @param showDialog
	 *            是否显示对话框
	 */
	public LocationTask(final Activity activity, final LocationCallback callback, boolean showDialog) {
		super();

		try {
			this.activity = activity;
			this.callback = callback;
			this.showDialog = showDialog;
			// 处理回调
			this.handler = new LocationHandler(this);

			initDialog();

			if ((this.showDialog) && (this.progressDialog != null) && (!this.progressDialog.isShowing())) {
				this.progressDialog.show();
			}

			this.client = new LocationClient(activity);
			this.client.registerLocationListener(this.receiver);
		} catch (Exception e) {
		}
	}



	final void sendFailed() {
		try {
			stopLocating();
			Message msg = this.handler.obtainMessage();
			msg.what = 1;
			this.handler.sendMessage(msg);
		} catch (Exception e) {
		}
	}

	final void sendCancelled() {
		try {
			stopLocating();
			Message msg = this.handler.obtainMessage();
			msg.what = 2;
			this.handler.sendMessage(msg);
		} catch (Exception e) {
		}
	}

	final void dismissDialog() {
		if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
			this.progressDialog.cancel();
		}
	}

	private void initDialog() {
		this.progressDialog = new ProgressDialog(this.activity);
		this.progressDialog.setCanceledOnTouchOutside(false);
		this.progressDialog.setCancelable(false);
		this.progressDialog.setOnKeyListener(new CancelKeyListener(this));

		this.progressDialog.setMessage(this.activity.getString(R.string.tv_text_locating_for_dialog));
	}

	protected Void runLocate(Void[] params) {
		locate();
		return null;
	}

	protected void startLocating() {
		try {
			if (this.client != null) {
				LocationClientOption option = new LocationClientOption();
				option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
				if (CommonUtils.isGpsEnabled(this.activity)) {
					option.setOpenGps(true);
				} else {
					option.setOpenGps(false);
				}
				option.setAddrType(this.addrType);// 设置地址类型
				option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
				option.setCoorType(this.coordType);// 返回百度经纬度坐标
				option.setScanSpan(this.scanSpan.intValue());// 设置发起定位请求的间隔时间为10000ms
				this.client.setLocOption(option);
				if ((this.client != null) && (!this.client.isStarted())) {
					this.client.start();
				}
			}
		} catch (Exception e) {
		}
	}

	protected void handlePostExecute(Void result) {
		super.onPostExecute(result);
	}

	public void stopLocating() {
		try {
			if (this.client != null) {
				this.client.unRegisterLocationListener(this.receiver);
				this.client.stop();
			}
		} catch (Exception e) {
		}
	}

	public void locate() {
		startLocating();
	}

	@Override
	protected Void doInBackground(Void... params) {
		Void result = runLocate(params);

		return result;
	}

	@Override
	protected void onPostExecute(Void result) {
		handlePostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
