/*
 * Uploads a user's head photo or licence image. The file is decoded, scaled to fit the given box,
 * compressed to JPEG and Base64-encoded. It is then posted with the stored user id through
 * NetAide. Each upload sets the static NetAide.apiPath just before it posts, so it relies on
 * requests running one at a time.
 */
package com.garsatro.findwine.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;

/**
 * Image uploads of the logged-in user. Run off the main thread.
 */
public class ImageUtils {

	/**
	 * JPEG quality on the 0 to 100 scale, used for every upload.
	 */
	private static final int JPEG_QUALITY = 80;

	/**
	 * 上传头像: the photo at filePath, scaled to fit width x height. data is the user with the
	 * new HeadPhoto.
	 */
	public static ApiResponse uploadImage(String filePath, int width, int height) throws Exception {
		return upload("/user/UploadHeadPhoto", filePath, width, height);
	}

	/**
	 * 上传营业执照: after register, the licence photo at path for the user just saved, scaled to
	 * fit width x height.
	 */
	public static ApiResponse uploadLicense(String path, int width, int height) throws Exception {
		return upload("/user/UploadLicense", path, width, height);
	}

	/**
	 * Posts the logged-in user's id and the image to apiPath.
	 */
	private static ApiResponse upload(String apiPath, String path, int width, int height) throws Exception {
		NetAide.RequestParams p = new NetAide.RequestParams();
		// apiPath is shared static state, so it is set immediately before postParams reads it.
		NetAide.apiPath = apiPath;
		p.put("UserID", UserPrefs.getUid() + "");
		p.put("Image", encode(path, width, height));
		return new ApiResponse(NetAide.postParams(p));
	}

	/**
	 * The image scaled to fit width x height, as JPEG in Base64.
	 */
	static String encode(String path, int width, int height) throws Exception {
		Bitmap source = BitmapFactory.decodeFile(path);
		if (source == null)
			throw new FileNotFoundException(path);
		// The smaller ratio keeps the aspect ratio and makes both sides fit: a 1000x500 photo into
		// 200x200 gives min(0.2, 0.4) = 0.2, so 200x100. Ratios above 1 enlarge small images.
		float scale = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
		// max(1, …) keeps a very thin image from rounding a side to 0, which createScaledBitmap
		// rejects.
		Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
				Math.max(1, Math.round(source.getHeight() * scale)), true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
		// createScaledBitmap can return the source itself when the size is unchanged, so scaled is
		// recycled only when it is a separate bitmap; the source is recycled in both cases.
		if (scaled != source)
			scaled.recycle();
		source.recycle();
		// NO_WRAP keeps the Base64 text free of line breaks inside the form value.
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
