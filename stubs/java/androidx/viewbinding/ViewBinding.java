// Stand-in for androidx.viewbinding.ViewBinding (not served by any registry here): the interface
// the app's databinding classes implement; each returns its own root type from getRoot().
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
