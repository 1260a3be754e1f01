package com.smart.oem.basemodule.base;

import androidx.annotation.NonNull;

import app.data.RepositoryProvider;

import base.ApiService;
import base.BaseApplication;

/**
 * View model for screens that make no calls of their own.
 */
public class BaseViewModelImpl extends BaseViewModel {
    public BaseViewModelImpl(@NonNull BaseApplication application, RepositoryProvider model) {
        super(application, model);
    }

    @Override
    public ApiService getApiService() {
        // Looked up from the shared repository each time this is called.
        return model.getService(ApiService.class);
    }
}
