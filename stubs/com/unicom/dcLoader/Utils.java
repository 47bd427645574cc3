/*
 * Stand-in for China Unicom's billing SDK, which is not rebuilt. It logs the pay code it is asked
 * for and answers unpaid (flag 2, failed); only a test's own call to setAnswer makes its next
 * payment paid (1) or cancelled (3).
 */
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
	private static final String TAG = "Unipay";
	public static final int PAID = 1, FAILED = 2, CANCELLED = 3;
	private static final Utils INSTANCE = new Utils();

	private int answer = FAILED;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		return INSTANCE;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		Log.i(TAG, "initSDK");
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		Log.i(TAG, "pay " + paycode);
		int flag = answer;
		answer = FAILED;
		listener.PayResult(paycode, flag, 0, flag == FAILED ? "unpaid" : "");
	}

	/** For tests: the next pay answers this flag. */
	public void setAnswer(int flag) {
		answer = flag;
	}
}
