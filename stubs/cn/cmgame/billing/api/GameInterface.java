/*
 * Stand-in for China Mobile's billing SDK, which is not rebuilt. It logs what it is asked for and
 * answers unpaid (a failed payment); only a test's own call to setAnswer makes its next payment
 * paid or cancelled.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GameInterface {
	private static final String TAG = "GameInterface";
	/** Result codes that IPayCallback.onResult receives. */
	public static final int PAID = 1, FAILED = 2, CANCELLED = 3;

	private static int answer = FAILED;
	private static boolean musicEnabled = true;

	public interface IPayCallback {
		void onResult(int resultCode, String desc, Object extraData);
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp");
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String payCode,
			String channel, IPayCallback callback) {
		Log.i(TAG, "doBilling " + payCode + " channel " + channel);
		int code = answer;
		answer = FAILED;
		callback.onResult(code, code == PAID ? "paid" : code == CANCELLED ? "cancelled" : "unpaid", null);
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static void viewMoreGames(Context context) {
		Log.i(TAG, "viewMoreGames");
	}

	/** For tests: the next doBilling answers this code. */
	public static void setAnswer(int resultCode) {
		answer = resultCode;
	}

	/** For tests: what isMusicEnabled answers. */
	public static void setMusicEnabled(boolean enabled) {
		musicEnabled = enabled;
	}
}
