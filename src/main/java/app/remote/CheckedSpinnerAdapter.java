/*
 * Shows a list of strings in a spinner, one raw_spinner_layout row per item, with the item text in
 * its spinnerText view. getCount sizes the list and getView fills recycled or newly inflated rows;
 * an item's id is simply its position. The list is kept as given, not copied.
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

public final class CheckedSpinnerAdapter extends BaseAdapter {
   public final Context context;
   public final List<String> items;

   public CheckedSpinnerAdapter(Context context, List<String> items) {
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
      // Gives the list size, or 0 for an empty list.
      if (!this.items.isEmpty() && this.items.size() > 0) {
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
      // Inflates a new row only when none can be reused; parent supplies layout params, while
      // attachToRoot is false because the spinner attaches the row itself.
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
