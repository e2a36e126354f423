/*
 * Lists Item rows with a checkbox for picking tracks, showing title, duration and size, and
 * reports card taps to a MyAdapterListener. The selection is stored on each Item through isSelect
 * and setSelect rather than in the adapter, so it survives filtering and view recycling, and every
 * bind resets the checkbox from that flag. A checkbox tap writes the flag, recounts selections
 * across the full list and reverts the tap if the limit is exceeded. The Filter from getFilter
 * narrows the shown list by title, while the full list stays intact for counting and for later
 * searches.
 */
package com.teldevik.sudokutechtool.cutterandjoinner.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.teldevik.sudokutechtool.R;
import com.teldevik.sudokutechtool.cutterandjoinner.Item;
import com.teldevik.sudokutechtool.cutterandjoinner.SongUtility;
import com.teldevik.sudokutechtool.cutterandjoinner.Utilities;
import com.teldevik.sudokutechtool.cutterandjoinner.myinterface.MyAdapterListener;

import java.util.ArrayList;

public class Adapter_songjoinner extends RecyclerView.Adapter<Adapter_songjoinner.ViewHolder> implements Filterable {


    /**
     * Never replaced by filtering. Both the selection count and every new search run over it.
     */
    private ArrayList<Item> mArrayList;
    private ArrayList<Item> mFilteredList;
    MyAdapterListener myAdapterListener;
    /**
     * Used only to show the limit Toast.
     */
    Context mContext;

    public Adapter_songjoinner(ArrayList<Item> arrayList, Context applicationContext, MyAdapterListener myAdapterListener) {

        mArrayList = arrayList;
        mFilteredList = arrayList;
        this.mContext = applicationContext;
        this.myAdapterListener = myAdapterListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_songjoinner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tv_name.setText(mFilteredList.get(position).getItem_title());

        // Both states are set explicitly because a recycled holder still carries the checked state
        // of the row it showed before.
        if (mFilteredList.get(position).isSelect()) {
            viewHolder.checkBox.setChecked(true);
        } else if (!mFilteredList.get(position).isSelect()) {
            viewHolder.checkBox.setChecked(false);

        }
        // An OnClickListener is used rather than a change listener: the setChecked calls during
        // bind fire no click, so rebinding never writes back into an Item.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When onClick runs, the CheckBox has already toggled itself, so isChecked gives
                // the new state the user chose.
                if (viewHolder.checkBox.isChecked()) {
                    mFilteredList.get(position).setSelect(true);


                } else {
                    mFilteredList.get(position).setSelect(false);


                }
                // Items hidden by a search are counted too. With 5 already selected, checking one
                // more gives 6, which is undone; a count of exactly 5 stays.
                int count_Size = 0;
                for (int i = 0; i < mArrayList.size(); i++) {
                    if (mArrayList.get(i).isSelect()) {
                        count_Size++;
                    }
                }

                // At most 5 tracks may be selected; undo this selection otherwise
                if (count_Size > 5) {
                    Utilities.showToast(mContext, "You can select Maximum 5 Tracks");
                    // Both the view and the Item are reverted here, because no rebind is triggered
                    // to bring them back in line.
                    viewHolder.checkBox.setChecked(false);
                    mFilteredList.get(position).setSelect(false);
                }
            }
        });


        viewHolder.textView_duration.setText(SongUtility.formatMs(mFilteredList.get(position).getItem_duration()));
        viewHolder.textView_size.setText(SongUtility.readableFileSize(mFilteredList.get(position).getItem_size()));
        // A card tap only reports the item and leaves its selection unchanged.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAdapterListener.onContainerClick(mFilteredList.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        // This counts the shown rows only, which may be fewer than the items counted toward the
        // limit.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<Item> resultList;
                // An empty query returns the full list object itself, so shown and full lists are
                // shared again.
                if (charString.isEmpty()) {
                    resultList = mArrayList;
                } else {
                    ArrayList<Item> filteredList = new ArrayList<>();
                    for (Item item : mArrayList) {
                        // The title match ignores case and looks for a substring. Because the Item
                        // objects are shared, a selection made in a filtered view is still set in
                        // mArrayList.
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
                // notifyDataSetChanged rebinds the visible rows, which reapplies each Item's
                // select flag to its checkbox.
                mFilteredList = (ArrayList<Item>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the views of a listrow_songjoinner row, including the CheckBox whose state mirrors
     * the bound Item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, textView_duration;
        private TextView textView_size;
        CheckBox checkBox;
        CardView cardView;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.title);
            cardView = view.findViewById(R.id.card_view);
            checkBox = view.findViewById(R.id.checkbox);
            textView_size = view.findViewById(R.id.textView_size);
            textView_duration = view.findViewById(R.id.textView_duration);
        }
    }


}
