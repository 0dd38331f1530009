// Stand-in for the vivo union SDK (account, pay, order query, exit). Login answers with a local
// guest account. Pay answers unpaid (-1) and the order query not paid (-1), unless a test's own
// call to setNextPayResult or setNextQueryResult sets the next answer.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static final int UNPAID = -1;
    private static VivoAccountCallback sAccountCallback;
    private static int sNextPayResult = UNPAID;
    private static int sNextQueryResult = UNPAID;

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        sAccountCallback = callback;
    }

    public static void login(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("vivo_union_guest", Context.MODE_PRIVATE);
        String openId = sp.getString("openId", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString();
            sp.edit().putString("openId", openId).apply();
        }
        sAccountCallback.onVivoAccountLogin("游客", openId, UUID.randomUUID().toString());
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo " + roleInfo);
    }

    public static void pay(Activity activity, String cpOrderNumber, String orderAmount, String productName,
                           String productDesc, final VivoPayCallback callback) {
        Log.i(TAG, "pay " + cpOrderNumber + " " + orderAmount + " " + productName + " " + productDesc);
        final int code = sNextPayResult;
        sNextPayResult = UNPAID;
        final OrderResultInfo info = new OrderResultInfo(cpOrderNumber, UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onVivoPayResult(code, info);
            }
        });
    }

    public static void queryOrderResult(String cpOrderNumber, String transNo, String orderAmount,
                                        final QueryOrderCallback callback) {
        Log.i(TAG, "queryOrderResult " + cpOrderNumber + " " + transNo + " " + orderAmount);
        final int code = sNextQueryResult;
        sNextQueryResult = UNPAID;
        final OrderResultInfo info = new OrderResultInfo(cpOrderNumber, transNo);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(code, info);
            }
        });
    }

    public static void sendCompleteOrderNotification(OrderResultInfo info) {
        Log.i(TAG, "sendCompleteOrderNotification " + info.getCpOrderNumber() + " " + info.getTransNo());
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }

    public static void setNextPayResult(int code) {
        sNextPayResult = code;
    }

    public static void setNextQueryResult(int code) {
        sNextQueryResult = code;
    }
}
