/*
 * Shows a list of promotions fetched for the device language. The constructor shows the loading
 * animation, hides the empty view and requests the list. A PromotionListCallback then stores the
 * response's array in items and redraws. Binding fills each row with title, description, image and
 * expiration text, plus a PromotionClickListener for its link and id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixdetia.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.helpers.ApiClient;
import app.util.Strings;

public class PromotionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Null until the callback stores the response, which is why getItemCount checks for null.
     */
    public JSONArray items;

    public PromotionListAdapter(Activity activity, LottieAnimationView loadingView, RelativeLayout emptyView) {
        this.activity = activity;

        // The locale's three-letter language code is passed through ApiClient.normalizeLanguage
        // and appended to the request as the lang parameter.
        String iso3Country = activity.getResources().getConfiguration().locale.getISO3Language();
        String language = ApiClient.normalizeLanguage(iso3Country);

        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        String url = "http://api.example/APIs/getPromotionList.php?lang=";
        url = Strings.concat(url, language);
        // This adapter is passed twice because the callback keeps two references, and both point
        // here.
        ApiClient.fetchJson(this.activity, url, new PromotionListCallback(this, loadingView, emptyView, this));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = Strings.inflate(parent, R.layout.row_promotion_list, parent, false);
        return new PromotionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PromotionViewHolder promotionViewHolder = (PromotionViewHolder) holder;

        try {

            // All six fields are read before any view is set, so one missing key skips the whole
            // row, click listener included.
            JSONObject promotionObject = items.getJSONObject(position);

            String promotionId = promotionObject.getString("ID");
            String promotionTitle = promotionObject.getString("Title");
            String promotionDescription = promotionObject.getString("Description");
            String promotionImageUrl = promotionObject.getString("Image_Url");
            String promotionLink = promotionObject.getString("Link");
            String promotionExpiration = promotionObject.getString("End_Date");

            promotionViewHolder.title.setText(promotionTitle);
            promotionViewHolder.description.setText(promotionDescription);

            // Glide loads the image asynchronously, center-cropped to the view's bounds.
            RequestBuilder<Drawable> imageRequestBuilder = Glide.with(activity).load(promotionImageUrl).centerCrop();
            imageRequestBuilder.into(promotionViewHolder.image);

            String headerText = activity.getString(R.string.promotionExpiration);

            // An empty End_Date or the literal text "null" both clear the expiration line. Any
            // other value X is shown as the localized header, a space, then X.
            if (!promotionExpiration.equals("")) {
                String expiration = "";

                if (!promotionExpiration.equals("null")) {
                    expiration = headerText + " " + promotionExpiration;
                }

                promotionViewHolder.expiration.setText(expiration);
            }
            else {
                promotionViewHolder.expiration.setText("");
            }

            promotionViewHolder.wrapper.setOnClickListener(new PromotionClickListener(this, promotionLink, promotionId));
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until the first successful response has set items.
        return items != null ? items.length() : 0;
    }

    /**
     * Holds the row's views, looked up once per inflated layout.
     */
    public class PromotionViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout wrapper;
        public ImageView image;
        public TextView title, description, expiration;

        public PromotionViewHolder(View view) {
            super(view);
            wrapper = view.findViewById(R.id.itemWrapper);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            expiration = view.findViewById(R.id.expiration);
            image = view.findViewById(R.id.image);
        }
    }
}
