/*
 * Shows a back button above a vertical RecyclerView driven by a CategoryLimitAdapter. onCreateView
 * inflates the layout and binds the two view fields through ButterKnife. It then makes the back
 * button call onBackButtonPressed and gives the list a new layout manager and adapter. All of this
 * repeats on every view creation.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.view.adapter.CategoryLimitAdapter;
import com.evrorel.view.fragments.BaseFragment;

import info.androidhive.fontawesome.FontTextView;

public class SubCategoryLimitFragment extends BaseFragment {

    @BindView(R.id.subcategory_limit_list)
    RecyclerView subcategoryList;
    @BindView(R.id.subcategory_limit_back_image)
    FontTextView backImage;

    CategoryResponse category;

    public SubCategoryLimitFragment() {

    }

    public SubCategoryLimitFragment(CategoryResponse category) {
        this.category = category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sub_category_limit, container, false);
        // This bind is what fills subcategoryList and backImage. It must run before the listener
        // and adapter setup below, because until then both fields are null.
        ButterKnife.bind(this, v);

        backImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackButtonPressed();
            }
        });

        // The layout manager takes the application context, not the fragment's context.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        subcategoryList.setLayoutManager(layoutManager);

        // A new adapter is made each time the view is created, so nothing carries over from an
        // earlier view. It receives the fragment's bus and the list it is attached to, and its
        // third argument is null.
        CategoryLimitAdapter adapter = new CategoryLimitAdapter(getContext(), bus, null, subcategoryList);
        subcategoryList.setAdapter(adapter);

        return v;
    }
}
