package com.calverex.smart.doorlock.ipc.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.DoorLockCallHandler;

/**
 * Rings a door lock call from Android 8 on (DoorLockCallHandler.startCallService enqueues it with the
 * push's fields): the fields become the call's intent again and a DoorLockCallHandler rings on the
 * main thread.
 */
public class BackupWorker extends Worker {

    public BackupWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        Bundle params = new Bundle();
        for (String key : new String[]{"devId", "extra_camera_uuid", "extra_camera_type", "msgid", "title", "content", "image"}) {
            params.putString(key, data.getString(key));
        }
        params.putLong("doorbell_start_time", data.getLong("doorbell_start_time", 0));
        params.putInt("doorlock", data.getInt("doorlock", 0));
        params.putInt("extra_doorlock_camera_rotation_angle", data.getInt("extra_doorlock_camera_rotation_angle", 0));
        final Intent intent = new Intent();
        intent.putExtra("url", data.getString("url"));
        intent.putExtra("params", params);
        new Handler(Looper.getMainLooper()).post(() -> new DoorLockCallHandler().handleStartCommand(intent));
        return Result.success();
    }
}
