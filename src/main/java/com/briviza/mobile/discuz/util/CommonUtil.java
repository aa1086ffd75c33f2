/*
 * Static helpers used across screens: cache directory lookup, relative time labels, stack-trace
 * text, activity launches, bitmap disposal and JPEG output, file appends and asset reading.
 * saveObject and loadObject keep serialized objects in a data folder under the internal cache of
 * the AppContext instance. They hand the stream work to SerializationUtil, so a name written by
 * one is read back by the other.
 */
package com.briviza.mobile.discuz.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.briviza.mobile.discuz.AuthCodeActivity;
import com.briviza.mobile.discuz.app.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class CommonUtil {

    public static File getDiskCacheDir(Context context, String uniqueName) {
	if (context == null) {
	    throw new NullPointerException();
	}
	String cachePath;
	// Prefers the external cache and falls back to the internal cache when getExternalCacheDir
	// returns null because shared storage is unavailable.
	File file = context.getExternalCacheDir();
	if (file == null) {
	    file = context.getCacheDir();
	}
	cachePath = file.getPath();
	File path = new File(cachePath + File.separator + uniqueName);
	// The result of mkdirs is not checked, so the path is returned whether or not it was created.
	if (!path.exists()) {
	    path.mkdirs();
	}
	return path;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatTimestamp(String timestamp) {
	String date = "";
	try {
	    if (timestamp == null || "".equals(timestamp)) {
		return date;
	    }
	    // The input is seconds since the epoch. Text that is not a number throws
	    // NumberFormatException, which the catch turns into an empty result.
	    long t = Long.parseLong(timestamp) * 1000;
	    // A future time gives a negative difference and lands in this first branch. For a post 125
	    // seconds old, this test fails and the next one passes, giving 125000/1000/60 = 2 minutes.
	    if (System.currentTimeMillis() - t < 1000 * 60) {
		date = "刚刚";
	    } else if (System.currentTimeMillis() - t < 1000 * 60 * 30) {
		date = (System.currentTimeMillis() - t) / 1000 / 60 + "分钟前";
	    } else {
		Calendar curDate = Calendar.getInstance();
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		Calendar inputDate = Calendar.getInstance();
		inputDate.setTimeInMillis(t);
		if (inputDate.get(Calendar.YEAR) == curDate.get(Calendar.YEAR) && inputDate.get(Calendar.MONTH) == curDate.get(Calendar.MONTH)
			&& inputDate.get(Calendar.DAY_OF_MONTH) == curDate.get(Calendar.DAY_OF_MONTH)) {
		    SimpleDateFormat sdf = new SimpleDateFormat("今天 HH:mm:ss");
		    date = sdf.format(inputDate.getTime());
		} else if (inputDate.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && inputDate.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)
			&& inputDate.get(Calendar.DAY_OF_MONTH) == yesterday.get(Calendar.DAY_OF_MONTH)) {
		    SimpleDateFormat sdf = new SimpleDateFormat("昨天 HH:mm:ss");
		    date = sdf.format(inputDate.getTime());
		} else if (inputDate.get(Calendar.YEAR) == curDate.get(Calendar.YEAR)) {
		    SimpleDateFormat sdf = new SimpleDateFormat("M月d日 HH:mm:ss");
		    date = sdf.format(inputDate.getTime());
		} else {
		    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日 HH:mm:ss");
		    date = sdf.format(inputDate.getTime());
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return date;
    }

    public static String getStackTraceString(Throwable ex) {
	String trace = "";
	StringWriter sw = null;
	if (ex == null) {
	    return trace;
	}
	PrintWriter pw = null;
	try {
	    sw = new StringWriter();
	    // StringWriter.close declares IOException, which is why this catch exists. If it fires,
	    // the exception's message takes the place of the trace.
	    pw = new PrintWriter(sw);
	    ex.printStackTrace(pw);
	    trace = sw.toString();
	    sw.close();
	    pw.close();
	} catch (IOException e) {
	    trace = e.getMessage();
	}
	return trace;
    }

    public static void fadeTransition(Activity ctx) {
	ctx.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void openAuthCode(Activity context, String imgUrl) {
	Intent intent = new Intent(context, AuthCodeActivity.class);
	intent.putExtra("imageURL", imgUrl);
	// The calling activity's onActivityResult must check for request code 1001 to receive the
	// result.
	context.startActivityForResult(intent, 1001);
    }

    public static void recycleBitmap(Bitmap b) {
	if (b != null && !b.isRecycled()) {
	    b.recycle();
	}
    }

    private static File getObjectDir(Context context) {
	File path = new File(context.getCacheDir(), "data");
	if (!path.exists()) {
	    path.mkdirs();
	}
	return path;
    }

    public static void saveObject(String name, Object obj) {
	// A null object is ignored, and any file already saved under that name stays as it is.
	if (obj != null) {
	    File baseDir = getObjectDir(AppContext.getInstance());
	    File file = new File(baseDir, name);
	    if (file.exists()) {
		file.delete();
	    }
	    // Write failures reach the caller as the RuntimeException thrown by SerializationUtil.
	    SerializationUtil.writeObject(file.getAbsolutePath(), obj);
	}
    }

    public static void appendToFile(String fileName, String text) {
	if (!TextUtils.isEmpty(fileName)) {
	    // The true flag appends instead of truncating, and try-with-resources closes the writer
	    // even when write throws.
	    try (FileWriter fw = new FileWriter(fileName, true)) {
		fw.write(text);
		fw.flush();
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}

    }

    public static boolean saveBitmapAsJpeg(Bitmap b, File imageFile) {
	FileOutputStream fos = null;
	try {
	    fos = new FileOutputStream(imageFile);
	    // Quality 100 is the highest JPEG setting. The method returns false only when the file
	    // cannot be opened.
	    b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
	    return true;
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	    return false;
	} finally {
	    if (fos != null) {
		try {
		    fos.close();
		} catch (IOException e) {
		}
	    }
	}
    }

    public static Object loadObject(String name) {
	File baseDir = getObjectDir(AppContext.getInstance());
	File file = new File(baseDir, name);
	// Returns null when nothing was saved under this name. A file that exists but cannot be read
	// back throws RuntimeException instead.
	if (!file.exists()) {
	    return null;
	}
	return SerializationUtil.readObject(file.getAbsolutePath());
    }

    public static void openUrl(Context context, String url) {
	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	context.startActivity(intent);
	// The context must be an Activity. The cast runs after the intent has started, so any other
	// Context type throws ClassCastException at this point.
	fadeTransition((Activity) context);
    }

    public static String readAssetText(Context context, String fileName) {
	String content = null;
	InputStream inputStream = null;
	BufferedReader bufferedReader = null;

	try {
	    inputStream = context.getAssets().open(fileName);
	    bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8192);

	    String line = null;
	    StringBuilder stringBuilder = new StringBuilder();
	    while ((line = bufferedReader.readLine()) != null) {
		// readLine strips line endings and none are added back, so an asset with lines a and b
		// gives ab.
		stringBuilder.append(line);
	    }
	    content = stringBuilder.toString();
	} catch (IOException e) {
	    e.printStackTrace();
	} finally {
	    try {
		if (bufferedReader != null) {
		    bufferedReader.close();
		}

		if (inputStream != null) {
		    inputStream.close();
		}
	    } catch (IOException e) {
	    }
	}
	// Null when the asset cannot be opened or read.
	return content;
    }
}
