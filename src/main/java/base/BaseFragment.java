package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.smart.oem.basemodule.base.BaseViewModel;

/**
 * MVVM fragment base: inflates the layout of initContentView(), creates the view model named by
 * the second type argument, then runs initData and initViewObservable once the view exists.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    public V binding;
    public VM viewModel;

    public abstract int initContentView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewModel is still null during onCreateView. It is scoped to the fragment, so it
        // outlives the view.
        viewModel = BaseActivity.createViewModel(this, getClass());
        // The view's lifecycle, not the fragment's, so bound LiveData stops driving views that
        // were destroyed while the fragment sits on the back stack.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        initData();
        initViewObservable();
    }

    public void initData() {
    }

    public void initViewObservable() {
    }
}
