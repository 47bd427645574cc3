/*
 * Stand-in for the SIM check library, which is not served: it tells the SIM's carrier from the
 * operator code (MCC+MNC) that TelephonyManager reports.
 */
package com.tywx.chinamobileoperators;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public class TywxCheckSimtype {

	/** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 anything else or no SIM. */
	public static int getSimType(Context context) {
		String operator = telephony(context).getSimOperator();
		if (operator == null) {
			return 0;
		}
		switch (operator) {
		case "46000": case "46002": case "46004": case "46007": case "46008":
			return 1;
		case "46001": case "46006": case "46009":
			return 2;
		case "46003": case "46005": case "46011":
			return 3;
		default:
			return 0;
		}
	}

	/** TelephonyManager's SIM state, such as SIM_STATE_READY or SIM_STATE_ABSENT. */
	public static int GetSimState(Activity activity) {
		return telephony(activity).getSimState();
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
