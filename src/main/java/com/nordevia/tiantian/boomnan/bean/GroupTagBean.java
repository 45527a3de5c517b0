/*
 * Holds the two row kinds of an expandable, multi-type list. A ResultBean header reports type 0
 * and level 0, and the adapter expands it through AbstractExpandableItem. Each ListBean child row
 * reports type 1. Nothing here talks to the server: whatever builds the rows sets every field
 * through the setters.
 */
package com.nordevia.tiantian.boomnan.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Rows of the tags list: a tag (level 0, type 0) with its member count over its members' chat accounts (type 1). Built on the phone. */
public class GroupTagBean {

    public static class ResultBean extends AbstractExpandableItem<ResultBean.ListBean> implements MultiItemEntity {
        /**
         * The whole tag object is kept, not just its name, so the row still has its id and member
         * ids at hand.
         */
        private TagWithUserBean.DataBean title1;
        /**
         * Set by the caller and never computed from list here, so it must be kept in step by hand
         * whenever list changes.
         */
        private int number;
        /**
         * Kept apart from the sub-items that the expandable base class holds; setting this list
         * alone does not give the header children to expand.
         */
        private List<ListBean> list;

        public TagWithUserBean.DataBean getTitle1() {
            return title1;
        }

        public void setTitle1(TagWithUserBean.DataBean title1) {
            this.title1 = title1;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public int getItemType() {
            // The fixed type 0 is how the adapter picks the header layout; it must stay different
            // from ListBean's 1.
            return 0;
        }

        @Override
        public int getLevel() {
            // Level 0 marks a top row, the kind the adapter can expand and collapse.
            return 0;
        }

        public static class ListBean implements MultiItemEntity {
            private String team;

            public String getTeam() {
                return team;
            }

            public void setTeam(String team) {
                this.team = team;
            }

            @Override
            public int getItemType() {
                // Type 1 selects the child row layout; a third row kind would need a new number
                // here and in the adapter.
                return 1;
            }
        }
    }
}
