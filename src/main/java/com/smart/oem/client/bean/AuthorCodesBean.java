package com.smart.oem.client.bean;

import java.util.List;

/**
 * One page of grants; pageNo and loadMore are set by the view model after the request, so the
 * list can tell an append from a refresh.
 */
public class AuthorCodesBean {
    private List<AuthorCodeBean> list;
    private int total;
    /**
     * The server does not send this. It stays 0 until the view model sets it.
     */
    private int pageNo;
    /**
     * When false, the page replaces what is shown; when true, it is appended below.
     */
    private boolean loadMore;

    public List<AuthorCodeBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPageNo() {
        return pageNo;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setList(List<AuthorCodeBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }
}
