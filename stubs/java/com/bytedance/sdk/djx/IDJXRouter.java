// Stand-in for the drama SDK's IDJXRouter (not served by any registry here): where the SDK sends the user
// to log in.
package com.bytedance.sdk.djx;

public interface IDJXRouter {
    void onLogin(IDJXService.IDJXCallback<Boolean> callback);
}
