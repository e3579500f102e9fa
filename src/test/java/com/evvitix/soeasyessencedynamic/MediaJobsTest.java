/*
 * Robolectric tests for the media screens: an album list leads to a paged image grid and then to
 * two image viewers, and a paged video list leads to a detail screen and then to the player. They
 * reuse ContentJobsTest's static helpers to open screens, read and tap list rows, load more and
 * pull to refresh, and AppHost.follow to move to the screen each tap starts. The player's
 * callbacks are called directly on the ShadowVideoView to stand for a stream that is ready or that
 * fails.
 */
package com.evvitix.soeasyessencedynamic;

import static com.evvitix.soeasyessencedynamic.ContentJobsTest.app;
import static com.evvitix.soeasyessencedynamic.ContentJobsTest.loadMore;
import static com.evvitix.soeasyessencedynamic.ContentJobsTest.open;
import static com.evvitix.soeasyessencedynamic.ContentJobsTest.pull;
import static com.evvitix.soeasyessencedynamic.ContentJobsTest.row;
import static com.evvitix.soeasyessencedynamic.ContentJobsTest.rows;
import static com.evvitix.soeasyessencedynamic.ContentJobsTest.tapRow;
import static com.evvitix.soeasyessencedynamic.ContentJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvitix.doumenyizhong.R;
import com.evvitix.soeasyessencedynamic.activity.ImageGridViewActivity;
import com.evvitix.soeasyessencedynamic.activity.ImageListActivity;
import com.evvitix.soeasyessencedynamic.activity.ShowImagesActivity;
import com.evvitix.soeasyessencedynamic.activity.SoEasyShowImagesActivity;
import com.evvitix.soeasyessencedynamic.activity.VedioDetaileActivity;
import com.evvitix.soeasyessencedynamic.activity.VedioListActivity;
import com.evvitix.soeasyessencedynamic.activity.VedioPlayActivity;
import com.evvitix.soeasyessencedynamic.view.MyVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;

