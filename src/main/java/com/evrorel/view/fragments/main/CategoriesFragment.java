/*
 * Shows a two-column grid of categories together with a banner carousel. onCreateView reads two
 * cached JSON strings from shared preferences. Only when both are non-empty does it build the
 * spaced grid and a CategoriesAdapter, which receives the bus, the category list and the
 * all-categories object. Banners come from the parent MainFragment through loadBanner, and
 * onDestroyView releases the view bindings.
 */
package com.evrorel.view.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.model.BannersResponse;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.InlineResponse2002AllCat;
import com.evrorel.utils.Utils;
import com.evrorel.view.adapter.CategoriesAdapter;
import com.evrorel.view.components.GridSpacingItemDecoration;
import com.evrorel.view.fragments.BaseFragment;
import com.evrorel.view.fragments.home.MainFragment;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

public class CategoriesFragment extends BaseFragment {

    @BindView(R.id.categories_gridview)
    RecyclerView caegoriesGridView;
    @BindView(R.id.dots_indicator)
    PageIndicatorView dotsIndicator;
    @BindView(R.id.ads_images_view_pager)
    LoopingViewPager bannerViewpager;
    @BindView(R.id.categories_viewpager_layout)
    RelativeLayout bannerLayout;

    private Unbinder unbinder;

    public static CategoriesFragment newInstance() {
        return new CategoriesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        String categoryPrefsSaved = EvrorelApplication.get().getSharedPreferences().getString("categories", "");
        String allCategoryPrefsSaved = EvrorelApplication.get().getSharedPreferences().getString("all_categories", "");
        // If either cached string is empty, the grid gets no layout manager or adapter and shows
        // nothing, while the banner part below still runs.
        if (!categoryPrefsSaved.equals("") && !allCategoryPrefsSaved.equals("")) {
            ArrayList<CategoryResponse> categories = (ArrayList<CategoryResponse>) JsonUtil.deserializeToList(categoryPrefsSaved, CategoryResponse.class);
            InlineResponse2002AllCat allCategories = (InlineResponse2002AllCat) JsonUtil.deserializeToObject(allCategoryPrefsSaved, InlineResponse2002AllCat.class);
            /*Grid*/
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            caegoriesGridView.setLayoutManager(gridLayoutManager);
            // The spacing is read in pixels for the current screen density. It is passed together
            // with the same column count, 2, that the layout manager uses.
            int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.category_grid_spacing_half);
            caegoriesGridView.addItemDecoration(new GridSpacingItemDecoration(2, spacingInPixels, true));
            CategoriesAdapter categoriesAdapter = new CategoriesAdapter(getContext(), bus, categories, allCategories);
            caegoriesGridView.setAdapter(categoriesAdapter);
        }

        // As in AdsFragment, banners are set here only when MainFragment hosts this fragment and
        // already holds them.
        if (getParentFragment() instanceof MainFragment) {
            MainFragment mainFragment = (MainFragment) getParentFragment();
            if (mainFragment.bannersResponses != null) {
                loadBanner(mainFragment.bannersResponses);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views, so a later loadBanner call finds bannerLayout null and
        // does nothing. The null check on unbinder keeps a repeat call from throwing "Bindings
        // already cleared."
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void loadBanner(ArrayList<BannersResponse> bannersResponses) {
        try {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.VISIBLE);
                Utils.setBannerLayout(getContext(), bannerViewpager, dotsIndicator, bannersResponses);
            }
        } catch (Exception e){
            e.printStackTrace();
            EvrorelApplication.writeToLogFile("Exception: get banner ok ", e);
        }
    }
}
