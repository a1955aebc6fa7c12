/*
 * Feeds a grid of app cells from a list of AppObject entries. getView inflates or reuses each
 * cell, fixes its height, and sets its label and icon, preferring a bundled drawable for
 * well-known app names. A long press offers to uninstall the app through the system delete screen.
 * A tap launches the app's own launch intent. Taps are counted in the "mypref" SharedPreferences
 * under "flag", and on the seventh tap the interstitial ad shared by
 * AppPreviewAndApplyLauncherActivity is shown if that activity has loaded it. The static ads flag
 * and interstitialAd field of that activity are state shared between the two classes.
 */
package com.welrovan.myapplication;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovan.myapplication.model.AppObject;

import java.util.List;

class AppListAdater extends BaseAdapter {

    Context context;
    List<AppObject> appList;
    /**
     * Pixel height given to every cell, so that all rows in the grid are the same height whatever
     * the label length.
     */
    int cellHeight;
    /**
     * In-memory copy of the persisted tap counter; it is reloaded from preferences on every tap,
     * so its value between taps has no effect.
     */
    int flag=0;

    public AppListAdater(Context context, List<AppObject> appList, int cellHeight) {
        this.context = context;
        this.appList = appList;
        this.cellHeight = cellHeight;
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View gridView, ViewGroup parent) {

        // Recycled cells are reused as they are, so every view field below is reset each time to
        // avoid showing a previous app's data.
        if(gridView==null){
            gridView = LayoutInflater.from(context).inflate(R.layout.layout_app_item, parent, false);
        }

        final RelativeLayout layout_item = gridView.findViewById(R.id.layoutAppItem);
        // The cell's parent in layout_app_item is expected to be a LinearLayout, because these
        // params replace the cell's own and are read by that parent.
        layout_item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, cellHeight));

        final TextView tv_app_label = gridView.findViewById(R.id.tv_app_label);
        final ImageView imageView = gridView.findViewById(R.id.imageViewApp);
        // The icon is chosen by display name, not by package, so any app whose label matches one
        // of the names gets the bundled icon.
        setAppIcon(appList.get(position).getName(), imageView, position);
        tv_app_label.setText(appList.get(position).getName());

        layout_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder=new AlertDialog.Builder(context);
                builder.setTitle("Uninstall App");

                builder.setMessage("Do you to uninstall " +appList.get(position).getName() +"?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //app uninstall api
                        Intent intent = new Intent(Intent.ACTION_DELETE);
                        // The "package:" URI tells the system delete screen which app to offer for
                        // removal.
                        intent.setData(Uri.parse("package:"+appList.get(position).getPackageName()));
                        context.startActivity(intent);

                        // The entry is removed and the grid refreshed as soon as the delete screen
                        // is requested, whether or not the user goes on to confirm it there. The
                        // position used here is the one captured when this cell was bound.
                        appList.remove(position);
                        AppListAdater.this.notifyDataSetChanged();

                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.show();
                // Returning true consumes the long press, so the click listener below does not
                // also fire.
                return true;
            }
        });


        layout_item.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                SharedPreferences sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
                // A missing key counts as 1. From 1, six taps raise it to 7 and the seventh tap
                // takes the ad branch, which resets it to 1, so an ad shows at most once every
                // seven taps.
                flag = sharedPreferences.getInt("flag", 1);

                // When ads is false (the last interstitial failed to load), the app launches
                // without touching the counter.
                if(!AppPreviewAndApplyLauncherActivity.ads){
                    Intent l = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                    if(l != null) {
                        // NEW_TASK is needed because context may not be an Activity. A null launch
                        // intent means the package has no launcher entry, so nothing starts.
                        l.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        l.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(l);
                    }
                }else if(flag==7) {
                    if(AppPreviewAndApplyLauncherActivity.interstitialAd != null
                            && AppPreviewAndApplyLauncherActivity.interstitialAd.isLoaded()) {
                        // The counter is reset and committed before the ad is shown, so the next
                        // cycle starts again whether or not the ad displays.
                        flag = 1;
                        SharedPreferences.Editor ed = sharedPreferences.edit();
                        ed.putInt("flag", flag);
                        ed.commit();

                        Intent l = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                        if(l != null) {
                            l.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            l.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(l);
                        }

                        // The ad is shown after the app's launch has been requested, so the tap
                        // still opens the app.
                        AppPreviewAndApplyLauncherActivity.interstitialAd.show();
                    }else{
                        Intent l = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                        if(l != null) {
                            l.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            l.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(l);
                        }
                    }
                }
                else{
                    // For example, a stored 3 becomes 4 and is committed synchronously, so a quick
                    // second tap reads the new value.
                    flag++;
                    SharedPreferences.Editor ed = sharedPreferences.edit();
                    ed.putInt("flag", flag);
                    ed.commit();

                    Intent l = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                    if(l != null) {
                        l.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        l.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(l);
                    }


                }
            }
        });

        return gridView;
    }

    /**
     * Method to set app icon
     */
    private void setAppIcon(String appName, ImageView imageView, int position) {
        // The match ignores case, and the first matching name wins.
        if (appName.equalsIgnoreCase("Messages")) {
            imageView.setImageResource(R.drawable.ic_messages);
        } else if (appName.equalsIgnoreCase("Settings")) {
            imageView.setImageResource(R.drawable.ic_settings);
        } else if (appName.equalsIgnoreCase("Gallery")) {
            imageView.setImageResource(R.drawable.ic_gallery);
        } else if (appName.equalsIgnoreCase("Contacts")) {
            imageView.setImageResource(R.drawable.ic_contacts);
        } else if (appName.equalsIgnoreCase("Phone")) {
            imageView.setImageResource(R.drawable.ic_phone);
        } else if (appName.equalsIgnoreCase("Email")) {
            imageView.setImageResource(R.drawable.ic_mail);
        } else if (appName.equalsIgnoreCase("Camera")) {
            imageView.setImageResource(R.drawable.ic_camera);
        } else if (appName.equalsIgnoreCase("Chrome")) {
            imageView.setImageResource(R.drawable.ic_safari);
        } else if (appName.equalsIgnoreCase("Music")) {
            imageView.setImageResource(R.drawable.ic_music);
        } else if (appName.equalsIgnoreCase("Maps")) {
            imageView.setImageResource(R.drawable.ic_maps);
        } else if (appName.equalsIgnoreCase("Photos")) {
            imageView.setImageResource(R.drawable.ic_photos);
        } else if (appName.equalsIgnoreCase("Video")) {
            imageView.setImageResource(R.drawable.ic_videos);
        } else if (appName.equalsIgnoreCase("Clock")) {
            imageView.setImageResource(R.drawable.ic_clock);
        } else if (appName.equalsIgnoreCase("Calculator")) {
            imageView.setImageResource(R.drawable.ic_app_calculator);
        } else {
            // Any name not in the list falls back to the icon stored in the AppObject.
            imageView.setImageDrawable(appList.get(position).getImage());
        }
    }


}
