package app.base;

import com.ixdetia.app.activities.HomeActivity;

/**
 * Hands the home screen to the category picker, which updates it after a pick.
 */
public class CategorySelectionListener {

    public final HomeActivity homeActivity;

    public CategorySelectionListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }
}
