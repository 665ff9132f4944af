/*
 * Holds the API service and context that every BaseViewModel it makes shares. ViewModelProvider
 * calls create only when its owner has no view model of that class stored yet, so one
 * BaseViewModel, with its token LiveData, lasts across configuration changes. A null argument
 * fails at once in the not-null checks.
 */
package base;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import api.ApiService;

/**
 * Always builds a BaseViewModel and ignores the requested class, so this factory fits only
 * that view model.
 */
public final class BaseViewModelFactory implements ViewModelProvider.Factory {
   public final ApiService apiService;
   public final Context context;

   public BaseViewModelFactory(ApiService apiService, Context context) {
      Intrinsics.checkNotNullParameter(apiService, "apiService");
      Intrinsics.checkNotNullParameter(context, "context");
      this.apiService = apiService;
      this.context = context;
   }

   @Override
   public ViewModel create(Class modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      return new BaseViewModel(this.apiService, this.context);
   }
}
