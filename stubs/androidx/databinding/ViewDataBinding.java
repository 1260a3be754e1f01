// Replacement for the data-binding runtime (androidx.databinding:databinding-runtime), written for
// this project: the base of the generated binding classes in app/databinding. It finds a layout's
// views by tag and by id (mapBindings), binds included layouts, keeps the observed fields and
// LiveData of a binding registered, and schedules executeBindings() on the binding's looper.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {

    /** View-tag key under which a root view keeps its binding (an id no aapt package uses). */
    static final int BINDING_TAG_KEY = 0x7fff0db1;

    private static final String BINDING_TAG_PREFIX = "binding_";

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // The rebind runs even when the root is detached from its window. The library, on API
            // 19 and up, waits until the root is reattached.
            executePendingBindings();
        }
    };

    private boolean mPendingRebind = false;
    private boolean mInLiveDataRegisterObserver;
    private boolean mIsExecutingPendingBindings;
    private final WeakListener[] mLocalFieldObservers;
    private final View mRoot;
    private final Handler mUIThreadHandler;
    protected final DataBindingComponent mBindingComponent;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private OnStartListener mOnStartListener;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mLocalFieldObservers = new WeakListener[localFieldCount];
        mRoot = root;
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("DataBinding must be created in view's UI Thread");
        }
        mUIThreadHandler = new Handler(looper);
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this((DataBindingComponent) bindingComponent, root, localFieldCount);
    }

    // ---- what each generated class provides ----

    public abstract boolean setVariable(int variableId, Object value);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    // ---- public API ----

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * Makes LiveData in the layout observed for as long as the owner lives, and holds rebinding back
     * until the owner is started.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = new OnStartListener(this);
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (WeakListener weakListener : mLocalFieldObservers) {
            if (weakListener != null) {
                weakListener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    /** Runs the pending bindings now (on the UI thread), the included layouts' too. */
    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    /** Stops observing everything the binding registered. */
    public void unbind() {
        for (WeakListener weakListener : mLocalFieldObservers) {
            if (weakListener != null) {
                weakListener.unregister();
            }
        }
    }

    // ---- what the generated classes call ----

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        final LifecycleOwner owner = mLifecycleOwner;
        if (owner != null) {
            Lifecycle.State state = owner.getLifecycle().getCurrentState();
            if (!state.isAtLeast(Lifecycle.State.STARTED)) {
                return; // the OnStartListener rebinds on start
            }
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // Posts to a handler on the creating thread's looper. The library, on API 16 and up, waits
        // for the next Choreographer frame instead.
        mUIThreadHandler.post(mRebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(BINDING_TAG_KEY, this);
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable, ObservableKind.OBSERVABLE);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return updateRegistration(localFieldId, observable, ObservableKind.LIVE_DATA);
    }

    protected boolean unregisterFrom(int localFieldId) {
        WeakListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            return listener.unregister();
        }
        return false;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    static ViewDataBinding getBinding(View view) {
        if (view != null) {
            Object tag = view.getTag(BINDING_TAG_KEY);
            if (tag instanceof ViewDataBinding) {
                return (ViewDataBinding) tag;
            }
        }
        return null;
    }

    /**
     * Walks the view tree from root and returns its views by slot: a view tagged "layout/x_N" (the
     * root) or "binding_N" goes to slot N, an untagged view with an id goes to the slot viewsWithIds
     * gives its id, and an included layout (its root tagged "layout/name_0") under a tagged view is
     * bound with its own binding, which goes to the slot includes gives it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] slots = new Object[numBindings];
        collectViews(bindingComponent, root, true, slots, includes, viewsWithIds);
        return slots;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] slots = new Object[numBindings];
        for (View root : roots) {
            collectViews(bindingComponent, root, true, slots, includes, viewsWithIds);
        }
        return slots;
    }

    private static void collectViews(DataBindingComponent bindingComponent, View view, boolean isRoot, Object[] slots,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        if (getBinding(view) != null) {
            return; // the root of a layout that already has its own binding
        }
        int slot = slotOfTag(view.getTag(), isRoot);
        if (slot >= 0) {
            if (slots[slot] == null) {
                slots[slot] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int idSlot = viewsWithIds.get(view.getId(), -1);
            if (idSlot >= 0 && slots[idSlot] == null) {
                slots[idSlot] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        String[] includedNames = includes != null && slot >= 0 ? includes.layouts[slot] : null;
        int nextInclude = 0;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = includedNames == null ? -1 : findInclude(child.getTag(), includedNames, nextInclude);
            if (include >= 0) {
                nextInclude = include + 1;
                // Binds only this one child. The library gathers the consecutive children of a
                // merge-rooted include that share this tag and binds them together.
                slots[includes.indexes[slot][include]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[slot][include]);
            } else {
                collectViews(bindingComponent, child, false, slots, includes, viewsWithIds);
            }
        }
    }

    /** N of a "binding_N" tag, or of a root's "layout/name_N" tag; -1 for any other tag. */
    private static int slotOfTag(Object tag, boolean isRoot) {
        if (!(tag instanceof String)) {
            return -1;
        }
        String text = (String) tag;
        if (text.startsWith(BINDING_TAG_PREFIX)) {
            return parseSlot(text, BINDING_TAG_PREFIX.length());
        }
        if (isRoot && text.startsWith("layout")) {
            return parseSlot(text, text.lastIndexOf('_') + 1);
        }
        return -1;
    }

    private static int parseSlot(String text, int from) {
        if (from <= 0 || from >= text.length()) {
            return -1;
        }
        int value = 0;
        for (int i = from; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** Which of names (from index from on) the view tagged "layout/name_0" is the root of; -1 if none. */
    private static int findInclude(Object tag, String[] names, int from) {
        if (!(tag instanceof String)) {
            return -1;
        }
        String text = (String) tag;
        int slash = text.indexOf('/');
        if (!text.startsWith("layout") || slash < 0 || !text.endsWith("_0")) {
            return -1;
        }
        String name = text.substring(slash + 1, text.length() - 2);
        for (int i = from; i < names.length; i++) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }

    // ---- internals ----

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        // No rebind callbacks run here, so nothing can halt this. The library first notifies its
        // addOnRebindCallback listeners, any of which may halt the rebind.
        executeBindings();
        mIsExecutingPendingBindings = false;
    }

    private void handleFieldChange(int mLocalFieldId, Object object, int fieldId) {
        if (mInLiveDataRegisterObserver) {
            // LiveData calls a new observer at once with its current value; the binding reads it
            return;
        }
        boolean result = onFieldChange(mLocalFieldId, object, fieldId);
        if (result) {
            requestRebind();
        }
    }

    private enum ObservableKind { OBSERVABLE, LIVE_DATA }

    private boolean updateRegistration(int localFieldId, Object observable, ObservableKind kind) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        WeakListener listener = mLocalFieldObservers[localFieldId];
        if (listener == null) {
            registerTo(localFieldId, observable, kind);
            return true;
        }
        if (listener.getTarget() == observable) {
            return false; // nothing to do, same object
        }
        unregisterFrom(localFieldId);
        registerTo(localFieldId, observable, kind);
        return true;
    }

    private void registerTo(int localFieldId, Object observable, ObservableKind kind) {
        if (observable == null) {
            return;
        }
        WeakListener listener = mLocalFieldObservers[localFieldId];
        if (listener == null) {
            listener = kind == ObservableKind.LIVE_DATA
                    ? new LiveDataListener(this, localFieldId) : new PropertyChangedListener(this, localFieldId);
            mLocalFieldObservers[localFieldId] = listener;
            if (mLifecycleOwner != null) {
                listener.setLifecycleOwner(mLifecycleOwner);
            }
        }
        listener.setTarget(observable);
    }

    /** One observed field of a binding; holds the binding weakly so the field does not keep it. */
    private abstract static class WeakListener {
        /**
         * There is no reference queue, so a dead binding's listener is dropped only when its field
         * next fires. The library also clears such listeners on each registration.
         */
        final WeakReference<ViewDataBinding> mBinder;
        final int mLocalFieldId;
        Object mTarget;

        WeakListener(ViewDataBinding binder, int localFieldId) {
            mBinder = new WeakReference<>(binder);
            mLocalFieldId = localFieldId;
        }

        Object getTarget() {
            return mTarget;
        }

        void setTarget(Object object) {
            mTarget = object;
            if (mTarget != null) {
                addListener(mTarget);
            }
        }

        boolean unregister() {
            boolean unregistered = false;
            if (mTarget != null) {
                removeListener(mTarget);
                unregistered = true;
            }
            mTarget = null;
            return unregistered;
        }

        ViewDataBinding getBinder() {
            ViewDataBinding binder = mBinder.get();
            if (binder == null) {
                unregister(); // The binding is dead
            }
            return binder;
        }

        abstract void addListener(Object target);

        abstract void removeListener(Object target);

        void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        }
    }

    private static class PropertyChangedListener extends WeakListener {
        private final Observable.OnPropertyChangedCallback mCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ViewDataBinding binder = getBinder();
                if (binder != null && mTarget == sender) {
                    binder.handleFieldChange(mLocalFieldId, sender, propertyId);
                }
            }
        };

        PropertyChangedListener(ViewDataBinding binder, int localFieldId) {
            super(binder, localFieldId);
        }

        @Override
        void addListener(Object target) {
            ((Observable) target).addOnPropertyChangedCallback(mCallback);
        }

        @Override
        void removeListener(Object target) {
            ((Observable) target).removeOnPropertyChangedCallback(mCallback);
        }
    }

    private static class LiveDataListener extends WeakListener implements Observer<Object> {
        private LifecycleOwner mLifecycleOwner;

        LiveDataListener(ViewDataBinding binder, int localFieldId) {
            super(binder, localFieldId);
        }

        @Override
        void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            LiveData<?> liveData = (LiveData<?>) mTarget;
            if (liveData != null) {
                if (mLifecycleOwner != null) {
                    liveData.removeObserver(this);
                }
                if (lifecycleOwner != null) {
                    observe(liveData, lifecycleOwner);
                }
            }
            mLifecycleOwner = lifecycleOwner;
        }

        @Override
        void addListener(Object target) {
            if (mLifecycleOwner != null) {
                observe((LiveData<?>) target, mLifecycleOwner);
            }
        }

        private void observe(LiveData<?> liveData, LifecycleOwner owner) {
            ViewDataBinding binder = mBinder.get();
            if (binder != null) {
                binder.mInLiveDataRegisterObserver = true;
            }
            try {
                liveData.observe(owner, this);
            } finally {
                if (binder != null) {
                    binder.mInLiveDataRegisterObserver = false;
                }
            }
        }

        @Override
        void removeListener(Object target) {
            ((LiveData<?>) target).removeObserver(this);
        }

        @Override
        public void onChanged(Object o) {
            ViewDataBinding binder = getBinder();
            if (binder != null) {
                binder.handleFieldChange(mLocalFieldId, mTarget, 0);
            }
        }
    }

    /** Runs the bindings held back while the lifecycle owner was not yet started. */
    private static class OnStartListener implements LifecycleEventObserver {
        final WeakReference<ViewDataBinding> mBinding;

        OnStartListener(ViewDataBinding binding) {
            mBinding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                ViewDataBinding dataBinding = mBinding.get();
                if (dataBinding != null) {
                    dataBinding.executePendingBindings();
                }
            }
        }
    }

    /** Which layouts a generated binding includes, per bound parent slot. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
