// Stand-in for the drama SDK's DJXDrama (not served by any registry here): a drama, known by its id.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
}
