/*
 * Renders a feed of posts in two row layouts, type 1 for pictures and type 2 for video, and
 * handles likes and comments on each post. convert fills the shared header, the like strip and the
 * comment list, then the media part for the row's type. Tap handlers open the author's profile, a
 * like/comment popup (showPop), a reply dialog or a delete menu (showDeleteDialog). After a
 * successful server call, the handler edits the post's praise or reply list in place and calls
 * notifyDataSetChanged, so the next bind redraws from that list. Deleting a whole post is handed
 * to the host through the onFriendClick callback.
 */
package com.nordevia.tiantian.boomnan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.itheima.roundedimageview.RoundedImageView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.nordevia.tiantian.boomnan.R;
import com.nordevia.tiantian.boomnan.bean.CheckBean;
import com.nordevia.tiantian.boomnan.bean.FriendCircleBean;
import com.nordevia.tiantian.boomnan.bean.MyMultipleItem;
import com.nordevia.tiantian.boomnan.bean.PraiseBean;
import com.nordevia.tiantian.boomnan.bean.ReplyBean;
import com.nordevia.tiantian.boomnan.config.YunCache;
import com.netease.nim.uikit.business.preference.Preferences;
import com.nordevia.tiantian.boomnan.dialog.SoftKeyboardInputDialog;
import com.nordevia.tiantian.boomnan.http.HttpUtil;
import com.nordevia.tiantian.boomnan.ui.GroupChatAvatarActivity;
import com.nordevia.tiantian.boomnan.ui.UserDetailActivity;
import com.nordevia.tiantian.boomnan.ui.VideoPlayActivity;
import com.nordevia.tiantian.boomnan.utils.GsonUtils;
import com.nordevia.tiantian.boomnan.utils.ImageUtils;
import com.nordevia.tiantian.boomnan.widget.CommentListView;
import com.nordevia.tiantian.boomnan.widget.LikesView;

