/*
 * Stand-in for the p7zip Android library's extract callback (com.hzy:libp7zip is not served):
 * told how an extraction ended.
 */
package com.hzy.lib7z;

public interface IExtractCallback {
    void onSucceed();

    void onError(int errorCode, String message);
}
