/*
 * Binds each transaction detail into a data-binding row and passes taps on that row's view-more
 * button back to the screen through listener.DecisionListener. The adapter reads its list when it
 * binds, so the rows follow whatever the owner's list holds at the last notify call.
 * setDecisionListener must be called before any row is tapped, because the click calls the
 * listener directly.
 */
package transaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.binding.TransactionDetailBinding;
import app.res.LayoutRes;
import coop.nddb.npdd.models.TransactionDetailsModel;
import listener.DecisionListener;

/**
 * Shows each TransactionDetail as a raw_transaction_layout row. The list is stored as given, not
 * copied, so the owner fills it and calls notifyDataSetChanged. A row's view-more button reports
 * its detail to the decision listener.
 */
public final class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {
   public final Context context;
   public final List<TransactionDetailsModel.TransactionDetail> items;
   public DecisionListener decisionListener;

   public TransactionAdapter(Context context, List<TransactionDetailsModel.TransactionDetail> mList) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(mList, "mList");
      this.context = context;
      this.items = mList;
   }

   public final void setDecisionListener(DecisionListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.decisionListener = listener;
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // The mapper picks the binding class from the inflated layout's root tag.
      TransactionDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.context),
              LayoutRes.raw_transaction_layout, parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
      return new ViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      TransactionDetailsModel.TransactionDetail transactionDetail = this.items.get(position);
      holder.binding.setTransactionDetail(transactionDetail);
      // executePendingBindings applies the new detail now rather than on the next frame, so a
      // recycled row never shows the previous transaction while RecyclerView measures it.
      holder.binding.executePendingBindings();
      // Set again on every bind because holders are recycled: the new lambda replaces the old one
      // and captures this position's detail, so a tap always reports the row's current item.
      holder.binding.viewMoreButton.setOnClickListener(view -> this.decisionListener.onTransactionSelected(transactionDetail));
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public static final class ViewHolder extends RecyclerView.ViewHolder {
      public final TransactionDetailBinding binding;

      public ViewHolder(TransactionDetailBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }
   }
}
