/*
 * Opens ImageActivity on an attachment URL that the test forum server serves and waits until the
 * activity holds the loaded bitmap, then presses the menu button to save it. The target file is
 * the Uri-encoded URL under the "discuz" disk cache directory, and the outcome is read from the
 * latest toast.
 */
package com.briviza.mobile.discuz;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.briviza.mobile.discuz.util.CommonUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ImageJobTest extends ForumTestBase {

	private static ImageActivity open(String url) {
		return Robolectric.buildActivity(ImageActivity.class, new Intent().putExtra("imageURL", url)).setup().get();
	}

	@Test
	public void saveWritesTheShownImageAsJpeg() throws Exception {
		String url = "http://forum.example/data/attachment/forum/202612/16/a1.png";
		ImageActivity a = open(url);
		waitFor(() -> a.image != null);
		// The shown drawable must wrap the very bitmap that is saved.
		assertSame(a.image, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.discuz_image_view)).getDrawable()).getBitmap());
		a.findViewById(R.id.discuz_main_menu).performClick();
		File file = new File(CommonUtil.getDiskCacheDir(a, "discuz"), Uri.encode(url));
		waitForToast(a.getString(R.string.discuz_image_save_success, file));
		byte[] jpeg = Files.readAllBytes(file.toPath());
		// A JPEG file starts with the bytes FF D8, and the length check rules out an empty or stub
		// file.
		assertTrue(jpeg.length > 100 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
	}

	@Test
	public void aFileThatCannotBeWrittenToastsTheFailure() {
		String url = "http://forum.example/data/attachment/forum/202612/16/a1.png";
		ImageActivity a = open(url);
		waitFor(() -> a.image != null);
		// A directory at the target path makes the write fail, which leads to the failure toast.
		assertTrue(new File(CommonUtil.getDiskCacheDir(a, "discuz"), Uri.encode(url)).mkdirs());
		a.findViewById(R.id.discuz_main_menu).performClick();
		waitForToast(a.getString(R.string.discuz_image_save_failure));
	}
}
