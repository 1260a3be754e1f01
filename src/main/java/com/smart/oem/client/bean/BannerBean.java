/*
 * Plain holder for one carousel entry: several strings, an int ad type, sort and viewDuration
 * ints, a url and a nested RelationDataBean. Each field is read and written through its getter and
 * setter, with no checks or defaults. DeviceViewBean wraps one of these as an ADVERTIES_VIEW item
 * in the device list. No member computes anything except toString.
 */
package com.smart.oem.client.bean;

/**
 * 轮播图数据
 */
public class BannerBean {

    private String id;
    private String title;
    private String picUrl;
    private String adPosition;
    private int adType;
    private String url;
    private int sort;
    private int viewDuration;
    private String remark;
    private String relationType;
    /**
     * A separate nested bean; it stays null until setRelationData is called, since no constructor
     * fills it.
     */
    private RelationDataBean relationData;

    public RelationDataBean getRelationData() {
        return relationData;
    }

    public void setRelationData(RelationDataBean relationData) {
        this.relationData = relationData;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getViewDuration() {
        return viewDuration;
    }

    public void setViewDuration(int viewDuration) {
        this.viewDuration = viewDuration;
    }

    /**
     * Builds one line of text from the scalar fields. relationType and relationData are left out,
     * so two banners that differ only in those fields print the same.
     */
    @Override
    public String toString() {
        return "BannerBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", adPosition='" + adPosition + '\'' +
                ", adType=" + adType +
                ", url='" + url + '\'' +
                ", sort=" + sort +
                ", viewDuration=" + viewDuration +
                ", remark='" + remark + '\'' +
                '}';
    }


    /**
     * Static nested bean held in relationData: six strings with getters and setters, including its
     * own url, kept apart from the outer url field. Being static, it can be created without an
     * enclosing BannerBean.
     */
    public static class RelationDataBean {

        private String action;
        private String button;
        private String describe;
        private String url;
        private String activityType;
        private String actionData;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getActionData() {
            return actionData;
        }

        public void setActionData(String actionData) {
            this.actionData = actionData;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
