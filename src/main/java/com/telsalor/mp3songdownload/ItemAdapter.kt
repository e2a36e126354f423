/*
 * Shows a list of strings in a RecyclerView, one inflated row per entry, and passes card taps to
 * an OnItemClick callback. onCreateViewHolder inflates a row and its holder caches the title and
 * card views. onBindViewHolder then fills the title from itemList and attaches the click listener,
 * and getItemCount takes the size from that same itemList.
 */
package com.telsalor.mp3songdownload

import android.content.Context
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class ItemAdapter(mContext: Context, itemList: ArrayList<String>,
                  mOnItemClick: OnItemClick) : RecyclerView.Adapter<ItemAdapter.RecyclerViewHolders>() {
    var itemList: ArrayList<String>? = itemList
    var mContext: Context? = mContext
    var mOnItemClick: OnItemClick = mOnItemClick

    override fun onBindViewHolder(holder: RecyclerViewHolders, position: Int) {
        holder.mTextviewTitle.text = itemList!![position]
        // Passes the bound position and the tapped view to the callback given to the constructor.
        holder.mCardView.setOnClickListener { view ->
            mOnItemClick.onItemClick(position,view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolders {
        // Passing false leaves attaching the row to RecyclerView, while parent still supplies its
        // layout parameters.
        val mView = LayoutInflater.from(parent.context).inflate(R.layout.recycler_list_row, parent, false)
        return RecyclerViewHolders(mView)
    }

    override fun getItemCount(): Int {
        return itemList!!.size
    }

    inner class RecyclerViewHolders(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTextviewTitle : TextView
        var mCardView: CardView
        init {
            mTextviewTitle = itemView.findViewById(R.id.title)
            mCardView = itemView.findViewById(R.id.cardview)
        }

    }
}
