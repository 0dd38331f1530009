// Stand-in for the vivo union SDK's order query callback.
package com.vivo.unionsdk.open;

public interface QueryOrderCallback {
    void onResult(int errCode, OrderResultInfo orderResultInfo);
}
