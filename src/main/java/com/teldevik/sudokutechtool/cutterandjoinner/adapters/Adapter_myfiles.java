/*
 * Shows a searchable list of Item rows with title, duration and size, and passes row taps and the
 * popup delete choice to a MyAdapterListener. Two list references are kept: the full list given to
 * the constructor and the list on screen, which starts as the same object and is replaced by the
 * Filter from getFilter. Binding, counting and clicks all read the on-screen list, so a position
 * always means an index into the filtered view. The Context is used only to anchor each row's
 * PopupMenu.
 */
package com.teldevik.sudokutechtool.cutterandjoinner.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.teldevik.sudokutechtool.R;
import com.teldevik.sudokutechtool.cutterandjoinner.Item;
import com.teldevik.sudokutechtool.cutterandjoinner.SongUtility;
import com.teldevik.sudokutechtool.cutterandjoinner.myinterface.MyAdapterListener;

import java.util.ArrayList;

public class Adapter_myfiles extends RecyclerView.Adapter<Adapter_myfiles.ViewHolder> implements Filterable {


    /**
     * Full source list. The filter always searches this list and never the shown one, so a search
     * that is narrowed and then widened again still finds every item.
     */
    private ArrayList<Item> mArrayList;
    /**
     * The list the RecyclerView shows. It starts as the very same object as mArrayList, and
     * publishResults replaces the reference rather than editing the list.
     */
    private ArrayList<Item> mFilteredList;
    MyAdapterListener myAdapterListener;
    Context mContext;

    public Adapter_myfiles(ArrayList<Item> arrayList, MyAdapterListener myAdapterListener, Context context) {

        mArrayList = arrayList;
        mFilteredList = arrayList;
        this.myAdapterListener = myAdapterListener;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_myfiles, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tv_name.setText(mFilteredList.get(position).getItem_title());

        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads mFilteredList when the tap happens, using the index captured at
                // bind time.
                myAdapterListener.onContainerClick(mFilteredList.get(position));
            }
        });

        viewHolder.textView_duration.setText(SongUtility.formatMs(mFilteredList.get(position).getItem_duration()));
        viewHolder.textView_size.setText(SongUtility.readableFileSize(mFilteredList.get(position).getItem_size()));

        viewHolder.textView_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new menu is built on each tap and anchored to the options view so that it
                // opens next to that row.
                PopupMenu popupMenu = new PopupMenu(mContext, viewHolder.textView_option);
                popupMenu.inflate(R.menu.options_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Only the delete entry is handled. Returning false for any other id
                        // leaves that click unconsumed.
                        switch (menuItem.getItemId()) {
                            case R.id.menu_delte:
                                myAdapterListener.onDeleteClick(mFilteredList.get(position));
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                popupMenu.show();
            }
        });


    }


    /**
     * With no active search text this is the full list object itself. Otherwise it is the subset
     * made by the last filter run.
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
                // An empty query hands back mArrayList itself rather than a copy, so clearing the
                // search makes the two fields share one list again.
                if (charString.isEmpty()) {
                    resultList = mArrayList;
                } else {
                    ArrayList<Item> filteredList = new ArrayList<>();
                    for (Item item : mArrayList) {
                        // The title match ignores case and looks for a substring, and the order of
                        // mArrayList is kept. For example, the query "rock" keeps "Classic Rock
                        // Mix" but drops "Jazz".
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
                // This runs on the UI thread after filtering finishes. notifyDataSetChanged
                // redraws every row, since no finer change events are worked out.
                mFilteredList = (ArrayList<Item>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the row's views once per inflated row so that binding never repeats findViewById.
     * The ids must exist in listrow_myfiles.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView textView_size;
        private TextView textView_duration;
        CardView cardView;
        private TextView textView_option;

        ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.title);
            textView_size = view.findViewById(R.id.textView_size);
            textView_duration = view.findViewById(R.id.textView_duration);
            cardView = view.findViewById(R.id.card_view);
            textView_option = view.findViewById(R.id.textViewOptions);

        }
    }


}
