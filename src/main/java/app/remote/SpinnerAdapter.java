/*
 * Supplies a spinner with string rows: each item fills the spinnerText view of a
 * raw_spinner_layout row, its id is its position, and the list is held by reference as given.
 */
package app.remote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.res.IdRes;
import app.res.LayoutRes;

import java.util.List;

public final class SpinnerAdapter extends BaseAdapter {
   public final Context context;
   public final List<String> items;

   public SpinnerAdapter(Context context, List<String> items) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(items, "items");
      this.context = context;
      this.items = items;
   }

   @Override
   public String getItem(int position) {
      return this.items.get(position);
   }

   @Override
   public int getCount() {
      // An empty list reports 0 rows; otherwise the count is its size.
      if (!this.items.isEmpty()) {
         return this.items.size();
      }

      return 0;
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // Recycles convertView when the spinner passes one and inflates a new row otherwise, without
      // attaching it to parent, which only supplies layout params.
      if (convertView == null) {
         convertView = LayoutInflater.from(this.context).inflate(LayoutRes.raw_spinner_layout, parent, false);
         Intrinsics.checkNotNullExpressionValue(convertView, "inflate(...)");
      }

      View textView = convertView.findViewById(IdRes.spinnerText);
      Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
      ((TextView)textView).setText(this.items.get(position));
      return convertView;
   }
}
