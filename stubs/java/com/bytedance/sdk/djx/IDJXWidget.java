// Stand-in for the drama SDK's IDJXWidget (not served by any registry here): a widget shown through its
// fragment.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();
}
