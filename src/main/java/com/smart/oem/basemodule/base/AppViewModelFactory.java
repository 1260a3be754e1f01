package com.smart.oem.basemodule.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.RepositoryProvider;

import base.BaseApplication;

/**
 * Builds view models through their (BaseApplication, RepositoryProvider) constructor.
 */
public class AppViewModelFactory implements ViewModelProvider.Factory {
    public final BaseApplication application;
    public final RepositoryProvider repository;

    public AppViewModelFactory(BaseApplication application, RepositoryProvider repository) {
        this.application = application;
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // The view model needs a public constructor taking exactly (BaseApplication,
            // RepositoryProvider). A missing constructor, or one that throws, becomes a
            // RuntimeException naming the class.
            return modelClass.getConstructor(BaseApplication.class, RepositoryProvider.class).newInstance(application, repository);
        } catch (Exception e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
