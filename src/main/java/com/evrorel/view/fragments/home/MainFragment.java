/*
 * Home screen: a ViewPager with five tabs, a search bar, and one PostsFragment that is reused to
 * show post lists. The search result and Otto bus events (a category choice, a recent search, or a
 * filtered search) change that fragment's filter. openPostsFragment then either refreshes the list
 * in place, if it is attached, or adds it over the activity's child_fragment_container with a
 * back-stack entry. Banners fetched on each view creation are given to four of the tab fragments.
 * setRetainInstance keeps this instance and its fields across configuration changes.
 */
package com.evrorel.view.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.api.SuccessFailCallBack;
import com.evrorel.presenter.client.model.BannersResponse;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.FieldValue;
import com.evrorel.presenter.client.model.SubCategoryFieldsInListPost;
import com.evrorel.presenter.client.model.SubCategoryResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.utils.Filters;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.adapter.ViewPagerAdapter;
import com.evrorel.view.components.SearchInCategories;
import com.evrorel.view.fragments.BaseFragment;
import com.evrorel.view.fragments.SearchAppFragment;
import com.evrorel.view.fragments.main.AdsFragment;
import com.evrorel.view.fragments.main.CategoriesFragment;
import com.evrorel.view.fragments.main.MyFollowingsFragment;
import com.evrorel.view.fragments.main.PostsFragment;
import com.evrorel.view.fragments.main.ShopsFragment;
import com.evrorel.view.fragments.main.ViewedFragment;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {
    @BindView(R.id.main_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.main_content_viewpager)
    public ViewPager viewPager;
    @BindView(R.id.main_search_layout)
    RelativeLayout searchLayout;

    /**
     * These are replaced with new instances by setupViewPager on every onCreateView.
     */
    BaseFragment adsFragment,
            categoriesFragment,
            myFollowingsFragment,
            viewedFragment,
            shopsFragment;

    /**
     * One instance is reused for every post list opened from this screen; only its filter changes.
     */
    PostsFragment postsFragment;

    String lastSearch = "";
    /**
     * Stays null until getBanner succeeds at least once.
     */
    public ArrayList<BannersResponse> bannersResponses;

    public MainFragment() {
    }

    public static MainFragment newInstance() {

        MainFragment fragment = new MainFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, v);
        // Because the instance is retained, postsFragment and lastSearch survive a rotation while
        // the views are rebuilt here.
        setRetainInstance(true);
        // The pager runs first, so the tab fragments exist before the banner callback calls
        // loadAllBanners.
        setupViewPager(viewPager);
        // Created only when none exists yet; a retained instance keeps its earlier list and
        // filter.
        if (postsFragment == null)
            postsFragment = PostsFragment.newInstance(new Filters());
        // After a rotation the activity restores the shown list as a new instance; that one is
        // kept, so later opens change it rather than add a second list.
        for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments())
            if (fragment instanceof PostsFragment && fragment.getId() == R.id.child_fragment_container)
                postsFragment = (PostsFragment) fragment;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match the pager order set in setupViewPager: 0 ads, 1 categories,
                // 2 shops, 3 viewed, 4 following.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).addFragment(SearchAppFragment.newInstance(null, new ObjectCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        // An empty search word does nothing. Any other word replaces the whole
                        // filter with a fresh Filters before the word is set, so earlier category
                        // and field filters are dropped.
                        lastSearch = (String) object;
                        if (lastSearch.length() > 0) {
                            postsFragment.setFilter(new Filters());
                            postsFragment.setFilterSearchWord(lastSearch);
                            openPostsFragment(false);
                        }
                    }
                }));
            }
        });

        tabLayout.setupWithViewPager(viewPager);

        // A failure is ignored, so bannersResponses keeps its earlier value, or stays null on
        // first load.
        presenter.getBanner(null, new SuccessFailCallBack() {
            @Override
            public void onSuccess(Object object) {
                bannersResponses = (ArrayList<BannersResponse>) object;
                loadAllBanners();
            }

            @Override
            public void onFail(Object o) {

            }
        });
        return v;
    }

    private void loadAllBanners() {
        // Does nothing for a null or empty list. Only these four tab fragments receive banners;
        // shopsFragment is not passed them.
        if (bannersResponses != null && bannersResponses.size() > 0) {
            categoriesFragment.loadBanner(bannersResponses);
            myFollowingsFragment.loadBanner(bannersResponses);
            viewedFragment.loadBanner(bannersResponses);
            adsFragment.loadBanner(bannersResponses);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager makes the tab pages children of this fragment, separate from
        // the posts list added through the activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adsFragment = AdsFragment.newInstance();
        categoriesFragment = CategoriesFragment.newInstance();
        myFollowingsFragment = MyFollowingsFragment.newInstance();
        viewedFragment = ViewedFragment.newInstance();
        shopsFragment = ShopsFragment.newInstance();

        adapter.addFragment(adsFragment, getString(R.string.ads));
        adapter.addFragment(categoriesFragment, getString(R.string.categories));
        adapter.addFragment(shopsFragment, getString(R.string.shops));
        adapter.addFragment(viewedFragment, getString(R.string.viewed));
        adapter.addFragment(myFollowingsFragment, getString(R.string.following));
        viewPager.setAdapter(adapter);
        // With five pages and a limit of five on each side, every page stays created once made, so
        // loadBanner can reach tabs that are not on screen.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(0);

    }

    @Subscribe
    public void onEvent(final Event event) {
        // Handling is moved to the UI thread before any fragment or view is touched.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {

                    // The chooser screen is closed only when the event carries no exception. The
                    // category and subcategory are applied and the list opened in either case;
                    // data holds the category and contextData holds the subcategory.
                    case ChooseSubCategoryOk:
                        if (event.exception == null) {
                            onBackButtonPressed();
                        }
                        postsFragment.setFilterCategorySubCategory((CategoryResponse) event.data, (SubCategoryResponse) event.contextData);
                        openPostsFragment(false);
                        break;
                    case OpenPostsFragmentForRecentSearch:
                        // An attached list is removed through the activity before its filter is
                        // replaced. If no list exists yet, one is created directly with the
                        // event's filters.
                        if (postsFragment != null) {
                            if (postsFragment.isAdded())
                                ((BaseActivity) getActivity()).removeFragment(postsFragment);
                            postsFragment.setFilter((Filters) event.data);
                        } else
                            postsFragment = PostsFragment.newInstance((Filters) event.data);
                        openPostsFragment(true);
                        break;
                    // Clears the search word, then sets the category and subcategory. It builds a
                    // field filter list with at most one entry.
                    case openPostsWithFilter:
                        SearchInCategories searchInCategories = (SearchInCategories) event.data;

                        postsFragment.setFilterSearchWord("");
                        postsFragment.setFilterCategorySubCategory(searchInCategories.getCategoryResponse(), searchInCategories.getSubCategoryResponse());
                        ArrayList<SubCategoryFieldsInListPost> subCategoryFieldsInListPosts = new ArrayList<>();
                        // Example: lov1FieldId 7 with a lov1 whose id is 42 gives one entry, field
                        // 7 with value "42". lov1FieldId 0 gives an empty list, which clears
                        // earlier field filters. A positive id with a null lov1 gives an entry
                        // with no values.
                        if (searchInCategories.getLov1FieldId() > 0) {
                            SubCategoryFieldsInListPost subCategoryFieldsInListPost = new SubCategoryFieldsInListPost();
                            subCategoryFieldsInListPost.setFieldId(searchInCategories.getLov1FieldId());
                            if (searchInCategories.getLov1() != null) {
                                List<FieldValue> fieldValues = new ArrayList<>();
                                FieldValue fieldValue = new FieldValue();
                                fieldValue.setFieldValue(searchInCategories.getLov1().getId() + "");
                                fieldValues.add(fieldValue);
                                subCategoryFieldsInListPost.setFieldValuesList(fieldValues);
                            }
                            subCategoryFieldsInListPosts.add(subCategoryFieldsInListPost);
                        }
                        postsFragment.setFilterFieldsInListPosts(subCategoryFieldsInListPosts);

                        openPostsFragment(true);
                        break;
                }
            }
        });
    }

    /**
     * The flag is stored on the list before either path, so both a refresh and a first display see
     * it.
     */
    public void openPostsFragment(boolean fromRecentSearchScreen) {
        postsFragment.fromRecentSearchScreen = fromRecentSearchScreen;
        if (postsFragment.isAdded())
            postsFragment.updateList(false);
        else {
            // The list is added through the activity's manager, not the child manager. That
            // matches the lookup in onCreateView, and the back-stack entry lets Back remove the
            // list again.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // The four animations are enter, exit, pop-enter and pop-exit, so going back plays the
            // reverse slide.
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
            ft.addToBackStack(null).add(R.id.child_fragment_container, postsFragment);
            ft.commit();
        }
    }
}
