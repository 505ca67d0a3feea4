/*
 * Loads images from a uri with a power-of-two downsampling factor, rotates them upright, and
 * writes bitmaps out as JPEG files. A load first decodes only the image bounds. It then picks a
 * sample size so that neither side exceeds a limit: the smaller of the GL texture size (capped at
 * 2048) and a side length derived from the app's memory class. Finally it decodes with that factor
 * and passes the result through orientation correction. The save and file-load methods report
 * failures through the logger or a stack trace instead of throwing, and the two uri load methods
 * return null on an IOException.
 */
package com.zentafen.matchlocal.analytics;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Build;
import android.util.Log;

import com.zentafen.matchlocal.logging.AppLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapHelper {

	public static final String TAG = "c";

	private BitmapHelper() {}

	/**
	 * Workaround for LG Flex rotated photo from gallery.
	 * @param bitmap
	 * @param photoOrientation
	 * @param isGalleryPhoto
	 * @return bitmap
     */
	public static Bitmap correctOrientation(Bitmap bitmap, int photoOrientation, boolean isGalleryPhoto) {

		// This branch runs only for the one hard-coded model string and only when isGalleryPhoto
		// is false. It ignores the EXIF orientation and picks the turn from width alone: wider
		// than 1000 pixels rotates by +90, anything else by -90. Every other case goes through
		// rotateBitmapByOrientation.
		if ("LG-D950".equals(Build.MODEL) && (isGalleryPhoto == false)) {
			AppLogger.logDebug(TAG, "Handle LG Flex from Gallery");
			boolean isWide = (bitmap.getWidth() > 1000);
			if (isWide) {
				return rotateBitmapByAngle(bitmap, 90);
			}
			return rotateBitmapByAngle(bitmap, -90);
		}
		return rotateBitmapByOrientation(bitmap, photoOrientation);
	}

	/**
	 * Maps the three EXIF rotate tags to 90, 180 or 270 degrees. Any other value, including
	 * ORIENTATION_NORMAL and the flip or transpose tags, leaves the angle at 0, so the bitmap
	 * comes back unchanged.
	 */
	public static Bitmap rotateBitmapByOrientation(Bitmap bitmap, int photoOrientation) {
		int rotationAngle = 0;
		if (photoOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
			rotationAngle = 90;
		} else if(photoOrientation == ExifInterface.ORIENTATION_ROTATE_180){
			rotationAngle = 180;
		} else if(photoOrientation == ExifInterface.ORIENTATION_ROTATE_270){
			rotationAngle = 270;
		}
		return rotateBitmapByAngle(bitmap, rotationAngle);
	}

	/**
	 * A zero angle returns the same instance. Any other angle creates a new filtered bitmap, and
	 * 90 or 270 swaps its width and height. The input bitmap is left to the caller, so callers
	 * cannot assume the result is a different object.
	 */
	public static Bitmap rotateBitmapByAngle(Bitmap bitmap, int rotationAngle) {
		AppLogger.logError(TAG, "rotateBitmapByAngle: " + rotationAngle);
		if (rotationAngle != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(rotationAngle);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
					matrix, true);
		}
		return bitmap;
	}

	/**
	 * Calculates BitmapFactory's sampleSize that is power of 2.
	 * @param options Bitmap options that include raw image dimensions
	 * @return sampleSize
	 */
	public static int calculateSampleSize(Context context, BitmapFactory.Options options) {
		int maxSize = getMaxTextureLimit(context);
		int sampleSize = 1;
		// The loop doubles the factor until both integer-divided sides fit. For example, with a
		// limit of 2048 and a 4000x3000 image, 1 leaves 4000, and 2 gives 2000 and 1500, so 2 is
		// returned. A result of 1 means no downsampling.
		while (options.outHeight / sampleSize > maxSize || options.outWidth / sampleSize> maxSize) {
			sampleSize = sampleSize << 1;	// power of 2
		}
		Log.d(TAG, "calculateBitmapSampleSize: maxSize=" + maxSize + ", sampleSize=" + sampleSize +
				", options.outWidth=" + options.outWidth + ", options.outHeight=" + options.outHeight);
		return sampleSize;
	}

	/**
	 * Calculates sample size needed for loading the bitmap that will fit into GPU memory limits.
	 * @param context activity context
	 * @param imageUri image path uri
	 * @return calculated sample size
	 * @throws IOException
	 */
	public static int calculateSampleSizeFromUri(Context context, Uri imageUri) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only decode: BitmapFactory fills outWidth and outHeight without allocating
		// pixels, and those are the only fields calculateSampleSize reads.
		options.inJustDecodeBounds = true;

		InputStream imageToLoad = null;
		try {
			imageToLoad = context.getContentResolver().openInputStream(imageUri);
			BitmapFactory.decodeStream(imageToLoad, null, options);
		} finally {
			// The stream is closed even when decoding throws, and closeQuietly accepts the null
			// left when opening fails. That IOException still propagates to the caller.
			closeQuietly(imageToLoad);
		}
		return calculateSampleSize(context, options);
	}

	public static int getMaxBitmapDimension(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(
				Context.ACTIVITY_SERVICE);
		// getMemoryClass is in megabytes, so this converts it to bytes. Below 32 MB
		// (8*1024*1024*4) the code requests a garbage collection and reads the value again.
		int memoryAvailable = activityManager.getMemoryClass() * 1024 * 1024;
		if (memoryAvailable < (8 *1024 *1024 *4)) {
			System.gc();
			memoryAvailable = activityManager.getMemoryClass() * 1024 * 1024;
		}
		// One eighth of the memory in bytes, then its square root, gives the side of a square. For
		// example, a 64 MB class gives 67108864 / 8 = 8388608, so the result is 2896.
		int picMemory = memoryAvailable / 8;
		return (int) Math.sqrt(picMemory);
	}

	public static int getMaxTextureLimit(Context context) {
		// The result is the smaller of the capped GL limit and the memory-based side. With a GL
		// limit of 4096 and the 2896 above, min(2048, 2896) gives 2048.
		int maxTextureSize = getGlMaxTextureSize();
		// fall back to 2048 when the GL limit is unknown
		return Math.min(maxTextureSize != 0 ? Math.min(maxTextureSize, 2048) : 2048,
				BitmapHelper.getMaxBitmapDimension(context));
	}

	public static Bitmap loadScaledBitmap(final Context context, final Uri photoUri,
										  final int photoOrientation, final boolean isGalleryPhoto) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The uri is read twice: once through the content resolver for its bounds, then by
			// decodeFile, which treats the uri's path as a file system path.
			options.inSampleSize = calculateSampleSizeFromUri(context, photoUri);
			Bitmap unrotatedBitmap = BitmapFactory.decodeFile(photoUri.getPath(), options);
			// decodeFile returns null when the file cannot be opened or decoded, and that null is
			// returned without rotation.
			if (unrotatedBitmap == null) {
				return null;
			}
			return correctOrientation(unrotatedBitmap, photoOrientation, isGalleryPhoto);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			// In case we get OutOfMemoryError with bitmaps we can't proceed further
			return null;
		}
		return null;
	}

	public static Bitmap loadScaledBitmapFromStream(Context context, Uri photoUri,
			int photoOrientation, boolean isGalleryPhoto) {
		try {
			// This stream supplies the pixels. calculateSampleSizeFromUri opens a separate stream
			// on the same uri for the bounds decode, which consumes its own stream.
			InputStream imageStream = context.getContentResolver().openInputStream(photoUri);
			Bitmap cameraBitmap;
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = calculateSampleSizeFromUri(context, photoUri);
				cameraBitmap = BitmapFactory.decodeStream(imageStream, null, options);
			} finally {
				closeQuietly(imageStream);
			}
			return correctOrientation(cameraBitmap, photoOrientation, isGalleryPhoto);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Loads bitmap from provided file. Returns null if load fails.
	 * @param file file to load
	 * @return bitmap object, {@code null} if load fails
     */
	public static Bitmap getBitmapFromFile(final File file) {
		Bitmap bitmap = null;
		if (file != null) {
			try {
				// decodeStream returns null for data it cannot decode, so a null result can come
				// from a missing file, a read error or an undecodable file.
				FileInputStream fis = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(fis);
				fis.close();
			} catch (FileNotFoundException e) {
				AppLogger.logInfo(TAG, "Failed to get bitmap from file: " + file.getPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			AppLogger.logInfo(TAG, "getBitmapFromFile failed since file is null");
		}
		return bitmap;
	}

	/**
	 * Saves provided bitmap to file. If file exists, it is replaced.
	 * @param bitmap bitmap to save
	 * @param file desired file
     */
	public static void saveBitmapToFile(final Bitmap bitmap, final File file) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// Writes a quality-100 JPEG, and FileOutputStream truncates any existing file first.
			// The close in finally also releases the stream when compress throws; closing an
			// already closed stream again has no effect.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
		}
		catch (Exception e) {
			AppLogger.logInfo(TAG, "Failed to save bitmap to internal storage: " + file.getName());
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void saveProfileBitmap(final Context context, final Bitmap bitmap) {
		// Context.getDir creates the private directory when needed. The file name is fixed, so
		// each call replaces the previous profile image.
		File onboardingImagesPath = context.getDir("onboarding", Context.MODE_PRIVATE);
		File imageFile = new File(onboardingImagesPath, "profile.jpg");

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(imageFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
		}
		catch (Exception e) {
			AppLogger.logInfo(TAG, "Failed to save bitmap to internal storage");
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static int getGlMaxTextureSize() {
		int[] maxSize = new int[1];
		// Fills maxSize[0] with the limit of the thread's current GL context. The array starts at
		// zero, which getMaxTextureLimit treats as unknown.
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
		return maxSize[0];
	}

	public static void closeQuietly(final Closeable closeable) {
		// Catches every Throwable, Errors included, so a failing close never reaches the caller.
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (Throwable ignored) {
		}
	}
}
