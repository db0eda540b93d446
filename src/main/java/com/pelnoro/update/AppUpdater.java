package com.pelnoro.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

import com.pelnoro.nsfwlib.exception.NetworkException;

import wyp.library.net.HttpClientBase;
import wyp.library.task.TaskCallback;

/**
 * 应用更新: compares the server's version with the installed one, downloads the new package and
 * starts its installation.
 */
public class AppUpdater
{
	/** Task id reported to the TaskCallback when the download ends. */
	private static final int DOWNLOAD_TASK = 30002;

	private final Context context;
	/** the downloaded package */
	private File apkFile;

	public AppUpdater(Context context) {
		this.context = context;
	}

	/**
	 * @return -1 when the server version is not newer than the installed one, 1 when it is newer
	 *         and the update is required, 0 when it is newer and optional
	 */
	public static int checkVersion(Context context, Boolean updateRequired, Integer serverVerCode)
	{
		int installed;
		try {
			installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			installed = 0;
		}
		if (serverVerCode == null || serverVerCode.intValue() <= installed)
			return -1;
		return (updateRequired != null && updateRequired.booleanValue()) ? 1 : 0;
	}

	/**
	 * Downloads url in the background into apkName on external storage (LaunchActivity deletes
	 * that file at the next start) and then reports task 30002 to callback: onSuccess with the
	 * file, or onFailure with a NetworkException.
	 */
	public void startDownload(TaskCallback callback, String url, String apkName)
	{
		apkFile = new File(Environment.getExternalStorageDirectory(), apkName);
		new DownloadTask(callback, url, apkFile).execute();
	}

	/**
	 * Opens the system installer for the downloaded package.
	 */
	public void install()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri;
		if (Build.VERSION.SDK_INT >= 24) {
			// file:// links may not leave the app from Android 7 on.
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(apkFile);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static final class DownloadTask extends AsyncTask<Object, Object, Object>
	{
		private final TaskCallback callback;
		private final String url;
		private final File target;

		DownloadTask(TaskCallback callback, String url, File target) {
			this.callback = callback;
			this.url = url;
			this.target = target;
		}

		@Override
		protected Object doInBackground(Object... params)
		{
			try {
				File dir = target.getParentFile();
				if (dir != null && !dir.exists())
					dir.mkdirs();
				HttpClientBase.download(url, target);
				return target;
			} catch (Exception e) {
				target.delete();
				return new NetworkException();
			}
		}

		@Override
		protected void onPostExecute(Object result)
		{
			if (callback == null)
				return;
			if (result instanceof Exception)
				callback.onFailure(DOWNLOAD_TASK, result);
			else
				callback.onSuccess(DOWNLOAD_TASK, result);
		}
	}
}
