/*
 * Resolves a storage root folder and offers static helpers that download images, scale bitmaps,
 * and create, test, delete, rename, read and copy files. The constructor must run first because it
 * fills the static mRootPath. Most helpers and the download target put that root in front of the
 * relative paths they receive. A download goes from getImage through readStream into a byte array,
 * which is decoded and written as PNG. Since the root and IMAGE_URI are static, the latest
 * construction sets them for every caller.
 */
package com.evvitix.soeasyessencedynamic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtil {

	public static String PATH_ROOT = null;// 根目录下的子目录名
	/**
	 * Always ends with "/" once built, so relative paths are passed without a leading slash; until
	 * a FileUtil is constructed it is null and joined paths begin with "null".
	 */
	private static String mRootPath;// SD卡根路径
	private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";// temp
																				// file
	public static Uri IMAGE_URI;
	private static final String TAG = "FileUtil";

	/**
	 * Uses the external storage directory when its state is MEDIA_MOUNTED, otherwise the system
	 * root directory; with pathRoot "app" on mounted storage the root becomes the external
	 * directory plus "/app/".
	 */
	public FileUtil(String pathRoot) {
		PATH_ROOT = pathRoot;
		// 获取SD卡是否存在的状态
		boolean isSdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (isSdCardExist) { // 获取存储卡的目录
			mRootPath = Environment.getExternalStorageDirectory().toString()
					+ "/" + PATH_ROOT + "/";
		} else {
			mRootPath = Environment.getRootDirectory().toString() + "/"
					+ PATH_ROOT + "/";
		}
		IMAGE_URI = Uri.parse(IMAGE_FILE_LOCATION);
	}

	/*
	 * 得到SD卡根目录
	 */
	public static String getRootPath() {
		return mRootPath;
	}

	/**
	 * 根据URL下载图片并保存到本地
	 * 
	 * 使用说明：
	 * 
	 * 在引用包中使用 FileUtil fileSystemUtil=new FileUtil("存在路径");
	 * 
	 * fileSystemUtil.downImgByFullPath调用
	 * 
	 * @param strUrl
	 *            图片路径
	 * 
	 * @param strFileName
	 *            保存到本地文件路径
	 * 
	 * @return
	 */
	public static boolean downImgByFullPath(String strUrl, String strFileName) {
		// Stays false on every failure path: no data, bytes that do not decode, or a caught
		// exception or out-of-memory error.
		boolean isSucess = false;
		try {
			String strRandomFilePath = "";
			Bitmap bm = null;
			boolean isRandomFile = false;
			byte[] data = getImage(strUrl);
			if (data != null) {
				bm = BitmapFactory.decodeByteArray(data, 0, data.length);
			}

			if (bm != null) {
				if (mRootPath == null) {
					Log.e(TAG, "根目录为null  mRootPath is null!");
				}
				// 判断目录是否存在
				String rootPaht = (mRootPath + strFileName);
				String filiName = rootPaht.substring(0,
						rootPaht.lastIndexOf(".")) + ".+";
				File file = new File(filiName);
				if (!file.exists()) {
					makeNewFile(filiName);
				}
				// 创建文件
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(file, false));
				// 压缩图片
				bm.compress(Bitmap.CompressFormat.PNG, 80, bos);
				// PNG is lossless, so the quality value 80 has no effect; flushing pushes the
				// buffered bytes out before close.
				bos.flush();
				bos.close();
				bm = null;
				if (isRandomFile) {
					if (file.exists()) {
						isSucess = FileUtil.rename(strRandomFilePath,
								filiName);
					}
				} else {
					isSucess = true;
				}
			}
			return isSucess;
		} catch (Exception ex) {
			ex.printStackTrace();
			return isSucess;
		} catch (OutOfMemoryError pErr) {
			pErr.printStackTrace();
			return isSucess;
		}
	}

	/**
	 * 根据url，获取图片，多次调用效率低，不建议使用
	 * 
	 * @param path
	 * @return
	 * @throws Exception
	 */
	public static byte[] getImage(String path) throws Exception {
		// 正则，把路径中含有中文的字全部换为utf-8编码的字符串
		Pattern pt = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher mc = pt.matcher(path);
		// Each matched character is replaced throughout the path by its URL-encoded form before
		// the URL is built.
		while (mc.find()) {
			path = path.replaceAll(mc.group(), URLEncoder.encode(mc.group()));
		}
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		InputStream inStream = conn.getInputStream();

		// Any response code other than HTTP_OK yields null, which downImgByFullPath treats as
		// failure.
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
			return readStream(inStream);
		inStream.close();
		return null;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, closes the input, and holds the whole body
	 * in memory.
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}

	/**
	 * 等比例缩放
	 * 
	 * @param bitmap
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
		// Both sides under the limits leave the bitmap unchanged. Otherwise a too-wide image is
		// scaled proportionally to the width limit and any excess height is cut off, keeping the
		// top rows. With limits 450x450, 900x600 becomes 450x300 (d = 2.0), 900x1800 becomes
		// 450x900 then 450x450, and 300x600 is only cropped to 300x450.
		int bitmapwidth = bitmap.getWidth();
		int bitmapheight = bitmap.getHeight();

		if (bitmapwidth >= width || bitmapheight >= height) {
			if (bitmapwidth > width) {
				int old = bitmapwidth;
				bitmapwidth = width;
				double d = (old * 1.0) / bitmapwidth;
				bitmapheight = (int) Math.floor(bitmapheight / d);
				bitmap = Bitmap.createScaledBitmap(bitmap, bitmapwidth,
						bitmapheight, false);
			}
			if (bitmapheight > height) {
				bitmapheight = height;
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapwidth,
						bitmapheight);
			}
		}
		return bitmap;
	}

	// Bitmap==>InputStream
	public static InputStream Bitmap2IS(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int bitmapwidth = 450;
		int bitmapheight = 450;
		bm = resizeBitmap(bm, bitmapwidth, bitmapheight);
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);// 将Bitmap压缩成PNG编码，quality为压缩的质量
		return new ByteArrayInputStream(baos.toByteArray());
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param pFilePath
	 * @return
	 */
	public static boolean isExists(String pFilePath) {
		boolean isExists = false;
		// A null or empty path gives false without touching the file system; other paths are
		// resolved under mRootPath.
		if (pFilePath == null || pFilePath.equals("")) {
			isExists = false;
		} else {
			File file = new File(mRootPath + pFilePath);
			isExists = file.exists();
		}
		return isExists;
	}

	/**
	 * 删除文件
	 * 
	 * @param pFilePath
	 * @return boolean 删除文件成功，返回true;否则返回false
	 */
	public static boolean deleteFile(String pFilePath) {
		boolean isDelSuccess = false;
		if (pFilePath == null || pFilePath.equals("")) {
			isDelSuccess = false;
		} else {
			File file = new File(FileUtil.mRootPath + pFilePath);
			isDelSuccess = file.delete();
		}
		return isDelSuccess;
	}

	/**
	 * 文件重命名
	 * 
	 * @param pFromFilePath
	 * @param pToFilePath
	 * @return
	 */
	public static boolean rename(String pFromFilePath, String pToFilePath) {
		boolean isRenameSuccess = false;
		if (pFromFilePath == null || pFromFilePath.equals("")
				|| pToFilePath == null || pToFilePath.equals("")) {
			isRenameSuccess = false;
		} else {
			// Only the source is resolved under mRootPath; the destination is used as given and
			// must be a full path. An existing destination is deleted first so renameTo can take
			// its name.
			File file = new File(pToFilePath);
			if (file.exists()) {
				file.delete();
			}
			file = new File(FileUtil.mRootPath + pFromFilePath);
			isRenameSuccess = file.renameTo(new File(pToFilePath));

		}
		return isRenameSuccess;
	}

	/**
	 * 创建文件地址
	 * 
	 * @param pFilePath
	 * @return
	 * @throws IOException
	 */
	public static boolean makeNewFile(String pFilePath) throws IOException {
		// Walks the path one "/" segment at a time, making each missing folder and then the file.
		// Returns true only when the last segment is newly created, so an existing file gives
		// false; a null path throws.
		boolean isSuccess = false;
		if (pFilePath.equals("")) {
			isSuccess = false;
		} else {
			String[] arrayFile = pFilePath.split("/");
			File file = null;
			for (int i = 0; i < arrayFile.length; i++) {
				file = new File(file, arrayFile[i]);
				if (!file.exists()) {
					if (i < arrayFile.length - 1) {
						file.mkdir();
					} else {
						isSuccess = file.createNewFile();
					}
				}
			}

		}
		return isSuccess;
	}

	/**
	 * Lines are joined with no separator, so a file with lines "a" and "b" returns "ab".
	 */
	public static String readtxt(String path) throws IOException {
		BufferedReader br = new BufferedReader(new FileReader(path));
		String readline = "";
		String txt = "";
		while ((readline = br.readLine()) != null) {
			txt = txt + readline;
		}
		br.close();
		return txt;
	}

	/**
	 * 创建新文件<br />
	 * 
	 * 
	 * @return File 未创建成功，返回null
	 */
	public static File createNewFile(String pFilePath) throws IOException {
		// Paths that do not already start with mRootPath are put under it. The File is returned
		// only when this call creates it; an existing or uncreatable file gives null.
		File file = null;
		if (!pFilePath.equals("")) {
			boolean isSuccess = false;
			if (pFilePath.indexOf(mRootPath) != 0) {
				// 添加根目录
				pFilePath = mRootPath + pFilePath;
			}
			String[] arrayFile = pFilePath.split("/");
			for (int i = 0; i < arrayFile.length; i++) {
				file = new File(file, arrayFile[i]);
				if (!file.exists()) {
					if (i < arrayFile.length - 1) {
						file.mkdir();
					} else {
						isSuccess = file.createNewFile();
						if (isSuccess) {
							return file;
						}
					}
				}
			}
			file = null;
		}
		return file;
	}

	/**
	 * 拷贝文件
	 * 
	 * @param context
	 * @param fromFile
	 * @param toFile
	 * @return
	 */
	public static int copy(Context context, String fromFile, String toFile) {
		// Returns -1 only when the source is missing and 0 otherwise, whatever happens to each
		// file; subdirectories recurse with "/" added to both paths.
		File root = new File(fromFile);
		if (!root.exists()) { // 文件不存在
			return -1;
		}
		File[] currentFiles;
		currentFiles = root.isDirectory() ? root.listFiles() : new File[] { root };
		File targetDir = new File(toFile);

		if (!targetDir.exists()) { // 目录不存在时，创建目录
			targetDir.mkdirs();
		}

		for (int index = 0; index < currentFiles.length; index++) { // 复制文件
			if (currentFiles[index].isDirectory()) {
				copy(context, currentFiles[index].getPath() + "/", toFile
						+ currentFiles[index].getName() + "/");
			} else {
				// The source is cut to a path relative to mRootPath, so it must lie under that
				// root; copySdcardFile then writes it below mRootPath + "download/" followed by
				// the target path.
				copySdcardFile(context, currentFiles[index].getPath().substring(mRootPath.length()), toFile
						+ currentFiles[index].getName());
			}
		}

		return 0;
	}

	public static int copySdcardFile(Context context, String fromFile,
			String toFile) {
		try {
			// Reads from mRootPath + fromFile and writes to mRootPath + "download/" + toFile; any
			// exception, including a missing source, ends in a failure toast and -1.
			InputStream fosfrom = new FileInputStream(mRootPath + fromFile);
			String saveFileUrl = mRootPath + "download/" + toFile;
			// makeNewFile gives false for a file that already exists, so an existing target is
			// left as is and -1 is returned.
			boolean isMakeSuccess = makeNewFile(saveFileUrl);
			if (isMakeSuccess) {
				OutputStream fosto = new FileOutputStream(saveFileUrl);
				byte bt[] = new byte[1024];
				int c;
				while ((c = fosfrom.read(bt)) > 0) {
					fosto.write(bt, 0, c);
				}
				fosfrom.close();
				fosto.close();
				SystemUtil.showToast(context, "图片保存在" + saveFileUrl);
				return 0;
			} else {
				fosfrom.close();
				return -1;
			}

		} catch (Exception e) {
			SystemUtil.showToast(context, "保存失败");
			return -1;
		}
	}

}
