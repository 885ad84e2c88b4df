/*
 * Builds a content-sized overlay window that shows Notification_receiver.randomZakr near the
 * top-right corner, above other apps, at a text size taken from preferences. The constructor
 * inflates and configures the view but attaches nothing. open adds the view to the WindowManager
 * and close removes it, and both only log any exception. The text is read once at construction,
 * and open_widow creates a fresh instance for each phrase.
 */
package com.raltelin.salyonmohamed.azkaryonscreen;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.raltelin.salyonmohamed.R;

/**
 * Floating overlay that shows the current phrase (Notification_receiver.randomZakr) above other apps.
 * Tapping closes it and a long press copies the text.
 */
public class WindowLayoutAzkary  {

    private Context context;
    private LayoutInflater layoutInflater;
    private WindowManager mWindowManager;
    /**
     * Holds the window type, size and flags for the overlay; the position and animation are added
     * at the end of the constructor.
     */
    private android.view.WindowManager.LayoutParams mParams;
    private View mView;
    public WindowLayoutAzkary(final Context context) {
        this.context = context;

        // Android O and newer draw overlays with TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // FLAG_NOT_FOCUSABLE keeps key input with the app underneath while the overlay still
            // receives touches.
            mParams= new android.view.WindowManager.LayoutParams(
                    android.view.WindowManager.LayoutParams.WRAP_CONTENT, // width
                    android.view.WindowManager.LayoutParams.WRAP_CONTENT, // height
                    android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,// draw above every thing
                    android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT); //transparency
        } else {
            mParams= new android.view.WindowManager.LayoutParams(
                    android.view.WindowManager.LayoutParams.WRAP_CONTENT,
                    android.view.WindowManager.LayoutParams.WRAP_CONTENT,
                    android.view.WindowManager.LayoutParams.TYPE_PHONE,
                    android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the WindowManager becomes its parent in open.
        mView = layoutInflater.inflate(R.layout.popup_window_azkary,null);
        final TextView azkarRead = (TextView) mView.findViewById(R.id.azkarText);
        // Lets long phrases scroll inside the TextView.
        azkarRead.setMovementMethod(new ScrollingMovementMethod());
        // The size comes from the "size" preference in scaled pixels, with a default of 14.
        azkarRead.setTextSize(context.getSharedPreferences("size", Context.MODE_PRIVATE).getInt("textSize",14));
        azkarRead.setText(Notification_receiver.randomZakr);
        mView.findViewById(R.id.azkarText).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String azkar = azkarRead.getText().toString();
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("text",azkar);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(context,"تم النسخ بنجاح",Toast.LENGTH_SHORT).show();
                // Returning false leaves the long press unconsumed. Lifting the finger afterwards
                // therefore also fires the text's click listener, so the window closes right after
                // copying.
                return false;
            }
        });
        // Taps on the container and taps on the text both close the overlay. The text needs its
        // own listener because, being long-clickable, it consumes its own touches.
        mView.findViewById(R.id.layoutAzkar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();

            }
        });

        mView.findViewById(R.id.azkarText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();

            }
        });
        mParams.windowAnimations = android.R.style.Animation_Translucent;
        // With TOP|RIGHT gravity, y is the offset down from the top edge, and the default x of 0
        // keeps the window against the right edge.
        mParams.y = 100;
        mParams.gravity= Gravity.TOP | Gravity.RIGHT;
        mWindowManager =(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void open() {
        try {
            // The view is added only when it is not already attached, so calling open twice on one
            // instance adds it once.
            if (mView.getWindowToken()==null) {
                if (mView.getParent() == null) {
                    mWindowManager.addView(mView, mParams);
                }
            }

        } catch (Exception e) {
            // A failed addView is only logged. No overlay appears and the caller is not told.
            Log.d("Error1",e.toString());
        }
    }
    public void close(){
        try {
            WindowManager winMan= (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            // removeView throws if the view is not attached; the catch below logs that and
            // returns.
            winMan.removeView(mView);
            mView.invalidate();
            ((ViewGroup) mView.getParent()).removeAllViews();

        }catch (Exception e){
            Log.d("Error2",e.toString());

        }
    }
}
