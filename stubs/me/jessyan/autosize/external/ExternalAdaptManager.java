// Replacement for AndroidAutoSize (me.jessyan:autosize), written for this project: the list of
// activities (mostly from other libraries) whose screen density is left as the system sets it.
package me.jessyan.autosize.external;

import java.util.ArrayList;
import java.util.List;

public class ExternalAdaptManager {
    private final List<String> mCancelAdaptList = new ArrayList<>();

    /** Leaves this activity's density alone; returns this for chaining. */
    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        if (targetClass != null && !mCancelAdaptList.contains(targetClass.getCanonicalName())) {
            mCancelAdaptList.add(targetClass.getCanonicalName());
        }
        return this;
    }

    public synchronized boolean isCancelAdapt(Class<?> targetClass) {
        return targetClass != null && mCancelAdaptList.contains(targetClass.getCanonicalName());
    }
}
