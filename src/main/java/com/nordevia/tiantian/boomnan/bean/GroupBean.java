/*
 * Model for a two-level expandable list: ResultBean is a collapsible header whose children are
 * ListBean rows, each wrapping one SDK Team. The header reports type 0 and the child type 1; an
 * adapter must register layouts for these same values.
 */
package com.nordevia.tiantian.boomnan.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

/** Rows of the teams list: a title (level 0, type 0) over its teams (type 1). Built on the phone, not parsed. */
public class GroupBean {

    /**
     * AbstractExpandableItem keeps its own expanded flag and child list; the list field here is
     * separate, so children put only in list give the header nothing to expand.
     */
    public static class ResultBean extends AbstractExpandableItem<ResultBean.ListBean> implements MultiItemEntity {
        private String title1;
        private List<ListBean> list;

        public String getTitle1() {
            return title1;
        }

        public void setTitle1(String title1) {
            this.title1 = title1;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Level 0 marks the top tier; ListBean only implements MultiItemEntity, so it is never
         * expanded itself.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * Holds the SDK Team itself; nothing here is parsed from text.
         */
        public static class ListBean implements MultiItemEntity {
            private Team team;

            public Team getTeam() {
                return team;
            }

            public void setTeam(Team team) {
                this.team = team;
            }

            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
