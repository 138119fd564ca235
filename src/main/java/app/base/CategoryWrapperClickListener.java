/*
 * Makes HomeActivity's category popup visible when the category wrapper is tapped, and
 * PopupBackgroundClickListener hides the same view again.
 */
package app.base;

import android.view.View;

import com.ixdetia.app.activities.HomeActivity;

/**
 * Shows the category popup list.
 */
public class CategoryWrapperClickListener implements View.OnClickListener {

    public final HomeActivity homeActivity;

    public CategoryWrapperClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        homeActivity.popupBackground.setVisibility(View.VISIBLE);
    }
}
