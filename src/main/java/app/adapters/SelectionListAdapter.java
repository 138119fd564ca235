package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdetia.app.R;

import org.json.JSONArray;
import org.json.JSONException;

import app.network.ApiClient;
import app.util.Strings;

public class SelectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public JSONArray items;

    public SelectionListAdapter(Activity activity, String recipeSelection) {
        items = new JSONArray();
        this.activity = activity;
        String iso3Country = activity.getResources().getConfiguration().locale.getISO3Language();
        String language = ApiClient.languageCode(iso3Country);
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

        selectionListViewHolder.wrapper.setOnClickListener(new RecipeClickListener(this, position));

        try {
            c.d.a.g_2 imageRequestBuilder = (c.d.a.g_2) c.d.a.b.e(activity).m(items.getJSONObject(position).getString("Image")).e();
            ((c.d.a.g_2) imageRequestBuilder.i(R.drawable.ic_app_logo_placeholder)).v(selectionListViewHolder.image);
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
