/*
 * Stand-in for China Telecom's billing SDK, which is not rebuilt. It logs the tool alias it is
 * asked for and answers unpaid (payFailed); only a test's own call to setAnswer makes its next
 * payment paid or cancelled.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

public class EgamePay {
	private static final String TAG = "EgamePay";
	public static final int PAID = 1, FAILED = 2, CANCELLED = 3;
	/** The error code that payFailed receives. */
	private static final int ERROR_UNPAID = -1;

	private static int answer = FAILED;

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public static void pay(Activity activity, HashMap<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params.get("toolsAlias"));
		int code = answer;
		answer = FAILED;
		if (code == PAID) {
			listener.paySuccess(params);
		} else if (code == CANCELLED) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, ERROR_UNPAID);
		}
	}

	/** For tests: the next pay answers PAID, FAILED or CANCELLED. */
	public static void setAnswer(int code) {
		answer = code;
	}
}
