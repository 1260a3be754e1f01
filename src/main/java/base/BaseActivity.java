package base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.smart.oem.basemodule.base.AppViewModelFactory;
import com.smart.oem.basemodule.base.BaseViewModel;
import com.smart.oem.basemodule.base.BaseViewModelImpl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.data.RepositoryProvider;

/**
 * MVVM activity base: binds the layout of getLayoutId(), creates the view model named by the
 * second type argument, then runs onBindingReady, initParam, initData and initViewObservable.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    public V binding;
    public VM viewModel;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. The binding exists first, then the view model. Then the lifecycle
        // owner is set. Only after that do the hooks run, so onBindingReady already sees both
        // binding and viewModel.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        viewModel = createViewModel(this, getClass());
        // Without a lifecycle owner, LiveData used in the layout would not update the views.
        binding.setLifecycleOwner(this);
        onBindingReady();
        initParam();
        initData();
        initViewObservable();
    }

    /**
     * The view model class is the second type argument given to BaseActivity or BaseFragment
     * somewhere up the class chain of the screen.
     */
    @SuppressWarnings("unchecked")
    public static <T extends BaseViewModel> T createViewModel(ViewModelStoreOwner owner, Class<?> screen) {
        // Fallback when no class in the chain names a BaseViewModel subclass as its second type
        // argument.
        Class<? extends BaseViewModel> vmClass = BaseViewModelImpl.class;
        // Walks from the screen upward and takes the first match. For example, MyActivity extends
        // BaseActivity<MyBinding, MyViewModel> gives MyViewModel.
        for (Class<?> c = screen; c != null; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments();
                // The instanceof Class test skips type variables, such as VM passed through a
                // generic base class, and the search goes on up the chain.
                if (args.length > 1 && args[1] instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) args[1])) {
                    vmClass = (Class<? extends BaseViewModel>) args[1];
                    break;
                }
            }
        }
        // ViewModelProvider returns the same instance for the same owner and class, so a recreated
        // screen gets its earlier view model back.
        return (T) new ViewModelProvider(owner, new AppViewModelFactory(BaseApplication.getApplication(), RepositoryProvider.getRepository())).get(vmClass);
    }

    /**
     * Pads the top of the given view by the status bar's height, so the title below it clears the
     * status bar.
     */
    public void paddingStatusBar(int viewId) {
        View view = findViewById(viewId);
        // 0 when the platform has no such dimen; the view is then left as it is.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (view != null && resId > 0) {
            // This replaces the top padding instead of adding to it, so calling it twice does not
            // double it.
            view.setPadding(view.getPaddingLeft(), getResources().getDimensionPixelSize(resId), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public void onBindingReady() {
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }
}
