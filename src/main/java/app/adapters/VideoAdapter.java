/*
 * RecyclerView adapter for a list of videos, each an object in items with "Image" and "Title"
 * fields. The constructor finds the popup views and starts a background thread running a
 * VideoLoader that is given this adapter. items starts empty, so the list shows no rows until it
 * is filled. Each bound row gets a VideoPlayClickListener for its position, and the popup gets a
 * HideVideoClickListener. videoId, videoTitle and playbackSeconds are public state shared with
 * those listeners and with VideoPlayerListener.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixdetia.app.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.json.JSONArray;
import org.json.JSONException;

import common.helpers.ApiClient;
import app.util.Strings;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public FrameLayout videoWrapper;
    public YouTubePlayerView youTubePlayerView;
    public RelativeLayout popupLayout;
    public String videoId = "";
    public String videoTitle = "";
    /**
     * Latest playback time in seconds, overwritten by VideoPlayerListener.onCurrentSecond.
     */
    public float playbackSeconds = 0.0F;
    public JSONArray items = new JSONArray();
    public Activity activity;

    public VideoAdapter(Activity context, final String categoryType) {
        activity = context;
        popupLayout = context.findViewById(R.id.popup_video);
        videoWrapper = popupLayout.findViewById(R.id.videoWrapper);
        // The device locale's ISO3 language code goes through ApiClient.normalizeLanguage before
        // the check below.
        String locale = ApiClient.normalizeLanguage(context.getResources().getConfiguration().locale.getISO3Language());
        // Only a result of exactly "RU" is kept; any other language becomes an empty string.
        final String language = locale.equals("RU") ? locale : "";
        new Thread(new VideoLoader(this, context, categoryType, language)).start();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoAdapter.ViewHolder vh = (VideoAdapter.ViewHolder) holder;
        vh.itemLayout.setOnClickListener(new VideoPlayClickListener(this, position));
        // Set again on every bind; each call replaces the popup's previous listener.
        popupLayout.setOnClickListener(new HideVideoClickListener(this));
        try {
            // A row without "Image" skips the thumbnail, but the title is still tried in its own
            // block below.
            String url = items.getJSONObject(position).getString("Image");
            // The placeholder is shown until the image loads, and it stays if the load fails.
            Glide.with(activity).load(url).centerCrop().placeholder(R.drawable.ic_app_logo_placeholder).into(vh.thumbnail);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
        try {
            vh.nameText.setText(items.getJSONObject(position).getString("Title"));
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Strings.inflate(parent, R.layout.row_selection_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count follows items.length(), so the list stays empty until items holds entries.
        return items.length();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public ImageView thumbnail;
        public TextView nameText;
        public ViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.selectionListItem);
            thumbnail = view.findViewById(R.id.selectionListItem_image);
            nameText = view.findViewById(R.id.selectionListItem_name);
        }
    }
}
