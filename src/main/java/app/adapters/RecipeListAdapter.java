/*
 * Shows a list of recipes, each row an image loaded by Glide and a title, from a JSONArray that
 * starts empty. The constructor starts a thread running LoadFoodTask with this adapter, the
 * category and the language code. The list stays empty until recipes is replaced and the adapter
 * notified, as RecipeListResponseHandler does. Row taps go to FoodItemClickListener with the row
 * position.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixdetia.app.R;

import org.json.JSONArray;
import org.json.JSONException;

import common.helpers.ApiClient;
import app.util.Strings;

public class RecipeListAdapter extends RecyclerView.Adapter<RecipeListAdapter.RecipeHolder> {

    public Activity activity;
    /**
     * Starts as an empty array so getItemCount returns 0 before any data arrives, instead of
     * failing on null.
     */
    public JSONArray recipes = new JSONArray();

    public RecipeListAdapter(Activity activity, String category) {
        this.activity = activity;
        // The device locale's three-letter language code is converted by ApiClient.normalizeLanguage
        // before the request.
        String lang = ApiClient.normalizeLanguage(activity.getResources().getConfiguration().locale.getISO3Language());
        // The task runs on its own thread, so the constructor returns at once.
        Thread loadRecipes = new Thread(new LoadFoodTask(this, activity, category, lang));
        loadRecipes.start();
    }

    @NonNull
    @Override
    public RecipeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecipeHolder(Strings.inflate(parent, R.layout.row_selection_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecipeHolder holder, final int position) {
        holder.item.setOnClickListener(new FoodItemClickListener(RecipeListAdapter.this, position));

        // "Image" and "Title" are read in separate try blocks, so an entry missing one field still
        // gets the other.
        try {
            Glide.with(activity).load(recipes.getJSONObject(position).getString("Image")).centerCrop().placeholder(R.drawable.ic_app_logo_placeholder).into(holder.image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            holder.name.setText(recipes.getJSONObject(position).getString("Title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return recipes.length();
    }

    public class RecipeHolder extends RecyclerView.ViewHolder {
        public RelativeLayout item;
        public ImageView image;
        public TextView name;

        public RecipeHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.selectionListItem);
            image = itemView.findViewById(R.id.selectionListItem_image);
            name = itemView.findViewById(R.id.selectionListItem_name);
        }
    }
}