/** Issue 12: image albums (J17) and videos (J18). */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest extends AppHost {

	/**
	 * ContentJobsTest's touchScreen is run before every test here.
	 */
	@Before
	public void setUp() {
		ContentJobsTest.touchScreen();
	}

	// ---- J17 albums ----

	@Test
	public void albumToItsImagesPageByPageAndTheViewer() {
		// tile 8 "图片"
		ImageListActivity albums = open(ImageListActivity.class, new Intent(app(), ImageListActivity.class).putExtra("titleName", "图片"));
		ListView list = (ListView) albums.findViewById(R.id.lv_image_list);
		// The album list shows two albums; row gives the texts of one row, here the album name and
		// its date.
		assertEquals(2, rows(list));
		assertEquals("[店内环境, 2015-03-10]", row(list, 0).toString());

		tapRow(list, 0);
		ImageGridViewActivity grid = AppHost.follow(albums);
		// The tapped album's id reaches the grid as the int extra "id".
		assertEquals(701, grid.getIntent().getIntExtra("id", -1));
		assertEquals("图片集", text(grid, R.id.title_bar_text));
		GridView images = (GridView) grid.findViewById(R.id.gv_image_grid);
		// The first page of the grid holds 20 images.
		assertEquals(20, images.getCount());
		// scrolling to the end of the first full page brings the next page
		images.setSelection(19);
		AppHost.settle();
		// The count goes from 20 to 21, so the server's second page added one image.
		assertEquals(21, images.getCount());

		// Position 20 is the 21st and last image, the one the second page added.
		images.performItemClick(null, 20, 20);
		Intent show = shadowOf(grid).peekNextStartedActivity();
		assertEquals(20, show.getIntExtra("index", -1));
		// The viewer receives every loaded image URL, not just the tapped one, with the tapped
		// image's position as "index".
		ArrayList<String> all = show.getStringArrayListExtra("images");
		assertEquals(21, all.size());
		assertEquals(AppHost.server.getRoot() + "files/i7121.png", all.get(20));
		SoEasyShowImagesActivity viewer = AppHost.follow(grid);
		assertEquals("查看图片", text(viewer, R.id.title_bar_text));
		ViewPager pages = (ViewPager) viewer.findViewById(R.id.guidePages);
		// One viewer page per image, opened at the tapped image.
		assertEquals(21, pages.getAdapter().getCount());
		assertEquals(20, pages.getCurrentItem());
		// viewGroup holds one child per image, 21 here.
		assertEquals(21, ((ViewGroup) viewer.findViewById(R.id.viewGroup)).getChildCount());
		// Moving back to page 0 checks that the viewer is not fixed at its starting page.
		pages.setCurrentItem(0);
		assertEquals(0, pages.getCurrentItem());

		// the older viewer, opened with the same intent
		ShowImagesActivity older = open(ShowImagesActivity.class, new Intent(show).setClass(app(), ShowImagesActivity.class));
		assertEquals("全部分类", text(older, R.id.title_bar_text));
		pages = (ViewPager) older.findViewById(R.id.guidePages);
		assertEquals(21, pages.getAdapter().getCount());
		assertEquals(20, pages.getCurrentItem());
	}

	// ---- J18 videos ----

	@Test
	public void videoListToDetailAndPlayer() {
		// tile 9 "视频"
		VedioListActivity videos = open(VedioListActivity.class, new Intent(app(), VedioListActivity.class).putExtra("titleName", "视频"));
		ListView list = (ListView) videos.findViewById(R.id.lv_image_list);
		// The first page shows ten videos.
		assertEquals(10, rows(list));
		assertEquals("[茶园纪录片, 2015-03-20]", row(list, 0).toString());
		// Loading more adds one row (10 to 11), and the footer keeps offering more.
		assertEquals("加载更多", loadMore(list));
		assertEquals(11, rows(list));
		assertEquals("[茶点制作, 2015-03-10]", row(list, 10).toString());
		// The second load finds nothing more, and the footer says so.
		assertEquals("没有更多了", loadMore(list));
		pull(list);
		// Pull to refresh goes back to the first page only, 10 rows.
		assertEquals(10, rows(list));

		tapRow(list, 0);
		VedioDetaileActivity detail = AppHost.follow(videos);
		assertEquals("视频详情", text(detail, R.id.title_bar_text));
		assertEquals("走进我们的茶园，看一片茶叶的旅程。", text(detail, R.id.txt_sports_vedio_content));
		// The loading view is hidden once the detail text has loaded.
		assertEquals(View.GONE, detail.findViewById(R.id.fl_load_view).getVisibility());

		detail.findViewById(R.id.image_video_paly).performClick();
		VedioPlayActivity play = AppHost.follow(detail);
		Dialog loading = ShadowDialog.getLatestDialog();
		// The player opens with a loading dialog already showing.
		assertTrue(loading.isShowing());
		assertEquals("视频加载中", ((TextView) loading.findViewById(R.id.txt_loading_dialog_content)).getText().toString());
		ShadowVideoView player = shadowOf((MyVideoView) play.findViewById(R.id.myvideoview_play));
		assertEquals(AppHost.server.getRoot() + "files/v601.mp4", player.getVideoURIString());
		// The shadow reports START, so playback was requested before the video was ready.
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		// Calling the prepared listener directly stands for the stream being ready, and that
		// dismisses the loading dialog.
		player.getOnPreparedListener().onPrepared(null); // the player has the video ready
		assertFalse(loading.isShowing());
		assertFalse(play.isFinishing());
	}

	@Test
	public void videoThatCannotPlay() {
		// banner 6 opens the detail by id
		VedioDetaileActivity detail = open(VedioDetaileActivity.class, new Intent(app(), VedioDetaileActivity.class).putExtra("id", 602));
		assertEquals("龙井冲泡", text(detail, R.id.txt_sports_vedio_content));
		detail.findViewById(R.id.image_video_paly).performClick();
		VedioPlayActivity play = AppHost.follow(detail);
		ShadowVideoView player = shadowOf((MyVideoView) play.findViewById(R.id.myvideoview_play));
		assertEquals(AppHost.server.getRoot() + "files/v602.mp4", player.getVideoURIString());
		// The error arguments are what=1 and extra=0; the player shows a toast and finishes.
		player.getOnErrorListener().onError(null, 1, 0); // the player can't open the stream
		assertEquals("该视频不能播放", ShadowToast.getTextOfLatestToast());
		assertTrue(play.isFinishing());
	}

	@Test
	public void albumsOpenedWithOtherExtras() {
		// Opened with only isShowBack and no titleName, the list still loads both albums and hides
		// its loading view.
		ImageListActivity albums = open(ImageListActivity.class, new Intent(app(), ImageListActivity.class).putExtra("isShowBack", true));
		ListView list = (ListView) albums.findViewById(R.id.lv_image_list);
		assertEquals(2, rows(list));
		assertEquals(View.GONE, albums.findViewById(R.id.fl_load_view).getVisibility());
	}
}
