/*
 * Covers MainActivity's more-games and share entry points, both on an activity started through
 * TestPhone.start with a 46000 SIM, and its static helper that turns a bitmap into PNG bytes.
 */
package com.privera.traincrisis.sw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.dalviren.traincrisis2.iqiyi.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void moreGamesOpensTheSdksMoreGamesScreen() {
		MainActivity activity = TestPhone.start("46000");
		activity.MoreGames("");
		TestPhone.idle();
		// initializeApp comes from start, so viewMoreGames must be the only entry the call adds.
		assertEquals(Arrays.asList("initializeApp", "viewMoreGames"), TestPhone.logs("GameInterface"));
	}

	@Test
	public void shareWithoutWeixinSaysSo() {
		MainActivity activity = TestPhone.start("46000");
		activity.shareWX("");
		TestPhone.idle();
		// With no Weixin client on the shadow device, sharing must show the R.string.NoWeixin
		// toast.
		assertEquals(activity.getString(R.string.NoWeixin), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bmpToByteArrayGivesPngBytesAndRecyclesOnlyWhenAsked() {
		Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);

		byte[] png = MainActivity.bmpToByteArray(bitmap, false);
		assertFalse(bitmap.isRecycled());
		// 0x89 followed by "PNG" opens the standard PNG signature, which shows the bytes are
		// PNG-encoded.
		assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
		Bitmap decoded = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(3, decoded.getWidth());
		assertEquals(2, decoded.getHeight());
		// Decoding back checks that the size and colour survive; pixel (2,1) is the bottom-right
		// corner of the 3x2 bitmap.
		assertEquals(Color.RED, decoded.getPixel(2, 1));

		// Passing true makes the helper recycle its input after encoding.
		MainActivity.bmpToByteArray(bitmap, true);
		assertTrue(bitmap.isRecycled());
	}
}
