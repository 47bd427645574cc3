/*
 * Checks that MainActivity's order methods send each purchase to the billing SDK that matches the
 * SIM's carrier type, then pass the SDK's answer on to Unity. Each SDK class logs its requests
 * under its own tag and answers as a failed payment by default. A setAnswer call arms only the
 * next payment, after which the answer falls back to FAILED. The Unity message carries
 * state|payCode|type, where the last field is the carrier type 1, 2 or 3.
 */
package com.privera.traincrisis.sw;

import static org.junit.Assert.assertEquals;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	/**
	 * Operator codes that TywxCheckSimtype maps to types 1, 2 and 3.
	 */
	private static final String MOBILE = "46000", UNICOM = "46001", TELECOM = "46003";

	@Test
	public void orderPaysThroughTheSimsCarrierAndTellsUnityTheAnswer() {
		MainActivity activity = TestPhone.start(MOBILE);
		activity.order1("");
		TestPhone.idle();
		// Index 1 skips the initializeApp logged at start.
		assertEquals("doBilling 001 channel iqiyi00000000000", TestPhone.logs("GameInterface").get(1));
		// For the mobile SIM, the result goes to Unity twice, to AndroidManager and then to
		// InAppPayments.
		assertEquals(Arrays.asList("AndroidManager.GetJavaResulte: STATE_COMPLETE_FAIL|001|1",
				"InAppPayments.GetPayResult: STATE_COMPLETE_FAIL|001|1"), TestPhone.logs("Unity"));

		activity = TestPhone.start(UNICOM);
		activity.order1("");
		TestPhone.idle();
		assertEquals(Collections.singletonList("pay 001"), TestPhone.logs("Unipay"));
		assertEquals("AndroidManager.GetJavaResulte: STATE_COMPLETE_FAIL|001|2", TestPhone.logs("Unity").get(0));

		activity = TestPhone.start(TELECOM);
		activity.order1("");
		TestPhone.idle();
		// init is logged at start for a 46003 SIM; pay then logs the toolsAlias, which uses TOOL
		// names where the other SDKs use numeric codes.
		assertEquals(Arrays.asList("init", "pay TOOL1"), TestPhone.logs("EgamePay"));
		assertEquals("InAppPayments.GetPayResult: STATE_COMPLETE_FAIL|TOOL1|3", TestPhone.logs("Unity").get(1));
	}

	@Test
	public void eachCarriersPaidAndCancelledAnswersReachUnity() {
		String[] sims = {MOBILE, UNICOM, TELECOM};
		for (int i = 0; i < sims.length; i++) {
			// The SDK answer fields are static or sit on a singleton, so they outlive the
			// activity; setAnswer must come after start and before the order. Because each pay
			// resets the answer to FAILED, a cancelled pass never inherits PAID.
			for (int answer : new int[] {GameInterface.PAID, GameInterface.CANCELLED}) {
				MainActivity activity = TestPhone.start(sims[i]);
				if (i == 0) {
					GameInterface.setAnswer(answer);
				} else if (i == 1) {
					Utils.getInstances().setAnswer(answer);
				} else {
					EgamePay.setAnswer(answer);
				}
				activity.order0("");
				TestPhone.idle();
				String state = answer == GameInterface.PAID ? "STATE_COMPLETE_OK" : "STATE_COMPLETE_CANCEL";
				// order0 maps to 005 for types 1 and 2 and to TOOL5 for type 3. For example, i=2
				// with CANCELLED expects STATE_COMPLETE_CANCEL|TOOL5|3.
				String payCode = i == 2 ? "TOOL5" : "005";
				// Only the text after ": " is compared, so the Unity object and method names are
				// not checked here.
				assertEquals(state + "|" + payCode + "|" + (i + 1), TestPhone.logs("Unity").get(0).split(": ")[1]);
			}
		}
	}

	@Test
	public void unlockAndInfiniteOrdersUseTheirCarriersPayCodes() {
		MainActivity activity = TestPhone.start(MOBILE);
		activity.order14_left("");
		TestPhone.idle();
		activity.order14_right("");
		TestPhone.idle();
		activity.order15("");
		TestPhone.idle();
		assertEquals(Arrays.asList("doBilling 011 channel iqiyi00000000000", "doBilling 012 channel iqiyi00000000000",
				"doBilling 013 channel iqiyi00000000000"), TestPhone.logs("GameInterface").subList(1, 4));

		activity = TestPhone.start(UNICOM);
		activity.order15("");
		TestPhone.idle();
		assertEquals(Collections.singletonList("pay 011"), TestPhone.logs("Unipay"));

		activity = TestPhone.start(TELECOM);
		activity.order15("");
		TestPhone.idle();
		// Index 1 skips the init logged at start.
		assertEquals("pay TOOL11", TestPhone.logs("EgamePay").get(1));
	}

	@Test
	public void isMusicEnableAnswersTheSdksSetting() {
		MainActivity activity = TestPhone.start(MOBILE);
		assertEquals(1, activity.isMusicEnable(""));
		// musicEnabled is static and shared by every test, so finally restores it to true.
		GameInterface.setMusicEnabled(false);
		try {
			assertEquals(0, activity.isMusicEnable(""));
		} finally {
			GameInterface.setMusicEnabled(true);
		}
	}
}
