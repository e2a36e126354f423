/*
 * Callback through which ItemAdapter reports the tapped row's index and view.
 */
package com.telsalor.mp3songdownload

import android.view.View

interface OnItemClick{
    fun onItemClick(index: Int, view: View)
}
