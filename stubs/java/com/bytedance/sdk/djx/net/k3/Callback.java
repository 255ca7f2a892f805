// Stand-in for the drama SDK's net.k3.Callback (answer of an enqueued Call).
package com.bytedance.sdk.djx.net.k3;

import java.io.IOException;

public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
