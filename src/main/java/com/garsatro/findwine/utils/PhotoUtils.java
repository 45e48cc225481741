/*
 * Gets a bitmap from the gallery or the camera, optionally crops it square, and writes bitmaps as
 * JPEGs under one scratch directory. A caller shows the pick sheet or calls a start method, then
 * passes every onActivityResult into getResultBitmap. That method picks a branch by request code.
 * With cropping on, the pick and camera branches start a crop and return null, and the bitmap
 * arrives only with the later crop result. The camera path goes through the static
 * currentPhotoPath, which a start call sets and the result handler reads back. Each entry point
 * has an Activity and a Fragment twin so the result reaches whichever one launched the request.
 */
package com.garsatro.findwine.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.garsatro.findwine.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoUtils {
	/**
	 * The three request codes must differ from each other and from the caller's own codes, because
	 * getResultBitmap tells results apart only by these values.
	 */
	public static final int takePhotoRequestCode = 8481;
	public static final int pickRequestCode = 8497;
	public static final int cropRequestCode = 8466;
	/**
	 * Set by startTakePhoto and createImageFile and read when the camera result arrives. Starting
	 * a second capture before the first returns overwrites it, so the first result would be read
	 * from the second file.
	 */
	public static String currentPhotoPath;
	/**
	 * Every file this class names lies directly in this directory, so clearPhotoDirectory reaches
	 * all of them.
	 */
	public static final String photoDirectory = Environment
			.getExternalStorageDirectory() + "/acme_tmp_img/";

	private static Context appContext;

	/**
	 * Builds a full-width sheet pinned to the bottom with gallery, camera and cancel entries. Each
	 * listener dismisses the sheet after starting its intent, so the result comes back to this
	 * activity's onActivityResult.
	 */
	public static final void showPickDialog(Activity activity) {

		appContext= activity;
		final Dialog dialog = new Dialog(activity, R.style.dialog_style);
		dialog.setContentView(R.layout.layout_getphoto_dialog);
		final Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogWindowAnim);
		window.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(true);
		dialog.findViewById(R.id.fromphoto).setOnClickListener(new PickPhotoClickListener(activity,dialog));
		dialog.findViewById(R.id.takephoto).setOnClickListener(new TakePhotoClickListener(activity,dialog));
		dialog.findViewById(R.id.btn_cancel).setOnClickListener(new CancelPhotoDialogListener(dialog));
		dialog.show();
	}

	/**
	 * Same sheet as the Activity form, but the listeners start intents through the fragment, so
	 * results come back to the fragment's onActivityResult.
	 */
	public static final void showPickDialog(Fragment fragment) {
		final Dialog dialog = new Dialog(fragment.getActivity(), R.style.dialog_style);
		dialog.setContentView(R.layout.layout_getphoto_dialog);
		final Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogWindowAnim);
		window.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(true);
		dialog.findViewById(R.id.fromphoto).setOnClickListener(new PickPhotoFragmentClickListener(fragment, dialog));
		dialog.findViewById(R.id.takephoto).setOnClickListener(new TakePhotoFragmentClickListener(fragment, dialog));
		dialog.findViewById(R.id.btn_cancel).setOnClickListener(new CancelPhotoFragmentDialogListener(dialog));
		dialog.show();
	}

	public static void pickPhoto(Activity activity) {
		startPick(activity, pickRequestCode);
	}

	public static void pickPhoto(Fragment fragment) {
		startPick(fragment, pickRequestCode);
	}
	
	/**
	 * The caller picks the request code, so a code other than pickRequestCode is not handled by
	 * getResultBitmap's pick branch.
	 */
	public static void startPick(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);	
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static void startPick(Fragment fragment, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);	
		fragment.startActivityForResult(intent, requestCode);
	}
	
	
	
	
	
	
	public static void takePhoto(Activity activity) {
		startTakePhoto(activity, takePhotoRequestCode);	
	}
	
	public static void takePhoto(Fragment fragment) {
		startTakePhoto(fragment, takePhotoRequestCode);	
	}
	
	

	
	
	/**
	 * Reserves a timestamp-named file, for example photoDirectory + "1700000000000.jpg", and asks
	 * the camera to write into it.
	 */
	public static void startTakePhoto(Activity activity,int requestCode) {
		// The path is stored before the file is created, so it stays set even when creation fails
		// and the method returns early.
		currentPhotoPath = photoDirectory + System.currentTimeMillis() + ".jpg";
		File tempFile = new File(currentPhotoPath);
		if (!tempFile.exists()) {
			File tmpDir = new File(photoDirectory);
			if (!tmpDir.exists()) {
				// mkdir creates only the last directory level, and its result is not checked; a
				// failure shows up as the IOException below.
				tmpDir.mkdir();
			}
			try {
				// When creation fails, the toast is shown and the camera is not started, so no
				// result will come back for this request.
				tempFile.createNewFile();
			} catch (IOException e) {
				UiHelper.showToast(activity, activity.getResources().getString(R.string.noSdcard));
				e.printStackTrace();
				return;
			}
		}
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the image is written to the file rather than returned in the result
		// intent, which is why the result handler reads currentPhotoPath instead of data.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Fragment twin of the Activity form: same file handling, but the toast uses the fragment's
	 * activity and the result goes to the fragment.
	 */
	public static void startTakePhoto(Fragment fragment,int requestCode) {
		currentPhotoPath = photoDirectory + System.currentTimeMillis() + ".jpg";
		File tempFile = new File(currentPhotoPath);
		if (!tempFile.exists()) {
			File tmpDir = new File(photoDirectory);
			if (!tmpDir.exists()) {
				tmpDir.mkdir();
			}
			try {
				tempFile.createNewFile();
			} catch (IOException e) {
				UiHelper.showToast(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.noSdcard));
				e.printStackTrace();
				return;
			}
		}
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		fragment.startActivityForResult(intent, requestCode);
	}
	
	
	
	
	/**
	 * Asks for a square crop scaled to width by height pixels, for example 320 by 320 through the
	 * short form below. With "return-data" true the cropped bitmap comes back inside the result
	 * intent under the key "data".
	 */
	public static void startCrop(Uri uri, int width, int height, Activity activity) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, cropRequestCode);
	}
	
	/**
	 * Fixes the output at 320 by 320 pixels, which keeps it consistent with the 1:1 aspect ratio
	 * set in the full form.
	 */
	public static void startCrop(Uri uri, Activity activity) {
		startCrop(uri, 320, 320, activity);
	}
	
	public static void startCrop(Uri uri, Fragment fragment) {
		startCrop(uri, 320, 320, fragment);
	}
	
	public static void startCrop(Uri uri, int width, int height, Fragment fragment) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		fragment.startActivityForResult(intent, cropRequestCode);
	}
	
	
	
	
	
	/**
	 * Crops by default, so a pick or camera result returns null and a second result under
	 * cropRequestCode returns the bitmap.
	 */
	public static Bitmap getResultBitmap(Activity activity, int requestCode,
			int resultCode, Intent data) {
		return getResultBitmap(activity, requestCode, resultCode, data, true);
	}
	
	
	
	/**
	 * Returns null when the result is not RESULT_OK, when the code is unknown, when a crop was
	 * started instead, or when reading fails. A caller must therefore treat null as a normal
	 * outcome.
	 */
	public static Bitmap getResultBitmap(Activity activity, int requestCode,
			int resultCode, Intent data, boolean crop) {
		Bitmap result = null;
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			
			case pickRequestCode:
				// A missing intent is ignored without a toast, and the method returns null.
				if (data != null) {
					Uri pickUri = data.getData();
					if (crop) {
						startCrop(pickUri, activity);
					} else {
						try {
							// Without cropping, the full-size image is loaded from the content
							// URI; read failures are only printed and leave result null.
							result = MediaStore.Images.Media.getBitmap(
									activity.getContentResolver(),
									pickUri);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				break;
				
			case takePhotoRequestCode:
				// This relies on currentPhotoPath still holding the path from the startTakePhoto
				// call whose result this is.
				File tmpFile = new File(currentPhotoPath); 

				if(tmpFile.exists()) {
					if (crop) {
						startCrop(Uri.fromFile(tmpFile), activity);
					} else {
						result = BitmapFactory.decodeFile(currentPhotoPath);
					}
				}
				else {
					// A missing file usually means the capture never wrote to storage, so this
					// shows the same storage message as startTakePhoto.
					UiHelper.showToast(activity, activity.getResources().getString(R.string.noSdcard));
				}
				break;
				
			case cropRequestCode:
				if (data == null) {
					UiHelper.showToast(activity, activity.getResources().getString(R.string.cropFail));
				} else {
					// This is the bitmap the crop activity put under "data" because of
					// "return-data" in startCrop.
					result = data.getParcelableExtra("data");
				}
				break;
			}
		}
		return result;
	}
	
	public static Bitmap getResultBitmap(Fragment fragment, int requestCode,
			int resultCode, Intent data) {
		return getResultBitmap(fragment, requestCode, resultCode, data, true);
	}
	
	/**
	 * Fragment twin of the Activity form, with the same branches and null results; toasts and
	 * content resolution go through the fragment's activity.
	 */
	public static Bitmap getResultBitmap(Fragment fragment, int requestCode,
			int resultCode, Intent data, boolean crop) {
		Bitmap result = null;
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			
			case pickRequestCode:
				if (data != null) {
					Uri pickUri = data.getData();
					if (crop) {
						startCrop(pickUri, fragment);
					} else {
						try {
							result = MediaStore.Images.Media.getBitmap(
									fragment.getActivity().getContentResolver(),
									pickUri);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				break;
				
			case takePhotoRequestCode:
				File tmpFile = new File(currentPhotoPath); 

				if(tmpFile.exists()) {
					if (crop) {
						startCrop(Uri.fromFile(tmpFile), fragment);
					} else {
						result = BitmapFactory.decodeFile(currentPhotoPath);
					}
				}
				else {
					UiHelper.showToast(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.noSdcard));
				}
				break;
				
			case cropRequestCode:
				if (data == null) {
					UiHelper.showToast(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.cropFail));
				} else {
					result = data.getParcelableExtra("data");
				}
				break;
			}
		}
		return result;
	}
	
	/**
	 * Writes the bitmap as a JPEG at quality 100 to a new timestamp-named file and returns its
	 * path. On any exception it prints the trace and returns "", so callers must check for an
	 * empty path.
	 */
	public static String saveBitmap(Bitmap result) {
		try {
			File photoDir = new File(photoDirectory);
			if (!photoDir.exists()) {
				photoDir.mkdir();
			}
			String filePath = photoDirectory + System.currentTimeMillis()
					+ ".jpg";
			File photoFile = new File(filePath);
			photoFile.createNewFile();

			FileOutputStream fos = new FileOutputStream(photoFile);
			result.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			// The stream is closed only on the success path; an exception thrown by compress skips
			// this close.
			fos.close();
			return filePath;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Builds a path only and touches no file. For example, "anna" gives photoDirectory +
	 * "anna.jpg".
	 */
	public static String getPhotoPath(String nickname) {
		return photoDirectory + nickname + ".jpg";
	}

	public static void clearPhotoDirectory() {
		File dir = new File(photoDirectory);
		UiHelper.deleteRecursive(dir);
	}

	/**
	 * Returns the reserved file, or null when it cannot be created. It also updates
	 * currentPhotoPath, so a later takePhotoRequestCode result reads this file.
	 */
	public static File createImageFile() {
		currentPhotoPath = photoDirectory + System.currentTimeMillis() + ".jpg";
		File tempFile = new File(currentPhotoPath);
		if (!tempFile.exists()) {
			File tmpDir = new File(photoDirectory);
			if (!tmpDir.exists()) {
				tmpDir.mkdir();
			}
			try {
				tempFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				tempFile = null;
			}
		}
		return tempFile;
	}

}
