/*
 * Builds the main form's ViewModel from a stored RemoteDataSource and Context.
 */
package app.remote;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryViewModelFactory implements ViewModelProvider.Factory {
   public final RemoteDataSource repository;
   public final Context context;

   public RepositoryViewModelFactory(RemoteDataSource mainFormRepositry, Context context) {
      Intrinsics.checkNotNullParameter(mainFormRepositry, "mainFormRepositry");
      Intrinsics.checkNotNullParameter(context, "context");
      this.repository = mainFormRepositry;
      this.context = context;
   }

   @Override
   public ViewModel create(Class modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      return new MainFormViewModel(this.repository, this.context);
   }

   @Override
   public ViewModel create(Class modelClass, CreationExtras extras) {
      // Uses the interface default, which androidx forwards to the one-argument create, so the
      // extras go unused.
      return ViewModelProvider.Factory.super.create(modelClass, extras);
   }
}
