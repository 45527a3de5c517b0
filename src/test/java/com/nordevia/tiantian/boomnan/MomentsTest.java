/*
 * Exercises the moments screens end to end against an in-process ApiServer kept in a static field
 * and started only once, while setUp adds a fresh user and friend for every test. Each test logs
 * in through the app (main()), reaches the feed the way a user does (feed()), then acts through
 * view clicks, dialog items and picker results. The friend's posts, replies and the server's view
 * of the feed go through the app's own HttpUtil, with the stored token swapped by as(). Pictures
 * and videos are real files in the cache directory, wrapped as LocalMedia the way the picker hands
 * them over. After each step the test calls settle() before asserting.
 */
package com.nordevia.tiantian.boomnan;

import static com.nordevia.tiantian.boomnan.AppRun.layOut;
import static com.nordevia.tiantian.boomnan.AppRun.text;
import static com.nordevia.tiantian.boomnan.AppRun.type;
import static com.nordevia.tiantian.boomnan.AppRun.logIn;
import static com.nordevia.tiantian.boomnan.AppRun.nextStarted;
import static com.nordevia.tiantian.boomnan.AppRun.settle;
import static com.nordevia.tiantian.boomnan.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nimlib.cloud.ChatCloud;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.nordevia.tiantian.boomnan.bean.FriendCircleBean;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.ui.FriendCameraActivity;
import com.nordevia.tiantian.boomnan.ui.FriendCircleActivity;
import com.nordevia.tiantian.boomnan.ui.GroupChatAvatarActivity;
import com.nordevia.tiantian.boomnan.ui.MainActivity;
import com.nordevia.tiantian.boomnan.ui.PublishImageActivity;
import com.nordevia.tiantian.boomnan.ui.PublishVideoActivity;
import com.nordevia.tiantian.boomnan.ui.UserDetailActivity;
import com.nordevia.tiantian.boomnan.ui.VideoPlayActivity;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;
import com.lzy.okgo.callback.StringCallback;

