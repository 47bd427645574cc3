package com.privera.traincrisis.sw;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The phone's part in tests: a SIM, MainActivity started on it, and what reached the logs. */
final class TestPhone {
	private TestPhone() {
	}

	/** Puts a SIM with this operator code (MCC+MNC) in the phone; "" takes the SIM out. */
	static void insertSim(Context application, String operator) {
		TelephonyManager telephony = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSimOperator(operator);
		shadowOf(telephony).setSimState(operator.isEmpty() ? TelephonyManager.SIM_STATE_ABSENT : TelephonyManager.SIM_STATE_READY);
	}

	/** Clears the logs, puts the SIM in and starts MainActivity as Android does. */
	static MainActivity start(String operator) {
		ShadowLog.clear();
		insertSim(RuntimeEnvironment.getApplication(), operator);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Runs what the main looper holds. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The messages logged under a tag, in order; for "Unity", what UnitySendMessage sent. */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Waits up to five seconds for a message to Unity from another thread, then answers all of them. */
	static List<String> awaitUnity() throws InterruptedException {
		for (int waited = 0; logs("Unity").isEmpty() && waited < 5000; waited += 20) {
			Thread.sleep(20);
		}
		return logs("Unity");
	}
}
