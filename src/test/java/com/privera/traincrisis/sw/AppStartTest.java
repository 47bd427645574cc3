/*
 * Checks what the application and MainActivity do at start. Each case goes through
 * TestPhone.start, which clears ShadowLog, sets the shadow SIM operator and state, then builds the
 * activity. Results are read back by log tag: each SDK class logs its calls under its own tag, and
 * UnityPlayer.UnitySendMessage logs under "Unity". Because start clears the logs first, each
 * assertion after a start sees only that start's messages.
 */
package com.privera.traincrisis.sw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startWithUnknownSimReadsConfigStartsMobileSdkAndTellsUnity() {
		// An empty operator also sets SIM_STATE_ABSENT, so this is the no-SIM case, which
		// TywxCheckSimtype reports as type 0.
		MainActivity activity = TestPhone.start("");

		assertEquals("privera|1001|iqiyi|v1.0", activity.GetGameConfigInfo(""));
		// With no recognised SIM, the mobile billing SDK is still initialised; the next test shows
		// that 46001 gets no initializeApp.
		assertEquals(Collections.singletonList("initializeApp"), TestPhone.logs("GameInterface"));
		// The text after the colon is empty here, since UnitySendMessage formats each message as
		// object.method: text.
		assertEquals(Collections.singletonList("AndroidManager.sendSimInfo: "), TestPhone.logs("Unity"));
		assertEquals("Unknow", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startWithKnownSimStartsOnlyThatCarriersSdk() {
		TestPhone.start("46000");
		assertEquals(Collections.singletonList("initializeApp"), TestPhone.logs("GameInterface"));
		assertEquals(Collections.emptyList(), TestPhone.logs("EgamePay"));

		TestPhone.start("46003");
		assertEquals(Collections.singletonList("init"), TestPhone.logs("EgamePay"));
		assertEquals(Collections.emptyList(), TestPhone.logs("GameInterface"));

		TestPhone.start("46001");
		assertEquals(Collections.emptyList(), TestPhone.logs("EgamePay"));
		assertEquals(Collections.emptyList(), TestPhone.logs("GameInterface"));
		assertEquals(Collections.emptyList(), TestPhone.logs("Unity"));
		// 46001 is type 2 in TywxCheckSimtype; for it, MainActivity's start must reach neither SDK
		// nor Unity and show no toast.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gameConfigQueriesAnswerTheManifestsValues() {
		MainActivity activity = TestPhone.start("46000");

		List<String> answers = Arrays.asList(activity.getGameConfigCompany(""), activity.getGameConfigGameId(""),
				activity.getGameConfigChannel(""), activity.getGameConfigVersion(""), activity.getGameConfigOperate(""));
		assertEquals(Arrays.asList("privera", "1001", "iqiyi", "v1.0", "all"), answers);
	}

	@Test
	public void carrierAndSimQueriesFollowTheSim() {
		MainActivity activity = TestPhone.start("46001");
		// 2 and 3 are the types TywxCheckSimtype.getSimType gives for 46001 and 46003, and the
		// test expects them back unchanged.
		assertEquals(2, activity.GetGameCPType(""));
		assertEquals(TelephonyManager.SIM_STATE_READY, activity.GetPhoneSimState(""));

		activity = TestPhone.start("46003");
		assertEquals(3, activity.GetGameCPType(""));

		activity = TestPhone.start("");
		assertEquals(0, activity.GetGameCPType(""));
		assertEquals(TelephonyManager.SIM_STATE_ABSENT, activity.GetPhoneSimState(""));
	}

	@Test
	public void applicationStartsTheUnicomSdkOnlyForAUnicomSim() {
		Application application = RuntimeEnvironment.getApplication();
		// 46001 goes last, so each earlier pass must show no Unipay log at all. The same
		// application's onCreate is called again on each pass, and ShadowLog.clear keeps the
		// counts from adding up.
		for (String sim : new String[] {"46000", "46003", "", "46001"}) {
			ShadowLog.clear();
			TestPhone.insertSim(application, sim);
			application.onCreate();
			// The SIM code is the assertion message, so a failure names its pass; only 46001
			// should leave exactly one Unipay log, the initSDK line.
			assertEquals(sim, sim.equals("46001") ? 1 : 0, TestPhone.logs("Unipay").size());
		}
	}
}
