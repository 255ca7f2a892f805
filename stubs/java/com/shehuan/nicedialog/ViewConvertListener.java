// Stand-in for NiceDialog's ViewConvertListener (not served by any registry here): fills the
// dialog's inflated layout. Not kept across activity recreation.
package com.shehuan.nicedialog;

public interface ViewConvertListener {
    void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
