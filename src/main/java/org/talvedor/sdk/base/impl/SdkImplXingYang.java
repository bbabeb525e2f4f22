/*
 * Bridges the game's PolyListener interface to the MCApi channel SDK returned by
 * MCApiFactory.getMCApi(). init must run first: it stores the Activity and listener, calls the
 * SDK's init and setLoginCallback by reflection, and registers logout and real-name callbacks, so
 * that later login, exit and pay results reach the listener. Login results arrive asynchronously
 * through loginCallback, which sets sdkUserId and the inherited isLogin flag. Reflection failures
 * are only printed, so a missing SDK method leaves that step silent rather than reporting an
 * error. Every outcome, failures included, is reported through onSuccess with a CallbackCode.
 */
package org.talvedor.sdk.base.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mchsdk.open.AuthenticationResult;
import com.mchsdk.open.GPExitResult;
import com.mchsdk.open.GPUserResult;
import com.mchsdk.open.IGPExitObsv;
import com.mchsdk.open.IGPSDKInitObsv;
import com.mchsdk.open.IGPUserObsv;
import com.mchsdk.open.LogoutCallback;
import com.mchsdk.open.MCApiFactory;
import com.mchsdk.open.OrderInfo;
import com.mchsdk.open.PayCallback;
import com.mchsdk.open.RealNameAuthenticationCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.talvedor.sdk.base.inter.IApplication;
import org.talvedor.sdk.base.inter.PolyListener;
import org.talvedor.sdk.base.model.InitModel;
import org.talvedor.sdk.base.model.LoginModel;
import org.talvedor.sdk.base.model.PayModel;
import org.talvedor.sdk.base.util.CallbackCode;
import org.talvedor.sdk.base.util.Logger;

