/*
 * Exercises MainActivity's dialog, toast, dialer and exit entry points the way Unity would call
 * them, each test on a fresh activity from TestPhone.start. Work reaches the main looper and runs
 * only on TestPhone.idle, so each call is followed by idle before the dialog or log is read. The
 * exchange-code test runs a real HTTP server from OpcodeServer on a free loopback port. It points
 * MainActivity at that server through the opcode.server system property, which forgetServer clears
 * after every test.
 */
package com.privera.traincrisis.sw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.dalviren.traincrisis2.iqiyi.R;
import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	@After
	public void forgetServer() {
		// Clearing the property keeps this test's port from reaching later tests that start
		// MainActivity.
		System.clearProperty("opcode.server");
	}

	@Test
	public void exchangeCodeSendsTheServersAnswerToUnity() throws Exception {
		// OpcodeServer lives in the default package and cannot be imported, so it is loaded by
		// name and its static start is called reflectively. Port 0 lets the OS pick a free port,
		// and GIFT is the only code it answers with 200.
		HttpServer server = (HttpServer) Class.forName("OpcodeServer").getMethod("start", int.class, String[].class)
				.invoke(null, 0, new String[] {"GIFT=100gold"});
		// Set before the activity starts so that the exchange-code request goes to this server.
		System.setProperty("opcode.server", "127.0.0.1:" + server.getAddress().getPort());
		try {
			MainActivity activity = TestPhone.start("46000");
			assertEquals(Collections.singletonList("AndroidManager.GetExchangeCodeResult: 100gold"),
					submitCode(activity, "GIFT", DialogInterface.BUTTON_POSITIVE));
			// An unlisted code gets a 404 from the server, and MainActivity reports that to Unity
			// as -1.
			assertEquals(Collections.singletonList("AndroidManager.GetExchangeCodeResult: -1"),
					submitCode(activity, "NOPE", DialogInterface.BUTTON_POSITIVE));
			assertEquals(Collections.emptyList(), submitCode(activity, "GIFT", DialogInterface.BUTTON_NEGATIVE));
		} finally {
			// Stopping in finally frees the port even if an assertion fails.
			server.stop(0);
		}
		// Nothing listens on the port now.
		MainActivity activity = TestPhone.start("46000");
		// With the server stopped, the request cannot connect, which MainActivity reports as -2,
		// distinct from the 404 answer's -1.
		assertEquals(Collections.singletonList("AndroidManager.GetExchangeCodeResult: -2"),
				submitCode(activity, "GIFT", DialogInterface.BUTTON_POSITIVE));
	}

	/**
	 * Opens the exchange-code dialog, checks its title, types the code and presses the given
	 * button, returning the Unity messages. The positive button's answer arrives from another
	 * thread, so it is polled with awaitUnity for up to five seconds. The negative button sends
	 * nothing, so the log is read at once and should be empty.
	 */
	private static List<String> submitCode(MainActivity activity, String code, int button) throws InterruptedException {
		activity.showExchangeCodeAlert("");
		TestPhone.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.input_exchangecode), shadowOf(dialog).getTitle());
		((EditText) shadowOf(dialog).getView()).setText(code);
		// Clearing here drops any message from opening the dialog, so only the button's answer is
		// returned.
		ShadowLog.clear();
		dialog.getButton(button).performClick();
		TestPhone.idle();
		return button == DialogInterface.BUTTON_POSITIVE ? TestPhone.awaitUnity() : TestPhone.logs("Unity");
	}

	@Test
	public void playerNameDialogOffersARandomNameAndSendsTheField() {
		MainActivity activity = TestPhone.start("46000");
		activity.showSubmitPlayerNameAlert("");
		// Called twice on purpose: the size check below expects the second call not to stack a
		// second dialog.
		activity.showSubmitPlayerNameAlert("");
		TestPhone.idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.input_name), shadowOf(dialog).getTitle());
		EditText field = (EditText) shadowOf(dialog).getView();
		String offered = field.getText().toString();
		List<String> names = Arrays.asList(activity.getResources().getStringArray(R.array.names));
		// The offered name must be an entry of R.array.names followed by a number from 1000 to
		// 9999. For example, a name plus 4821 passes, while a name plus 0821 fails the
		// leading-digit check.
		assertTrue(offered, offered.matches(".+[1-9][0-9]{3}") && names.contains(offered.substring(0, offered.length() - 4)));

		field.setText("Driver");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestPhone.idle();
		assertEquals(Collections.singletonList("AndroidManager.GetAndroidPlayerName: Driver"), TestPhone.logs("Unity"));
	}

	@Test
	public void waitViewsShowAndClose() {
		MainActivity activity = TestPhone.start("46000");
		activity.showUnCancelWaitView("");
		TestPhone.idle();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait instanceof ProgressDialog && wait.isShowing());
		// The un-cancelable view must ignore the back key, while showWaitView below must be
		// cancelable.
		assertFalse(shadowOf(wait).isCancelable());
		assertEquals(activity.getString(R.string.wait), shadowOf((ProgressDialog) wait).getMessage());

		activity.closeWaitView("");
		TestPhone.idle();
		assertFalse(wait.isShowing());

		activity = TestPhone.start("46000");
		activity.showWaitView("");
		TestPhone.idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
	}

	@Test
	public void toastsShowTheirText() {
		MainActivity activity = TestPhone.start("46000");
		activity.showToast("saved");
		TestPhone.idle();
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
		activity.showMyToast("loaded");
		// There is no idle before this check, so showMyToast must show its toast at once.
		assertEquals("loaded", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void callPhoneOpensTheDialerOnlyForANumber() {
		MainActivity activity = TestPhone.start("46000");
		// A blank number must start nothing; the padded number below must be trimmed into
		// tel:10086.
		activity.callPhone(" ");
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.callPhone(" 10086 ");
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:10086", dial.getDataString());
	}

	@Test
	public void exitGameFinishesTheActivity() {
		MainActivity activity = TestPhone.start("46000");
		activity.ExitGame("");
		TestPhone.idle();
		assertTrue(activity.isFinishing());
	}
}
