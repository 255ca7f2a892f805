// Stand-in for com.bytedance.rpc.c: the rpc client handed to the drama SDK's network executor.
package com.bytedance.rpc;

public class c {
}
