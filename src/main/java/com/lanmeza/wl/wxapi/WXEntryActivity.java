/*
 * Receives WeChat SDK callbacks for this app and turns them into either a payment result message
 * or a full login. onCreate hands the launching intent to the shared WeChat API, which calls back
 * into onReq or onResp. A successful authorization starts a chain that runs one step after
 * another: exchange the code for an access token, fetch the user profile, then post it to the
 * app's login endpoint, which stores the returned token and opens MainActivity. Every failure
 * along the chain ends in notifyLoginFailure, which shows a message and closes this activity on
 * the main thread.
 */
package com.lanmeza.wl.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.adtest.MainActivity;
import com.example.adtest.UserApplication;
import com.example.adtest.util.HttpHelper;
import com.lanmeza.wl.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	private static final String TAG = "WXEntryActivity";
	/**
	 * Bound to the main looper so that worker threads and HTTP callbacks can show a Toast and call
	 * finish through notifyLoginFailure.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e(TAG, "onCreate WXEntryActivity");
		try {
			UserApplication.getWxApi().handleIntent(getIntent(), this);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		Log.e(TAG, "onReq from WeChat");
	}


	@Override
	public void onResp(BaseResp resp) {
		Log.e(TAG, "onResp, type=" + resp.getType() + ", errCode=" + resp.errCode);
		// Payment results are recognised by command type before the auth check, and the cast
		// assumes such responses are PayResp objects.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			PayResp payResp = (PayResp) resp;
			// 处理支付响应
			switch (payResp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					// 支付成功
					ToastUtils.showShort("支付成功");
					break;
				// Java matches case labels whatever their order, so ERR_USER_CANCEL below still
				// gets its own message even though default comes first.
				default:
					// 其他错误
					ToastUtils.showShort("支付失败，错误码: " + payResp.errCode);
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					// 用户取消
					ToastUtils.showShort("支付取消");
					break;
			}
			// Returning here keeps payment responses from reaching the authorization branch.
			finish();
			return;
		}

		// Any response that is neither a payment nor a SendAuth.Resp skips both branches and does
		// not call finish.
		if (resp instanceof SendAuth.Resp) {
			SendAuth.Resp authResp = (SendAuth.Resp) resp;
			switch (authResp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					// 授权成功
					getAccessToken(authResp.code);
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					notifyLoginFailure("用户取消登录");
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					notifyLoginFailure("授权被拒绝");
					break;
				default:
					notifyLoginFailure("登录失败，错误码: " + authResp.errCode);
					break;
			}
		}
	}


	private void getAccessToken(String code) {
		// The request runs off the main thread. getString throws JSONException when a key is
		// missing, for example on an error reply without access_token, and that is reported as a
		// failure.
		new Thread(() -> {
			try {
				String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
						"appid=" + "YOUR_WECHAT_APP_ID" +
						"&secret=" + "YOUR_WECHAT_APP_SECRET" +
						"&code=" + code +
						"&grant_type=authorization_code";

				HttpHelper.get(url, new HttpHelper.HttpCallback<String>() {
					@Override
					public void onSuccess(String data) {
						try {
							org.json.JSONObject json = new org.json.JSONObject(data);
							String accessToken = json.getString("access_token");
							String openId = json.getString("openid");
							getUserInfo(accessToken, openId);
						} catch (JSONException e) {
							e.printStackTrace();
							notifyLoginFailure("获取access_token失败: " + e.getMessage());
						}
					}

					@Override
					public void onError(Exception e) {
						notifyLoginFailure("获取access_token失败: " + e.getMessage());
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				notifyLoginFailure("网络请求失败: " + e.getMessage());
			}
		}).start();
	}


	/**
	 * Follows the same background-thread pattern, but here fastjson's getString returns null for
	 * missing fields instead of throwing.
	 */
	final void getUserInfo(String accessToken, String openId) {
		new Thread(() -> {
			try {
				String url = "https://api.weixin.qq.com/sns/userinfo?" +
						"access_token=" + accessToken +
						"&openid=" + openId;

				HttpHelper.get(url, new HttpHelper.HttpCallback<String>() {
					@Override
					public void onSuccess(String data) {
						JSONObject json = JSONObject.parseObject(data);
						String headimgurl = json.getString("headimgurl");
						String nickname = json.getString("nickname");
						String unionid = json.getString("unionid");

						// unionid is passed as the first argument, so the backend receives it
						// under the "openid" key.
						performLogin(unionid, nickname, headimgurl);
					}

					@Override
					public void onError(Exception e) {
						notifyLoginFailure("获取用户信息失败: "+ e.getMessage());
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				notifyLoginFailure("获取用户信息失败: "+ e.getMessage());
			}
		}).start();
	}


	final void performLogin(String openid, String nickname, String headimgurl) {
		Map<String, String> params = new HashMap<>();
		params.put("openid", openid);
		params.put("nickName", nickname);
		params.put("headimgurl", headimgurl);

		String url = "https://api.xingqiao.example/apiLogin";
		HttpHelper.postForm(url, params, new HttpHelper.HttpCallback<String>() {
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject result = JSONObject.parseObject(response);
					// getIntValue yields 0 when "result" is absent, so such a reply takes the
					// failure branch.
					int code = result.getIntValue("result");

					if (code == 1000) {
						String token = result.getString("token");
						// The token is kept both in SharedPreferences and in
						// UserApplication.TOKEN. The failure branch clears only the stored copy,
						// setting it to an empty string.
						SPUtils.getInstance().put("key_user_token", token);
						UserApplication.TOKEN = token;
						ToastUtils.showShort(R.string.login_success);
						ActivityUtils.startActivity(MainActivity.class);
						finish();
					} else {
						String errorMsg = result.getString("error");
						SPUtils.getInstance().put("key_user_token", "");
						ToastUtils.showShort("登录失败: " + errorMsg);
						finish();
					}

				} catch (Exception e) {
					Log.e(TAG, "登录结果解析失败: " + e.getMessage());
					notifyLoginFailure("登录星桥失败");
				}
			}

			@Override
			public void onError(Exception e) {
				Log.e(TAG, "登录请求失败: " + e.getMessage());
				notifyLoginFailure("登录星桥失败");
			}
		});
	}


	/**
	 * This can be called from any thread, because posting to mainHandler moves the Toast and
	 * finish onto the main thread.
	 */
	final void notifyLoginFailure(String message) {
		mainHandler.post(()->{
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			finish();
		});
	}

}
