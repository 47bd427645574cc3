package com.privera.traincrisis.sw;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: an example, not a test, that plays Unity's part. It starts the app as Android does,
 * with the SIM operator of -Dsim (none: no SIM), then takes each entry of -Dcalls in turn:
 * {@code method} or {@code method:arg} calls MainActivity's public method with that String, as
 * Unity's AndroidJavaObject.Call does; {@code ok}, {@code ok:TEXT} and {@code cancel} press the
 * open dialog's buttons, TEXT typed into its field first. After each entry it prints what came back.
 *
 * <pre>mvn -q test -Dtest=UnityHost -Dsim=46003 -Dcalls=GetGameConfigInfo,order1</pre>
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UnityHost.PhoneWithSim.class)
public class UnityHost {
	private static final List<String> SHOWN_TAGS = Arrays.asList("Unity", "GameInterface", "EgamePay", "Unipay");

	/** MyApplication on a phone that holds the SIM of -Dsim. */
	public static class PhoneWithSim extends MyApplication {
		@Override
		public void onCreate() {
			TestPhone.insertSim(this, System.getProperty("sim", ""));
			super.onCreate();
		}
	}

	private int logsSeen;
	private String lastToast;

	@Test
	public void run() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("started, sim " + System.getProperty("sim", "none"));
		report(activity);
		for (String entry : System.getProperty("calls", "").split(",")) {
			if (entry.isEmpty()) {
				continue;
			}
			int colon = entry.indexOf(':');
			String name = colon < 0 ? entry : entry.substring(0, colon);
			String arg = colon < 0 ? "" : entry.substring(colon + 1);
			System.out.println("> " + entry);
			int threads = Thread.activeCount();
			if (name.equals("ok") || name.equals("cancel")) {
				press(name.equals("ok"), colon < 0 ? null : arg);
			} else {
				Method method = MainActivity.class.getMethod(name, String.class);
				Object answer = method.invoke(activity, arg);
				if (method.getReturnType() != void.class) {
					System.out.println("  returned " + answer);
				}
			}
			TestPhone.idle();
			for (int waited = 0; Thread.activeCount() > threads && waited < 5000; waited += 50) {
				Thread.sleep(50);
			}
			TestPhone.idle();
			report(activity);
		}
	}

	private void press(boolean ok, String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
			System.out.println("  no dialog is open");
			return;
		}
		EditText field = field(shadowOf((AlertDialog) dialog).getView());
		if (text != null && field != null) {
			field.setText(text);
		}
		((AlertDialog) dialog).getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
	}

	private void report(MainActivity activity) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (ShadowLog.LogItem item : logs.subList(logsSeen, logs.size())) {
			if (SHOWN_TAGS.contains(item.tag)) {
				System.out.println("  " + (item.tag.equals("Unity") ? "to Unity " : item.tag + " ") + item.msg);
			}
		}
		logsSeen = logs.size();
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast)) {
			System.out.println("  toast " + toast);
		}
		lastToast = toast;
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof ProgressDialog && dialog.isShowing()) {
			System.out.println("  wait view " + shadowOf((AlertDialog) dialog).getMessage());
		} else if (dialog instanceof AlertDialog && dialog.isShowing()) {
			EditText field = field(shadowOf((AlertDialog) dialog).getView());
			System.out.println("  dialog " + shadowOf((AlertDialog) dialog).getTitle()
					+ (field == null ? "" : ", field " + field.getText()));
		}
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started != null) {
			System.out.println("  started " + started.getAction() + " " + started.getDataString());
		}
		if (activity.isFinishing()) {
			System.out.println("  activity finished");
		}
	}

	private static EditText field(View view) {
		return view instanceof EditText ? (EditText) view : null;
	}
}
