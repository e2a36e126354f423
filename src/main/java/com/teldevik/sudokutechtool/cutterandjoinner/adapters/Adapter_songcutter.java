/*
 * Backs a searchable RecyclerView of Item rows showing title, duration and size, with two tap
 * targets per row: the card reports onContainerClick and the play image reports onPlayClick to the
 * MyAdapterListener. The full list and the shown list start as one object. The Filter from
 * getFilter builds a subset from the full list by title and swaps it in as the shown list.
 * Binding, counting and both click handlers index into the shown list.
 */
package com.teldevik.sudokutechtool.cutterandjoinner.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldevik.sudokutechtool.R;
import com.teldevik.sudokutechtool.cutterandjoinner.Item;
import com.teldevik.sudokutechtool.cutterandjoinner.SongUtility;
import com.teldevik.sudokutechtool.cutterandjoinner.myinterface.MyAdapterListener;

import java.util.ArrayList;

public class Adapter_songcutter extends RecyclerView.Adapter<Adapter_songcutter.ViewHolder> implements Filterable {


    /**
     * Unfiltered items. Every search starts from here, so the results never depend on an earlier
     * query.
     */
    private ArrayList<Item> mArrayList;
    /**
     * The list currently on screen, and the one positions refer to. It is reassigned only in
     * publishResults.
     */
    private ArrayList<Item> mFilteredList;
    MyAdapterListener myAdapterListener;

    public Adapter_songcutter(ArrayList<Item> arrayList, MyAdapterListener myAdapterListener) {

        mArrayList = arrayList;
        mFilteredList = arrayList;
        this.myAdapterListener = myAdapterListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_songcutter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tv_name.setText(mFilteredList.get(position).getItem_title());

        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up in the shown list at tap time with the position bound to
                // this holder.
                myAdapterListener.onContainerClick(mFilteredList.get(position));
            }
        });

        viewHolder.textView_duration.setText(SongUtility.formatMs(mFilteredList.get(position).getItem_duration()));
        viewHolder.textView_size.setText(SongUtility.readableFileSize(mFilteredList.get(position).getItem_size()));

        viewHolder.imageview_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play tap is reported through its own callback, separate from the card tap,
                // so the listener can tell the two actions apart.
                myAdapterListener.onPlayClick(mFilteredList.get(position));
            }
        });

    }


    /**
     * Callers get the list as it is now shown, which may be a search subset.
     */
    public ArrayList<Item> getFilteredList() {
        return mFilteredList;
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<Item> resultList;
                // A blank query restores the full list object itself and builds no new list.
                if (charString.isEmpty()) {
                    resultList = mArrayList;
                } else {
                    ArrayList<Item> filteredList = new ArrayList<>();
                    for (Item item : mArrayList) {
                        // Each query is a case-insensitive substring test on the title. For
                        // example, "love" keeps "Lovesong" and "Endless Love" but drops "Rain".
                        if (item.getItem_title().toLowerCase().contains(charString.toLowerCase()))
                            filteredList.add(item);
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // This runs on the UI thread. The cast holds because performFiltering only ever
                // stores an ArrayList<Item>, and a full refresh follows because no item-level
                // change events are computed.
                mFilteredList = (ArrayList<Item>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the row's views found in listrow_songcutter, including the play image that gets its
     * own listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView textView_duration;
        private TextView textView_size;
        CardView cardView;
        ImageView imageview_play;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.title);
            textView_size = view.findViewById(R.id.textView_size);
            textView_duration = view.findViewById(R.id.textView_duration);
            cardView = view.findViewById(R.id.card_view);
            imageview_play = view.findViewById(R.id.imageview_play);

        }
    }


}
