/*
 * Bridges a Unity game to Android carrier billing, share, dialog and config services. Unity calls
 * public methods such as order0 or showExchangeCodeAlert, which mostly post a message to the
 * handler so the real work runs on the main thread. onCreate reads manifest metadata, detects the
 * SIM carrier into CurrentCP and initialises the matching billing SDK. A purchase sets the shared
 * static mPaycode and posts Pay; order() picks the carrier SDK, whose callback records Resulte and
 * posts PayResult. PayResult() then reports a "state|paycode|carrier" string back to Unity and
 * resets Resulte.
 */
package com.privera.traincrisis.sw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.dalviren.traincrisis2.iqiyi.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tywx.chinamobileoperators.TywxCheckSimtype;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class MainActivity  extends UnityPlayerActivity  {
	
	private final String TAG = "JIN";
	
	/**
	 * Set by the PayByXxResult methods and read by PayResult(), which resets it to -1 after
	 * reporting, so a stale outcome is not sent twice.
	 */
	private int Resulte = 0;//支付的结果 0，表示取消支付  1，表示支付成功; 2, 表示支付失败	
	/**
	 * Written by each orderN method just before posting Pay and read later by order() and
	 * javaResluteFunc, so the code of the most recent order is the one billed and reported.
	 */
	private static String mPaycode;	//哪个代码点
	
	// 支付结果
	private static final int PAY_COMPLETE_CANCEL = 0;
	private static final int PAY_COMPLETE_OK = 1;
	private static final int PAY_COMPLETE_FAIL = 2;
	
	boolean AlertHadShow = false;

	private ProgressDialog mProgressDialog;
	/**
	 * Static reference to this activity, used by the handler, GetPhoneSimState and orderByLT as
	 * the context.
	 */
	public static Context mActivity;
	
	private String pathData = "";//接收传递过来的数据
	
	private Context mContext;
	/**
	 * Carrier type from TywxCheckSimtype: 1, 2 and 3 select the three branches in onCreate, the
	 * orderN switches and order(); any other value falls to the default paths.
	 */
	private int CurrentCP;
  
	public static String mGameId; //游戏ID
	public static String mCompany; //游戏出品公司
	public static String mChannel; //渠道
	public static String mVersion; //版本号
	public static String mOperate; //运营商
	
	/**
	 * 得到游戏的配置 欲渠道一致， 必须要在AndroidManifest.xml中修改哪!!!  
	 */
	public void InitGameConfigInfo() {
		// Only NameNotFoundException is caught, so the static config fields stay null if the
		// package lookup fails.
		try {
		    PackageManager manager = this.getPackageManager();
		    String packageName = this.getPackageName();
		    ApplicationInfo info = manager.getApplicationInfo(
		    		packageName, PackageManager.GET_META_DATA);
		    mCompany = info.metaData.getString("MY_COMPANY");
		    // The game id is stored as an integer in metadata and turned into text here; a missing
		    // key reads as 0, giving "0".
		    mGameId  = String.valueOf(info.metaData.getInt("MY_GAMEID"));
		    mChannel = info.metaData.getString("MY_CHANNEL");
		    mVersion = info.metaData.getString("MY_VERSION");
		    mOperate = info.metaData.getString("MY_OPERATE");
		    Log.i(TAG, "####### MY_COMPANY: " + mCompany);
		    Log.i(TAG, "####### MY_GAMEID: " + mGameId);
		    Log.i(TAG, "####### MY_CHANNEL: " + mChannel);
		    Log.i(TAG, "####### MY_VERSION: " + mVersion);
		    Log.i(TAG, "####### MY_OPERATE: " + mOperate);
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		    Log.e(TAG, "得到游戏配置失败！");
		}
	}
	/**
	 * 得到渠道、版本号等信息
	 */
	public String GetGameConfigInfo(String strTemp) {
		// Joins company, game id, channel and version with "|" (operator is left out); for example
		// company "A", id 7, channel "C", version "1.0" gives "A|7|C|1.0", and any unset field
		// shows as "null".
		String retStr = mCompany+ "|" + mGameId + "|" + mChannel + "|" + mVersion;
		Log.i(TAG, "####### GetGameConfigInfo: " + retStr);
		return  retStr;
	}	
	
	public String getGameConfigChannel(String strTemp) {
		Log.i(TAG, "####### getGameConfigChannel: " + mChannel);
		return  mChannel;
	}

	public String getGameConfigCompany(String strTemp) {
		Log.i(TAG, "####### getGameConfigCompany: " + mCompany);
		return  mCompany;
	}

	public String getGameConfigGameId(String strTemp) {
		Log.i(TAG, "####### getGameConfigGameId: " + mGameId);
		return  mGameId;
	}
	
	public String getGameConfigVersion(String strTemp) {
		Log.i(TAG, "####### getGameConfigVersion: " + mVersion);
		return  mVersion;
	}
	
	public String getGameConfigOperate(String strTemp) {
		Log.i(TAG, "####### getGameConfigOperate: " + mOperate);
		return  mOperate;
	}
	
	public void showMyToast(String str) {
		Log.e(TAG, str);
		Toast.makeText(this, str, Toast.LENGTH_LONG).show();
	}
	/**
	 * 创建Activity, 读取配置并初始化SDK
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs first so mChannel is filled before any billing call formats it through
		// ChannelNameFormat.
		InitGameConfigInfo();

	    mContext = this;
	  
		mActivity = this;
		AlertHadShow = false;

		/**
		 * 初始化SDK, 根据运营商类型选择
		 */
		CurrentCP = TywxCheckSimtype.getSimType(getApplication());
		// Each carrier needs its own SDK initialised before order() can bill through it; the third
		// carrier's setup is logged as done outside this class.
		if(CurrentCP == 1) {
			//移动
			InitJDSDK();
		} else if( CurrentCP == 3) {
			//电信
			InitDXSDK();
		} else if( CurrentCP == 2) {
			//联通
			InitLTSDK();
		} else {
			//unknow
			InitJDSDK();
			// With an unknown SIM the first carrier's SDK is still initialised, but order() only
			// dispatches for 1 to 3, so purchases make no billing call; Unity is told through
			// sendSimInfo with an empty string.
			UnityPlayer.UnitySendMessage("AndroidManager", "sendSimInfo", "");
			showMyToast("Unknow");
		}

	}
	
	/** 获得游戏当前的运营商 */
	public int GetGameCPType(String text) {
		Log.e(TAG,"This is Android Java GetGameCPType !!!! :"+ text	+"-"+ CurrentCP);		
		return CurrentCP;
	}

	/** 获得手机卡的状态 */
	public int GetPhoneSimState(String text) {
		Log.e(TAG,"This is Android Java GetGameCPType !!!! :"+ text	+"-"	);		
		// mActivity is set in onCreate, so this must not be called before then.
		return TywxCheckSimtype.GetSimState((Activity) mActivity);
	}	

	/** 初始化 移动sdk  */
	private void InitJDSDK() {
		GameInterface.initializeApp(this);
	};
	/** 初始化联通 */
	private void InitLTSDK() {
		Log.e(TAG,"InitLTSDK is empty, do it in MyAppliction");
	}
	/** 初始化 电信 */
	private void InitDXSDK() {
		Log.e(TAG,"DX init");
		EgamePay.init(MainActivity.this);
	}
	public int getResulte() {
		return Resulte;
	}
	public void setResulte(int rst) {
		Resulte = rst;
	}

	public void init(String text) {
		Log.e(TAG, "This Android Java Init()v In !!!");
	}

	/**
	 * Unity--java调用--java传递的数据
	 * @param strFromUnity
	 */
	public void javaResluteFunc(String strFromUnity) {
		// Builds "state|paycode|carrier", for example "STATE_COMPLETE_OK|001|1" for a successful
		// first-carrier purchase of 001, and sends it to both the AndroidManager and InAppPayments
		// Unity objects.
		String result = strFromUnity+"|"+mPaycode+"|" +CurrentCP;
		UnityPlayer.UnitySendMessage("AndroidManager",  "GetJavaResulte", result); 
		UnityPlayer.UnitySendMessage("InAppPayments",   "GetPayResult", result);   
		Log.d(TAG, "javaResluteFunc Java Send = " + result);	
	}

	/**
	 * Like the other orderN methods, maps one item to a carrier-specific billing code (the first
	 * two carriers share numeric codes, the third uses TOOL names); with CurrentCP outside 1 to 3
	 * mPaycode keeps its previous value.
	 */
	public void order0(String text) {
		Log.e(TAG, "This Android Java Order0()v In !!! : " + text);
		// 设置计费点
		switch(CurrentCP) {
		case 1://移动
			mPaycode = "005";
			break;
		case 2://联通
			mPaycode = "005";
			break;
		case 3://电信
			mPaycode = "TOOL5";
			break;
		}		
		
		// Billing is deferred to the handler, which calls order() on the main thread with the
		// mPaycode just set.
		handler.sendEmptyMessage(Pay);
	}

	public void order1(String text) {
		Log.e(TAG, "This Android Java Order1()v In !!! : " + text);
		// 设置计费点
		switch(CurrentCP) {
			case 1://移动
				mPaycode = "001";
				break;
			case 2://联通
				mPaycode = "001";
				break;
			case 3://电信
				mPaycode = "TOOL1";
				break;
		}
		
		handler.sendEmptyMessage(Pay);

	}
	public void order2(String text) {
		Log.e(TAG, "This Android Java Order2()v In !!! : "	+ text);
		// 设置计费点
		switch(CurrentCP) {
			case 1://移动
				mPaycode = "002";
				break;
			case 2://联通
				mPaycode = "002";
				break;
			case 3://电信
				mPaycode = "TOOL2";
				break;
		}
		
		handler.sendEmptyMessage(Pay);

	}
	public void order3(String text) {
		Log.e(TAG, "This Android Java Order3()v In !!! : "	+ text);

		// 设置计费点
		switch(CurrentCP) {
			case 1://移动
				mPaycode = "003";
				break;
			case 2://联通
				mPaycode = "003";
				break;
			case 3://电信
				mPaycode = "TOOL3";
				break;
		}
		
		handler.sendEmptyMessage(Pay);
	}
	  
	public void order4(String text) {
		Log.e(TAG, "This Android Java Order4()v In !!! : "	+ text);
		pathData = text;

		// 设置计费点
		switch(CurrentCP) {
			case 1://移动
				mPaycode = "004";
				break;
			case 2://联通
				mPaycode = "004";
				break;
			case 3://电信
				mPaycode = "TOOL4";
				break;
		}
		
		handler.sendEmptyMessage(Pay);
	}
	  
	public void order6(String text) {
		Log.e(TAG, "This Android Java Order6()v In !!! : "	+ text);
		// 设置计费点
		switch(CurrentCP) {
			case 1://移动
				mPaycode = "006";
				break;
			case 2://联通
				mPaycode = "006";
				break;
			case 3://电信
				mPaycode = "TOOL6";
				break;
		}
		
		handler.sendEmptyMessage(Pay);
	}
	public void order7(String text) {
		Log.e(TAG, "This Android Java Order7()v In !!! : "	+ text);
		pathData = text;
		// 设置计费点
		switch(CurrentCP) {
			case 1://移动
				mPaycode = "007";
				break;
			case 2://联通
				mPaycode = "007";
				break;
			case 3://电信
				mPaycode = "TOOL7";
				break;
		}
		
		handler.sendEmptyMessage(Pay);
	}
	public void order8(String text) {
		Log.e(TAG, "This Android Java Order8()v In !!! : "	+ text);
		// 设置计费点
		switch(CurrentCP) {
			case 1://移动
				mPaycode = "010";
				break;
			case 2://联通
				mPaycode = "010";
				break;
			case 3://电信
				mPaycode = "TOOL10";
				break;
		}		
		
		handler.sendEmptyMessage(Pay);
	}	
	/**
	 * Every branch is empty, so the Pay message bills whatever code mPaycode already holds from an
	 * earlier order, or null if none ran.
	 */
	public void order9(String text) {
		Log.e(TAG,"This is Android Java Order9()v In !!!! :"+ text);
		switch(CurrentCP) {
		case 1://移动
			break;
		case 2://联通
			break;
		case 3://电信
			break;
		}		
		
		handler.sendEmptyMessage(Pay);
	}
	public void order10(String text) {
		Log.e(TAG, "This is Android Java Order10()v In !!!! :"	+ text);
		pathData = text;
		// 设置计费点
		switch(CurrentCP) {
		case 1://移动
			mPaycode = "009";
			break;
		case 2://联通
			mPaycode = "009";
			break;
		case 3://电信
			mPaycode = "TOOL9";
			break;
		}		
		
		handler.sendEmptyMessage(Pay);
	}
	/**
	 * Same shape as order9: mPaycode is left unchanged before Pay is posted.
	 */
	public void order11(String text) {
		Log.e(TAG,"This is Android Java Order11()v In !!!! :"+ text);
		switch(CurrentCP) {
		case 1://移动
			break;
		case 2://联通
			break;
		case 3://电信
			break;
		}		
		
		handler.sendEmptyMessage(Pay);
	}	
	public void order12(String text) {
		Log.e(TAG,"This is Android Java Order12()v In !!!! :"+ text);
		// 设置计费点
		switch(CurrentCP) {
		case 1://移动
			mPaycode = "008";
			break;
		case 2://联通
			mPaycode = "008";
			break;
		case 3://电信
			mPaycode = "TOOL8";
			break;
		}		
		
		handler.sendEmptyMessage(Pay);
	}		

	/**
	 * Produces the same codes as order10, so both bill and report the same item.
	 */
	public void order13(String text) {
		Log.e(TAG,"This is Android Java Order13()v In !!!! :"+ text);
		pathData = text;
		// 设置计费点
		switch(CurrentCP) {
		case 1://移动
			mPaycode = "009";
			break;
		case 2://联通
			mPaycode = "009";
			break;
		case 3://电信
			mPaycode = "TOOL9";
			break;
		}		
		
		handler.sendEmptyMessage(Pay);
	}
	// 解锁当前场景第1-12关
	public void order14_left(String text) {
		Log.e(TAG,	" 解锁当前场景第1-12关:"	+ text);
		pathData = text;
		// Sets the code without checking CurrentCP, so the same value goes to whichever carrier
		// SDK order() selects.
		mPaycode = "011";
		handler.sendEmptyMessage(Pay);
	}
	// 解锁当前场景第12-24关
	public void order14_right(String text) {
		Log.e(TAG,	" 解锁当前场景第12-24关:"	+ text);
		pathData = text;
		mPaycode = "012";
		handler.sendEmptyMessage(Pay);
	}	
	/**
	 * Here the codes differ per carrier: 013 for the first, 011 for the second and TOOL11 for the
	 * third.
	 */
	public void order15(String text) {
		Log.e(TAG,"This is Android Java order15()v In !!!! :"+ text);
		pathData = text;
		// 设置计费点
		switch (CurrentCP) {
		case 1://移动
			mPaycode = "013";
			break;
		case 2://联通
			mPaycode = "011";
			break;
		case 3://电信
			mPaycode = "TOOL11";
			break;
		}
		
		handler.sendEmptyMessage(Pay);
	}	
	
	//微信分享
	public void shareWX(String text) {
		Log.e(TAG,"This is Android Java shareWX()v In !!!! :"+ text);
		handler.sendEmptyMessage(ShareWX);
	}
	
	/**
	 * 打电话 ok的
	 * @param num
	 */
	public void callPhone(String num) {
		// An empty or blank number opens nothing; otherwise the dialer opens with the number
		// filled in, and no call is placed without the user.
		String phoneNumber = num.trim();
		if (phoneNumber != null && !phoneNumber.equals("")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ phoneNumber));
			startActivity(intent);
		}
	}
	// handler 消息类型
	private static final int MoreGames 	= 7;
	/**
	 * Handler message ids; Pay is 0, and each id below is matched by one case in handleMessage.
	 */
	private static final int ExitGame 	= 8;
	private static final int ShowWait 	= 5;
	private static final int CloseWait 	= 6;
	private static final int Pay 		= 0;
	private static final int PayResult 	= 9;
	private static final int ShowAlert 	= 1;	
	private static final int ShowToast 	= 2;
	private static final int Init 		= 99;	
	private static final int ShowSubmitPlayerNameAlert 		= 3;	//玩家提交名字	
	private static final int ShareWX 		= 4;
	private static final int UnCancelWait 		= 55;	
	
	public void MoreGames(String text) {
		Log.e(TAG, "JNI Call MoreGames :" + text);
		handler.sendEmptyMessage(MoreGames);		
	}   
	public void ExitGame(String text) {
		Log.e(TAG, "JNI Call ExitGame :" + text);
		handler.sendEmptyMessage(ExitGame);		
	}
	public void more() {
		GameInterface.viewMoreGames(this);
	} 
	public void exit() {
		finish();
	} 


	public void showUnCancelWaitView(String str) {
		handler.sendEmptyMessage(UnCancelWait);
	}
	
	public void showWaitView( String str ) {
		handler.sendEmptyMessage(ShowWait);
	}
	public void closeWaitView( String str ) {
		handler.sendEmptyMessage(CloseWait);
	}
	/**
	 * Runs on the main thread through the handler; CurrentCP values other than 1 to 3 match no
	 * case, so no billing starts and no result is reported.
	 */
	public void order() {
		Log.d(TAG, "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! [ BuyItem : " + mPaycode + " ] !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");

		// 按运营商下单
		switch(CurrentCP) {
			case 1://移动
				Log.e(TAG,"MM order");
				orderByJD();
				break;
			case 2://联通
				Log.e(TAG,"LT order");
				orderByLT();
				break;
			case 3://电信
				Log.e(TAG,"DX order");				
				orderByDX();
				break;
		}
	}
	
	/** DX 支付 API*/
	private void Pay(HashMap<String,String> payParams) {
		// Each of the three listener callbacks maps to one result constant and ends in
		// PayByDxResult, which posts the report to Unity.
		EgamePay.pay(MainActivity.this, payParams, new EgamePayListener() {
			@Override
			public void paySuccess(Map<String,String> params) {
				PayByDxResult(PAY_COMPLETE_OK);	
			}
			@Override
			public void payFailed(Map<String,String> params, int errorCode) {
				Log.e(TAG,"Error Code:"+errorCode );
				PayByDxResult(PAY_COMPLETE_FAIL);	
			}
			@Override
			public void payCancel(Map<String,String> params) {
				PayByDxResult(PAY_COMPLETE_CANCEL);	
			}
		});
	}
	private void orderByDX(){
		HashMap<String,String> payParams=new HashMap<String, String>(); 
		// The third carrier's SDK identifies the item by the toolsAlias key, filled with codes
		// such as "TOOL5".
		payParams.put("toolsAlias", mPaycode); 
		Pay(payParams);
	}	
	/** JD 支付 API*/
	private void orderByJD(){	
		// Bills through GameInterface with the current mPaycode and the channel padded to 16
		// characters; the outcome arrives asynchronously in onResult.
		GameInterface.doBilling(mContext, true, true, 
				mPaycode, 						//计费点
				ChannelNameFormat(mChannel),	//渠道
				new GameInterface.IPayCallback() {		
			@Override
			public void onResult(int resultCode, String desc, Object extraData) {
				// Result code 1 counts as success and 2 as failure; every other code is treated as
				// a cancel.
				switch (resultCode) {			
					case 1:			
						PayByJDResult(PAY_COMPLETE_OK);					
						break;			
					case 2:			
						Log.e(TAG,"Error Code:"+resultCode + " Error text:" + desc +" object:" + extraData);
						PayByJDResult(PAY_COMPLETE_FAIL);				
						break;			
					default:				
						PayByJDResult(PAY_COMPLETE_CANCEL);				
						break;			
				}
			}		
		});
	}
	/**
	 * Stores the outcome and posts PayResult so reporting to Unity runs on the main thread;
	 * PayByDxResult, PayByMMResult and PayByLTResult do the same.
	 */
	private void PayByJDResult(int rst) {
		Resulte = rst;
		switch (Resulte) {
		case PAY_COMPLETE_OK:
			break;
		default:
			break;
		}
		//此句一般都要 写上
		handler.sendEmptyMessage(PayResult);
	}
	
	
	private void PayByDxResult(int rst) {
		Resulte = rst;
		switch (Resulte) {
		case PAY_COMPLETE_OK:
			break;
		default:
			break;
		}
		//此句一般都要 写上
		handler.sendEmptyMessage(PayResult);
	}

	/** MM 支付结果 */
	public void PayByMMResult(int rst) {
		Resulte = rst;
		switch (Resulte) {
		case PAY_COMPLETE_OK:
			break;
		default:
			break;
		}
		//此句一般都要 写上
		handler.sendEmptyMessage(PayResult);
	}	
	/** LT 支付 API*/
	private void orderByLT() {
		// Bills the current mPaycode through the Unicom loader using mActivity as context; the
		// result arrives in PayResult below.
		Utils.getInstances().pay(mActivity, 
								mPaycode,	//计费点
								new Utils.UnipayPayResultListener(){
									//支付结果返回1表示支付成功2表示支付失败3表示支付取消
									@Override
									public void PayResult(String paycode, int flag, int flag2, String error) {
										Log.e(TAG, paycode + " " + flag + " " + flag2 + " " + error);
										// Only flags 1, 2 and 3 are mapped; any other flag posts
										// nothing, so Unity gets no result for that purchase.
										switch(flag){	//支付结果
											case 1://支付成功
												PayByLTResult(PAY_COMPLETE_OK);
												break;
											case 2://支付失败
												PayByLTResult(PAY_COMPLETE_FAIL);
												break;
											case 3://支付取消
												PayByLTResult(PAY_COMPLETE_CANCEL);
												break;
										}							
									}
		});
	}

	private void PayByLTResult(int rst) {
		Resulte = rst;
		switch (Resulte) {
		case PAY_COMPLETE_OK:
			break;
		default:
			break;
		}
		//此句一般都要 写上
		handler.sendEmptyMessage(PayResult);
	}	
	/**
	 * 检测 user是否该收钱
	 */
	public void PayResult() {
		// Sends the matching state string for 0, 1 or 2; after the reset to -1 no case matches, so
		// a repeated PayResult message reports nothing.
		switch (Resulte) {
		case PAY_COMPLETE_CANCEL:
			// user按的取消
			javaResluteFunc("STATE_COMPLETE_CANCEL");
			break;
		case PAY_COMPLETE_OK:
			// user成功付费
			javaResluteFunc("STATE_COMPLETE_OK");		
			
			break;
		case PAY_COMPLETE_FAIL:
			// user失败
			javaResluteFunc("STATE_COMPLETE_FAIL");			
			break;
		}

		Log.e(TAG,"Closed Dialog !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! Resulte : [" + Resulte + "]");
		// Clearing to -1 means the next report needs a fresh SDK callback to set Resulte again.
		Resulte = -1;
	}
	
	/**
	 * 显示 进度条
	 * @param msg
	 * @param isNeedCancel
	 */
	private void showProgressDialog(String msg, boolean isNeedCancel) {		//判断非空
		// The dialog is built once and reused, so its message stays the one given on first
		// creation while later calls still change cancelability.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);	//不确定进度
			mProgressDialog.setMessage(msg);		//加载信息提示
		}
		// Applied on every call, so UnCancelWait after ShowWait turns the same dialog from
		// cancelable into non-cancelable.
		mProgressDialog.setCancelable(isNeedCancel);	//物理键可以取消 true 代表可以取消 false 代表不可以取消
		
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();		//显示 加载框
		}
	}
	/**
	 * 取得 进度条
	 * @return
	 */
	public ProgressDialog getProgressDialog() {
		return mProgressDialog;
	}
	/**
	 * 关闭 进度条
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null) {
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}
	}    	
	
	/**
	 * 显示 上传游戏里名字的 ALert
	 */
	public void showMyAlert2() {
		// AlertHadShow is shared with showMyAlert, so only one of the two input dialogs can be
		// open at a time; both buttons clear it again.
		if(AlertHadShow) {
			return;
		} else {
			AlertHadShow = true;
		}
		
		final EditText input = new EditText(this);
		input.setText(getRandomName());		// 获取 随机名字
		input.setFocusable(true);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle(getString(R.string.input_name))
			   .setIcon(R.drawable.app_icon)
			   .setView(input)
			   .setPositiveButton(getString(R.string.OK),new DialogInterface.OnClickListener() {		// OK
				@Override
				public void onClick(DialogInterface dialog, int which) {
					AlertHadShow = false;
					// The edited name, prefilled by getRandomName, is passed to Unity's
					// AndroidManager.GetAndroidPlayerName.
					UnityPlayer.UnitySendMessage("AndroidManager", "GetAndroidPlayerName", input.getText().toString());
				}
			})
			.setNegativeButton(getString(R.string.CANCEL),new DialogInterface.OnClickListener() {	//取消
				@Override
				public void onClick(DialogInterface dialog, int which) {
					AlertHadShow = false;
				}
			}).show();
	}

	/**
	 * 显示 兑换码的 Alert
	 */
	public void showMyAlert(){
		// Same one-dialog guard as showMyAlert2; the dialog cannot be dismissed without pressing a
		// button, which is what clears the flag.
		if(AlertHadShow) {
			return;
		} else {
			AlertHadShow = true;
		}
		
		final EditText input = new EditText(this);
		input.setFocusable(true);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle(getString(R.string.input_exchangecode))
			   .setIcon(R.drawable.app_icon)
			   .setView(input)
			   .setPositiveButton(getString(R.string.OK),new DialogInterface.OnClickListener() {		// OK
				@Override
				public void onClick(DialogInterface dialog, int which) {
					AlertHadShow = false;
					
					// The request runs on its own thread because Android rejects network calls on
					// the main thread; the result goes back through UnitySendMessage.
					new Thread() {
			            public void run() {
			        		//1,地址
			        		String strUrl = "http://" + System.getProperty("opcode.server", "203.0.113.10:8090") + "/opcode/Huoche?channel="	+ mChannel+	"&opcode=";
						    strUrl = strUrl + Uri.encode(input.getText().toString());
			        		
				    		//2.请求
				    		HttpGet request=new HttpGet(strUrl);
				    		//3.得到响应
				    		HttpClient httpCilent=new DefaultHttpClient();
				    		//4.接收并解析响应数据
				    		try {
				    			HttpResponse response=httpCilent.execute(request);
				    			Log.e(TAG,  "http response code:" + response.getStatusLine().getStatusCode());
				    			
				    			// Unity receives the response body on status 200, "-1" on any
				    			// other status and "-2" when the request throws.
				    			if (response.getStatusLine().getStatusCode() == 200) {          	
				                	String result = EntityUtils.toString(response.getEntity());		
				        			UnityPlayer.UnitySendMessage("AndroidManager",  "GetExchangeCodeResult", result);        	
				        			Log.e(TAG,  "the result:" + result);  
				                }else{
				        			UnityPlayer.UnitySendMessage("AndroidManager",  "GetExchangeCodeResult", "-1");        	
				                }
				    		} catch(Exception e) {
				    			Log.e(TAG, " intent error.....");
				    			UnityPlayer.UnitySendMessage("AndroidManager",  "GetExchangeCodeResult", "-2");        	
				    			e.printStackTrace();
				    			httpCilent.getConnectionManager().shutdown();
				    		} finally {
				    			// The finally block shuts the connection manager down on every
				    			// path, including after the catch block has already done so.
				    			httpCilent.getConnectionManager().shutdown();
				    		}

			            };
			        }.start(); 
					
				}
			})
			.setNegativeButton(getString(R.string.CANCEL),new DialogInterface.OnClickListener() {	//取消
				@Override
				public void onClick(DialogInterface dialog, int which) {
					AlertHadShow = false;
				}
			}).show();
	}
	
	// 辅助方法，将Bitmap转为byte[]
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
    	System.out.println("==============bmpToByteArray(Util)================");
        // Encodes the bitmap as PNG into memory; recycling after compress is fine because the
        // bytes are already in the stream.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
        	bmp.recycle();
        }
        
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return result;
    }
    public void goWXShare() {
		// Stops with a toast when WeChat is not installed; otherwise registers GameConfig.APPID
		// before sending.
		IWXAPI api = WXAPIFactory.createWXAPI(this, GameConfig.APPID);
		if (!api.isWXAppInstalled()) {
			Toast.makeText(this, getString(R.string.NoWeixin), Toast.LENGTH_LONG).show();
			return;
		}
		api.registerApp(GameConfig.APPID);
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
		WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bmp));
		// The thumbnail is a 100x100 scaled copy that bmpToByteArray recycles, while the full icon
		// bitmap is posted as the image itself.
		msg.thumbData = bmpToByteArray(Bitmap.createScaledBitmap(bmp, 100, 100, true), true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// A timestamp makes each request's transaction id distinct.
		req.transaction = "img" + System.currentTimeMillis();
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		boolean sent = api.sendReq(req);
		// The toast reflects only whether sendReq returned true.
		Toast.makeText(this, getString(sent ? R.string.share_success : R.string.share_faile), Toast.LENGTH_LONG).show();
	}
	/**
	 * 显示 toast
	 * @param str
	 */
	public void showToast(String str) {
		Log.e(TAG, str);
		// Unlike showMyToast, the toast is shown through the handler, carrying the text in
		// msg.obj.
		android.os.Message msg=new android.os.Message();
		msg.what = ShowToast;
		msg.obj=str;		
		handler.sendMessage(msg);
	}
	/**
	 * Unity -- 调用 -- java
	 * Android 显示提交兑换码的窗口
	 */
	public void showExchangeCodeAlert(String str) {
		Log.e(TAG,	"This Android Java showExchangeCodeAlert(String str)v In !!!");
		handler.sendEmptyMessage(ShowAlert);
	}
	
	/**
	 * Unity -- 调用 -- java
	 * Android 显示提交玩家名字的窗口
	 */
	public void showSubmitPlayerNameAlert(String str) {	
		Log.e(TAG,	"This Android Java showSubmitPlayerNameAlert(String str)v In !!!");
		handler.sendEmptyMessage(ShowSubmitPlayerNameAlert);
	}

	/** 得到随机 */
	public String getRandomName() {
		String[] namesArr = getResources().getStringArray(R.array.names);
		// Picks one of the first ten entries of R.array.names and appends a four-digit number from
		// 1000 to 9999; for example randoms 0.37 and 0.5 give entry 3 plus 5500.
		int rIndex = (int) (Math.random() * 10);
		int randomNum = (int) (Math.random() * 9000 + 1000);
		return namesArr[rIndex] + randomNum;
	}
	/**
	 * Unity--java调用--判断音乐是否开启  0和1的关系
	 * @param text
	 */
	public int isMusicEnable(String text) {
		return ((GameInterface.isMusicEnabled()) ? 1 : 0);
	}
	/**
	 * 渠道名放在16位的"0"串开头
	 * @param ChannelName
	 * @return
	 */
	private String ChannelNameFormat(String ChannelName) {
		// Overwrites the start of sixteen zeros with the channel: "abc" gives "abc0000000000000",
		// and a name of 16 or more characters comes back as the name itself.
		StringBuilder strB = new StringBuilder("0000000000000000");
		strB.replace(0, ChannelName.length(), ChannelName);
		return strB.toString();
	}

	/**
	 * Created with the activity, so it is bound to the main thread's looper and every case below
	 * runs there.
	 */
	@SuppressLint("HandlerLeak") 
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MoreGames:
				more();		
				break;
			case ExitGame:
				exit();
				break;
				
			case Pay:
				order();
				break;
			case ShowWait:
				// ShowWait and UnCancelWait share showProgressDialog and differ only in whether
				// the back key can cancel.
				showProgressDialog(mActivity.getString(R.string.wait), true);
				break;			
			case UnCancelWait:
				showProgressDialog(mActivity.getString(R.string.wait), false);
				break;			
			case CloseWait:
				dismissProgressDialog();
				break;
				
			case PayResult:
				PayResult();
				break;
			case ShowAlert:
				showMyAlert();
				break;
			case ShowSubmitPlayerNameAlert:
				showMyAlert2();
				break;				
			case ShowToast:
				// msg.obj must hold the text; showToast is the shown sender and always sets it.
				Toast.makeText(mActivity, msg.obj.toString(), Toast.LENGTH_LONG).show();
				break;	
			case Init:
                init("Init");
				break;			
				
			case ShareWX:
				goWXShare();
				break;			
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
