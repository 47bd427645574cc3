/*
 * Stand-in for the Unity engine's UnityPlayerActivity, which hosts the game: a plain Activity.
 * Unity itself is not rebuilt.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
