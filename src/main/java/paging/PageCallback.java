package paging;

/**
 * Result of a paged query: the page, or the code and message of the failure.
 */
public interface PageCallback<T> {

    void success(T page);

    void error(int code, String msg);
}
