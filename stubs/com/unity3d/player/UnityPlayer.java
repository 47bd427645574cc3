/*
 * Stand-in for the Unity engine's UnityPlayer: UnitySendMessage logs each message under the tag
 * "Unity" as "object.method: text", where a run or a test can read it. Unity itself is not rebuilt.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String object, String method, String text) {
		Log.i("Unity", object + "." + method + ": " + text);
	}
}
