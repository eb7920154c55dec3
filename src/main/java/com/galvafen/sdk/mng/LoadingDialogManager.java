/*
 * Shows at most one loading dialog per context class and counts how many callers asked for it.
 * showDialog creates and shows the dialog on the first request; later requests from a context of
 * the same class only raise the count. dismissDialog lowers the count and closes the dialog when
 * the last request ends. Dialogs are held weakly, and getInstance prunes entries whose dialog was
 * collected before it returns the shared instance.
 */
package com.galvafen.sdk.mng;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galvafen.sdk.common.utils.GalvaFenResourceUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoadingDialogManager {

    private static LoadingDialogManager mLoadingDialogManager = null;

    /**
     * Copy-on-write, so entries can be removed while a for-each loop is running over the list.
     */
    private CopyOnWriteArrayList<DialogState> dialogStates = new CopyOnWriteArrayList<>();

    public static LoadingDialogManager getInstance() {
        if (mLoadingDialogManager == null) {
            synchronized (LoadingDialogManager.class) {
                if (mLoadingDialogManager == null) {
                    mLoadingDialogManager = new LoadingDialogManager();
                }
            }
        }
        mLoadingDialogManager.removeCollectedDialogs();
        return mLoadingDialogManager;
    }

    /**
     * Each loop walks a snapshot, so removing entries inside it does not throw.
     */
    private void removeCollectedDialogs() {
        for (DialogState dialogState : dialogStates) {
            if (dialogState.getDialog() == null) dialogStates.remove(dialogState);
        }
    }


    public void showDialog(Context mContext) {
        for (DialogState dialogState : dialogStates) {
            // Matching is by exact class, not by instance, so two activities of the same class
            // share one dialog and one count.
            if (dialogState.getTargetClassType() == mContext.getClass()) {
                dialogState.askCount++;
                return;
            }
        }

        DialogState dialogState = new DialogState();
        dialogState.setTargetClassType(mContext.getClass());

        Dialog mDialog = createLoadingDialog(mContext);
        mDialog.show();

        dialogState.setDialog(mDialog);
        dialogState.setAskCount(1);
        dialogStates.add(dialogState);
    }

    public void dismissDialog(Context mContext) {
        for (DialogState dialogState : dialogStates) {
            if (dialogState.getTargetClassType() != mContext.getClass()) continue;
            // Example: after two showDialog calls the count is 2. The first dismiss lowers it to
            // 1; the second removes the entry and closes the dialog. A context with no entry
            // changes nothing.
            if (dialogState.askCount == 1) {
                dialogStates.remove(dialogState);
                Dialog mDialog = dialogState.mDialog.get();
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            // The entry removed above is also decremented, but it is no longer in the list.
            dialogState.askCount--;
            // Only the first matching entry is handled.
            break;
        }
    }

    private class DialogState {
        private Class targetClassType;
        /**
         * Weak, so a collected dialog is pruned by removeCollectedDialogs on the next getInstance.
         */
        private WeakReference<Dialog> mDialog;
        private int askCount;


        public Class getTargetClassType() {
            return targetClassType;
        }

        public void setTargetClassType(Class targetClassType) {
            this.targetClassType = targetClassType;
        }

        public Dialog getDialog() {
            return mDialog.get();
        }

        public void setDialog(Dialog mDialog) {
            this.mDialog = new WeakReference<>(mDialog);
        }

        public int getAskCount() {
            return askCount;
        }

        public void setAskCount(int askCount) {
            this.askCount = askCount;
        }
    }

    /**
     * 加载对话框
     */
    private Dialog createLoadingDialog(Context mContext) {

        ViewGroup mainView = (ViewGroup) LayoutInflater.from(mContext).inflate(
                GalvaFenResourceUtils.getLayout(mContext, "mng_dialog_loading"), null);
        // The layout's first child is taken as the view to animate.
        View progressBar = mainView.getChildAt(0);
        Animation anim = AnimationUtils.loadAnimation(mContext,
                GalvaFenResourceUtils.getAnim(mContext, "mng_progress_anim"));
        progressBar.startAnimation(anim);
        Dialog mDialog = new Dialog(mContext,
                GalvaFenResourceUtils.getStyle(mContext, "mng_dialog_transparent"));
        mDialog.setContentView(mainView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Back and outside touches don't close it, so it stays until dismissDialog closes it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        return mDialog;
    }


}
