package app.list.observer;

/**
 * 监听当前列表的状态
 */
public interface ListChangeSource<T> {

    /**
     * 添加列表变化监听器
     *
     * @param listener 监听器
     */
    void addListListener(ListChangeListener<T> listener);
}
