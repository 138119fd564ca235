/*
 * Builds a list of deals from three parallel string resources. Types give the titles and the row
 * count, image names are resolved to drawables by name, and links are read by DealClickListener
 * when a row is tapped. Each row layout holds two icon-and-title pairs, and only one pair is shown
 * per row, alternating with position, so successive deals appear on opposite sides.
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

import com.ixdetia.app.R;

import app.util.Strings;

public class DealsAdapter extends RecyclerView.Adapter<DealsAdapter.DealHolder> {
    public Activity activity;
    public String[] dealTypes;
    public String[] dealImages;
    public String[] dealLinks;

    public DealsAdapter(Activity activity) {
        this.activity = activity;
        dealTypes = activity.getResources().getStringArray(R.array.dealTypes);
        dealImages = activity.getResources().getStringArray(R.array.dealImages);
        dealLinks = activity.getResources().getStringArray(R.array.dealLinks);
    }

    @NonNull
    @Override
    public DealHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DealHolder(Strings.inflate(parent, R.layout.row_deals_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DealHolder holder, final int position) {
        // The image string is looked up as a drawable name in this app's package; getIdentifier
        // gives 0 when no such drawable exists.
        int iconId = activity.getResources().getIdentifier(dealImages[position], "drawable", activity.getPackageName());
        // Even positions use the second pair and odd ones the first, so position 0 shows
        // icon2/title2 and position 1 shows icon1/title1. The other pair is hidden each time
        // because a recycled holder may still show it.
        if (position % 2 == 0) {
            holder.icon1.setVisibility(View.GONE);
            holder.title1.setVisibility(View.GONE);
            holder.icon2.setVisibility(View.VISIBLE);
            holder.title2.setVisibility(View.VISIBLE);
            holder.icon2.setImageResource(iconId);
            holder.title2.setText(dealTypes[position]);
        } else {
            holder.icon2.setVisibility(View.GONE);
            holder.title2.setVisibility(View.GONE);
            holder.icon1.setVisibility(View.VISIBLE);
            holder.title1.setVisibility(View.VISIBLE);
            holder.icon1.setImageResource(iconId);
            holder.title1.setText(dealTypes[position]);
        }

        holder.background.setOnClickListener(new DealClickListener(DealsAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        // dealImages and dealLinks are indexed with the same positions, so each must be at least
        // this long.
        return dealTypes.length;
    }

    public class DealHolder extends RecyclerView.ViewHolder {
        public TextView title1;
        public TextView title2;
        public ImageView icon1;
        public ImageView icon2;
        public RelativeLayout background;

        public DealHolder(View view) {
            super(view);
            title1 = view.findViewById(R.id.dealType1);
            title2 = view.findViewById(R.id.dealType2);
            icon1 = view.findViewById(R.id.dealsIcon1);
            icon2 = view.findViewById(R.id.dealsIcon2);
            background = view.findViewById(R.id.backgroundItem);
        }
    }
}
