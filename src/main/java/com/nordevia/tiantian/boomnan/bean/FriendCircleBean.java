/*
 * Reply holding a code and a page of posts. Each post carries its author, text, time, media and
 * the viewer's like flag, plus its likers and replies; picture goes with issharetype 0 and video
 * with 1. Only ispraise and the liker and reply entries have setters, so these are the parts that
 * can change after parsing; everything else stays as received. Ids are boxed Integer, so missing
 * ones are null, while the int flags read as 0 when absent.
 */
package com.nordevia.tiantian.boomnan.bean;

import java.util.List;

/**
 * A page of moments. issharetype: 0 images (picture), 1 video. user_id, uid and fid are chat accounts; ispraise 1 =
 * the viewer likes it.
 */
public class FriendCircleBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Boxed, so a post without id yields null, not 0.
         */
        private Integer id;
        /**
         * Primitive int: a post that omits the key reads as 0, the image type.
         */
        private int issharetype;
        private Integer user_id;
        private String nickname;
        private String headsmall;
        private String content;
        private String createtime;
        /**
         * Primitive int: a post that omits the key reads as 0, not liked.
         */
        private int ispraise;
        /**
         * Left null unless the reply fills it, so callers check before reading its size.
         */
        private List<PictureBean> picture;
        private VideoBean video;
        private List<PraiselistBean> praiselist;
        private List<ReplylistBean> replylist;

        public Integer getId() {
            return id;
        }

        public int getIssharetype() {
            return issharetype;
        }

        public Integer getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadsmall() {
            return headsmall;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getIspraise() {
            return ispraise;
        }

        /**
         * Sets only the flag; praiselist is not changed, so after a like both must be updated to
         * keep flag and liker list in step.
         */
        public void setIspraise(int ispraise) {
            this.ispraise = ispraise;
        }

        public List<PictureBean> getPicture() {
            return picture;
        }

        public VideoBean getVideo() {
            return video;
        }

        public List<PraiselistBean> getPraiselist() {
            return praiselist;
        }

        public List<ReplylistBean> getReplylist() {
            return replylist;
        }

        /**
         * Only the original-size URL is kept for each image.
         */
        public static class PictureBean {
            private String originUrl;

            public String getOriginUrl() {
                return originUrl;
            }
        }

        public static class VideoBean {
            private String covervideo;
            private String videourl;

            public String getCovervideo() {
                return covervideo;
            }

            public String getVideourl() {
                return videourl;
            }
        }

        /**
         * One liker: chat account, nickname and small avatar; unlike the post fields these have
         * setters, so an entry can be built locally.
         */
        public static class PraiselistBean {
            /**
             * Boxed Integer, so a liker without uid is null.
             */
            private Integer uid;
            private String nickname;
            private String headsmall;

            public Integer getUid() {
                return uid;
            }

            public void setUid(Integer uid) {
                this.uid = uid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadsmall() {
                return headsmall;
            }

            public void setHeadsmall(String headsmall) {
                this.headsmall = headsmall;
            }
        }

        /** A reply by uid (nickname) to fid (fnickname). */
        public static class ReplylistBean {
            /**
             * Boxed, so a reply without id reads as null rather than 0.
             */
            private Integer id;
            private Integer uid;
            private String nickname;
            private String headsmall;
            private String content;
            private Integer fid;
            private String fnickname;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getUid() {
                return uid;
            }

            public void setUid(Integer uid) {
                this.uid = uid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadsmall() {
                return headsmall;
            }

            public void setHeadsmall(String headsmall) {
                this.headsmall = headsmall;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Integer getFid() {
                return fid;
            }

            public void setFid(Integer fid) {
                this.fid = fid;
            }

            public String getFnickname() {
                return fnickname;
            }

            public void setFnickname(String fnickname) {
                this.fnickname = fnickname;
            }
        }
    }
}
