/*
 * Builds the home screen from three parts. A banner is filled from a language-specific request,
 * the search box is prefilled from a "searchTerm" extra, and a category picker opens a popup list
 * with a dismissable background. The chosen category index is kept in the "General" preferences
 * under "categoryIndex". updateCategorySelection reads that index to switch the picker between its
 * placeholder and selected looks and to show or hide the info list. The fields are public, and
 * each listener is constructed with this activity.
 */
package com.ixdetia.app.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CategoryAdapter;
import app.adapters.InfoSelectionAdapter;
import app.base.BaseActivity;
import app.base.CategorySelectionListener;
import app.base.CategoryWrapperClickListener;
import app.base.PopupBackgroundClickListener;
import app.base.SearchClickListener;
import app.base.SearchKeyListener;
import app.base.TextResponseHandler;
import app.util.Strings;

import common.helpers.ApiClient;

import com.ixdetia.app.R;

import androidx.recyclerview.widget.DividerItemDecoration;

public class HomeActivity extends BaseActivity {
    public InfoSelectionAdapter infoAdapter;
    public RecyclerView infoList;
    /**
     * This is the picker control, whose background and text colour change with the selection
     * state.
     */
    public RelativeLayout categoryWrapper;
    public TextView categoryText;
    public ImageView categoryIcon;
    public RelativeLayout popupBackground;
    public RecyclerView popupList;
    /**
     * updateCategorySelection also reads this adapter's categoryIndex to pick the name it
     * displays.
     */
    public CategoryAdapter categoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        initViews();

        setUpHeader(null, true, false, false);

        // Banner
        final TextView textView = (TextView) findViewById(R.id.banner);
        textView.setVisibility(View.GONE);

        String language = ApiClient.normalizeLanguage(getResources().getConfiguration().locale.getISO3Language());
        String textLink = Strings.concat("http://api.example/APIs/getBannerText.php?lang=", language);
        TextResponseHandler listener = new TextResponseHandler(this, textView);
        ApiClient.fetchJson(this, textLink, listener);

        RelativeLayout searchBarWrapper = (RelativeLayout)findViewById(R.id.searchBarWrapper);

        // searchInput and searchIcon are inherited fields. They are assigned here so that their
        // listeners can be attached below.
        searchInput = (EditText) findViewById(R.id.searchInput);
        searchIcon = (ImageView) findViewById(R.id.searchIcon);

        // Search term passed in the intent
        final String searchString = getIntent().getStringExtra("searchTerm");

        // Without a searchTerm extra, the box keeps whatever text the layout gives it.
        if (searchString != null) {
            searchInput.setText(searchString);
        }

        final SearchKeyListener keyListener = new SearchKeyListener(this, this);

        searchInput.setOnKeyListener(keyListener);

        final SearchClickListener searchClickListener = new SearchClickListener(this, this);

        searchIcon.setOnClickListener(searchClickListener);

        // updateCategorySelection, called below, uses infoList, so this assignment has to come
        // before that call.
        infoList = findViewById(R.id.infoSelectionList);

        categoryWrapper  = findViewById(R.id.categorySelectionWrapper);
        categoryText  = findViewById(R.id.categorySelection);
        categoryIcon  = findViewById(R.id.categorySelectorIcon);
        popupBackground = findViewById(R.id.popup_list_background);
        popupList  = findViewById(R.id.popup_list);

        // Tapping the picker is handled by CategoryWrapperClickListener, and tapping the popup
        // background by its own listener.
        final CategoryWrapperClickListener clickListener = new CategoryWrapperClickListener(this);
        categoryWrapper.setOnClickListener(clickListener);

        final PopupBackgroundClickListener backgroundClickListener = new PopupBackgroundClickListener(this);
        popupBackground.setOnClickListener(backgroundClickListener);

        final CategorySelectionListener selectionListener = new CategorySelectionListener(this);
        popupList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        popupList.setLayoutManager(layoutManager);
        // categoryAdapter must exist before updateCategorySelection runs, because the selected
        // branch reads its categoryIndex.
        categoryAdapter = new CategoryAdapter(this, selectionListener);
        popupList.setAdapter(categoryAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        popupList.addItemDecoration(dividerItemDecoration);
        // Applies the stored selection before the info list's adapter is attached.
        updateCategorySelection();

        infoList = findViewById(R.id.infoSelectionList);
        infoList.setHasFixedSize(true);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        infoList.setLayoutManager(layoutManager2);
        infoAdapter = new InfoSelectionAdapter(this);
        infoList.setAdapter(infoAdapter);
        DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        infoList.addItemDecoration(dividerItemDecoration2);
        setUpNavigation();
    }

    /**
     * Reads "categoryIndex" from the "General" preferences, where -1 means nothing has been
     * chosen, and then restyles the picker. The stored value only decides which look applies. The
     * displayed name comes from categoryAdapter.categoryIndex, so a stored 2 together with adapter
     * index 2 shows categoryNames[2]. An adapter index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void updateCategorySelection() {
        SharedPreferences general = getSharedPreferences("General", MODE_PRIVATE);
        int categoryIndex = general.getInt("categoryIndex", -1);
        String categoryName;

        // No category chosen yet
        if (categoryIndex == -1) {
            infoList.setVisibility(View.GONE);
            categoryIcon.setVisibility(View.GONE);
            // A dashed border and grey placeholder text mark the empty state.
            categoryWrapper.setBackground(getResources().getDrawable(R.drawable.dash_border));
            categoryText.setTextColor(getResources().getColor(R.color.grey));
            categoryName = getResources().getString(R.string.category_selector_placeholder);
        }
        else {
            infoList.setVisibility(View.VISIBLE);
            categoryIcon.setVisibility(View.VISIBLE);
            // A chosen category is shown on a filled background with white text.
            categoryWrapper.setBackground(getResources().getDrawable(R.drawable.primary_curve_background));
            categoryText.setTextColor(getResources().getColor(R.color.white));
            String[] categoryArray = getResources().getStringArray(R.array.categoryNames);
            categoryName = categoryArray[categoryAdapter.categoryIndex];
        }
        categoryText.setText(categoryName);
    }

}
