/*
 * Row holder that shows a content item as a nested horizontal carousel. The inner RecyclerView and
 * its adapter are set up once, when the holder is created. Each bind then hands the content item's
 * list to that same adapter.
 */
package com.welravex.mobile.tvnplusHighlights.holders.carouselHolder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welravex.R;
import com.welravex.mobile.tvnplusHighlights.holders.BaseViewHolder;
import com.welravex.mobile.tvnplusHighlights.viewmodels.ContentItem;

public class HighlightsCarouselHolder extends BaseViewHolder<ContentItem>{

    public static final int LAYOUT_ID = R.layout.highlights_content_holder;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private CarouselHolderAdapter adapter;

    public HighlightsCarouselHolder(View view){
        super(view);
        // Binding must come before setupRecyclerView, which uses recyclerView.
        ButterKnife.bind( this,view);
        setupRecyclerView();
    }

    private void setupRecyclerView(){
        // Tells the RecyclerView that changes to its content do not alter its own size, so it can
        // skip relayouts.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CarouselHolderAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void bind(ContentItem data){
        adapter.appendItems(data.getItems());
    }
}
