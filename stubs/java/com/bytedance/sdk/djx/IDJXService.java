// Stand-in for the drama SDK's IDJXService (not served by any registry here): only its callback type, which
// the app passes around without calling.
package com.bytedance.sdk.djx;

public interface IDJXService {
    interface IDJXCallback<T> {
    }
}
