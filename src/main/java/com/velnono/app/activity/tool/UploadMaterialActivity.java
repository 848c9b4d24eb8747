/*
 * Lets the user attach one picture, taken with the camera or picked from the gallery, to the
 * material chosen on the search screen, and post it to the server. Clicking the camera icon opens
 * a bottom dialog whose buttons start a camera or gallery activity. onActivityResult turns that
 * result into a file path, and addPics compresses it and stores the new path in coverPath. The
 * title-bar upload button goes ahead only once coverPath is not blank. upload() then posts on a
 * background thread and reports back through handler, which closes the progress dialog.
 */
package com.velnono.app.activity.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnono.app.activity.BaseActivity;
import com.velnono.app.android.R;
import com.velnono.app.application.GlobalApplication;
import com.velnono.app.utils.FileBpTils;
import com.velnono.app.utils.StringUtils;
import com.velnono.app.view.PushTools;
import com.velnono.app.view.utils.BitCompressUtil;
import com.velnono.app.view.utils.ToastUtils;
import com.velnono.app.view.utils.ViewUtils;
import com.alibaba.fastjson.JSON;
import com.oblania.sdk.api.JobnewResponse;
import com.oblania.sdk.model.UploadMaterial;
import com.oblania.sdk.utils.WebUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UploadMaterialActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private ImageView imageCamera;
	private TextView txtUpload;
	private TextView txtName;
	private View view;
	private Dialog dialog;
	/**
	 * Path of the compressed picture, set by addPics; the empty default makes the upload button
	 * refuse until a picture has been chosen.
	 */
	private String coverPath = "";
	private UploadMaterial uploadMaterial;
	private static final int SUCCESS = 0;
	private static final int FAILURE = 1;
	/*
	 * 照相
	 */
	private static final int TAKE_BIG_PICTURE = 1;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult.
	 */
	private static final int PICK_BIG_PICTURE = 2;

	/**
	 * Temporary file the camera writes into; onActivityResult uses it only when the path saved in
	 * preferences is empty.
	 */
	private File imageFile;

	/**
	 * The handler is created with the activity on the main thread, so messages sent from the
	 * upload thread are handled there, where the toast and the progress dialog can be touched.
	 * Both outcomes dismiss the dialog shown in upload().
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				ToastUtils.show(UploadMaterialActivity.this, "上传成功！");
				progressDialog.dismiss();
				break;
			case FAILURE:
				ToastUtils.show(UploadMaterialActivity.this, "上传失败！");
				progressDialog.dismiss();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected int layout() {
		return R.layout.activity_upload_info_material;
	}

	@Override
	protected void initView() {
		ViewUtils.setBarTitle(this,
				getResources().getString(R.string.fragment_tool_upload_doc));
		// Put in by UploadMaterialSearchActivity from the tapped row; when it is absent the name
		// label stays as laid out.
		uploadMaterial = (UploadMaterial) getIntent().getSerializableExtra(
				"materialName");
		imageCamera = (ImageView) findViewById(R.id.activity_upload_info_material_image_camera_icon);
		txtUpload = (TextView) findViewById(R.id.common_title_txt_right);
		txtUpload.setText(getResources().getString(R.string.common_title_upload));
		txtUpload.setVisibility(View.VISIBLE);
		txtName = (TextView) findViewById(R.id.activity_upload_info_material_txt_name);
		if (uploadMaterial != null) {
			txtName.setText(uploadMaterial.getHouseName());
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void bindEvent() {
		imageCamera.setOnClickListener(this);
		txtUpload.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_txt_right:
			if (StringUtils.isNotBlank(coverPath)) {
				upload();
			} else {
				ToastUtils.show(this, "请选择要上传的图片！");
			}
			break;
		case R.id.activity_upload_info_material_image_camera_icon:
			showPushDialog();
			break;
		// The bottom-dialog buttons reach this same listener through initPushView, and each one
		// dismisses the dialog before acting.
		case R.id.diag_pop_from_bottom_btn_camera: {
			this.killPushDiag();
			fromCamera();
		}
			break;
		case R.id.diag_pop_from_bottom_btn_gallery: {
			this.killPushDiag();
			fromGallery();
		}
			break;
		case R.id.diag_pop_from_bottom_btn_cancel: {
			this.killPushDiag();
		}
			break;
		}
		super.onClick(v);
	}

	/**
	 * Builds a fresh dialog on every call: the view is inflated again, and any dialog still
	 * showing is dismissed before PushTools creates the new one.
	 */
	private void showPushDialog() {
		this.initPushView();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (view != null) {
			dialog = PushTools.pull_Dialog(this, view);
		}
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
	}

	/**
	 * 隐藏底部弹出窗口
	 **/
	private void killPushDiag() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 初始化底部弹出窗口
	 **/
	private void initPushView() {
		view = getLayoutInflater().inflate(R.layout.diag_pop_from_bottom, null);
		view.findViewById(R.id.diag_pop_from_bottom_btn_camera)
				.setOnClickListener(this);
		view.findViewById(R.id.diag_pop_from_bottom_btn_cancel)
				.setOnClickListener(this);
		view.findViewById(R.id.diag_pop_from_bottom_btn_gallery)
				.setOnClickListener(this);
	}

	/*
	 * 拍照获得
	 */
	private void fromCamera() {
		// The timestamp keeps shots apart; for example, a clock value of 12345 gives
		// vliiage_temp_12345.jpg inside the VillageTemp folder.
		String fileName = "vliiage_temp_" + System.currentTimeMillis() + ".jpg";
		// 判断sd卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist)// 如果SD卡存在
		{
			File sdDir = new File(Environment.getExternalStorageDirectory()
					+ "/VillageTemp/");
			if (!sdDir.exists())
				sdDir.mkdirs();
			imageFile = new File(sdDir, fileName);
			try {
				imageFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The path is written to the temp preferences as well as held in imageFile, so
			// onActivityResult can still find it if this instance is recreated while the camera
			// app is in front.
			this.getSharedPreferences("temp", MODE_PRIVATE).edit()
					.putString("imagePath", imageFile.toString()).commit();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
			startActivityForResult(intent, TAKE_BIG_PICTURE);
		} else {
			new AlertDialog.Builder(this)
					.setMessage("内存卡不存在，请检查！")
					.setIcon(com.oblania.sdk.R.drawable.ic_launcher)
					.setTitle(com.oblania.sdk.R.string.app_name)
					.setPositiveButton(android.R.string.ok, null).show();
		}
	}

	/*
	 * 图库获得
	 */
	private void fromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, PICK_BIG_PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case TAKE_BIG_PICTURE: {
			if (resultCode == Activity.RESULT_OK) {
				try {
					// Reads the saved preference first and falls back to imageFile only when that
					// string is empty.
					String path = this.getSharedPreferences("temp",
							MODE_PRIVATE).getString("imagePath", "");
					if (TextUtils.isEmpty(path) && imageFile != null) {
						path = imageFile.toString();
					}
					addPics(path);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
			break;
		case PICK_BIG_PICTURE: {
			if (resultCode == Activity.RESULT_OK) {
				// A missing intent, URI, cursor or first row all end in the same failure toast;
				// otherwise the DATA column of the picked item gives its file path.
				Uri imageUri = data == null ? null : data.getData();
				Log.d("getImages", String.valueOf(imageUri));
				String[] proj = { MediaStore.Images.Media.DATA };

				// 好像是android多媒体数据库的封装接口，具体的看Android文档
				Cursor cursor = imageUri == null ? null : managedQuery(imageUri, proj, null, null, null);
				if (cursor == null || !cursor.moveToFirst()) {
					Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
					return;
				}
				// 按我个人理解 这个是获得用户选择的图片的索引值
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				// 将光标移至开头 ，这个很重要，不小心很容易引起越界
				cursor.moveToFirst();
				// 最后根据索引值获取图片路径
				String img_path = cursor.getString(column_index);
				if (img_path == null) {
					Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
					return;
				} else
					addPics(img_path);
			}
		}
			break;
		}
	}

	/**
	 * Compresses the picture through BitCompressUtil, keeps the returned path as the one to
	 * upload, and shows that file in place of the camera icon via a file URI.
	 */
	private void addPics(String img_path) {
		Log.d("img_path", img_path);
		coverPath = BitCompressUtil.getShopBitmap(img_path, this);
		ImageLoader.getInstance().displayImage("file:///" + coverPath,
				imageCamera);
	}

	public void upload() {
		try {
			progressDialog.show();
			// The host comes from the saved login project, so the endpoint follows whichever
			// project the user signed in to.
			final String url = "http://"
					+ GlobalApplication.preference.getLoginProject()
					+ "/HWT.WEB/WebService.asmx/FileUpload";
			// The compressed file at coverPath is loaded again and Base64-encoded into the bytestr
			// field, while FJ_FJMC carries the coverPath string itself.
			String dataImgs = FileBpTils.imgToBase64(BitCompressUtil
					.getBitmapByPath(coverPath));
			final Map<String, String> params = new HashMap<String, String>();
			params.put("UserName", GlobalApplication.preference.getUsername());
			params.put("UserPwd", GlobalApplication.preference.getPassword());
			params.put("bytestr", dataImgs);
			params.put("KH_KHID", uploadMaterial.getCustomerId());
			params.put("KH_KHMC", uploadMaterial.getHouseName());
			params.put("FJ_FJMC", coverPath);
			// The POST runs off the main thread; any exception there still sends FAILURE, so the
			// progress dialog gets closed.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						String responseBody = WebUtils.doPost(url, params, 30000, 30000, null);
						System.out.println(responseBody);
						// the server's answer tells whether it kept the picture
						handler.sendEmptyMessage(JSON.parseObject(responseBody, JobnewResponse.class).getCode() ? SUCCESS : FAILURE);
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(FAILURE);
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
