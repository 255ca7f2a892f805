// Stand-in for the drama SDK's DJXError (not served by any registry here): the error of a failed start
// (the stand-in's start never fails).
package com.bytedance.sdk.djx.model;

public class DJXError {
}
