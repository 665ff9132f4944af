/*
 * Adapts a list of strings to a spinner: getView puts each string into the spinnerText view of a
 * raw_spinner_layout row, and getItemId returns the position. The list is stored as given rather
 * than copied.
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

public final class StringSpinnerAdapter extends BaseAdapter {
   public final Context context;
   public final List<String> items;

   public StringSpinnerAdapter(Context context, List<String> items) {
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
      // Reports 0 rows for an empty list, otherwise one row per string.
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
      // A new row is inflated only when no view is offered for reuse; attachToRoot is false
      // because the spinner adds the row itself.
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
