package com.smart.oem.client;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.kingnunu.cloudphone.R;

import app.databinding.ActivityForgetPwdBindingImpl;
import app.databinding.ForgetPasswordBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    @Test
    public void inflatingAScreenGivesItsBindingWithItsViewsAndTitleBar() {
        // The application context is wrapped in AppTheme so the layout inflates under the app's
        // theme.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ForgetPasswordBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_forget, null, false);

        // activity_forget must map to ActivityForgetPwdBindingImpl, typed as
        // ForgetPasswordBinding. Each binding field must be the same view object the tree holds,
        // including the included title bar's fields.
        assertTrue(binding instanceof ActivityForgetPwdBindingImpl);
        assertSame(binding.getRoot().findViewById(R.id.activity_phone_num_edt), binding.activityPhoneNumEdt);
        assertSame(binding.getRoot().findViewById(R.id.activity_confirm_btn), binding.activityConfirmBtn);
        assertSame(binding.getRoot().findViewById(R.id.tv_title), binding.layoutTitle.tvTitle);
        assertSame(binding.getRoot().findViewById(R.id.image_back), binding.layoutTitle.imageBack);
    }
}
