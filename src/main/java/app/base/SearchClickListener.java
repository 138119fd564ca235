/*
 * Runs a store search for the text in HomeActivity's search field. A non-empty term is URL-encoded
 * into the search address and opened with ACTION_VIEW, and when online it is logged as
 * "searchTerm" in a "home" event. An empty field shows a long toast with the
 * error_emptySearchInput string instead.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ixdetia.app.R;
import com.ixdetia.app.activities.HomeActivity;

import app.review.NetworkUtils;
import app.util.Strings;

public class SearchClickListener implements View.OnClickListener {

    public final HomeActivity homeActivity;
    public final Activity context;

    public SearchClickListener(HomeActivity homeActivity, Activity context) {
        this.homeActivity = homeActivity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        String searckKeyword = homeActivity.searchInput.getText().toString();
        // Only the empty string is refused; a term of spaces passes, and " " is encoded as "%20".
        if(!searckKeyword.isEmpty()) {
            String url = Strings.concat("https://www.iherb.com/search?rcode=REFERRAL_CODE&kw=", Uri.encode(searckKeyword));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            homeActivity.startActivity(intent);
            if (NetworkUtils.isOnline(context)) {
                Bundle bundle = new Bundle();
                bundle.putString("searchTerm", searckKeyword);
                homeActivity.analytics.logEvent("home", bundle);
            }
        }
        else {
            String errorMessage = homeActivity.getResources().getString(R.string.error_emptySearchInput);
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
