package com.smart.oem.sdk.plus.ui.remote.rsp;

import java.util.List;

/**
 * Reply of a user-instance page query.
 */
public class QryUserInstanceRsp {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One page of instances.
     */
    public static class Data {
        /**
         * Boxed Longs stay null until set, so unboxing an unset one throws NullPointerException.
         */
        private Long pageNo;
        private Long pageSize;
        private Long totalPage;
        private Long total;
        private List<PageData> pageData;

        public Long getPageNo() {
            return pageNo;
        }

        public Long getPageSize() {
            return pageSize;
        }

        public Long getTotalPage() {
            return totalPage;
        }

        public Long getTotal() {
            return total;
        }

        public List<PageData> getPageData() {
            return pageData;
        }

        public void setPageNo(Long pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(Long pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalPage(Long totalPage) {
            this.totalPage = totalPage;
        }

        public void setTotal(Long total) {
            this.total = total;
        }

        public void setPageData(List<PageData> pageData) {
            this.pageData = pageData;
        }
    }

    /**
     * One instance of the user.
     */
    public static class PageData {
        /**
         * The only field read per instance; it is the key ScreenshotReq.instanceNos and
         * UserInstance take.
         */
        private String instanceNo;

        public String getInstanceNo() {
            return instanceNo;
        }

        public void setInstanceNo(String instanceNo) {
            this.instanceNo = instanceNo;
        }
    }
}
