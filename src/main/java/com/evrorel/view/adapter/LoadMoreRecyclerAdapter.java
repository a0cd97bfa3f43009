/*
 * Base adapter for lists that load further pages when scrolled to the end. The constructor
 * installs a scroll listener in place of any earlier ones. It calls onDataLoadListener.onLoading
 * once the last item is visible, the PaginationResponse reports more pages, the list is not empty
 * and no load is running. The order the code supports: add a null loading cell with
 * showLoadingView, then pass the fetched page to loadMoreDataLoaded, which drops that trailing
 * cell, appends the items and clears isLoading so the next trigger can fire. Null entries in
 * objects are reported as the loading row type.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorel.presenter.client.model.PaginationResponse;
import com.squareup.otto.Bus;

import java.util.List;

/**
 * Base Adapter that mange the loading of data
 * this class listens on recyclerview scolls and handles the loading of data.
 * along with pagination.
 */
public class LoadMoreRecyclerAdapter<T, R extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<R> {

    private boolean autoload = true;
    private boolean hasNextPage = true;
    private boolean paginationEnabled = true;
    /**
     * Set when onLoading is triggered and cleared only in loadMoreDataLoaded, so onLoading fires
     * at most once until the page arrives.
     */
    private boolean isLoading = false;
    private int visibleThreshold = 5;
    private int lastVisibleItem;

    private Handler handler = new Handler();

    int itemResourceId;

    static final int VIEW_TYPE_ITEM = 0;
    static final int VIEW_TYPE_LOADING = 1;
    List<T> objects;
    PaginationResponse pagination;

    OnDataLoadListener<T> onDataLoadListener;
    Context context;
    RecyclerView.OnScrollListener onScrollListener;


    private int totalItemCount;
    private int firstVisibleItem;

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading cell added by showLoadingView.
        return objects.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public R onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(R holder, int position) {

    }



    LoadMoreRecyclerAdapter(Context ctx, RecyclerView recyclerView, Bus bus, int itemResourceId) {
        this.context = ctx;
        this.itemResourceId = itemResourceId;


        // The RecyclerView must already have a LinearLayoutManager, or this cast throws. The
        // scroll listener reads all its positions from this manager.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                // request the next page once the end of the list is reached
                if (pagination != null && shouldShowPaginationCell() && !isLoading && totalItemCount <= lastVisibleItem + 1) {
                    isLoading = true;
                    if (onDataLoadListener != null) {
                        onDataLoadListener.onLoading();
                    }

                }
            }

        };
        // clearOnScrollListeners removes every listener already on the view, so only this one
        // remains.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(onScrollListener);
    }

    private int getPaginationCellRow() {
        return objects.size();
    }

    /**
     * hasNextPage is recomputed on each call. Page 3 of 3 gives false, page 2 of 3 gives true, and
     * any pageNumber not equal to totalPages counts as having more pages. An empty list never asks
     * for a pagination cell.
     */
    private boolean shouldShowPaginationCell() {
        int totalPages = pagination.getTotalPagesNum();
        int pageNumber = pagination.getPageNumber();
        if (totalPages == pageNumber) {
            hasNextPage = false;
        } else {
            hasNextPage = true;
        }
        return paginationEnabled && objects.size() > 0 && hasNextPage;
    }

    public void setOnDataLoadListener(OnDataLoadListener<T> onDataLoadListener) {
        this.onDataLoadListener = onDataLoadListener;
    }

    public void loadMoreDataLoaded(List<T> newObjects, PaginationResponse pagination) {
        this.pagination = pagination;
        // Removes the last element, the loading cell, and skips this on an empty list. After the
        // removal, objects.size() equals the removed index passed to notifyItemRemoved.
        if (objects.size() > 0) {
            objects.remove(objects.size() - 1);
            notifyItemRemoved(objects.size());
        }
        this.objects.addAll(newObjects);
        notifyDataSetChanged();
        // onDataLoadListener must be set before this is called. isLoading is reset only after the
        // listener returns.
        onDataLoadListener.onLoaded(newObjects);
        isLoading = false;

    }
    public void loadMoreDataLoaded(List<T> newObjects, PaginationResponse pagination, String screen) {
        this.pagination = pagination;
        // Unlike the other overload, this removes the last element without a size check, so the
        // list must hold at least the loading cell.
        objects.remove(objects.size() - 1);
        notifyItemRemoved(objects.size());
        this.objects.addAll(newObjects);
        notifyDataSetChanged();
        onDataLoadListener.onLoaded(newObjects);
        isLoading = false;

    }

    private void loadObjects(int page) {

    }

    /**
     * Posts to the Handler created with the adapter, which runs on the Looper of the thread that
     * constructed it.
     */
    public void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * starts the loading of next page
     */
    public void loadObjects() {
        loadObjects(0);
    }

    /**
     * shows loading animation
     */
    public void showLoadingView() {
        // Appends null as the loading cell at the end, where getItemViewType reports it as
        // VIEW_TYPE_LOADING.
        objects.add(null);
        notifyItemInserted(objects.size() - 1);
    }


    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;


        public LoadingViewHolder(View itemView) {
            super(itemView);
            // The loading row's layout must contain progressBar1.
            progressBar = (ProgressBar) itemView.findViewById(com.evrorel.R.id.progressBar1);
        }
    }

    public interface OnDataLoadListener<T> {
        void onLoading();
        void onLoaded(List<T> objects);
    }


}
