// Replacement for the data-binding runtime (androidx.databinding:databinding-runtime), written for
// this project: the contract a module's generated mapper (layout id -> binding class) fulfils.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Mappers of the modules this one depends on; they are merged into the same lookup. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
