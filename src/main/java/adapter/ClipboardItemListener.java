package adapter;

import com.smart.oem.sdk.plus.ui.bean.ClipboardsItem;

/**
 * Actions on one clipboard entry of ClipboardAdapter.
 */
public interface ClipboardItemListener {

    void copy(int position, ClipboardsItem item);

    void deleted(int position, ClipboardsItem item);

    /**
     * Called after the item's locked value has already been flipped.
     */
    void locked(int position, ClipboardsItem item);
}
