/*
 * Holds a list of phone groups and a total count. Each ListBean carries a group's name, id,
 * counters and the InstancePhone objects it contains. The total and each phoneCnt are stored
 * exactly as given, and nothing here recomputes them from list sizes, so callers must keep them
 * consistent.
 */
package com.smart.oem.client.bean;

import java.util.ArrayList;
import java.util.List;

public class GroupListBean {

    private long total;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public long getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * One group entry; every field stays zero or null until set, so getInstancePhones returns null
     * rather than an empty list if it was never assigned.
     */
    public static class ListBean {

        private int selectCount;
        private String groupName;
        private long groupChoose;
        private int id;
        private long expend;
        /**
         * A stored count that is set on its own; it is not derived from instancePhones.size().
         */
        private int phoneCnt;

        /**
         * Declared as the concrete ArrayList type, so setInstancePhones accepts no other List
         * implementation.
         */
        private ArrayList<InstancePhoneRes.InstancePhone> instancePhones;

        public long getExpend() {
            return expend;
        }

        public long getGroupChoose() {
            return groupChoose;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getId() {
            return id;
        }

        public ArrayList<InstancePhoneRes.InstancePhone> getInstancePhones() {
            return instancePhones;
        }

        public int getPhoneCnt() {
            return phoneCnt;
        }

        public int getSelectCount() {
            return selectCount;
        }

        public void setExpend(long expend) {
            this.expend = expend;
        }

        public void setGroupChoose(long groupChoose) {
            this.groupChoose = groupChoose;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInstancePhones(ArrayList<InstancePhoneRes.InstancePhone> instancePhones) {
            this.instancePhones = instancePhones;
        }

        public void setPhoneCnt(int phoneCnt) {
            this.phoneCnt = phoneCnt;
        }

        public void setSelectCount(int selectCount) {
            this.selectCount = selectCount;
        }
    }
}
