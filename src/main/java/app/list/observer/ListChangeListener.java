package app.list.observer;

import java.util.List;

/**
 * 监听列表的变化
 */
public interface ListChangeListener<T> {

    /**
     * 当前列表发生改变
     *
     * @param from 原列表
     * @param to   改后的列表
     */
    void onCurrentListChanged(List<T> from, List<T> to);
}
