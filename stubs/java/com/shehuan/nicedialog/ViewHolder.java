// Stand-in for NiceDialog's ViewHolder (not served by any registry here): view lookups in the
// dialog's inflated layout.
package com.shehuan.nicedialog;

import android.view.View;

public class ViewHolder {
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    /**
     * Searches the layout on every call, whereas NiceDialog's ViewHolder caches each view it has
     * looked up by id.
     */
    public <T extends View> T getView(int viewId) {
        return convertView.findViewById(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public View getConvertView() {
        return convertView;
    }
}
