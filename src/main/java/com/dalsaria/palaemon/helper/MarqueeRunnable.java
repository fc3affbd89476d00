/*
 * A task meant to be posted that marks a DBTextView as selected when it runs. It holds the view
 * only weakly and does nothing if the view has already been collected.
 */
package com.dalsaria.palaemon.helper;

import com.dalsaria.palaemon.view.DBTextView;

import java.lang.ref.WeakReference;

public class MarqueeRunnable implements Runnable {

    private WeakReference<DBTextView> textViewRef;


    public MarqueeRunnable(WeakReference<DBTextView> textViewRef) {
        this.textViewRef = textViewRef;
    }

    @Override
    public void run() {
        DBTextView dbTextView = textViewRef.get();
        if (dbTextView!=null){
            dbTextView.setSelected(true);
        }
    }
}
