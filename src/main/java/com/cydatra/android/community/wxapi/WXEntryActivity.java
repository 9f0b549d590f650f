/*
 * Bridges the app and WeChat for login and sharing. When launched by the app, the keyFlag and
 * keyFlagModel extras pick a share or login request, which is sent through the SDK, and then the
 * activity finishes. When the intent carries a WeChat reply, handleIntent in onCreate routes it to
 * onResp before the extras are read; with no keyFlag extra the activity then finishes. onResp
 * confirms shares with a toast and forwards a login code whose state matches loginTag to the login
 * screen by broadcast.
 */
package com.cydatra.android.community.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.cydatra.android.community.activity.UserLoginNewActivity;
import com.cydatra.android.community.store.CommonUtils;
import com.cydatra.android.communitykg.R;
import com.mirevik.android.app.BaseActivity;
import com.mirevik.android.util.LogUtil;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Values of the keyFlag extra; any other value, including the default 0, only finishes the
     * activity.
     */
    public static int FLAG_SHARE_TEXT = 1;
    public static int FLAG_SHARE_WEBPAGE = 2;
    public static int FLAG_LOGIN = 3;

    /**
     * Values of the keyFlag extra that pick between the two share destinations.
     */
    public static int MODEL_SESSION = 1;
    public static int MODEL_TIMELINE = 2;
    public static int MODEL_OTHER = 3;

    private IWXAPI wxApi = null;
    private int keyFlag;
    private int keyFlagModel;
    private String url;
    private String title;
    private String message;
    /**
     * State sent with each login request and compared in onResp, so only replies that carry it are
     * accepted.
     */
    private String loginTag = "xqwy_we_chat_login";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An empty view is set as content, so the activity shows nothing while it hands off to
		// WeChat.
		View view = new View(this);
		this.getWindow().setContentView(view );
		// The false argument turns off the SDK's signature check of the WeChat app.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// This runs before the extras are read, so a WeChat reply reaches onResp even when the
		// keyFlag extra is absent.
		wxApi.handleIntent(getIntent(), this);
		Intent intent = getIntent();
		// The extras default to 0 when absent, which falls through to finish below.
		keyFlag = intent.getIntExtra("keyFlag", 0);
		keyFlagModel = intent.getIntExtra("keyFlagModel", 0);

		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		message = intent.getStringExtra("message");
		if(FLAG_SHARE_TEXT == keyFlag){
			if(MODEL_TIMELINE == keyFlagModel){
				shareTextToSession(this, url, title, message);
			}else{
				shareWebpageToSession(this, url, title, message);
			}
		}else if(FLAG_SHARE_WEBPAGE == keyFlag){
			if(MODEL_TIMELINE == keyFlagModel){
				shareTextToTimeline(this, url, title, message);
			}else{
				shareWebpageToTimeline(this, url, title, message);
			}
		}else if(FLAG_LOGIN == keyFlag){
			sendLogin(this);
		}else{
			// A launch without a known keyFlag, such as a WeChat reply, closes at once after
			// handleIntent has run.
			finish();
		}
	}

	/**
	 * Asks WeChat for authorization with the user-info scope and loginTag as state, then finishes;
	 * the code comes back later through onResp.
	 */
	public void sendLogin(Context context){
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = loginTag;
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.sendReq(req);
        finish();
	}
	
    /**
     * 分享文本内容到对话
     */
    public void shareTextToSession(Context context, String url, String title, String desc) {
        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        // The text joins title, description and URL with no separator: "Shop", "Sale" and "u" give
        // "ShopSaleu".
        textObj.text = title + desc + url;
        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(textObj);
        msg.title = title;
        msg.description = title + desc + url;
        // 为msg对象填充缩略图
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        // Every share message uses the launcher icon as its thumbnail.
        msg.setThumbImage(thumb);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that tells requests apart.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // 调用api接口发送数据到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.sendReq(req);
        finish();
    }

    /**
     * 分享文本内容到朋友圈
     */
    public void shareTextToTimeline(Context context, String url, String title, String desc) {
        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = title + desc + url;
        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(textObj);
        msg.title = title;
        msg.description = title + desc + url;
        // 为msg对象填充缩略图
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        msg.setThumbImage(thumb);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // 调用api接口发送数据到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.sendReq(req);
        finish();
    }

    /**
     * 分享网页链接到对话
     */
    public void shareWebpageToSession(Context context, String url, String title, String desc) {
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpageObj = new WXWebpageObject();
        // The link itself is the payload here, so title and description stay separate instead of
        // being joined.
        webpageObj.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = title;
        msg.description = desc;

        // 为msg对象填充缩略图
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        msg.setThumbImage(thumb);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // 调用api接口发送数据到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.sendReq(req);
        finish();
    }

    /**
     * 分享网页链接到朋友圈
     */
    public void shareWebpageToTimeline(Context context, String url, String title, String desc) {
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = title;
        msg.description = desc;

        // 为msg对象填充缩略图
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        msg.setThumbImage(thumb);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // 调用api接口发送数据到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.sendReq(req);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests from WeChat are ignored.
        switch (req.getType()) {
        default:
            break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only success is handled. Cancel, deny and other error codes fall to default and produce
        // no toast or broadcast.
        switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_OK:
            if(resp instanceof SendAuth.Resp){
                SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
                String backState = sendAuthResp.state;
                // A state other than loginTag means the reply does not belong to this app's login
                // request, so it is rejected with a toast.
                if(!loginTag.equals(backState)){
                	CommonUtils.showToast(this, "请求非法");
                	finish();
                }else{
                    String code = sendAuthResp.code;
                    LogUtil.error("code received");
                    // setPackage limits the broadcast to receivers in this app's own package, so
                    // the auth code reaches the login screen and not other apps.
                    Intent intent = new Intent(UserLoginNewActivity.weixinLoginAction);
                    intent.setPackage(getPackageName());
                    intent.putExtra("code", code);
                    sendBroadcast(intent);
                }
            }else{
            	// Any successful reply that is not an auth response is taken as a finished share.
            	CommonUtils.showToast(this, "分享成功");
            }
            break;
        default:
            break;
        }
    }	
}
