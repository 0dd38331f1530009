/*
 * Static pass-throughs from the game to VivoUnionSDK, adding nothing but the unpacking of an
 * OrderBean.
 */
package com.dalnezo.common.utils;

import android.app.Activity;

import com.dalnezo.bean.OrderBean;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * The game's calls into the vivo union SDK: role report, pay, order query and completion notice.
 */
public class VivoUnionHelper {

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        VivoUnionSDK.reportRoleInfo(roleInfo);
    }

    public static void pay(Activity activity, OrderBean orderBean, VivoPayCallback callback) {
        // Only the order number, amount, product name and description are sent; the bean's
        // extInfo, notifyUrl and role info are not passed here.
        VivoUnionSDK.pay(activity, orderBean.getCpOrderNumber(), orderBean.getOrderAmount(),
                orderBean.getProductName(), orderBean.getProductDesc(), callback);
    }

    public static void queryOrderResult(String cpOrderNumber, String transNo, String orderAmount, QueryOrderCallback callback) {
        // The order number, transaction number and amount go to the SDK as separate strings,
        // unchecked.
        VivoUnionSDK.queryOrderResult(cpOrderNumber, transNo, orderAmount, callback);
    }

    public static void sendCompleteOrderNotification(OrderResultInfo orderResultInfo) {
        VivoUnionSDK.sendCompleteOrderNotification(orderResultInfo);
    }
}