public class SdkImplXingYang extends SdkImplJiGuang implements
		IApplication {
	/**
	 * Set in init and read by every result callback here, including the ones created in charge and
	 * showExitView.
	 */
	protected PolyListener mPolyListener;
	protected Activity mActivity;
	/**
	 * Account number from the last login with error code 1; stays null until then.
	 */
	protected String sdkUserId;

	/**
	 * Registered with the SDK in init through setLoginCallback. Code 1 is success and reports uid
	 * and token, code -1 only stops the floating ball, and any other code is ignored and reports
	 * nothing.
	 */
	IGPUserObsv loginCallback = new IGPUserObsv() {

		@Override
		public void onFinish(GPUserResult userResult) {
			int errCode = userResult.getmErrCode();
			switch (errCode) {
			case 1:
				sdkUserId = userResult.getAccountNo();
				String sdkToken = userResult.getToken();
				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", sdkUserId);
				map.put("token", sdkToken);
				// isLogin is inherited; it is set before the listener is told, so the listener
				// already sees the logged-in state.
				isLogin = true;
				mPolyListener.onSuccess(CallbackCode.CallBack_Login, map);
				break;

			case -1:
				MCApiFactory.getMCApi().stopFloating(mActivity);
				break;
			}

		}
	};

	@Override
	public void init(Activity activity, InitModel initModel,
			PolyListener polyListener) {
		mActivity = activity;
		mPolyListener = polyListener;

		// ------初始化开始------
		Class sdkClass = MCApiFactory.getMCApi().getClass();
		Method method;
		try {
			// getDeclaredMethod finds only methods declared on the runtime class itself, not
			// inherited ones, and needs the exact (Context, IGPSDKInitObsv) signature.
			method = sdkClass.getDeclaredMethod("init",new Class[] { Context.class, IGPSDKInitObsv.class });
			// Passing null as the observer means no init result comes back; CallBack_Start below
			// is sent whether or not this call worked.
			method.invoke(MCApiFactory.getMCApi(), mActivity, null);
			Logger.d("invoke sdk init method end");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		Logger.d("invoke sdk new login method start...");
		try {
			// getMethod, unlike the lookup above, also finds public inherited methods.
			method = sdkClass.getMethod("setLoginCallback", new Class[]{IGPUserObsv.class});
			//新的登录回调的使用
			method.invoke(MCApiFactory.getMCApi(), loginCallback);
			Logger.d("invoke sdk new login method end");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		/************* 开发者如果要使用到切换账号功能，此处需要设置注销回调监听 **************/
		MCApiFactory.getMCApi().initLogoutCallback(
				new LogoutCallback() {
					@Override
					public void logoutResult(String code) {
						// An empty code is dropped and counts as neither success nor failure.
						if (TextUtils.isEmpty(code))
							return;
						// 注销成功
						if ("1".equals(code)) {
							Logger.d("注销成功");
							// 停止悬浮球
							MCApiFactory.getMCApi().stopFloating(activity);
							// 弹出登录框
							Class sdkClass = MCApiFactory.getMCApi().getClass();
							
							Method method;
							try {
								// getMethod matches parameter types exactly, so this finds
								// startlogin(Context) only, while login looks up
								// startlogin(Activity).
								method = sdkClass.getMethod("startlogin", new Class[]{Context.class});
								// activity is the one passed to init, captured by this callback;
								// the re-opened login reports through loginCallback.
								method.invoke(MCApiFactory.getMCApi(), activity);
								Logger.d("invoke sdk new login method end");
							} catch (NoSuchMethodException e) {
								e.printStackTrace();
							} catch (InvocationTargetException e) {
								e.printStackTrace();
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							}
						} else {
							// 注销失败
							Log.e("ContentValues", "注销失败");
						}
					}
				});

		// 设置实名认证回调
		MCApiFactory.getMCApi()
				.initRealNameAuthenticationCallback(
						new RealNameAuthenticationCallback() {
							@Override
							//  认证结果由AuthenticationResult类进行保存
							public void authenticationResult(AuthenticationResult authenticationResult) {
								// Age and birthday are read from static fields of
								// AuthenticationResult, not from the instance passed in.
								int ageStatus = AuthenticationResult.AgeStatus;  // 2 表示已满18岁
								String birthday = AuthenticationResult.UserBirthday;
								// Only status 2 reports CallBack_Renzheng; any other status
								// produces no callback at all.
								if(ageStatus == 2)
									{
									    Logger.d("sdk实名认证回调：成功在sdk内进行了实名认证，且已满18周岁，现在游戏可以对该玩家解除相关防沉迷限制,该玩家生日为："+birthday);
										Map<String, String> map = new HashMap<String, String>();
										map.put("birthday", birthday);
										mPolyListener.onSuccess(CallbackCode.CallBack_Renzheng, map);
									}
							}
						});

		// Sent once registration is done, even if a reflective call above failed.
		polyListener.onSuccess(CallbackCode.CallBack_Start, "初始化成功");
	}

	/**
	 * The Activity parameter is not used; the one stored in init is passed. The result arrives
	 * through loginCallback.
	 */
	@Override
	public void login(Activity activity, LoginModel loginModel) {
		Logger.d("invoke sdk new login method start...");
		Class sdkClass = MCApiFactory.getMCApi().getClass();
		Method method;
		try {
			// Failures here are only printed; the listener gets no login result in that case.
			method = sdkClass.getMethod("startlogin", new Class[]{Activity.class});
			//新的登录回调的使用
			method.invoke(MCApiFactory.getMCApi(), mActivity);
			Logger.d("invoke sdk new login method end");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showExitView(Activity activity) {
		MCApiFactory.getMCApi().exitDialog(activity, new IGPExitObsv() {

			@Override
			public void onExitFinish(GPExitResult exitResult) {
				Logger.d("onExitFinish: " + exitResult.mResultCode);
				// Codes -2 and 1 both count as exit and report CallBack_LoginExitGame; any other
				// code reports nothing.
				switch (exitResult.mResultCode) {
				case -2:
				case 1:
					mPolyListener.onSuccess(CallbackCode.CallBack_LoginExitGame,
							"exit game");
					break;
				}
			}
		});
	}

	@Override
	public String getChannelVersion() {
		return "1.0.0";
	}

	@Override
	public String getChannelName() {
		return "xingyang";
	}

	@Override
	public void onCreateApplication(Application application) {
		Logger.d("invoke sdk onCreateApplication method start...");
		
		Class sdkClass = MCApiFactory.getMCApi().getClass();
		
		Method method;
		try {
			// Runs from the Application's onCreate, before any Activity exists; failures are only
			// printed.
			method = sdkClass.getMethod("initApplication", new Class[]{Application.class});
			method.invoke(MCApiFactory.getMCApi(), application);
			Logger.d("invoke sdk onCreateApplication method end");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Nothing is done for this channel at attach time.
	 */
	@Override
	public void attachBaseContext(Application application, Context base) {

	}

	/**
	 * Order fields come from the json object. A missing key throws JSONException, which reports
	 * CallBack_PayFail and does not call pay.
	 */
	@Override
	public void charge(Activity activity, PayModel payModel, JSONObject json) {

		PayCallback payCallback = new PayCallback() {
			@Override
			public void callback(String payback) {
				// An empty result is dropped with no callback.
				if (TextUtils.isEmpty(payback))
					return;
				Log.w("ContentValues", payback);
				// 支付成功
				if ("0".equals(payback)) {
					mPolyListener.onSuccess(CallbackCode.CallBack_PaySuccess,
							"支付成功");
				} else {
					mPolyListener.onSuccess(CallbackCode.CallBack_PayFail,
							"支付失败");
				}
			}
		};

		OrderInfo order = new OrderInfo();

		try {
			order.setProductName(json.getString("ProductName"));
			order.setProductDesc(json.getString("ProductDesc"));
			// getInt accepts a JSON number or a numeric string; anything else throws and fails the
			// pay.
			order.setAmount(json.getInt("Amount"));
			order.setServerName(json.getString("ServerName"));
			order.setGameServerId(json.getString("GameServerId"));
			order.setRoleName(json.getString("RoleName"));
			order.setRoleId(json.getString("RoleId"));
			String level = json.getString("RoleLevel");
			// An empty RoleLevel in the json falls back to payModel.roleLevel. A missing key
			// fails the pay instead of falling back.
			if (TextUtils.isEmpty(level)) {
				order.setRoleLevel(payModel.roleLevel);
			} else {
				order.setRoleLevel(json.getString("RoleLevel"));
			}
			order.setExtra_param(json.getString("Extra_param"));
			order.setExtendInfo(json.getString("ExtendInfo"));

		} catch (JSONException e) {
			e.printStackTrace();
			// Failure goes through onSuccess with the fail code, as every outcome in this class
			// does.
			mPolyListener.onSuccess(CallbackCode.CallBack_PayFail, e.getMessage());
			return;
		}

		// Reached only when every field was read; the result arrives later in payCallback.
		MCApiFactory.getMCApi().pay(activity, order, payCallback);
	}
}
