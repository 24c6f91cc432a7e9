/*
 * Handles JPush broadcasts for two actions and ignores every other one. When a registration id
 * arrives, the device's IMEI and that id are sent off through a DeviceRegisterTask. When a custom
 * message arrives, its extras string is handed to a VoiceResponseTask. Each method wraps its work
 * in try/catch and only prints the stack trace, so a failure in one broadcast does not crash the
 * receiver.
 */
package com.obrano.trip.module.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import unnamed.DeviceRegisterTask;
import unnamed.Logger;
import unnamed.TelephonyInfo;
import unnamed.VoiceResponseTask;

/**
 * 极光推送
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // A broadcast with no extras carries neither an id nor a message, so it is dropped.
            if (null == bundle) {
                return;
            }
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                // 注册成功的RegistrationId
                String jRegId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Logger.e("---jpush registration id---" + jRegId);
                registerDevice(jRegId);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Logger.e("---jpush receive message---" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                handleExtras(bundle.getString(JPushInterface.EXTRA_EXTRA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleExtras(String extras) {
        try {
            // Null or empty extras start no task.
            if (TextUtils.isEmpty(extras)) {
                return;
            }
            new VoiceResponseTask(extras).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerDevice(String jRegId) {
        try {
            // With no registration id there is nothing to register, so no network task is created.
            if (TextUtils.isEmpty(jRegId)) {
                return;
            }
            // The IMEI is used as the device id, paired with the JPush registration id.
            String imei = TelephonyInfo.getInstance().getMobileInfo().getImei();
            Logger.e("---jpush device id---" + imei);
            DeviceRegisterTask task = new DeviceRegisterTask();
            task.setDeviceId(imei);
            // The device type is fixed at 0 for every registration sent from here.
            task.setDeviceType(0);
            task.setRegistrationId(jRegId);
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