import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {

    private Context mContext;

    /**
     * Host callback for deleting a post. It must be set through setOnFriendClick before the
     * current user taps a delete button, because the click handler calls it without a null check.
     */
    private onFriendClick mOnFriendClick;

    public FriendCircleAdapter(List<MyMultipleItem> data, Context context) {
        super(data);
        this.mContext = context;
        // The numbers must match the values MyMultipleItem.getItemType returns. The switch in
        // convert uses the same 1 and 2 to pick the media binding.
        addItemType(1, R.layout.item_friend_image);
        addItemType(2, R.layout.item_friend_video);
    }

    public void setOnFriendClick(onFriendClick mOnFriendClick) {
        this.mOnFriendClick = mOnFriendClick;
    }

    /**
     * Each listener is created on every bind and captures this row's data, so a recycled view
     * always acts on the post it currently shows.
     */
    @Override
    public void convert(final BaseViewHolder helper, final MyMultipleItem item) {

        final FriendCircleBean.DataBean data = item.getData();
        final RoundedImageView
                avatar = helper.getView(R.id.avatar);

        helper.setText(R.id.tv_nick, data.getNickname());

        helper.setText(R.id.tv_content, data.getContent());
        helper.setText(R.id.tv_time, data.getCreatetime());
        helper.getView(R.id.avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post's numeric user id is compared as a string with the stored account. Your
                // own avatar opens your detail page. Anyone else's opens the avatar page with the
                // flag set to true.
                if (Preferences.getUserAccount().equals(data.getUser_id().toString())) {
                    UserDetailActivity.start(mContext);
                } else {
                    GroupChatAvatarActivity.start(mContext, data.getUser_id().toString(), true);
                }

            }
        });
        helper.getView(R.id.tv_nick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Preferences.getUserAccount().equals(data.getUser_id().toString())) {
                    UserDetailActivity.start(mContext);
                } else {
                    GroupChatAvatarActivity.start(mContext, data.getUser_id().toString(), true);
                }

            }
        });

        // In this library, setGone(id, true) makes the view visible and false removes it. The
        // delete button therefore appears only on posts whose user id equals YunCache's account.
        if (data.getUser_id().toString().equals(YunCache.getAccount())) {
            helper.setGone(R.id.tv_delete, true);
            helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read at click time rather than at bind time, so it
                    // stays right after rows above are added or removed.
                    mOnFriendClick.onDeleteFriend(helper.getAdapterPosition());
                }
            });
        } else {
            helper.setGone(R.id.tv_delete, false);
        }


        ImageUtils.loadImage(mContext, data.getHeadsmall(), avatar);


        helper.getView(R.id.tv_op).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPop(item.getData(), v);

            }
        });

        // The like strip is refreshed on every bind and hidden when the praise list is empty. This
        // list is the one doLike edits.
        final LikesView likesView = helper.getView(R.id.likesView);
        likesView.setList(data.getPraiselist());
        likesView.notifyDataSetChanged();

        if (data.getPraiselist().size() == 0) {
            helper.setGone(R.id.likesView, false);
        } else {
            helper.setGone(R.id.likesView, true);
        }
        final CommentListView commentListView = helper.getView(R.id.commentList);
        commentListView.setDatas(data.getReplylist());
        // Tapping a comment branches on ownership. If its uid equals the current account, a delete
        // menu opens. Otherwise a reply dialog opens, prefixed with the commenter's nickname.
        commentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (data.getReplylist().get(position).getUid().toString().equals(Preferences.getUserAccount())) {
                    showDeleteDialog(data, position);
                } else {
                    final SoftKeyboardInputDialog dialog = new SoftKeyboardInputDialog(mContext, mContext.getString(R.string.friend_circle_adapter_reply) + data.getReplylist().get(position).getNickname());
                    dialog.show();
                    dialog.setOnDialogClick(new SoftKeyboardInputDialog.OnDialogClick() {
                        @Override
                        public void sendReply(final String etContent) {
                            // position is the tapped index in replylist. The reply goes to that
                            // comment's uid under this post's id.
                            HttpUtil.doReply(data.getReplylist().get(position).getUid().toString(), etContent, data.getId().toString(), new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // A code other than 0 leaves both the list and the dialog
                                    // unchanged, so the user can send again.
                                    ReplyBean replyBean = GsonUtils.parseJSON(response.body(), ReplyBean.class);
                                    if (replyBean.getCode()==0) {
                                        FriendCircleBean.DataBean.ReplylistBean replylistBean = new FriendCircleBean.DataBean.ReplylistBean();
                                        // The local entry mirrors what the server stored. The id
                                        // comes from the response, and the author comes from the
                                        // saved avatar, nickname and account. The account must be
                                        // numeric, or Integer.parseInt throws. fid and fnickname
                                        // record the commenter being answered.
                                        replylistBean.setId(Integer.parseInt(replyBean.getData().getReplyid()));
                                        replylistBean.setHeadsmall(Preferences.getAvatar());
                                        replylistBean.setNickname(Preferences.getNickName());
                                        replylistBean.setUid(Integer.parseInt(Preferences.getUserAccount()));
                                        replylistBean.setContent(etContent);
                                        replylistBean.setFid(data.getReplylist().get(position).getUid());
                                        replylistBean.setFnickname(data.getReplylist().get(position).getNickname());
                                        data.getReplylist().add(replylistBean);
                                        // This refreshes every row, not just this one, because the
                                        // new comment can change which of the comment list and the
                                        // op area are shown.
                                        notifyDataSetChanged();
                                        dialog.dismiss();
                                    }
                                }
                            });

                        }
                    });
                }


            }
        });

        if (data.getReplylist().size() == 0) {
            helper.setGone(R.id.commentList, false);
        } else {
            helper.setGone(R.id.commentList, true);
        }

        // The op area holding both lists is hidden only when the post has neither likes nor
        // comments. For example, 0 likes and 2 comments keeps it shown.
        if (data.getPraiselist().size() == 0 && data.getReplylist().size() == 0) {
            helper.setGone(R.id.ll_op, false);
        } else {
            helper.setGone(R.id.ll_op, true);
        }


        switch (item.getItemType()) {
            case 1:
                final NineGridView nineGrid = helper.getView(R.id.nineGrid);
                final ImageView ivSingle = helper.getView(R.id.iv_single);
                // Exactly one picture uses the single ImageView, loaded with Glide from its
                // original URL. Zero pictures, or two or more, take the nine-grid branch instead.
                if (data.getPicture().size() == 1) {
                    ivSingle.setVisibility(View.VISIBLE);
                    nineGrid.setVisibility(View.GONE);
                    com.bumptech.glide.Glide.with(mContext).load(data.getPicture().get(0).getOriginUrl()).into(ivSingle);

                    ivSingle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The preview gets a one-item list that uses the original URL as both
                            // the large image and the thumbnail, and it opens at index 0. Starting
                            // the preview and then casting the context to Activity requires this
                            // adapter to be built with an Activity context.
                            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                            ImageInfo imageObj = new ImageInfo();
                            imageObj.bigImageUrl = data.getPicture().get(0).getOriginUrl();
                            imageObj.thumbnailUrl = data.getPicture().get(0).getOriginUrl();
                            imageInfo.add(imageObj);

                            Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("IMAGE_INFO", imageInfo);
                            bundle.putInt("CURRENT_ITEM", 0);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                            //去掉缩放图片动画
                            ((Activity) mContext).overridePendingTransition(0, 0);


                        }
                    });
                } else {
                    ivSingle.setVisibility(View.GONE);
                    nineGrid.setVisibility(View.VISIBLE);
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    for (int k = 0; k < data.getPicture().size(); k++) {
                        ImageInfo imageObj = new ImageInfo();
                        imageObj.bigImageUrl = data.getPicture().get(k).getOriginUrl();
                        imageObj.thumbnailUrl = data.getPicture().get(k).getOriginUrl();
                        imageInfo.add(imageObj);
                    }
                    // NineGridViewClickAdapter handles taps on grid cells itself, so no click
                    // listener is set here.
                    NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(mContext, imageInfo);
                    nineGrid.setAdapter(adapter);
                }
                break;
            case 2:
                final ImageView ivVideo = helper.getView(R.id.iv_video);
                // For video posts, only the cover is loaded into the row. The video URL is read
                // only when play is tapped.
                com.bumptech.glide.Glide.with(mContext).load(data.getVideo().getCovervideo()).into(ivVideo);

                helper.getView(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        VideoPlayActivity.start(mContext, data.getVideo().getVideourl());
                    }
                });
                break;
        }
    }

    /**
     * A one-entry bottom menu, so any selection means delete. The context must be an
     * AppCompatActivity for the cast to succeed.
     */
    private void showDeleteDialog(final FriendCircleBean.DataBean data, final int position) {
        BottomMenu listDialog = BottomMenu.show((AppCompatActivity) mContext, new String[]{mContext.getString(R.string.friend_circle_adapter_delete)}, new OnMenuItemClickListener() {

            @Override
            public void onClick(String item, int index) {
                // The server deletes by the reply's id. Only after code 0 is the entry removed
                // locally at the same position. Otherwise the server's message is shown as a
                // toast.
                HttpUtil.deleteReply(data.getReplylist().get(position).getId().toString(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CheckBean checkBean = GsonUtils.parseJSON(response.body(), CheckBean.class);
                        if (checkBean.getCode()==0) {
                            data.getReplylist().remove(position);
                            notifyDataSetChanged();
                        } else {
                            ToastHelper.showToast(mContext, checkBean.getMsg());
                        }

                    }
                });
            }
        });
        // The cancel text is changed after the menu is shown, so refreshView is needed to redraw
        // it with the new label.
        listDialog.cancelButtonText = mContext.getString(R.string.cancel);
        listDialog.refreshView();
    }

    /**
     * Inflates a small action popup anchored to the tapped op button. Its like label reflects the
     * post's current ispraise state, and each action dismisses the popup.
     */
    private void showPop(final FriendCircleBean.DataBean data, View view) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.pop_layout, null);
        final PopupWindow popupWindow = new PopupWindow(layout);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take input focus away from the list while it is open.
        popupWindow.setFocusable(true);
        // The negative offsets of 150dp and 28dp, converted to pixels, move the popup left of the
        // anchor and up from its bottom edge.
        popupWindow.showAsDropDown(view, -com.blankj.utilcode.util.SizeUtils.dp2px(150.0F), -com.blankj.utilcode.util.SizeUtils.dp2px(28.0F));


        TextView tvLike = layout.findViewById(R.id.tv_like);
        // An ispraise of 1 means the current user already likes the post, so the entry reads as
        // cancel. Any other value reads as like.
        if (data.getIspraise() == 1) {
            tvLike.setText(mContext.getString(R.string.friend_circle_adapter_cancel));
        } else {
            tvLike.setText(mContext.getString(R.string.friend_circle_adapter_like));
        }


        layout.findViewById(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                doLike(data);
                popupWindow.dismiss();
            }
        });
        layout.findViewById(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This comment is addressed to the post itself. The reply targets the post
                // author's id, and fid and fnickname are set to the author's.
                final SoftKeyboardInputDialog dialog = new SoftKeyboardInputDialog(mContext, mContext.getString(R.string.friend_circle_adapter_comment));
                dialog.show();
                dialog.setOnDialogClick(new SoftKeyboardInputDialog.OnDialogClick() {
                    @Override
                    public void sendReply(final String etContent) {

                        HttpUtil.doReply(data.getUser_id().toString(), etContent, data.getId().toString(), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                ReplyBean replyBean = GsonUtils.parseJSON(response.body(), ReplyBean.class);
                                if (replyBean.getCode()==0) {
                                    FriendCircleBean.DataBean.ReplylistBean replylistBean = new FriendCircleBean.DataBean.ReplylistBean();
                                    replylistBean.setId(Integer.parseInt(replyBean.getData().getReplyid()));
                                    replylistBean.setHeadsmall(Preferences.getAvatar());
                                    replylistBean.setNickname(Preferences.getNickName());
                                    replylistBean.setUid(Integer.parseInt(Preferences.getUserAccount()));
                                    replylistBean.setContent(etContent);
                                    replylistBean.setFid(data.getUser_id());
                                    replylistBean.setFnickname(data.getNickname());
                                    data.getReplylist().add(replylistBean);
                                    notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            }
                        });


                    }
                });
                // The popup closes right away, while the input dialog stays until a reply
                // succeeds.
                popupWindow.dismiss();
            }
        });


    }


    /**
     * Sends a toggle for the post and trusts the server's returned ispraise to decide the local
     * change. A 1 adds an entry for the current user, built from the NIM user info of YunCache's
     * account. A 0 removes entries whose uid matches that account, and resets the flag only when
     * one is found. Any code 0 response ends in a full refresh.
     */
    private void doLike(final FriendCircleBean.DataBean data) {
        HttpUtil.doLike(data.getId().toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PraiseBean praiseBean = GsonUtils.parseJSON(response.body(), PraiseBean.class);
                if (praiseBean.getCode()==0) {
                    if (praiseBean.getData().getIspraise() == 1) {
                        data.setIspraise(1);
                        // The account's name and avatar are read from the NIM user info cache. Its
                        // account string must parse as an int to fill uid.
                        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(YunCache.getAccount());
                        FriendCircleBean.DataBean.PraiselistBean praiselistBean = new FriendCircleBean.DataBean.PraiselistBean();
                        praiselistBean.setNickname(userInfo.getName());
                        praiselistBean.setUid(Integer.parseInt(userInfo.getAccount()));
                        praiselistBean.setHeadsmall(userInfo.getAvatar());
                        data.getPraiselist().add(praiselistBean);
                    } else if (praiseBean.getData().getIspraise() == 0) {
                        for (int i = 0; i < data.getPraiselist().size(); i++) {
                            if (data.getPraiselist().get(i).getUid().toString().equals(YunCache.getAccount())) {
                                data.getPraiselist().remove(i);
                                data.setIspraise(0);
                            }
                        }
                    }


                    notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Lets the host activity or fragment carry out deletion of the post at the given adapter
     * position.
     */
    public interface onFriendClick {

        void onDeleteFriend(int pos);

    }


}
