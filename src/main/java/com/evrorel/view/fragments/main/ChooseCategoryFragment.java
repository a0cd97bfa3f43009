/*
 * Shows a list for choosing a category. With no category it lists the top-level categories cached
 * as JSON in shared preferences; with a category it lists that category's subcategories under a
 * search box that filters them. newInstance sets the category and type, and onCreateView restores
 * them from the fragment arguments while the category field is still null. The mode decides which
 * layout is inflated, and both layouts must hold the back icon and the list, which ButterKnife
 * binds. Taps on items are handled by ChooseCategoriesAdapter, which gets the event bus and the
 * type.
 */
package com.evrorel.view.fragments.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.SubCategoryResponse;
import com.evrorel.view.adapter.ChooseCategoriesAdapter;
import com.evrorel.view.components.DividerItemDecorator;
import com.evrorel.view.fragments.BaseFragment;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class ChooseCategoryFragment extends BaseFragment {

    @BindView(R.id.choose_category_back_image)
    FontTextView backImageView;

    @BindView(R.id.choose_categories_recyclerview)
    RecyclerView categoriesRecyclerView;

    /**
     * Built in onCreateView. It stays null in top-level mode when no cached list exists, and then
     * nothing else here touches it.
     */
    ChooseCategoriesAdapter categoriesAdapter;

    CategoryResponse category;

    SearchView searchEditText;
    TextView categoryNameText;

    /**
     * Kept only to be handed to the adapter; this fragment does not branch on it.
     */
    int type;



    /**
     * category may be null, which selects top-level mode. type is only passed on to the adapter.
     * Both are also kept in the arguments, from which a fragment that the system recreates reads
     * them back.
     */
    public static ChooseCategoryFragment newInstance(CategoryResponse category,int type){
        ChooseCategoryFragment fragment = new ChooseCategoryFragment();
        fragment.category = category;
        fragment.type = type;
        Bundle args = new Bundle();
        args.putString("category", JsonUtil.serialize(category));
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // This runs only while category is null, so a category set by newInstance is kept as it
        // is. In top-level mode it re-reads the arguments on every view creation.
        if (category == null && getArguments() != null) {
            category = JsonUtil.deserializeToObject(getArguments().getString("category"), CategoryResponse.class);
            // If the key is absent, getInt falls back to the current value of type.
            type = getArguments().getInt("type", type);
        }
        View view;
        if (this.category == null){
            view = inflater.inflate(R.layout.fragment_choose_category,container,false);
        }else{
            view = inflater.inflate(R.layout.fragment_choose_subcategory,container,false);
            // These two views exist only in the subcategory layout. Looking them up here keeps
            // them out of the ButterKnife binding, which requires each bound view to be present in
            // whichever layout was inflated.
            searchEditText = (SearchView) view.findViewById(R.id.choose_category_search);
            categoryNameText = (TextView) view.findViewById(R.id.choose_category_cat_name);
            categoryNameText.setText(category.getName());
        }
        ButterKnife.bind(this,view);

        if (this.category != null) {

            // Turning iconified off both now and by default keeps the field expanded. clearFocus
            // then stops it taking focus when the screen opens.
            searchEditText.setIconified(false);
            searchEditText.setIconifiedByDefault(false);
            searchEditText.setQueryHint(getString(R.string.search));
            searchEditText.clearFocus();

            searchEditText.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false from either callback leaves SearchView's default handling in
                    // place. The adapter is always set below in this mode.
                    categoriesAdapter.getFilter().filter(query);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    categoriesAdapter.getFilter().filter(newText);
                    return false;
                }
            });
        }

        // Categories are cached as a JSON list under "categories". When the value is empty or
        // missing, no adapter is set and the list stays blank in top-level mode. Subcategory
        // mode never reads the cached list.
        SharedPreferences resultPrefs = EvrorelApplication.get().getSharedPreferences();
        if ( category != null || !resultPrefs.getString("categories","").equals("")  ){
            if (category == null){
                ArrayList<CategoryResponse> list = (ArrayList<CategoryResponse>)
                        JsonUtil.deserializeToList(resultPrefs.getString("categories",""), CategoryResponse.class);
                // Top-level mode passes the category list with null subcategories and a null
                // parent. Subcategory mode passes null for the list and gives the subcategories
                // with their parent.
                categoriesAdapter = new ChooseCategoriesAdapter(getActivity(),bus,list,null,null,type);
            }else {
                List<SubCategoryResponse> subCategories = category.getSubcategories();
                categoriesAdapter = new ChooseCategoriesAdapter(getActivity(),bus,null,subCategories,category,type);
            }
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            categoriesRecyclerView.setLayoutManager(mLayoutManager);
            categoriesRecyclerView.addItemDecoration(new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider_decorator)));
            categoriesRecyclerView.setAdapter(categoriesAdapter);
        }

        // The back control is an icon-font glyph, so the tooltip gives it a readable label on long
        // press.
        TooltipCompat.setTooltipText(backImageView,getString(R.string.back));

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonPressed();
            }
        });

        return view;
    }
}
