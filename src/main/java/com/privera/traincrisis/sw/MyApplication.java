/*
 * Runs once at app start and picks its setup from the integer that getSimType returns: it either
 * loads a native library or sets up the dcLoader SDK with a logging listener.
 */
package com.privera.traincrisis.sw;

import android.app.Application;
import android.util.Log;

import com.tywx.chinamobileoperators.TywxCheckSimtype;
import com.unicom.dcLoader.Utils;

public class MyApplication extends Application {
	private final String TAG = "huoche";

	/**
	* 程序启动的时候执行
	*/
	@Override
	public void onCreate() {
		super.onCreate();
		Log.e(TAG, "///////////////////// MyApplication onCreate");

		// 根据SIM卡运营商类型初始化对应的计费SDK
		int CurrentCP = TywxCheckSimtype.getSimType(this);
		if (CurrentCP == 1) {
			System.loadLibrary("megjb");
		} else if (CurrentCP == 2) {
			// The listener writes only paramString2 to the log, under TAG.
			Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
				@Override
				public void PayResult(String paramString1, int paramType,
									  int paramResult, String paramString2) {
					Log.e(TAG, paramString2);
				}
			});
		} else if (CurrentCP == 3) {
		} else {
			// Any value other than 1, 2 or 3, such as 0, also loads megjb.
			System.loadLibrary("megjb");
		}
	}
}
