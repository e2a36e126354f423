package com.teldevik.sudokutechtool.cutterandjoinner.myinterface;

import com.teldevik.sudokutechtool.cutterandjoinner.Item;

/**
 * Receives the taps of the cutter and joiner adapters' rows; each adapter's caller hands it in.
 */
public interface MyAdapterListener {

    void onContainerClick(Item item);

    void onDeleteClick(Item item);

    void onPlayClick(Item item);
}
