/*
 * Shows a user's moments feed: a collapsing header with cover, avatar and name above a paged list
 * that can be refreshed. initView reads the userId and cover extras, fills the header and fetches
 * page 1 through getShareList, whose response goes to initAdapter. Pull-to-refresh, the
 * refreshFriend broadcast and load-more all reuse that path after setting page and isLoadMore. The
 * tv_right button opens a menu that leads to FriendCameraActivity or to the media picker and then
 * a publish screen. A tap on the cover asks for permissions before offering a new cover upload,
 * and an empty userId means the signed-in account's own feed.
 */
package com.nordevia.tiantian.boomnan.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.itheima.roundedimageview.RoundedImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.utils.GlideEngine;
import com.netease.nim.uikit.support.permission.BaseMPermission;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.adapter.FriendCircleAdapter;
import com.nordevia.tiantian.boomnan.base.BaseActivity;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.nordevia.tiantian.boomnan.bean.CoverBean;
import com.nordevia.tiantian.boomnan.bean.FriendCircleBean;
import com.nordevia.tiantian.boomnan.bean.MyMultipleItem;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 朋友圈
 */
public class FriendCircleActivity extends BaseActivity {

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.nick)
    public TextView nick;
    @BindView(R.id.avatar)
    public RoundedImageView avatar;
    @BindView(R.id.iv_cover)
    public ImageView iv_cover;
    @BindView(R.id.view_title)
    public View view_title;
    @BindView(R.id.view_line)
    public View view_line;
    @BindView(R.id.tv_right)
    public ImageView tv_right;
    @BindView(R.id.tv_back)
    public ImageView tv_back;

    /**
     * One-based page number sent with each request; refresh and the broadcast reset it to 1, and
     * load-more increments it.
     */
    private int page = 1;
    /**
     * Both come from the launch extras; an empty userId stands for the signed-in account.
     */
    private String userId, cover;
    private UserInfo mUserInfo;
    private FriendCircleAdapter mAdapter;
    /**
     * Rebuilt from each response before it is added to the adapter, so it holds only the latest
     * page.
     */
    private List<MyMultipleItem> mDateList = new ArrayList<>();
    /**
     * Chooses between appending to the adapter and rebuilding it, and also skips the wait dialog
     * for load-more requests.
     */
    private boolean isLoadMore = false;
    /**
     * size holds the item count of the last response and is compared with 10 to tell whether
     * another page may exist; scrollHeight keeps the offset at which the header last became fully
     * collapsed.
     */
    private int size, scrollHeight;

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout draws under a transparent status bar while the header is expanded; the offset
        // listener below switches the bar to white once it is collapsed.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public void initView() {
        addReceiver();
        userId = getIntent().getStringExtra("userId");
        cover = getIntent().getStringExtra("cover");
        // Another user's feed hides the publish button; the cover is clickable only for the
        // signed-in account's feed, whether its id is passed or left empty.
        if (!TextUtils.isEmpty(userId)) {
            tv_right.setVisibility(View.GONE);
            if (userId.equals(Preferences.getUserAccount())) {
                iv_cover.setClickable(true);
            } else {
                iv_cover.setClickable(false);
            }
        } else {
            iv_cover.setClickable(true);
        }
        if (!TextUtils.isEmpty(cover)) {
            com.bumptech.glide.Glide.with(FriendCircleActivity.this).load(cover).into(iv_cover);
        }
        // The profile comes from the NIM user info provider and is looked up by userId, or by the
        // signed-in account when userId is empty.
        mUserInfo = NimUIKit.getUserInfoProvider().getUserInfo(TextUtils.isEmpty(userId) ? Preferences.getUserAccount() : userId);
        list.setLayoutManager(new LinearLayoutManager(this));
        ImageUtils.loadImage(this, mUserInfo.getAvatar(), avatar);
        nick.setText(mUserInfo.getName());
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when expanded and grows negative while collapsing. Reaching
                // the full scroll range means fully collapsed, so the header turns white with dark
                // status icons and shows the title.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    scrollHeight = Math.abs(verticalOffset);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    getWindow().setStatusBarColor(Color.WHITE);
                    setTitle(getString(R.string.friend_circle_activity_title));
                    view_title.setBackgroundColor(Color.WHITE);
                    tv_back.setImageResource(R.mipmap.new_back);
                    tv_right.setImageResource(R.mipmap.pz_black);
                    view_line.setVisibility(View.VISIBLE);
                } else {
                    // While scrollHeight is 0 the header has never fully collapsed, so the
                    // expanded look stays; after a collapse, any offset other than the stored one
                    // restores the transparent bar, white icons and empty title.
                    if (scrollHeight != 0) {
                        if (scrollHeight != Math.abs(verticalOffset)) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                            setTitle("");
                            view_title.setBackground(null);
                            tv_back.setImageResource(R.mipmap.new_back_white);
                            tv_right.setImageResource(R.mipmap.pz_white);
                            view_line.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(this, null));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this, null));
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over at page 1 and replaces the list; the header spinner is
                // closed after 500 ms whether or not the request has finished.
                isLoadMore = false;
                page = 1;
                getShareList();
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only a full last page of 10 items asks for the next page.
                if (size == 10) {
                    isLoadMore = true;
                    page++;
                    getShareList();
                    refreshLayout.finishLoadMore(500);
                }
            }
        });
        getShareList();
    }

    private void getShareList() {
        // The blocking wait dialog appears only for first-page loads; load-more shows the footer
        // spinner instead.
        if (!isLoadMore) {
            WaitDialog.show(this, getString(R.string.app_wait));
        }
        HttpUtil.getShareList(page, userId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!isLoadMore) {
                    TipDialog.dismiss();
                }
                FriendCircleBean data = GsonUtils.parseJSON(response.body(), FriendCircleBean.class);
                // Code 0 means success; other codes and network errors leave the list as it was.
                if (data.getCode() == 0) {
                    initAdapter(data.getData());
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (!isLoadMore) {
                    TipDialog.dismiss();
                }
            }
        });
    }

    /**
     * Turns one page into adapter items, mapping issharetype 0 to item type 1 and issharetype 1 to
     * type 2, and then either appends them or builds a new adapter. For example, a first page of 7
     * items creates an adapter with 7 rows and turns load-more off, since 7 < 10. A later appended
     * page of 4 marks that there is no more data.
     */
    private void initAdapter(List<FriendCircleBean.DataBean> data) {
        size = data.size();
        mDateList.clear();
        for (int i = 0; i < data.size(); i++) {
            MyMultipleItem item = null;
            if (data.get(i).getIssharetype() == 0) {
                item = new MyMultipleItem(1, data.get(i));
            } else if (data.get(i).getIssharetype() == 1) {
                item = new MyMultipleItem(2, data.get(i));
            }
            mDateList.add(item);
        }
        if (isLoadMore) {
            mAdapter.addData(mDateList);
            mAdapter.notifyDataSetChanged();
            if (size < 10) {
                refreshLayout.setNoMoreData(true);
            }
        } else {
            // A new adapter replaces the old one on refresh, so old rows disappear; an empty first
            // page shows the empty-circle layout inside the list's parent.
            mAdapter = new FriendCircleAdapter(null, this);
            if (size == 0) {
                mAdapter.setEmptyView(R.layout.view_null_circle, (ViewGroup) list.getParent());
            } else {
                mAdapter.addData(mDateList);
            }
            list.setAdapter(mAdapter);
            if (size < 10) {
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // The delete listener is set again after every response; it reads the id from the
        // adapter's current data at that position and removes the row only after the server
        // returns code 0.
        mAdapter.setOnFriendClick(new FriendCircleAdapter.onFriendClick() {
            @Override
            public void onDeleteFriend(int position) {
                String id = mAdapter.getData().get(position).getData().getId().toString();
                HttpUtil.deletePublish(id, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CheckBean data = GsonUtils.parseJSON(response.body(), CheckBean.class);
                        if (data.getCode() == 0) {
                            mAdapter.remove(position);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            toast(data.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * From API 33 the receiver is registered as not exported, so broadcasts from other apps cannot
     * trigger a reload; older versions use the plain call.
     */
    private void addReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("refreshFriend"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            //兼容代码
            registerReceiver(receiver, new IntentFilter("refreshFriend"));
        }
    }

    /**
     * A refreshFriend broadcast reloads page 1 and replaces the list, just as a pull-to-refresh
     * does.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isLoadMore = false;
            page = 1;
            getShareList();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addReceiver in initView; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(receiver);
    }

    @OnClick({R.id.avatar, R.id.iv_cover, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                publishType();
                break;
            case R.id.avatar:
                // The signed-in account, whether passed or implied by an empty userId, opens its
                // own profile; any other user opens GroupChatAvatarActivity with that id and true.
                if (!TextUtils.isEmpty(userId)) {
                    if (userId.equals(Preferences.getUserAccount())) {
                        UserDetailActivity.start(this);
                    } else {
                        GroupChatAvatarActivity.start(this, userId, true);
                    }
                } else {
                    UserDetailActivity.start(this);
                }
                break;
            case R.id.iv_cover:
                // The cover menu is not shown here; it appears from onBasicPermissionSuccess once
                // the permissions are granted.
                requestBasicPermission();
                break;
        }
    }

    /**
     * Menu position 0 opens the camera screen and position 1 opens the media picker.
     */
    private void publishType() {
        BottomMenu listDialog = BottomMenu.show(this, new String[]{getString(R.string.friend_circle_activity_camera),
                getString(R.string.friend_circle_activity_from_phone)}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String item, int postion) {
                switch (postion) {
                    case 0:
                        FriendCameraActivity.start(FriendCircleActivity.this);
                        break;
                    case 1:
                        chooseFile();
                        break;
                }
            }
        });
        listDialog.cancelButtonText = getString(R.string.cancel);
        listDialog.refreshView();
    }

    /**
     * The picker allows both images and video, and the MIME type of the first item decides the
     * path. If it is a video, only that one path goes to PublishVideoActivity; otherwise every
     * selected path goes to PublishImageActivity, so two images give a list of two paths.
     */
    private void chooseFile() {
        PictureSelector.create(FriendCircleActivity.this)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> list) {
                        LocalMedia localMedia = list.get(0);
                        if (localMedia.getMimeType().startsWith("video")) {
                            String videoPath = localMedia.getRealPath();
                            PublishVideoActivity.start(FriendCircleActivity.this, videoPath);
                        } else {
                            ArrayList<String> pictures = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                pictures.add(list.get(i).getRealPath());
                            }
                            PublishImageActivity.start(FriendCircleActivity.this, pictures);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * API 33 and later ask for the three READ_MEDIA permissions plus camera, and older versions
     * ask for external storage read plus camera; both use request code 100, which sends the result
     * to the annotated handlers below.
     */
    private void requestBasicPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BaseMPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS_NEW);
            MPermission.with(this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE).permissions(BASIC_PERMISSIONS_NEW).request();
        } else {
            BaseMPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
            MPermission.with(this).setRequestCode(BASIC_PERMISSION_REQUEST_CODE).permissions(BASIC_PERMISSIONS).request();
        }
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        try {
            // An exception while showing the cover menu is printed, and the result is still logged
            // afterwards.
            setCoverDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseMPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        try {
            // Asking again at once would be refused at once; the next tap on the cover asks again.
            toast(getString(R.string.main_activity_un_permission));
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseMPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    /**
     * Ties the MPermission result to the granted handler and the denied or never-ask-again
     * handler.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;
    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    private static final String[] BASIC_PERMISSIONS_NEW = new String[]{
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA,
    };

    /**
     * A single-item menu; choosing it opens an image-only picker, and the first picked path is
     * uploaded through setCover.
     */
    private void setCoverDialog() {
        BottomMenu listDialog = BottomMenu.show(this, new String[]{getString(R.string.friend_circle_activity_cover)}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String item, int postion) {
                PictureSelector.create(FriendCircleActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> list) {
                                String path = list.get(0).getRealPath();
                                setCover(path);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
        listDialog.cancelButtonText = getString(R.string.cancel);
        listDialog.refreshView();
    }

    /**
     * Uploads the local file at path. On code 0 the cover view shows that local file at once, and
     * the cover value returned by the server is saved in Preferences. Other codes show the
     * server's message, and network errors only close the dialog.
     */
    private void setCover(String path) {
        WaitDialog.show(this, getString(R.string.app_wait));
        HttpUtil.setCover(path, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                TipDialog.dismiss();
                CoverBean data = GsonUtils.parseJSON(response.body(), CoverBean.class);
                if (data.getCode() == 0) {
                    com.bumptech.glide.Glide.with(FriendCircleActivity.this).load(path).into(iv_cover);
                    Preferences.saveCover(data.getData().getCover());
                } else {
                    toast(data.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                TipDialog.dismiss();
            }
        });
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_friend_circle;
    }

    /**
     * userId may be null or empty for the signed-in account's own feed; a non-empty cover is
     * loaded into the header as soon as the view opens.
     */
    public static void start(Context context, String userId, String cover) {
        Intent starter = new Intent(context, FriendCircleActivity.class);
        starter.putExtra("userId", userId);
        starter.putExtra("cover", cover);
        context.startActivity(starter);
    }
}
