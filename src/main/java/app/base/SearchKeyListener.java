/*
 * Runs the same store search as the search button, triggered by Enter in HomeActivity's search
 * field. A non-empty term is URL-encoded into the search address, opened with ACTION_VIEW, and
 * logged as "searchTerm" in a "home" event when online. An empty field shows a long toast with
 * error_emptySearchInput.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.ixdetia.app.R;
import com.ixdetia.app.activities.HomeActivity;

import app.review.NetworkUtils;
import app.util.Strings;

public class SearchKeyListener implements View.OnKeyListener {

    public final HomeActivity homeActivity;
    public final Activity context;

    public SearchKeyListener(HomeActivity homeActivity, Activity context) {
        this.homeActivity = homeActivity;
        this.context = context;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Tests the event's own key code rather than the keyCode parameter.
        if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Enter comes as a key-down and a key-up: both are consumed, and the search runs once,
            // on the down.
            if(event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            String searchKeyword = homeActivity.searchInput.getText().toString();
            // Only the empty string is refused; whitespace-only text is searched after encoding.
            if(!searchKeyword.isEmpty()) {
                String url = Strings.concat("https://www.iherb.com/search?rcode=REFERRAL_CODE&kw=", Uri.encode(searchKeyword));
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                homeActivity.startActivity(intent);
                if (NetworkUtils.isOnline(context)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("searchTerm", searchKeyword);
                    homeActivity.analytics.logEvent("home", bundle);
                }
            }
            else {
                String errorMessage = homeActivity.getResources().getString(R.string.error_emptySearchInput);
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            }
            // Returning true consumes Enter, so the field never receives it.
            return true;
        }
        // Every other key returns false and reaches the field's default handling.
        return false;
    }
}
