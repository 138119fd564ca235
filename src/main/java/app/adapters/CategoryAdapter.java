/*
 * Shows the names from the categoryNames string array as a list of text rows, one row per name,
 * and gives each title a CategoryClickListener built with this adapter and the row position. The
 * constructor reads everything up front: the stored category index from the "General" preferences,
 * the name array, and the popup background view from the activity's current layout.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdetia.app.R;

import app.base.CategorySelectionListener;
import app.util.Strings;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    public Activity activity;
    public CategorySelectionListener callback;
    public RelativeLayout popupBackground;
    public String[] categoryNames;
    public int categoryIndex;
    public SharedPreferences prefs;

    public CategoryAdapter(Activity activity, CategorySelectionListener callback) {
        this.activity = activity;
        this.callback = callback;
        prefs = activity.getSharedPreferences("General", Context.MODE_PRIVATE);
        // -1 is the value when no index has been stored yet.
        categoryIndex = prefs.getInt("categoryIndex", -1);
        categoryNames = activity.getResources().getStringArray(R.array.categoryNames);
        activity.getResources().getStringArray(R.array.categoryTypes);
        // findViewById searches the activity's content view, so this is null if that layout has no
        // popup_list_background.
        popupBackground = (RelativeLayout) activity.findViewById(R.id.popup_list_background);
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(Strings.inflate(parent, R.layout.row_text_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, final int position) {
        // The row count comes from categoryNames.length, so position always indexes inside the
        // array.
        holder.title.setText(categoryNames[position]);
        holder.title.setOnClickListener(new CategoryClickListener(CategoryAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return categoryNames.length;
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public CategoryHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item);
        }
    }
}