/**
 * Moments (friend circle): the feed, publishing images and videos, the camera, likes, comments, the cover and video
 * playback, each opened as the app opens it after logging in through the app, with a registered friend whose own
 * device posts through the app's HTTP client.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MomentsTest {

    private static ApiServer server;
    /**
     * Counts tests run on the shared server. Account names, passwords and nicks take it as a
     * suffix ("moments1", "Mia 1", then "moments2"), so no two tests collide. Assertions rebuild
     * the expected nicks from it.
     */
    private static int users;

    /**
     * Made new for each test. main and app stay null until main() first runs.
     */
    private ApiServer.User me;
    private ApiServer.User friend;
    private Application app;
    private Activity main;

    @Before
    public void setUp() {
        if (server == null) {
            server = AppRun.startServer();
        }
        // Runs for every test, although the server itself is started only once.
        AppRun.pointAt(server);
        // Moments are open unless a test closes them after setUp.
        server.settings.momentsOpen = true;
        DeviceAlbum.install();
        users++;
        me = server.addUser("moments" + users, "pass" + users, "Mia " + users);
        friend = server.addUser("friend" + users, "pass" + users, "Finn " + users);
    }

    // ----- jobs -----

    @Test
    public void feedShowsMyAndMyFriendsPostsAsImageAndVideoRows() throws IOException {
        // Makes the two users friends before the friend posts, so those posts reach my feed.
        friends();
        asFriend(() -> {
            publishImages("two pictures", 2);
            publishVideo("a video");
        });
        // The feed shows my own nick in its header.
        FriendCircleActivity feed = feed();
        assertEquals("Mia " + users, feed.nick.getText().toString());
        assertEquals(2, feed.list.getAdapter().getItemCount());
        // The newest post comes first, so the video published last is row 0.
        View video = row(feed, 0);
        assertEquals("a video", text(video, R.id.tv_content));
        assertEquals("Finn " + users, text(video, R.id.tv_nick));
        assertNotNull(video.findViewById(R.id.iv_video));
        View images = row(feed, 1);
        assertEquals("two pictures", text(images, R.id.tv_content));
        // Two pictures use the nine-grid, not the single-image view.
        assertEquals(View.VISIBLE, images.findViewById(R.id.nineGrid).getVisibility());
        assertEquals(View.GONE, images.findViewById(R.id.iv_single).getVisibility());
    }

    @Test
    public void closedMomentsAreRefusedAsTheServerSays() {
        // Only this test closes moments, and it does so after setUp has opened them.
        server.settings.momentsOpen = false;
        Activity main = main();
        click(main, R.id.tab_my);
        click(main, R.id.ll_pyq);
        // The tap starts no screen and leaves only the server's toast.
        assertNull(nextStarted());
        assertEquals("Moments are closed", toast());
    }

    @Test
    public void pullToRefreshShowsANewPost() throws IOException {
        friends();
        FriendCircleActivity feed = feed();
        // The difference counts real posts, with any empty placeholder row left out.
        assertEquals(0, feed.list.getAdapter().getItemCount() - emptyViews(feed));
        asFriend(() -> publishImages("fresh", 1));
        // The friend posts after the feed is open, so only a refresh can show it.
        feed.refreshLayout.autoRefresh();
        settle();
        layOut(feed.list);
        assertEquals(1, feed.list.getAdapter().getItemCount());
        assertEquals("fresh", text(row(feed, 0), R.id.tv_content));
    }

    @Test
    public void loadMoreFetchesTheSecondPageOf10() throws IOException {
        friends();
        asFriend(() -> {
            // Twelve posts against a first page of ten, so load-more brings the count to 12.
            for (int i = 0; i < 12; i++) {
                publishImages("post " + i, 1);
            }
        });
        FriendCircleActivity feed = feed();
        assertEquals(10, feed.list.getAdapter().getItemCount());
        feed.refreshLayout.autoLoadMore();
        settle();
        assertEquals(12, feed.list.getAdapter().getItemCount());
    }

    @Test
    public void collapsedHeaderTurnsWhiteWithTheTitle() {
        FriendCircleActivity feed = feed();
        // The header state is asserted only after a full window layout, once before and once after
        // each change.
        layOutWindow(feed);
        feed.appBarLayout.setExpanded(false, false);
        layOutWindow(feed);
        assertEquals(feed.getString(R.string.friend_circle_activity_title), text(feed, R.id.tv_title));
        assertEquals(View.VISIBLE, feed.view_line.getVisibility());
        feed.appBarLayout.setExpanded(true, false);
        layOutWindow(feed);
        // Expanded again, the title is empty and the line is hidden.
        assertEquals("", text(feed, R.id.tv_title));
        assertEquals(View.GONE, feed.view_line.getVisibility());
    }

    @Test
    public void pickedPicturesGoToThePublishScreen() throws IOException {
        FriendCircleActivity feed = feed();
        click(feed, R.id.tv_right);
        clickDialogItem(feed.getString(R.string.friend_circle_activity_from_phone));
        File picture = picture("picked.png");
        pick(media(picture, "image/png"));
        Intent publish = nextStarted();
        assertEquals(PublishImageActivity.class.getName(), publish.getComponent().getClassName());
        // The picked file's path reaches the publish screen unchanged, as the only entry of
        // "imageList".
        assertEquals(Collections.singletonList(picture.getPath()), publish.getStringArrayListExtra("imageList"));
    }

    @Test
    public void aPickedVideoGoesToTheVideoPublishScreen() throws IOException {
        FriendCircleActivity feed = feed();
        click(feed, R.id.tv_right);
        clickDialogItem(feed.getString(R.string.friend_circle_activity_from_phone));
        File video = video("picked.mp4");
        pick(media(video, "video/mp4"));
        Intent publish = nextStarted();
        assertEquals(PublishVideoActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(video.getPath(), publish.getStringExtra("url"));
    }

    @Test
    public void coverChangeShowsAndIsKept() throws IOException {
        FriendCircleActivity feed = feed();
        // Permissions are granted first, so the tap goes straight to the cover dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
        click(feed, R.id.iv_cover);
        clickDialogItem(feed.getString(R.string.friend_circle_activity_cover));
        pick(media(picture("cover.png"), "image/png"));
        settle();
        // The message argument shows the actual cover value if it isn't a server URL.
        assertTrue(Preferences.getCover(), Preferences.getCover().startsWith("http://127.0.0.1"));
        // The drawable may be set only after later layouts. This polls at most 50 times, 20 ms
        // apart (about one second), and stops as soon as it appears.
        for (int i = 0; i < 50 && feed.iv_cover.getDrawable() == null; i++) {
            layOutWindow(feed);
            sleep(20);
        }
        assertNotNull(feed.iv_cover.getDrawable());
    }

    @Test
    public void aDeniedCoverPermissionIsToldAndAskedAgainOnlyOnTheNextTap() {
        FriendCircleActivity feed = feed();
        AppRun.denyThenTapAgain(feed, () -> click(feed, R.id.iv_cover));
        // The denial leaves this toast behind.
        assertEquals(feed.getString(R.string.main_activity_un_permission), toast());
    }

    @Test
    public void avatarOpensMyDetailOnMyCircleAndTheirsOnAFriendsCircle() {
        FriendCircleActivity mine = feed();
        click(mine, R.id.avatar);
        assertEquals(UserDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Opens the friend's circle by their chat account. The publish button is hidden there.
        FriendCircleActivity.start(mine, friend.chatAccount(), "");
        FriendCircleActivity theirs = (FriendCircleActivity) AppRun.start(nextStarted());
        assertEquals(View.GONE, theirs.tv_right.getVisibility());
        click(theirs, R.id.avatar);
        Intent next = nextStarted();
        // On a friend's circle the avatar opens their card instead of my detail screen.
        assertEquals(GroupChatAvatarActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deletingMyPostRemovesItForGood() throws IOException {
        FriendCircleActivity feed = feed();
        asMe(() -> publishImages("mine", 1));
        feed.refreshLayout.autoRefresh();
        settle();
        layOut(feed.list);
        View row = row(feed, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_delete).getVisibility());
        row.findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals(0, feed.list.getAdapter().getItemCount() - emptyViews(feed));
        // The server's list confirms the deletion, not just the adapter.
        assertEquals(0, shareList(me).size());
    }

    @Test
    public void aRowHidesLikesAndCommentsWhileThereAreNone() throws IOException {
        friends();
        asFriend(() -> publishImages("quiet", 1));
        FriendCircleActivity feed = feed();
        View row = row(feed, 0);
        // A post with no likes and no comments hides the whole likes-and-comments block.
        assertEquals(View.GONE, row.findViewById(R.id.ll_op).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_delete).getVisibility());
        assertFalse(text(row, R.id.tv_time).isEmpty());
    }

    @Test
    public void aSinglePictureOpensThePreview() throws IOException {
        friends();
        asFriend(() -> publishImages("one", 1));
        FriendCircleActivity feed = feed();
        View single = row(feed, 0).findViewById(R.id.iv_single);
        assertEquals(View.VISIBLE, single.getVisibility());
        single.performClick();
        Intent preview = nextStarted();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // A default of -1 keeps a missing extra distinct from index 0.
        assertEquals(0, preview.getIntExtra("CURRENT_ITEM", -1));
        Activity shown = AppRun.start(preview);
        assertFalse(shown.isFinishing());
    }

    @Test
    public void videoRowPlaysTheVideo() throws IOException {
        friends();
        asFriend(() -> publishVideo("clip"));
        FriendCircleActivity feed = feed();
        row(feed, 0).findViewById(R.id.iv_play).performClick();
        Intent play = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The feed hands over the server URL of the uploaded video.
        assertTrue(play.getStringExtra("url").startsWith("http://127.0.0.1"));
    }

    @Test
    public void authorNameOpensTheAuthorsCard() throws IOException {
        friends();
        asFriend(() -> publishImages("hello", 1));
        FriendCircleActivity feed = feed();
        row(feed, 0).findViewById(R.id.tv_nick).performClick();
        Intent card = nextStarted();
        assertEquals(GroupChatAvatarActivity.class.getName(), card.getComponent().getClassName());
        // The card is opened for the author's chat account.
        assertEquals(friend.chatAccount(), card.getStringExtra("sessionId"));
    }

    @Test
    public void likeAndUnlike() throws IOException {
        friends();
        asFriend(() -> publishImages("like me", 1));
        FriendCircleActivity feed = feed();
        PopupWindow pop = openPop(feed, 0);
        assertEquals(feed.getString(R.string.friend_circle_adapter_like), text(pop.getContentView(), R.id.tv_like));
        pop.getContentView().findViewById(R.id.ll_like).performClick();
        settle();
        layOut(feed.list);
        View row = row(feed, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.likesView).getVisibility());
        assertTrue(text(row, R.id.likesView).contains("Mia " + users));
        // Checked on the server, as the post's praise list.
        assertEquals(1, shareList(me).get(0).getPraiselist().size());

        pop = openPop(feed, 0);
        assertEquals(feed.getString(R.string.friend_circle_adapter_cancel), text(pop.getContentView(), R.id.tv_like));
        pop.getContentView().findViewById(R.id.ll_like).performClick();
        settle();
        layOut(feed.list);
        // With the only like removed, the block hides again.
        assertEquals(View.GONE, row(feed, 0).findViewById(R.id.ll_op).getVisibility());
        assertEquals(0, shareList(me).get(0).getPraiselist().size());
    }

    @Test
    public void commentOnAFriendsPost() throws IOException {
        friends();
        asFriend(() -> publishImages("say something", 1));
        FriendCircleActivity feed = feed();
        openPop(feed, 0).getContentView().findViewById(R.id.ll_comment).performClick();
        Dialog input = send("nice one");
        assertFalse(input.isShowing());
        layOut(feed.list);
        // Commenting on a post addresses the comment to its author, shown as "commenter reply
        // author: text".
        assertEquals("Mia " + users + " reply Finn " + users + ": nice one", commentRow(feed, 0, 0).getText().toString());
        assertEquals("nice one", shareList(me).get(0).getReplylist().get(0).getContent());
    }

    @Test
    public void replyToTheFriendsComment() throws IOException {
        friends();
        asMe(() -> publishImages("my post", 1));
        // The friend replies on my post to me, so the first comment is theirs.
        asFriend(() -> reply(shareList(friend).get(0), me.chatAccount(), "great"));
        FriendCircleActivity feed = feed();
        commentRow(feed, 0, 0).performClick();
        EditText hint = ShadowDialog.getLatestDialog().findViewById(R.id.et_input);
        // Tapping someone else's comment opens the input with a reply hint naming them.
        assertEquals(feed.getString(R.string.friend_circle_adapter_reply) + "Finn " + users, hint.getHint().toString());
        send("thanks");
        layOut(feed.list);
        // My answer comes after the friend's comment, at index 1.
        assertEquals(2, shareList(me).get(0).getReplylist().size());
        assertEquals("Finn " + users, shareList(me).get(0).getReplylist().get(1).getFnickname());
        assertEquals("Mia " + users + " reply Finn " + users + ": thanks", commentRow(feed, 0, 1).getText().toString());
    }

    @Test
    public void deletingMyCommentRemovesIt() throws IOException {
        friends();
        asFriend(() -> publishImages("comment here", 1));
        // My own comment on the friend's post. Tapping it offers delete instead of reply.
        asMe(() -> reply(shareList(me).get(0), friend.chatAccount(), "mine"));
        FriendCircleActivity feed = feed();
        commentRow(feed, 0, 0).performClick();
        clickDialogItem(feed.getString(R.string.friend_circle_adapter_delete));
        layOut(feed.list);
        // With no comments left, the comment list is hidden.
        assertEquals(View.GONE, row(feed, 0).findViewById(R.id.commentList).getVisibility());
        assertEquals(0, shareList(me).get(0).getReplylist().size());
    }

    @Test
    public void cameraShotGoesToThePublishScreen() {
        FriendCameraActivity camera = camera();
        // A click takes a photo, while a long click records, as in the next test.
        camera.jCameraView.captureLayout.captureButton.performClick();
        Intent publish = nextStarted();
        assertEquals(PublishImageActivity.class.getName(), publish.getComponent().getClassName());
        assertTrue(new File(publish.getStringArrayListExtra("imageList").get(0)).length() > 0);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void cameraRecordingGoesToTheVideoPublishScreen() {
        FriendCameraActivity camera = camera();
        camera.jCameraView.captureLayout.captureButton.performLongClick();
        Intent publish = nextStarted();
        assertEquals(PublishVideoActivity.class.getName(), publish.getComponent().getClassName());
        File video = new File(publish.getStringExtra("url"));
        assertTrue(video.exists());
        // Recordings land in a directory named "JCamera".
        assertEquals("JCamera", video.getParentFile().getName());
        assertTrue(camera.isFinishing());
    }

    @Test
    public void cameraButtons() {
        FriendCameraActivity camera = camera();
        // Child 2's click shows a "Right" toast, and child 0's click closes the camera screen.
        camera.jCameraView.captureLayout.getChildAt(2).performClick();
        assertEquals("Right", toast());
        camera.jCameraView.captureLayout.getChildAt(0).performClick();
        assertTrue(camera.isFinishing());
    }

    @Test
    public void publishImagesWithWordsShowsInTheFeed() throws IOException {
        FriendCircleActivity feed = feed();
        Activity publish = publishScreen(feed, picture("a.png"), picture("b.png"));
        type(publish, R.id.et_word, "two pictures");
        click(publish, R.id.tv_right);
        assertEquals(publish.getString(R.string.publish_image_activity_publish_success), toast());
        assertTrue(publish.isFinishing());
        layOut(feed.list);
        assertEquals("two pictures", text(row(feed, 0), R.id.tv_content));
        // The server holds both uploaded pictures.
        assertEquals(2, shareList(me).get(0).getPicture().size());
    }

    @Test
    public void publishRefusesAnEmptyPostAsTheScreenSays() throws IOException {
        FriendCircleActivity feed = feed();
        Activity publish = publishScreen(feed, picture("c.png"));
        // No words yet, so the screen asks for words.
        click(publish, R.id.tv_right);
        assertEquals(publish.getString(R.string.publish_image_activity_say), toast());
        type(publish, R.id.et_word, "words only");
        // With the only picture removed, words alone bring the upload-image toast.
        AppRun.findText(((PublishImageActivity) publish).mNineGridView.getChildAt(0), "\u00d7").performClick();
        click(publish, R.id.tv_right);
        assertEquals(publish.getString(R.string.publish_image_activity_upload_image), toast());
        assertFalse(publish.isFinishing());
        // Neither attempt reached the server.
        assertEquals(0, shareList(me).size());
    }

    @Test
    public void plusTileAddsPickedPictures() throws IOException {
        FriendCircleActivity feed = feed();
        PublishImageActivity publish = (PublishImageActivity) publishScreen(feed, picture("d.png"));
        // The plus tile is always the grid's last child.
        View plus = publish.mNineGridView.getChildAt(publish.mNineGridView.getChildCount() - 1);
        tap(plus);
        File added = picture("e.png");
        pick(media(added, "image/png"));
        // One picture, one added picture and the plus tile make three children.
        assertEquals(3, publish.mNineGridView.getChildCount());
    }

    @Test
    public void aPrivatePostStaysHiddenFromFriends() throws IOException {
        friends();
        FriendCircleActivity feed = feed();
        Activity publish = publishScreen(feed, picture("f.png"));
        click(publish, R.id.ll_visible);
        // Sets visibility to the "close" option, which the visibility row then shows.
        clickDialogItem(publish.getString(R.string.publish_image_activity_close));
        assertEquals(publish.getString(R.string.publish_image_activity_close), text(publish, R.id.tv_visible));
        type(publish, R.id.et_word, "just me");
        click(publish, R.id.tv_right);
        assertEquals(1, shareList(me).size());
        // The friend's feed doesn't include my private post.
        assertEquals(0, shareList(friend).size());
    }

    @Test
    public void publishAVideoWithItsThumbnail() throws IOException {
        FriendCircleActivity feed = feed();
        File video = video("clip.mp4");
        PublishVideoActivity.start(feed, video.getPath());
        Activity publish = AppRun.start(nextStarted());
        // The first try without words is refused, just as for pictures.
        click(publish, R.id.tv_right);
        assertEquals(publish.getString(R.string.publish_image_activity_say), toast());
        type(publish, R.id.et_word, "my clip");
        click(publish, R.id.tv_right);
        assertEquals(publish.getString(R.string.publish_image_activity_publish_success), toast());
        layOut(feed.list);
        assertNotNull(row(feed, 0).findViewById(R.id.iv_video));
        FriendCircleBean.DataBean.VideoBean posted = shareList(me).get(0).getVideo();
        // Both the thumbnail and the video were uploaded.
        assertTrue(posted.getCovervideo().startsWith("http://127.0.0.1"));
        assertTrue(posted.getVideourl().startsWith("http://127.0.0.1"));
    }

    @Test
    public void videoPreviewPlaysTheLocalFile() throws IOException {
        FriendCircleActivity feed = feed();
        File video = video("preview.mp4");
        PublishVideoActivity.start(feed, video.getPath());
        Activity publish = AppRun.start(nextStarted());
        click(publish, R.id.iv_play);
        Intent play = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The preview plays the local path, not an uploaded URL.
        assertEquals(video.getPath(), play.getStringExtra("url"));
    }

    @Test
    public void videoLoopsAndATapTogglesTheTitle() throws IOException {
        FriendCircleActivity feed = feed();
        VideoPlayActivity.start(feed, "http://127.0.0.1/v.mp4");
        VideoPlayActivity play = (VideoPlayActivity) AppRun.start(nextStarted());
        // The shadow records the URI and playback state; nothing is fetched.
        ShadowVideoView video = shadowOf(play.videoView);
        assertEquals("http://127.0.0.1/v.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Pausing, then completing, must restart playback, which shows the video loops.
        play.videoView.pause();
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The title starts hidden, and each tap on the video toggles it.
        assertEquals(View.GONE, play.view_title.getVisibility());
        play.videoView.performClick();
        assertEquals(View.VISIBLE, play.view_title.getVisibility());
        play.videoView.performClick();
        assertEquals(View.GONE, play.view_title.getVisibility());
    }

    // ----- the app's way in -----

    /** The main screen after logging in through the app (once a test). */
    private Activity main() {
        // Logs in only once per test. The password follows setUp's "pass" + users.
        if (main == null) {
            main = logIn(me.account, "pass" + users);
            assertTrue(main instanceof MainActivity);
            // The application is fetched only after login has brought it up.
            app = RuntimeEnvironment.getApplication();
        }
        return main;
    }

    /** Moments, opened from the "My" tab's row. */
    private FriendCircleActivity feed() {
        Activity main = main();
        // The "My" tab has to be shown before its moments row can be tapped.
        click(main, R.id.tab_my);
        click(main, R.id.ll_pyq);
        FriendCircleActivity feed = (FriendCircleActivity) AppRun.start(nextStarted());
        // Lays out the list so row() can find rows by position.
        layOut(feed.list);
        return feed;
    }

    private FriendCameraActivity camera() {
        // Registers one back camera (id 0, orientation 90) before the camera screen opens.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        FriendCircleActivity feed = feed();
        click(feed, R.id.tv_right);
        clickDialogItem(feed.getString(R.string.friend_circle_activity_camera));
        return (FriendCameraActivity) AppRun.start(nextStarted());
    }

    /** The publish screen as "choose from album" opens it with these pictures. */
    private Activity publishScreen(FriendCircleActivity feed, File... pictures) {
        click(feed, R.id.tv_right);
        clickDialogItem(feed.getString(R.string.friend_circle_activity_from_phone));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File picture : pictures) {
            picked.add(media(picture, "image/png"));
        }
        // Hands the pictures to the listener the picker registered, as a finished selection would.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        return AppRun.start(nextStarted());
    }

    private void friends() {
        // Call this before any post that must appear in the other user's feed.
        ChatCloud.addFriend(me.chatAccount(), friend.chatAccount());
    }

    // ----- the friend's device and the server's view, through the app's own HTTP client -----

    private interface Calls {
        /**
         * Like Runnable but able to throw IOException, so lambdas can call picture() and video().
         */
        void run() throws IOException;
    }

    private void asFriend(Calls calls) throws IOException {
        as(friend, calls);
    }

    private void asMe(Calls calls) throws IOException {
        as(me, calls);
    }

    private void as(ApiServer.User user, Calls calls) throws IOException {
        // Ensures a logged-in app, so a token exists to put back afterwards.
        main();
        String token = Preferences.getToken();
        // HttpUtil sends the stored token, so swapping it makes the calls go out as that user.
        Preferences.saveToken(user.token);
        calls.run();
        // Runs before restoring the token, so replies arrive while the calls still act as that
        // user.
        settle();
        Preferences.saveToken(token);
    }

    private void publishImages(String words, int count) throws IOException {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            files.add(picture("p" + i + ".png"));
        }
        HttpUtil.publishImageAndWord(files, words, 1, ignore());
        settle();
    }

    private void publishVideo(String words) throws IOException {
        HttpUtil.publishVideo(picture("thumb.png"), video("v.mp4"), words, 1, ignore());
        settle();
    }

    private void reply(FriendCircleBean.DataBean post, String to, String words) {
        // The post id is sent as a string.
        HttpUtil.doReply(to, words, post.getId().toString(), ignore());
        settle();
    }

    /** The feed the server gives this user now. */
    private List<FriendCircleBean.DataBean> shareList(ApiServer.User user) throws IOException {
        // A list, because a lambda can only write to an effectively final local. get(0) fails if
        // the callback never ran.
        List<List<FriendCircleBean.DataBean>> got = new ArrayList<>();
        as(user, () -> HttpUtil.getShareList(1, "", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                got.add(GsonUtils.parseJSON(response.body(), FriendCircleBean.class).getData());
            }
        }));
        return got.get(0);
    }

    private static StringCallback ignore() {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Every reply this test sends must come back with code 0, or the test fails inside
                // the callback.
                assertEquals(0, GsonUtils.parseJSON(response.body(), CheckBean.class).getCode());
            }
        };
    }

    // ----- files a camera or gallery would hand over -----

    private File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 PNG, so the file decodes as a real image. Reusing a name overwrites the file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private File video(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        // the frame a decoder finds first (Robolectric's getFrameAtTime() looks at 1 us)
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        return file;
    }

    private LocalMedia media(File file, String mimeType) {
        // The real path and MIME type are set explicitly after the LocalMedia is built from the
        // path.
        LocalMedia media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType(mimeType);
        return media;
    }

    /** The gallery the app opened hands back what the user picked. */
    private static void pick(LocalMedia... picked) {
        // Takes the gallery's start intent, so the next nextStarted() sees what the result leads
        // to.
        assertNotNull("the gallery opens", nextStarted());
        ArrayList<LocalMedia> result = new ArrayList<>();
        Collections.addAll(result, picked);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        settle();
    }

    // ----- views -----

    private static View row(FriendCircleActivity feed, int position) {
        layOut(feed.list);
        // Null until the row is laid out. The message names the missing position.
        View row = feed.list.getLayoutManager().findViewByPosition(position);
        assertNotNull("row " + position, row);
        return row;
    }

    private static TextView commentRow(FriendCircleActivity feed, int position, int comment) {
        // Comment n is the nth child of the row's comment list.
        return (TextView) ((android.view.ViewGroup) row(feed, position).findViewById(R.id.commentList)).getChildAt(comment);
    }

    private static int emptyViews(FriendCircleActivity feed) {
        // Returns 1 only when the single item is a view without tv_content, which is a
        // placeholder; otherwise it returns 0. For an empty feed showing one placeholder, 1 - 1 =
        // 0 posts.
        return feed.list.getAdapter().getItemCount() == 1 && feed.list.getLayoutManager().findViewByPosition(0) != null
                && feed.list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_content) == null ? 1 : 0;
    }

    private static PopupWindow openPop(FriendCircleActivity feed, int position) {
        row(feed, position).findViewById(R.id.tv_op).performClick();
        // The popup a row's op button opened is the latest one.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop;
    }

    /** Types into the comment box and taps send. */
    private static Dialog send(String words) {
        // The comment input is the latest dialog shown.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText(words);
        input.findViewById(R.id.btn_send).performClick();
        settle();
        return input;
    }

    /** Taps come more than the pickers' 600 ms double-tap guard apart (its clock restarts with each test). */
    private static void tap(View view) {
        // With the last click at -1000, any tap counts as more than 600 ms after it.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -1000L);
        view.performClick();
    }

    private static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
        settle();
    }

    private static void clickDialogItem(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Searches the whole dialog window for the labelled item.
        TextView item = AppRun.findText(dialog.getWindow().getDecorView(), label);
        assertNotNull(label, item);
        tap(item);
        settle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
    }

    private static void layOutWindow(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures at an exact 1080x1920, so size-dependent header behaviour runs as on a
        // phone-sized screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        settle();
    }
}
