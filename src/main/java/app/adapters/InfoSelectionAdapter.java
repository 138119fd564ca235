/*
 * Builds the menu of info selections for a chosen category and shows it in a RecyclerView. The
 * constructor reads six string arrays from resources and immediately starts a network fetch. The
 * fetch's success callback assembles seven JSON row objects into selections and redraws the list,
 * and binding reads each row's icon, label and selection back out. Row clicks go to a
 * SectionClickListener built from the row's object and position. Loading runs from the constructor
 * and finds its views through the activity, so the activity's layout must already hold the
 * progress bar and list when this adapter is created.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdetia.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.helpers.ApiClient;
import com.android.volley.VolleyError;
import app.review.ResponseCallback;
import app.util.Strings;

public class InfoSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Starts empty, so getItemCount returns 0 until a successful fetch replaces it; with no saved
     * category it stays empty.
     */
    public JSONArray selections = new JSONArray();

    /**
     * icons and labels are indexed by row position, so each needs at least seven entries; the
     * other four arrays are indexed by the saved category index.
     */
    public String[] icons, labels, categoryTypes, productPages, articlePages, categoryNames;

    public InfoSelectionAdapter(Activity activity) {
        this.activity = activity;

        icons = activity.getResources().getStringArray(R.array.selectionIcons);
        labels = activity.getResources().getStringArray(R.array.selectionLabels);
        productPages = activity.getResources().getStringArray(R.array.categoryProductPages);
        articlePages = activity.getResources().getStringArray(R.array.categoryArticlePages);
        categoryTypes = activity.getResources().getStringArray(R.array.categoryTypes);
        categoryNames = activity.getResources().getStringArray(R.array.categoryNames);

        loadSelections();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = Strings.inflate(parent, R.layout.row_info_selection, parent, false);
        return new SelectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SelectionViewHolder selectionViewHolder = (SelectionViewHolder) holder;

        // Falls back to an empty object when the position has no object, so the lookups below
        // throw and are logged instead of crashing.
        JSONObject selectionObject = new JSONObject();

        try {
            selectionObject = selections.getJSONObject(position);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        // Rows built without a "selection" key, which are positions 1 and 2 in the list built by
        // loadSelections, leave this as the empty string.
        String selection = "";
        try {
            selection = selectionObject.getString("selection");
        } catch (JSONException e) {
            e.printStackTrace();

        }

        // The listener is created even when selection is empty, and it also receives the row's
        // whole object and position.
        selectionViewHolder.wrapper.setOnClickListener(new SectionClickListener(this, selection, selectionObject, position));

        try {
            // The first row shows the Lottie animation in place of the static icon. INVISIBLE
            // keeps the icon's space there, while other rows remove the animation with GONE.
            if (position == 0) {
                selectionViewHolder.icon.setVisibility(View.INVISIBLE);
                selectionViewHolder.iconAnimation.setVisibility(View.VISIBLE);
            }
            else {
                selectionViewHolder.iconAnimation.setVisibility(View.GONE);
                selectionViewHolder.icon.setVisibility(View.VISIBLE);

                // The icon value is a drawable name resolved at run time; getIdentifier returns 0
                // when no drawable has that name.
                int resId = activity.getResources().getIdentifier(selectionObject.getString("icon"), "drawable", activity.getPackageName());
                selectionViewHolder.icon.setImageResource(resId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            selectionViewHolder.label.setText(selectionObject.getString("label"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return selections.length();
    }

    public void loadSelections() {

        // Index -1 means no category has been saved, in which case nothing is fetched and the list
        // stays empty.
        SharedPreferences generalPreferences = activity.getSharedPreferences("General", Context.MODE_PRIVATE);
        final int categoryIndex = generalPreferences.getInt("categoryIndex", -1);

        if (categoryIndex >= 0) {

            final ProgressBar progressBar = activity.findViewById(R.id.infoSelectionListProgressBar);
            final RecyclerView recyclerView = activity.findViewById(R.id.infoSelectionList);

            // The list is hidden behind the progress bar until either callback swaps them back.
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            String url = Strings.builder("http://api.example/APIs/getSelectionInfoCounts.php?categoryType=")
                    .append(categoryTypes[categoryIndex]).toString();

            ApiClient.fetchJson(activity, url, new ResponseCallback() {
                @Override
                public void onSuccess(JSONObject response) {

                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // A new array is created for each response, so a repeated load replaces the
                    // rows instead of appending to them.
                    selections = new JSONArray();

                    String[] selectionOptions = new String[]{"Deals", "Video", "Recipe", "Food", "Herb"};

                    // Seven rows are built. Row 0 carries selection "Deals", rows 1 and 2 carry no
                    // selection, and rows 3 to 6 take selectionOptions[index - 2], so row 3 gets
                    // "Video" and row 6 gets "Herb".
                    for (int index = 0; index < 7; index++) {

                        // Count lookups; the values are not used, missing keys are only logged
                        switch (index) {
                            case 2:
                                try {
                                    response.getInt("Video");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 3:
                                try {
                                    response.getInt("Recipe");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 4:
                                try {
                                    response.getInt("Food");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 5:
                                try {
                                    response.getInt("Herb");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }

                        try {

                            JSONObject selectionObject = new JSONObject();

                            // Row 0 carries only icon, label and selection, with no category
                            // fields.
                            if (index == 0) {
                                selectionObject.put("icon", icons[index]);
                                selectionObject.put("label", labels[index]);
                                selectionObject.put("selection", selectionOptions[index]);

                                selections.put(selectionObject);
                            }
                            else if (index == 2) {
                                // Row 2 links to the category's article page instead of its
                                // product page and carries no selection.
                                selectionObject.put("icon", icons[index]);
                                selectionObject.put("label", labels[index]);
                                selectionObject.put("categoryType", categoryTypes[categoryIndex]);
                                selectionObject.put("productLink", articlePages[categoryIndex]);
                                selectionObject.put("categoryNames", categoryNames[categoryIndex]);

                                selections.put(selectionObject);
                            }
                            else {
                                // Rows 1 and 3 to 6 link to the category's product page.
                                selectionObject.put("icon", icons[index]);
                                selectionObject.put("label", labels[index]);
                                selectionObject.put("categoryType", categoryTypes[categoryIndex]);
                                selectionObject.put("productLink", productPages[categoryIndex]);
                                selectionObject.put("categoryNames", categoryNames[categoryIndex]);

                                if (index > 2) {
                                    selectionObject.put("selection", selectionOptions[index - 2]);
                                }

                                selections.put(selectionObject);
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Redraws once, after all seven rows are in place.
                    notifyDataSetChanged();
                }

                @Override
                public void onError(VolleyError error) {

                    // On failure the list is shown again with whatever selections it held before.
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Caches the row's views once so binding does not search the layout again.
     */
    public class SelectionViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout wrapper;
        public LottieAnimationView iconAnimation;
        public ImageView icon;
        public TextView label;

        public SelectionViewHolder(View view) {
            super(view);
            wrapper = view.findViewById(R.id.selectionWrapper);
            icon = view.findViewById(R.id.selectionIcon);
            iconAnimation = view.findViewById(R.id.selectionIconAnim);
            label = view.findViewById(R.id.selectionLabel);
        }
    }
}
