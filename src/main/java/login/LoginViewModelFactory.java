/*
 * Carries the repository and context into each LoginViewModel. ViewModelProvider calls create only
 * when its owner has no stored LoginViewModel, so one repository serves the view model across
 * configuration changes. A null argument fails at once in the not-null checks.
 */
package login;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Always builds a LoginViewModel and ignores the requested class, so this factory fits only
 * that view model.
 */
public final class LoginViewModelFactory implements ViewModelProvider.Factory {
   public final LoginRepository repository;
   public final Context context;

   public LoginViewModelFactory(LoginRepository loginRepository, Context context) {
      Intrinsics.checkNotNullParameter(loginRepository, "loginRepository");
      Intrinsics.checkNotNullParameter(context, "context");
      this.repository = loginRepository;
      this.context = context;
   }

   @Override
   public ViewModel create(Class modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      return new LoginViewModel(this.repository, this.context);
   }
}
