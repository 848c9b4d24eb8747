/*
 * Covers the sales tools tab: uploading a house photo taken with the camera or picked from the
 * gallery, the bulk SMS tool, the house-type picture viewer, downloading and opening material
 * files, and the monthly ranking. tool logs in, opens the tools tab, taps a position and follows
 * the started screen, or returns null when the started intent names no component. The class runs
 * with native graphics so that bitmaps are really encoded and decoded. MediaStoreOfOnePicture is
 * registered under the media store authority so that a gallery pick can be resolved to a file
 * path.
 */
package com.velnono.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.velnono.app.activity.tool.FullMaterialActivity;
import com.velnono.app.activity.tool.PhotoViewActivity;
import com.velnono.app.activity.tool.RankingActivity;
import com.velnono.app.activity.tool.UploadMaterialActivity;
import com.velnono.app.activity.tool.UploadMaterialSearchActivity;
import com.velnono.app.android.R;
import com.velnono.app.utils.FileUtils;
import com.velnono.start.AppHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/** The tools tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest extends AppTest {

	/** Opens the tool at `position` of the tools tab; null when it opens no screen of the app. */
	static Activity tool(int position) throws Exception {
		Activity main = logIn("sale01", "123456");
		main.findViewById(R.id.activity_sale_main_rb_tool).performClick();
		AppHost.run(100);
		tapItem(main.findViewById(R.id.fragment_sale_tool_lst_tool), position);
		// The intent is peeked, not taken, so it stays queued for AppHost.follow; a null component
		// marks an implicit intent meant for another app.
		Intent intent = shadowOf(main).peekNextStartedActivity();
		return intent == null || intent.getComponent() == null ? null : AppHost.follow(main);
	}

	@Test
	public void photoFromCameraOrGalleryIsUploadedForCustomersHouse() throws Exception {
		final Activity search = tool(0);
		assertTrue(search instanceof UploadMaterialSearchActivity);
		((EditText) search.findViewById(R.id.activity_upload_info_edit_key)).setText("刘");
		search.findViewById(R.id.activity_upload_info_btn_search).performClick();
		// Searching for 刘 finds a single customer, whose row opens the upload screen for house
		// 1-101.
		AppHost.until(() -> rows(search.findViewById(R.id.activity_upload_info_listview)) == 1);
		tapItem(search.findViewById(R.id.activity_upload_info_listview), 0);
		Activity upload = AppHost.follow(search);
		assertTrue(upload instanceof UploadMaterialActivity);
		assertEquals("1-101", text(upload, R.id.activity_upload_info_material_txt_name));

		upload.findViewById(R.id.common_title_txt_right).performClick();
		// Uploading before any picture is chosen only shows a hint.
		assertEquals("请选择要上传的图片！", toast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		upload.findViewById(R.id.activity_upload_info_material_image_camera_icon).performClick();
		dialog().findViewById(R.id.diag_pop_from_bottom_btn_camera).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// the camera app writes its picture where it was asked to
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A 320 by 240 JPEG at quality 90 is written to the EXTRA_OUTPUT path; the result below
		// carries no data, so the app must find the photo through that path.
		Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(120, 160, 200));
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, null);
		upload.findViewById(R.id.common_title_txt_right).performClick();
		// The upload runs in the background, and the success toast marks its end.
		AppHost.until(() -> "上传成功！".equals(toast()));

		// a picture from the gallery: the phone's media store tells where the picked one lies
		Robolectric.setupContentProvider(MediaStoreOfOnePicture.class, MediaStore.AUTHORITY);
		upload.findViewById(R.id.activity_upload_info_material_image_camera_icon).performClick();
		dialog().findViewById(R.id.diag_pop_from_bottom_btn_gallery).performClick();
		ShadowActivity.IntentForResult gallery = shadowOf(upload).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		// path is set before the result arrives, since the provider answers with whatever path
		// holds when it is queried.
		MediaStoreOfOnePicture.path = output.getPath();
		shadowOf(upload).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
		// Toasts are reset so the wait cannot pass on the earlier success toast.
		ShadowToast.reset();
		upload.findViewById(R.id.common_title_txt_right).performClick();
		AppHost.until(() -> "上传成功！".equals(toast()));

		// a picked picture the media store cannot find
		upload.findViewById(R.id.activity_upload_info_material_image_camera_icon).performClick();
		dialog().findViewById(R.id.diag_pop_from_bottom_btn_gallery).performClick();
		gallery = shadowOf(upload).getNextStartedActivityForResult();
		// No provider is registered for this authority, so the path lookup fails and the failure
		// hint shows at once.
		shadowOf(upload).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/7")));
		assertEquals("图片获取失败", toast());

		// the server refuses the upload when the stored password no longer holds
		passwordChangedOnServer();
		ShadowToast.reset();
		upload.findViewById(R.id.common_title_txt_right).performClick();
		// Any toast ends the wait, and it is then checked to be the failure one, so a success
		// fails the assertion instead of hanging the loop.
		AppHost.until(() -> toast() != null);
		assertEquals("上传失败！", toast());
	}

	/** The media store of a phone with one picture. */
	public static class MediaStoreOfOnePicture extends ContentProvider {
		/**
		 * Static so the test can set it while Robolectric creates the provider instance itself.
		 */
		static String path;

		public boolean onCreate() {
			return true;
		}

		/**
		 * Every query, whatever its URI, projection, selection or order, returns one row whose
		 * DATA column holds path.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		public String getType(Uri uri) {
			return "image/jpeg";
		}

		/**
		 * insert, delete and update change nothing: insert returns null and the other two report
		 * zero rows.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void massSmsOpensMessagingWithoutRecipient() throws Exception {
		// tool(1) returns null because the started intent names no component, and that intent is
		// then read from the application's shadow.
		assertEquals(null, tool(1));
		Intent sms = shadowOf(AppHost.app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// smsto: with nothing after it opens messaging with no recipient filled in.
		assertEquals("smsto:", sms.getDataString());
	}

	@Test
	public void houseTypePicturesAreLoadedAndSwiped() throws Exception {
		final Activity photos = tool(2);
		assertTrue(photos instanceof PhotoViewActivity);
		AppHost.until(() -> "两室两厅".equals(text(photos, R.id.activity_photo_view_txt_name)));
		final ViewPager pager = (ViewPager) photos.findViewById(R.id.activity_photo_view_view_pager);
		// The wait holds until the first page's ImageView shows a decoded BitmapDrawable 64 pixels
		// wide, which needs the native graphics mode.
		AppHost.until(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0).findViewById(R.id.cell_lay_pros_image)).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) pager.getChildAt(0).findViewById(R.id.cell_lay_pros_image)).getDrawable()).getBitmap().getWidth() == 64);
		// Moving to page 1 changes the name label to the second house type.
		pager.setCurrentItem(1);
		AppHost.run(100);
		assertEquals("三室两厅", text(photos, R.id.activity_photo_view_txt_name));
	}

	@Test
	public void materialFileIsDownloadedOnceOpenedAndItsRowGreyed() throws Exception {
		final Activity files = tool(3);
		assertTrue(files instanceof FullMaterialActivity);
		assertEquals("营销活动", text(files, R.id.common_title_txt_title));
		final View list = files.findViewById(R.id.fragment_sale_tool_lst_tool);
		AppHost.until(() -> rows(list) == 2);
		assertEquals("春季促销方案.txt", text(row(list, 0), R.id.cell_tools_txt_name));
		// the phone's viewer apps know text files
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
		// Tapping the row downloads the file into the FileUtils folder under its listed name, then
		// opens it.
		tapItem(list, 0);
		File file = new FileUtils().getFile("春季促销方案.txt");
		assertTrue(file.exists());
		Intent view = shadowOf(files).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The view intent points at the local file, and its type comes from MimeTypeMap through
		// the txt mapping added above.
		assertEquals(Uri.fromFile(file), view.getData());
		assertEquals("text/plain", view.getType());
		int grey = files.getResources().getColor(R.color.gray_bak);
		// After opening, the row's background turns to the gray_bak colour.
		assertEquals(grey, ((ColorDrawable) row(list, 0).findViewById(R.id.cell_tool_layout).getBackground()).getColor());
		// the greyed row, reused for the file not downloaded, is not grey
		View reused = adapter(list).getView(1, row(list, 0), list(list));
		assertNull(reused.findViewById(R.id.cell_tool_layout).getBackground());
	}

	@Test
	public void rankingOfPickedMonthIsPagedByThree() throws Exception {
		final Activity ranking = tool(5);
		assertTrue(ranking instanceof RankingActivity);
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so 1 is added, and the title has no zero padding, as in
		// 2015-5.
		assertEquals("排行榜(" + now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + ")", text(ranking, R.id.common_title_txt_title));
		final ViewGroup groups = (ViewGroup) ranking.findViewById(R.id.activity_ranking_layout);
		AppHost.until(() -> groups.getChildCount() == 3);

		ranking.findViewById(R.id.common_title_txt_time).performClick();
		// The month picker is an AlertDialog whose DatePicker is found by walking its view tree;
		// updateDate takes a zero-based month, so 4 selects May and gives the 2015-5 title.
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		DatePicker month = findPicker(picker.getWindow().getDecorView());
		month.updateDate(2015, 4, 1);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.run(100);
		assertEquals("排行榜(2015-5)", text(ranking, R.id.common_title_txt_title));
		// The groups are rebuilt for the new month, so the wait needs both three groups and a
		// single page in the first group's pager.
		AppHost.until(() -> groups.getChildCount() == 3 && ((ViewGroup) groups.getChildAt(0).findViewById(R.id.scr)).getChildCount() == 1);
		View deals = groups.getChildAt(0);
		assertEquals("成交套数排行", text(deals, R.id.fragment_sale_home_txt_customer_name));
		GridView page = (GridView) ((ViewGroup) deals.findViewById(R.id.scr)).getChildAt(0);
		// Item views are built through the adapter with no convertView; each shows the rank, the
		// name, a CRLF line break and the deal count.
		assertEquals("1. 张明\r\n1套", text(page.getAdapter().getView(0, null, page), R.id.activity_ranking_item_item_txt_name));
		assertEquals("2. 李芳\r\n0套", text(page.getAdapter().getView(1, null, page), R.id.activity_ranking_item_item_txt_name));
	}

	/**
	 * Depth-first search that returns the first DatePicker at or below view, or null when there is
	 * none; a picker's own children are not searched.
	 */
	static DatePicker findPicker(View view) {
		if (view instanceof DatePicker) {
			return (DatePicker) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				DatePicker found = findPicker(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
