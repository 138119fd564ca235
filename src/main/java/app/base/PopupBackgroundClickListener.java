/*
 * Hides HomeActivity's category popup when its background is tapped, undoing what
 * CategoryWrapperClickListener shows; both act on popupBackground.
 */
package app.base;

import android.view.View;

import com.ixdetia.app.activities.HomeActivity;

/**
 * A tap outside the category list hides the popup.
 */
public class PopupBackgroundClickListener implements View.OnClickListener {

    public final HomeActivity homeActivity;

    public PopupBackgroundClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        homeActivity.popupBackground.setVisibility(View.GONE);
    }
}
