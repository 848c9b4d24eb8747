/*
 * Reads the installed app's version name, and shows an upgrade dialog whose OK button hands the
 * download to DownService.
 */
package com.velnono.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.oblania.sdk.model.Version;
import com.velnono.app.android.R;
import com.velnono.app.service.DownService;

/**
 * 版本号与升级提示
 */
public final class ViewUtils {

	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Returns an empty string when the package cannot be found.
			return "";
		}
	}

	/**
	 * 显示升级对话框，确认后由DownService下载intent中"version"的安装包；强制升级时不能取消
	 */
	public static void showUpdateVersion(final Activity activity, Intent intent, boolean force) {
		// Precondition: the intent carries a Version under "version"; without it version is null
		// and getDesc throws.
		final Version version = (Version) intent.getSerializableExtra("version");
		// When force is true, back and outside touches cannot dismiss the dialog, and no cancel
		// button is added below, so OK is the only way out.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle(R.string.checked_new)
				.setMessage(version.getDesc())
				.setCancelable(!force)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// DownService receives the download URL under "remoUrl" and the
						// app-specific external files directory under "localUrl".
						Intent service = new Intent(activity, DownService.class);
						service.putExtra("remoUrl", version.getUrl());
						service.putExtra("localUrl", activity.getExternalFilesDir(null).getPath());
						activity.startService(service);
					}
				});
		if (!force) {
			builder.setNegativeButton(android.R.string.cancel, null);
		}
		builder.show();
	}
}
