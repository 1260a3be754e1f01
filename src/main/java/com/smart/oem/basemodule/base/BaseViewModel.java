package com.smart.oem.basemodule.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.data.RepositoryProvider;

import base.ApiService;
import base.BaseApplication;

/**
 * View model base: holds the shared repository that its subclasses subscribe their calls through.
 */
public abstract class BaseViewModel extends AndroidViewModel {
    /**
     * One repository, read under each of these names by the subclasses.
     */
    public final RepositoryProvider model, repository, m, repositoryProvider;

    public BaseViewModel(@NonNull BaseApplication application, RepositoryProvider model) {
        super(application);
        // The chained assignment gives all four fields the same reference, so subclasses may use
        // any of the names.
        this.model = repository = m = repositoryProvider = model;
    }

    /**
     * The Retrofit interface this view model calls.
     */
    public abstract ApiService getApiService();
}
