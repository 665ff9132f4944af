/*
 * Supplies the transaction repository and context to each TransactionViewModel the provider
 * creates. The provider calls create only when its owner holds no TransactionViewModel yet. The
 * class argument is checked for null but otherwise unused, and a null repository or context fails
 * at construction.
 */
package transaction;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import app.transaction.TransactionRepository;
import app.transaction.TransactionViewModel;

/**
 * Always builds a TransactionViewModel and ignores the requested class, so this factory fits only
 * that view model.
 */
public final class TransactionViewModelFactory implements ViewModelProvider.Factory {
   public final TransactionRepository repository;
   public final Context context;

   public TransactionViewModelFactory(TransactionRepository viewTransactionRepo, Context context) {
      Intrinsics.checkNotNullParameter(viewTransactionRepo, "viewTransactionRepo");
      Intrinsics.checkNotNullParameter(context, "context");
      this.repository = viewTransactionRepo;
      this.context = context;
   }

   @Override
   public ViewModel create(Class modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      return new TransactionViewModel(this.repository, this.context);
   }
}
