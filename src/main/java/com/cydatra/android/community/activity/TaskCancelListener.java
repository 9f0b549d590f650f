/*
 * Cancels LoadCategoriesTask when its progress dialog is cancelled, passing true so a running
 * background step may be interrupted.
 */
package com.cydatra.android.community.activity;

import android.content.DialogInterface;

class TaskCancelListener implements DialogInterface.OnCancelListener {
    final LoadCategoriesTask owner;

    TaskCancelListener(LoadCategoriesTask loadCategoriesTask) {
        this.owner = loadCategoriesTask;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.owner.cancel(true);
    }
}
