/*
 * Paging adapter that loads older items at the top, for lists read from the bottom up. Its scroll
 * listener hides the scrollDown view when the last row is visible and shows it otherwise. It calls
 * onDataLoadListener.onLoading when the first completely visible row is position 0, more pages
 * exist, the list is not empty and no load is running. showLoadingView puts a null loading cell at
 * index 0. loadMoreDataLoaded removes index 0, inserts the new page before the existing items and
 * clears isLoading.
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

import info.androidhive.fontawesome.FontTextView;

import java.util.List;

/**
 * Base Adapter that mange the loading of data
 * this class listens on recyclerview scolls and handles the loading of data.
 * along with pagination.
 */
public class LoadMoreTopRecyclerAdapter<T, R extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<R> {

    private boolean autoload = true;
    private boolean hasNextPage = true;
    private boolean paginationEnabled = true;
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
    /**
     * View shown while the last row is out of sight and hidden once it is visible.
     */
    private FontTextView scrollDown;


    private int totalItemCount;
    private int firstVisibleItem;

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return objects.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public R onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(R holder, int position) {

    }



    LoadMoreTopRecyclerAdapter(Context ctx, RecyclerView recyclerView, FontTextView scrollDown, int itemResourceId) {
        this.context = ctx;
        this.itemResourceId = itemResourceId;
        this.scrollDown = scrollDown;


        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This uses totalItemCount from the previous scroll event, since the field is
                // refreshed only on the lines below.
                if (totalItemCount <= linearLayoutManager.findLastVisibleItemPosition() + 1) {
                    scrollDown.setVisibility(View.GONE);
                }else {
                    scrollDown.setVisibility(View.VISIBLE);
                }
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Completely visible: the trigger needs row 0 fully on screen, not merely partly
                // scrolled in.
                firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                // request older items once the top of the list is reached
                if (pagination != null && shouldShowPaginationCell() && !isLoading && firstVisibleItem == 0) {
                    isLoading = true;
                    if (onDataLoadListener != null) {
                        onDataLoadListener.onLoading();
                    }

                }
            }

        };
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(onScrollListener);
    }

    private int getPaginationCellRow() {
        return objects.size();
    }

    /**
     * A pageNumber equal to totalPages means no more pages. Any other value counts as more to
     * load, provided the list is not empty.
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
        // Index 0 is the loading cell from showLoadingView. The removal has no size check, so the
        // list must not be empty.
        objects.remove(0);
        notifyItemRemoved(1);
        // The page is inserted in its given order before the existing items, so its last element
        // lands directly above the previous first item.
        this.objects.addAll(0, newObjects);
        notifyDataSetChanged();
        // onDataLoadListener must be set before this call, and isLoading stays true until the
        // listener returns.
        onDataLoadListener.onLoaded(newObjects);
        isLoading = false;

    }

    private void loadObjects(int page) {

    }

    public void runOnUiThread(Runnable runnable) {
        // Runs the Runnable on the Handler's Looper, which belongs to the thread that constructed
        // the adapter.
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
        // The loading cell goes at the top, where the older items will later be inserted.
        objects.add(0, null);
        notifyItemInserted(0);
    }


    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;


        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(com.evrorel.R.id.progressBar1);
        }
    }

    public interface OnDataLoadListener<T> {
        void onLoading();
        void onLoaded(List<T> objects);
    }


}
