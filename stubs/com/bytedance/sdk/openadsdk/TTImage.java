// Stand-in for the Pangle ad SDK's image: a compile shell.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();
}
