/*
 * Decodes image files at reduced size: each public method first reads only the image bounds, asks
 * calculateInSampleSize for a sample factor, then decodes the smaller bitmap. The methods that
 * return a path also read the EXIF orientation with readPictureDegree, turn the bitmap with
 * rotateBitmap and write a JPEG with a timestamped name under VillageTemp on external storage,
 * returning the new path. getMarketBitmap and getShopBitmap sample against the screen size and may
 * then rescale to a fixed width of 300 or 1024 pixels. A failed decode gives null, while a caught
 * write error gives back the input path.
 */
package com.velnono.app.view.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 位图压缩工具类
 */
public class BitCompressUtil {

	/**
	 * 把图片变成小图
	 * 
	 */
	public static String getSmallBitmap(String filePath) {
		// The millisecond timestamp keeps names apart between calls; two calls in the same
		// millisecond get the same name, and the later write replaces the earlier file.
		String fileName = "vliiage_temp_small_"
				+ System.currentTimeMillis() + ".jpg";
		File f = new File(Environment.getExternalStorageDirectory()
				+ "/VillageTemp/");
		File newFile = new File(f, fileName);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Bounds-only pass: fills outWidth and outHeight without allocating pixels, so the sample
		// factor can be chosen before the real decode.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);
		int desHeight = 800;
		int desWidth = 480;
		// A 3264x2448 photo gives width ratio 6.8, rounded to 7, and height ratio 3.06, rounded to
		// 3, so the larger value, 7, is requested.
		int scale = calculateInSampleSize(opts, desWidth, desHeight);
		opts.inSampleSize = scale;
		// Must be reset, or the second decode would again return only bounds and bm would be null.
		opts.inJustDecodeBounds = false;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		Bitmap bm = BitmapFactory.decodeFile(filePath, opts);
		// Null when the file is missing or is not a decodable image; the caller then gets null
		// rather than a path.
		if (bm == null) {
			return null;
		}
		// Rotation runs after downsampling, so the matrix works on the smaller bitmap.
		int degree = readPictureDegree(filePath);
		bm = rotateBitmap(bm, degree);
		FileOutputStream baos = null;
		try {
			// Throws FileNotFoundException when the VillageTemp directory does not exist, and the
			// original path is then returned.
			baos = new FileOutputStream(newFile);
			bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
			baos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// fall back to the original path
			return filePath;
		} catch (Exception e) {
			e.printStackTrace();
			// fall back to the original path
			return filePath;
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
					// A failed close also replaces the new file's path with the input path.
					return filePath;
				}
			}
		}
		return newFile.toString();
	}
	
	/**
	 * 把图片变成小图
	 * @return bitmap
	 */
	public static Bitmap getBitmapByPath(String filePath) {
		String fileName = "vliiage_temp_small_" + System.currentTimeMillis() + ".jpg";
		File f = new File(Environment.getExternalStorageDirectory()
				+ "/VillageTemp/");
		File newFile = new File(f, fileName);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);
		int desHeight = 800;
		int desWidth = 480;
		int scale = calculateInSampleSize(opts, desWidth, desHeight);
		opts.inSampleSize = scale;
		opts.inJustDecodeBounds = false;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		// Unlike getSmallBitmap, the result is neither rotated by EXIF nor written to disk, and it
		// is null when decoding fails.
		Bitmap bm = BitmapFactory.decodeFile(filePath, opts);
		if (bm == null) {
			return bm;
		}
		return bm;
	}

	/**
	 * 把图片变成大图
	 * 
	 */
	public static String getMarketBitmap(String filePath, Context context) {
		String fileName = "vliiage_temp_small_"
				+ System.currentTimeMillis() + ".jpg";
		File f = new File(Environment.getExternalStorageDirectory()
				+ "/VillageTemp/");
		File newFile = new File(f, fileName);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);
		// Width of the original file from the bounds pass, not of the sampled bitmap decoded
		// later.
		int realWidth = opts.outWidth;
		int destWidth = 300;
		boolean isSample = false;
		if(realWidth >= destWidth){
			isSample = true;
		}
		// Sampling targets the screen size; the fixed-width rescale below applies only if the
		// sampled bitmap is still at least destWidth wide.
		int desHeight = DensityUtil.ScreenHeight(context); 
		int desWidth = DensityUtil.ScreenWidth(context);   
		int scale = calculateInSampleSize(opts, desWidth, desHeight);
		opts.inSampleSize = scale;
		opts.inJustDecodeBounds = false;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		Bitmap bm = BitmapFactory.decodeFile(filePath, opts);
		if (bm == null) {
			return null;
		}
		int degree = readPictureDegree(filePath);
		FileOutputStream baos = null;
		try {
			if(isSample){
				// The height keeps the aspect ratio: a 900-pixel-wide bitmap with destWidth 300 and
				// height 1200 becomes 300x400.
				int sc = bm.getWidth() / destWidth;
				int destHeight = 0;
				// sc is zero when sampling has already made the bitmap narrower than destWidth,
				// which leaves destHeight at 0 and skips the rescale even though isSample is true.
				if(sc != 0){
					destHeight = bm.getHeight() * destWidth / bm.getWidth();
				}
				if(destHeight > 0){
					try {
						bm = Bitmap.createScaledBitmap(bm, destWidth, destHeight, true);
					} catch (OutOfMemoryError e) {
						bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
					}
				}
			}
			// Every image, scaled or not, is turned upright by its EXIF rotation.
			bm = rotateBitmap(bm, degree);
			baos = new FileOutputStream(newFile);
			bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
			baos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// fall back to the original path
			return filePath;
		} finally {
			try {
				if (baos != null) {
					baos.close();
				}
				// The bitmap is recycled once it is written, so only the file path leaves this
				// method.
				if(bm != null && !bm.isRecycled()){
					bm.recycle();
					System.gc();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return filePath;
			}
		}
		return newFile.toString();
	}

	/**
	 * 把图片变成大图
	 */
	public static String getShopBitmap(String filePath, Context context) {
		String fileName = "vliiage_temp_small_"
				+ System.currentTimeMillis() + ".jpg";
		File f = new File(Environment.getExternalStorageDirectory()
				+ "/VillageTemp/");
		File newFile = new File(f, fileName);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);
		int realWidth = opts.outWidth;
		// Same flow as getMarketBitmap with a 1024-pixel target; a 4000x3000 photo on a 1080x1920
		// screen samples by 4 to 1000x750, so sc is 0 and no rescale happens.
		int destWidth = 1024;
		boolean isSample = false;
		if(realWidth >= destWidth){
			isSample = true;
		}
		int desHeight = DensityUtil.ScreenHeight(context); 
		int desWidth = DensityUtil.ScreenWidth(context);   
		int scale = calculateInSampleSize(opts, desWidth, desHeight);
		opts.inSampleSize = scale;
		opts.inJustDecodeBounds = false;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		Bitmap bm = BitmapFactory.decodeFile(filePath, opts);
		if (bm == null) {
			return null;
		}
		int degree = readPictureDegree(filePath);
		FileOutputStream baos = null;
		try {
			if(isSample){
				int sc = bm.getWidth() / destWidth;
				int destHeight = 0;
				if(sc != 0){
					destHeight = bm.getHeight() * destWidth / bm.getWidth();
				}
				if(destHeight > 0){
					try {
						bm = Bitmap.createScaledBitmap(bm, destWidth, destHeight, true);
					} catch (OutOfMemoryError e) {
						bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
					}
				}
			}
			bm = rotateBitmap(bm, degree);
			baos = new FileOutputStream(newFile);
			bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
			baos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// fall back to the original path
			return filePath;
		} finally {
			try {
				if (baos != null) {
					baos.close();
				}
				if(bm != null && !bm.isRecycled()){
					bm.recycle();
					System.gc();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return filePath;
			}
		}
		return newFile.toString();
	}

	/**
	 * Returns the larger of the rounded height and width ratios, or 1 when the image already fits
	 * both limits; because of rounding a 1.4 ratio yields 1, so the decoded image can stay larger
	 * than requested.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		// If the bounds pass failed, outWidth and outHeight are -1, so this test fails and the
		// factor stays 1.
		if (height > reqHeight || width > reqWidth) {
			int heightRatio = Math.round((float) height / (float) reqHeight);
			int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
		}
		return inSampleSize;
	}
	
	private static int getShopPicSample(BitmapFactory.Options options,int reqWidth, int reqHeight){
		int height = options.outHeight;  
		int width = options.outWidth; 
		int widthRatio = Math.round((float) width / (float) reqWidth);
		return widthRatio;
	}

	/**
	 * 旋转图片
	 * 
	 * @param bitmap
	 * @param rotate
	 * @return Bitmap
	 */
	private static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
		if (bitmap == null)
			return null;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix mtx = new Matrix();
		mtx.postRotate(rotate);
		// Builds a new bitmap through the rotation matrix with filtering on; at 90 or 270 degrees
		// width and height swap, so 480x800 becomes 800x480.
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
	}

	/**
	 * 读取图片属性：旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return degree旋转的角度
	 */
	private static int readPictureDegree(String path) {
		// Defaults to 0, so a file with unreadable EXIF data or no orientation tag is left
		// unrotated.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotations are mapped; mirrored orientations such as flip or
			// transpose fall through and count as 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}
}
