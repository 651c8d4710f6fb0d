/*
 * Shows a one-time promotional dialog, at most once per stored-preference lifetime. performAction
 * records the app's files directory in preferences and returns null if a value was already stored.
 * Otherwise it builds an AlertDialog whose custom title is an ImageView holding a scaled asset
 * bitmap. It shows the dialog, then sizes and styles the message and buttons with an asset font.
 * RoundedDrawable supplies the rounded grey backgrounds for both the title view and the window.
 */
package Application;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ActionProcessor {
    /**
     * Returns the loaded Typeface after showing the dialog, or null when the preference was
     * already set. It must run on a thread that may create and show dialogs.
     */
    public static Object performAction(Context context) {
        boolean isError = false;
        if (!isError) {
            // Get the application's SharedPreferences
            android.content.SharedPreferences prefs
                    = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

            // Get the previously stored files directory
            String lastPerformedStr = prefs.getString("files_dir", "");

            // Any non-empty stored value counts as "already shown", so the dialog appears only on
            // a call where the key is missing or empty. apply() writes asynchronously.
            if (!lastPerformedStr.equals("")) {
                return null;
            } else {
                // Get the application's files directory
                String filesDir = context.getFilesDir().getAbsolutePath();
                // Store the files directory
                prefs.edit().putString("files_dir", filesDir).apply();
            }
        }

        Typeface PT = Typeface.createFromAsset(context.getAssets(), "PlatinumMods/PT.ttf");
        ImageView titleView = new ImageView(context);
        int whiteColor = Color.parseColor("#F8F8F8");
        int orangeColor = Color.parseColor("#FF4F00");
        int yellowColor = Color.parseColor("#FBBC05");
        int greyColor = Color.parseColor("#FF767B81");
        // The title ImageView is attached here while still empty; its bitmap, background and
        // padding are set further down, before show().
        AlertDialog dialog = new AlertDialog.Builder(context,
                android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth)
                .setCustomTitle(titleView)
                .setMessage("Your+Ultimate+Destination+for+Safe+and+Reliable+Mods%21+Join+Our+Telegram+Channel+For+Exclusive+Updates%21")
                .setPositiveButton("Join Now", new Dialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        dialogInterface.dismiss(); // Remove this dialog.
                        ((Dialog) dialogInterface).getContext().startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/examplechannel/"))
                        ); // Redirect
                        android.util.Log.i("Dialog", "Redirected");
                        Logger.getGlobal().log(Level.INFO, "Dialog Channel Link Clicked");
                    }
                })
                .setNeutralButton("Later ", new Dialog.OnClickListener() {
                    // AlertDialog is checked before Dialog because it is a subclass; every branch
                    // ends in the same dismiss() call.
                    protected void dismiss(Object object) {
                        if (object instanceof android.app.AlertDialog) {
                            ((android.app.AlertDialog) object).dismiss();
                        } else if (object instanceof android.app.Dialog) {
                            ((android.app.Dialog) object).dismiss();
                        } else {
                            ((DialogInterface) object).dismiss();
                        }
                    }

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dismiss(dialogInterface);
                        android.util.Log.i("Dialog", "Dismissed");
                        Logger.getGlobal().log(Level.INFO, "Dialog Cancelled");
                    }
                })
                .setCancelable(false)
                .create();
        // Grey fill with a 20-pixel corner radius; the title view and the window each get their
        // own instance because one drawable's state cannot be shared by two owners.
        Drawable background = new RoundedDrawable().getDrawable(greyColor, 20);
        DisplayMetrics dm = new DisplayMetrics();
        // Screen metrics drive both the width cap on the title image and the dp-to-pixel
        // conversion of the padding.
        dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Bitmap bm = null;
        try {
            bm = android.graphics.BitmapFactory.decodeStream(context.getAssets().open("PlatinumMods/PT.png"));
            float bitmapWidth = bm.getWidth();
            float bitmapHeight = bm.getHeight();
            float bitmapHeightWidthRatio = bitmapHeight / bitmapWidth;
            float bitmapWidthHeightRatio = bitmapWidth / bitmapHeight;
            // Worked example: a 1600x800 image exceeds 600 in height, so it becomes 1200x600. On a
            // 1080-pixel-wide screen the cap is 780, so it becomes 780x390. Both ratios come from
            // the original size, which keeps the aspect.
            if (bitmapHeight > 600) {
                bm = android.graphics.Bitmap.createScaledBitmap(bm, (int) (600 * bitmapWidthHeightRatio), 600, true);
            }
            if (bm.getWidth() > (dm.widthPixels - 300)) {
                bm = android.graphics.Bitmap.createScaledBitmap(bm, (dm.widthPixels - 300), (int) ((dm.widthPixels - 300) * bitmapHeightWidthRatio), true);
            }
        } catch (IOException e) {
            // Without the image, bm would stay null and the later bm.getWidth() sizing call would
            // throw, so a missing asset ends the process instead.
            Process.killProcess(Process.myPid());
        }
        titleView.setImageBitmap(bm);
        titleView.setClipToOutline(true);
        titleView.setScaleType(ImageView.ScaleType.FIT_XY);
        titleView.setBackground(background);
        // 12 dp of bottom padding is converted to pixels with the screen density.
        titleView.setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm));

        Drawable colorDrawable = new RoundedDrawable().getDrawable(greyColor, 20);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        dialog.show();
        // A second show() runs only if the first left the dialog hidden.
        if (!dialog.isShowing()) dialog.show();

        // Check again through reflection and show the dialog if it is still hidden
        try {
            Method method = dialog.getClass().getMethod("isShowing");
            boolean showing = (boolean) method.invoke(dialog);
            if (showing == false) {
                method = dialog.getClass().getMethod("show");
                method.invoke(dialog);
            }
        } catch (Exception exception) {
            // Any failure in the reflective lookup or invoke terminates the VM with status 1.
            Runtime.getRuntime().exit(1);
        }
        // The window width is set to the final bitmap width; the height 0 - 2 equals -2, which is
        // WRAP_CONTENT. This is set after show() so the dialog's own layout pass does not override
        // it.
        dialog.getWindow().setLayout(bm.getWidth(), 0 - 2);
        // These views exist only once show() has built the content. button1 is the positive "Join
        // Now" button and button3 is the neutral "Later" button.
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        Button JoinButton = (Button) dialog.findViewById(android.R.id.button1);
        Button LaterButton = (Button) dialog.findViewById(android.R.id.button3);
        try {
            // The message is stored form-URL-encoded, so decoding turns '+' into spaces and
            // percent escapes into characters. A malformed escape falls through to the fixed error
            // text.
            message.setText(URLDecoder.decode(message.getText().toString(), "UTF-8"));
        } catch (Exception e) {
            message.setText("Error: failed to decode one or multiple special characters");
        }
        // === Text styling & FONTS SETUP ===
        message.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        message.setGravity(Gravity.CENTER);
        message.setTextColor(whiteColor);
        JoinButton.setTextColor(orangeColor);
        LaterButton.setTextColor(yellowColor);
        message.setTypeface(PT);
        JoinButton.setTypeface(PT);
        LaterButton.setTypeface(PT);

        // Null is returned only on the early path above.
        return PT;
    }
}
