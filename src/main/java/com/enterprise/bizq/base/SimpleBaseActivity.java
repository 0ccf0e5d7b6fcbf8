/*
 * Base activity that sets the subclass layout, initialises AccountUtil, finds an optional loading
 * overlay, then calls initViews. startLoading and stopLoading toggle that overlay and block
 * touches while it shows. showToast reuses one Toast and reposts itself to the main thread when
 * called from elsewhere.
 */
package com.enterprise.bizq.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.enterprise.bizq.R;
import com.enterprise.bizq.utils.AccountUtil;

public abstract class SimpleBaseActivity extends AppCompatActivity {

    public String TAG = getClass().getSimpleName();
    protected abstract int getLayoutId();
    protected abstract void initViews();
    public Context mContext;
    private FrameLayout frLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mContext = this;
        AccountUtil.INSTANCE.init();
        initLoading();
        initViews();
    }

    private void initLoading() {
        frLoading = findViewById(R.id.fr_loading);
    }


    public void startLoading() {
        // The visibility check makes repeat calls no-ops; if the layout has no fr_loading view,
        // loading does nothing.
        if (frLoading != null && frLoading.getVisibility() == View.GONE) {
            frLoading.setVisibility(View.VISIBLE);
            // The window stops taking touches until stopLoading clears the flag.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public void stopLoading() {
        if (frLoading != null && frLoading.getVisibility() == View.VISIBLE) {
            frLoading.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    private Toast mToast;

    protected void showToast(final String text) {
        // The Toast is only created on the main thread; later calls reuse it and change its text,
        // so messages replace each other instead of queueing.
        if (mToast == null && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            mToast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
        }
        // Off the main thread the call reposts itself to the UI thread, where the creation step
        // above then runs.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(text);
                }
            });
        } else {

                mToast.setText(text);
            mToast.show();
        }
    }

    protected void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

            if (this.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            Log.e("MultiBackStack", "Failed to add fragment to back stack", e);
        }
    }


    public void startActivity(Class<?> className) {
        Intent intent = new Intent(mContext, className);
        startActivity(intent);
    }

    /**
     * Takes a View so a layout can bind it as an onClick handler; it just closes the activity.
     */
    public void exitArrow(View view) {
			finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
