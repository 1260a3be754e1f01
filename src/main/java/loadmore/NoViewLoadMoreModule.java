package loadmore;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * Paging for the page adapters shown in a ViewPager2: no load-more row is added, the next page is
 * asked for when the last page is bound, and the caller answers with loadMoreComplete(),
 * loadMoreEnd() or loadMoreFail().
 */
public class NoViewLoadMoreModule {

    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = false;
    private boolean loading = false;
    private boolean end = false;

    public NoViewLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // Setting a listener turns paging on. A later setEnableLoadMore(false) turns it off again.
        enableLoadMore = true;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    /**
     * Called for each bound page: binding the last page asks for the next one, once until the
     * caller answers.
     */
    public void autoLoadMore(int position) {
        if (loadMoreListener == null || !enableLoadMore || loading || end) {
            return;
        }
        // Only the last position triggers a request: with 5 items, only binding position 4 asks
        // for more.
        if (position < adapter.getItemCount() - 1) {
            return;
        }
        // Set before calling out, so binding the last page again while the request runs returns
        // early.
        loading = true;
        // Captured now, so the posted run uses the listener that was set when the request was
        // made.
        final OnLoadMoreListener listener = loadMoreListener;
        RecyclerView recyclerView = adapter.getRecyclerView();
        if (recyclerView != null) {
            // not during the bind pass: the listener changes the data
            recyclerView.post(listener::onLoadMore);
        } else {
            listener.onLoadMore();
        }
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void loadMoreEnd() {
        loading = false;
        // No further requests are made until reset().
        end = true;
    }

    /** The page failed: the next bind of the last page asks again. */
    public void loadMoreFail() {
        loading = false;
    }

    /** Back to the first page (new data set). */
    public void reset() {
        loading = false;
        end = false;
        // Paging turns on again only if a listener was ever set, which also undoes an earlier
        // setEnableLoadMore(false).
        enableLoadMore = loadMoreListener != null;
    }
}
