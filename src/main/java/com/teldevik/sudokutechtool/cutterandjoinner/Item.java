package com.teldevik.sudokutechtool.cutterandjoinner;

/**
 * One audio file in the cutter and joiner lists; the select flag holds the joiner's choice.
 */
public class Item {

    private String item_title;
    private long item_duration;
    private long item_size;
    private boolean select;

    /**
     * duration is in milliseconds, size in bytes; the title must be non-null for the filters.
     */
    public Item(String item_title, long item_duration, long item_size) {
        this.item_title = item_title;
        this.item_duration = item_duration;
        this.item_size = item_size;
    }

    public String getItem_title() {
        return item_title;
    }

    public long getItem_duration() {
        return item_duration;
    }

    public long getItem_size() {
        return item_size;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
