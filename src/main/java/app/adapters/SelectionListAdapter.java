/*
 * Lists recipes for a selection. Each row shows an image and title and opens through a
 * RecipeClickListener given this adapter and the row position. The constructor starts a background
 * thread running a RecipeLoader with the selection and the device language. Rows come from
 * whatever array is assigned to items, as SelectionListCallback does on success.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixdetia.app.R;

import org.json.JSONArray;
import org.json.JSONException;

import common.helpers.ApiClient;
import app.util.Strings;

public class SelectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public JSONArray items;

    public SelectionListAdapter(Activity activity, String recipeSelection) {
        // Initialized before the loader starts so getItemCount can run on an empty array while the
        // thread works.
        items = new JSONArray();
        this.activity = activity;
        // The three-letter language code is normalized by ApiClient before being handed to the
        // loader.
        String iso3Country = activity.getResources().getConfiguration().locale.getISO3Language();
        String language = ApiClient.normalizeLanguage(iso3Country);
        Thread loader = new Thread(new RecipeLoader(this, activity, recipeSelection, language));
        loader.start();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = Strings.inflate(parent, R.layout.row_selection_list, parent, false);
        return new SelectionListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        SelectionListViewHolder selectionListViewHolder = (SelectionListViewHolder) holder;

        // The listener is attached before the JSON reads, so the row stays clickable even if its
        // fields are missing.
        selectionListViewHolder.wrapper.setOnClickListener(new RecipeClickListener(this, position));

        try {
            // The placeholder logo shows while the image loads. A missing "Image" key skips only
            // the image, because the title below is read separately.
            RequestBuilder<Drawable> imageRequestBuilder = Glide.with(activity).load(items.getJSONObject(position).getString("Image")).centerCrop();
            imageRequestBuilder.placeholder(R.drawable.ic_app_logo_placeholder).into(selectionListViewHolder.image);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            selectionListViewHolder.name.setText(items.getJSONObject(position).getString("Title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.length();
    }

    /**
     * Caches the row's wrapper, image and name views.
     */
    public class SelectionListViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout wrapper;
        public ImageView image;
        public TextView name;

        public SelectionListViewHolder(View view) {
            super(view);
            wrapper = view.findViewById(R.id.selectionListItem);
            image = view.findViewById(R.id.selectionListItem_image);
            name = view.findViewById(R.id.selectionListItem_name);
        }
    }
}
