/*
 * Runs the home screen. onCreate wires the offline dialog, Mobile Ads setup, an app-open load, a
 * native ad whose unit alternates through the static Globals.nativeAdTurn, the shared
 * InAppUpdateManager check, the drawer and the buttons. The five screen-opening buttons call
 * AdHelper.showAd and start their screen only in onFinished; edge, live wallpaper and HD also need
 * a network or show the offline dialog. On API 33 and up the media request (code 100) goes first
 * and its answer sends the storage and camera request held in pendingPermissions; older versions
 * ask for those at once with code 1.
 */
package com.torteren.border.light.wallpaper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities.Alpha_ThemesActivity;
import com.torteren.border.light.wallpaper.FourK_Wallpapers.Step_MainActivity;
import com.torteren.border.light.wallpaper.HdWallpapers.HDWallpaperActivity;
import com.torteren.border.light.wallpaper.LiveBorder.Live_Border_Activity;
import com.torteren.border.light.wallpaper.LiveWallpapers.LiveWallpaper_Activity;
import com.torteren.border.light.wallpaper.Ratedialog.IButton;
import com.torteren.border.light.wallpaper.Utils.CustomTextview;

import shared.Globals;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.ui.ads.AppOpenLoadCallback;
import app.ui.ads.DismissAndOpenListener;
import app.ui.ads.ExitClickListener;
import app.ui.ads.FinishClickListener;
import app.ui.ads.NativeAdFailureListener;
import app.ui.ads.NativeAdListener;
import app.ui.ads.RateClickListener;
import app.ui.ads.RatingChangeListener;
import app.ui.ads.PreferencesHolder;
import app.ui.ads.WallpaperClearTask;

/**
 * Implements both listener interfaces so onCreate can register this activity as the drawer's item
 * listener and as the update manager's handler.
 */
public class Phone_Home_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, InAppUpdateManager.InAppUpdateHandler {
    public ImageView menuButton, moreAppButton;
    /**
     * Assigned by findViewById in onCreate; onBackPressed and onNavigationItemSelected dereference
     * it, so both rely on onCreate having run first.
     */
    public DrawerLayout drawerLayout;
    public LinearLayout edgeWallpaperButton, liveBorderButton,  liveWallpaperButton, fourKWallpapersButton, deactivateBorderButton, shareButton, rateUsButton, privacyPolicyButton, hdWallpapersButton;

    /**
     * Requested with request code 100. onRequestPermissionsResult then asks for pendingPermissions
     * and reacts to a denial of the first entry.
     */
    public static String[] mediaPermissions = {Manifest.permission.READ_MEDIA_VIDEO};
    /** Storage and camera, asked for once the media request (100) has been answered. */
    public String[] pendingPermissions;
    /**
     * Created in onCreate; onBackPressed reads its prefs to decide between leaving and showing the
     * rating dialog.
     */
    public PreferencesHolder preferences;

    /**
     * Back first closes the drawer when it is open. Once the "rateapp" preference
     * is true, the whole task finishes. Until then, a full-screen rating dialog is shown instead
     * of leaving.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // A missing key counts as false, so the rating dialog keeps appearing on back until
            // something stores true under "rateapp".
            if (preferences.prefs.getBoolean("rateapp", false)) {
                finishAffinity();
            } else {
                final Dialog dialog = new Dialog(Phone_Home_Activity.this);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_rate);
                dialog.getWindow().setBackgroundDrawableResource(R.color.bgtransparent);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = -1;
                layoutParams.height = -1;
                dialog.getWindow().setAttributes(layoutParams);
                dialog.setCanceledOnTouchOutside(true);
                // The order matters: setCancelable(false) after setCanceledOnTouchOutside(true)
                // leaves the dialog unable to be cancelled by back or by a touch outside it.
                dialog.setCancelable(false);
                IButton button = (IButton) dialog.findViewById(R.id.btn_ok);
                RatingBar ratebarton = (RatingBar) dialog.findViewById(R.id.ratebtn);
                // The OK button is handed to the rating-bar listener as well as getting its own
                // RateClickListener, so both work on the same IButton.
                ratebarton.setOnRatingBarChangeListener(new RatingChangeListener(button));
                ((IButton) dialog.findViewById(R.id.btn_cancel)).setOnClickListener(new ExitClickListener(this, dialog));
                button.setOnClickListener(new RateClickListener(this, dialog, button));
                // Showing a dialog on a finishing activity would be rejected by the window
                // manager, so the dialog is only shown while the activity is still live.
                if (!isFinishing()) {
                    dialog.show();
                }

            }

        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.home_main);
        preferences = new PreferencesHolder(this);
        // Called before anything else is wired; it does nothing while a network is available, and
        // an offline launch gets the full-screen offline dialog over the home layout.
        showNoInternetDialog();

        // When initialization completes, AdStatusLogger logs one line per adapter.
        MobileAds.initialize(this, new AdStatusLogger());

        // The media permission exists from API 33 on. Request code 100 routes a denial to the
        // rationale or settings dialogs in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(Phone_Home_Activity.this, Build.VERSION.SDK_INT >= 29 ? mediaPermissions : new String[]{}, 100);
        }

        MobileAds.initialize(this, new NoOpAdInitListener());
        // Starts an app-open load with Globals.appOpenId and an empty AdRequest, with
        // AppOpenLoadCallback passed as the callback.
        tasks.PendingTask.load(this, Globals.appOpenId, new AdRequest.Builder().build(), new AppOpenLoadCallback());

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_layout_main);
        // Alternate between the two native ad units on each launch
        AdLoader.Builder builder1;
        // nativeAdTurn is static, so the unit flips on every onCreate in the same process,
        // including recreation. A new process starts from Globals's initial value.
        if (Globals.nativeAdTurn == 1) {
            // Example: if nativeAdTurn is 1, this launch uses nativeId and stores 2; the next
            // onCreate sees 2, takes the else branch, uses nativeId1 and stores 1. Any value other
            // than 1 selects nativeId1.
            builder1 = new AdLoader.Builder(this, Globals.nativeId);
            Globals.nativeAdTurn = 2;
        } else {
            Globals.nativeAdTurn = 1;
            builder1 = new AdLoader.Builder(this, Globals.nativeId1);
        }

        // The listener is given this activity and ad_layout_main, the container looked up above.
        NativeAdListener nativeAdListener = new NativeAdListener(this, linearLayout);
        builder1.forNativeAd(nativeAdListener);

        NativeAdFailureListener loggingListener = new NativeAdFailureListener();
        builder1.withAdListener(loggingListener);

        AdLoader build = builder1.build();
        AdRequest adRequest = new AdRequest.Builder().build();

        // loadAd returns at once; results arrive later through the ad listener and the failure
        // listener attached to builder1.
        build.loadAd(adRequest);

        // Created only when absent, so a recreated activity reuses the instance that was built
        // with the first activity as its constructor argument.
        if (InAppUpdateManager.instance == null)
            InAppUpdateManager.instance = new InAppUpdateManager(this);

        InAppUpdateManager inAppUpdate = InAppUpdateManager.instance;
        // These settings are written on every onCreate, so each recreation overwrites the shared
        // object's fields before checkForAppUpdate is called below.
        inAppUpdate.resumeUpdates = true;
        inAppUpdate.mode = 1;
        inAppUpdate.snackBarMessage = "An update has just been downloaded.";
        inAppUpdate.snackBarAction = "RESTART";
        // Stored on the shared instance; this activity implements InAppUpdateManager.InAppUpdateHandler.
        inAppUpdate.handler = this;
        inAppUpdate.checkForAppUpdate();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState sets the toggle icon to match the drawer's current state; the listener added
        // above keeps it updated on later slides.
        toggle.syncState();

        NavigationView navigationView =  findViewById(R.id.nav_view);

        // Any item selection only closes the drawer; see onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        shareButton = (LinearLayout) findViewById(R.id.app_share);
        rateUsButton = (LinearLayout) findViewById(R.id.app_rateus);
        privacyPolicyButton = (LinearLayout) findViewById(R.id.app_pp);
        // A local view, unlike deactivateBorderButton; both post the same WallpaperClearTask.
        LinearLayout deactivateApp = findViewById(R.id.app_deactive);


        deactivateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                // new Handler() binds to the main looper here, so the task runs on the main thread
                // 300 ms after this click returns, by which time the drawer close has begun.
                new Handler().postDelayed(new WallpaperClearTask(Phone_Home_Activity.this), 300);


            }
        });


        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The banner resource is decoded fresh on each click and written out as a PNG to
                // be shared.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bnner);
                // The same image.png in the external cache is reused and overwritten on each
                // click, because FileOutputStream truncates an existing file.
                File file = new File(getExternalCacheDir() + "/" + "image" + ".png");
                // try-with-resources closes the stream even when compress or flush throws.
                try (OutputStream outputStream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                } catch (Exception e) {
                    // A write failure is reported, and no share intent is sent after one.
                    Toast.makeText(Phone_Home_Activity.this, "Operation Failed! Please Try Again!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);

                intent.setType("image/*");
                // Alongside the image, EXTRA_TEXT carries a store listing link built from this
                // app's package name.
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + Phone_Home_Activity.this.getPackageName());
                Uri uri;
                if (Build.VERSION.SDK_INT >= 23) {
                    // The authority must match a FileProvider declared under packageName +
                    // ".provider" whose paths cover the external cache, or getUriForFile throws
                    // IllegalArgumentException.
                    uri = FileProvider.getUriForFile(Phone_Home_Activity.this, getPackageName() + ".provider", file);
                } else {
                    // Below API 23 a plain file URI is shared instead.
                    uri = Uri.fromFile(file);
                }
                intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);

                startActivity(Intent.createChooser(intent, "Share Image using"));
            }
        });


        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more-apps icon calls the same openPlayStore, so both open this package's
                // store page.
                openPlayStore(Phone_Home_Activity.this);
            }
        });


        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Without an app that can handle VIEW for the URL, startActivity throws
                    // ActivityNotFoundException, which is caught and reported with a toast.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://developer.example/privacy-policy.html")));


                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(Phone_Home_Activity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });


        // Each permission not yet granted is added, in write, read, camera order.
        int cameraPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        int readPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int writePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");

        ArrayList<String> arrayList = new ArrayList();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            arrayList.add("android.permission.CAMERA");
        }
        // Nothing is requested when all three are granted. Request code 1 is never acted on in
        // onRequestPermissionsResult, which only reacts to 100. While the media request is open a
        // second request would be dropped, so this one waits for its answer.
        if (!arrayList.isEmpty()) {
            // Example: with write and camera missing but read granted, the list and strArr are
            // {WRITE_EXTERNAL_STORAGE, CAMERA}, in that order.
            String[] strArr = new String[arrayList.size()];
            arrayList.toArray(strArr);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Held for onRequestPermissionsResult, which sends it with code 1 after the code
                // 100 answer and then clears the field.
                pendingPermissions = strArr;
            } else {
                // Below API 33 no code 100 request was sent, so there is nothing to wait for and
                // these go out at once.
                ActivityCompat.requestPermissions(this, strArr, 1);
            }
        }
        WallpaperManager.getInstance(this);

        menuButton = (ImageView) findViewById(R.id.ivmenu);
        edgeWallpaperButton = (LinearLayout) findViewById(R.id.setEdgewallpaper);
        hdWallpapersButton = (LinearLayout) findViewById(R.id.hd_wallpapers);
        liveBorderButton = (LinearLayout) findViewById(R.id.live_border);
        liveWallpaperButton = (LinearLayout) findViewById(R.id.live_wallpaper);
        fourKWallpapersButton = (LinearLayout) findViewById(R.id.fourk_wallpapers);
        deactivateBorderButton = (LinearLayout) findViewById(R.id.deactivateborder);



        Animation startAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.blink); // loading  the anim resource
        moreAppButton = (ImageView) findViewById(R.id.moreapp);
        moreAppButton.startAnimation(startAnimation);



        // Opens Live_Border_Activity once AdHelper reports the ad flow finished, without a network
        // check.
        liveBorderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                AdHelper.showAd(Phone_Home_Activity.this, new  AdHelper.AdCompletionListener() {
                    @Override
                    public void onFinished() {

                        startActivity(new Intent(Phone_Home_Activity.this, Live_Border_Activity.class));
                    }
                });
            }
        });

        edgeWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.showAd(Phone_Home_Activity.this, new  AdHelper.AdCompletionListener() {
                    @Override
                    public void onFinished() {


                        // The network is checked when onFinished runs, not at click time, so a
                        // connection lost during the ad still leads to the offline dialog.
                        if (Phone_Home_Activity.this.isNetworkAvailable()) {
                            startActivity(new Intent(Phone_Home_Activity.this, Alpha_ThemesActivity.class));
                        } else {
                            showNoInternetDialog();
                        }
                    }
                });
            }
        });



        liveWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.showAd(Phone_Home_Activity.this, new  AdHelper.AdCompletionListener() {
                    @Override
                    public void onFinished() {


                        if (Phone_Home_Activity.this.isNetworkAvailable()) {
                            // Same ad-then-network order as the edge button, here leading to
                            // LiveWallpaper_Activity.
                            Phone_Home_Activity.this.startActivity(new Intent(Phone_Home_Activity.this, LiveWallpaper_Activity.class));
                        } else {
                            Phone_Home_Activity.this.showNoInternetDialog();
                        }

                    }
                });
            }
        });


        fourKWallpapersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.showAd(Phone_Home_Activity.this, new  AdHelper.AdCompletionListener() {
                    @Override
                    public void onFinished() {


                            // Starts Step_MainActivity without a network check, unlike the edge,
                            // live wallpaper and HD buttons.
                            Phone_Home_Activity.this.startActivity(new Intent(Phone_Home_Activity.this, Step_MainActivity.class));

                    }
                });
            }
        });


        deactivateBorderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no drawer to close here, so this button only posts the 300 ms
                // WallpaperClearTask.
                new Handler().postDelayed(new WallpaperClearTask(Phone_Home_Activity.this), 300);
            }
        });

        hdWallpapersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.showAd(Phone_Home_Activity.this, new  AdHelper.AdCompletionListener() {
                    @Override
                    public void onFinished() {


                        // Checked inside onFinished, as for the edge and live wallpaper buttons,
                        // so the state after the ad decides between HD screen and offline dialog.
                        if (isNetworkAvailable()) {
                            Intent intent = new Intent(Phone_Home_Activity.this, HDWallpaperActivity.class);
                            startActivity(intent);
                        } else {
                            showNoInternetDialog();
                        }
                    }
                });
            }
        });

        // Clicks on the menu icon are ignored; the drawer opens through the toolbar toggle.
        menuButton.setOnClickListener(new NoOpClickListener());

        moreAppButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(final View view) {
                openPlayStore(Phone_Home_Activity.this);
            }
        });


    }

    /**
     * Shared by the rate-us entry and the more-apps icon; it opens this package's listing through
     * the market: scheme.
     */
    public static void openPlayStore(Phone_Home_Activity activity) {

        try {
            // With no app installed that handles market: URIs, startActivity throws and the catch
            // shows a toast; there is no web fallback.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds and shows a new full-screen offline dialog only when isNetworkAvailable is false;
     * online, it returns without doing anything. onCreate calls it, and so do the networked
     * buttons when they find no connection.
     */
    public void showNoInternetDialog() {
        if (!isNetworkAvailable()) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.internetfaild_dialog);
            dialog.getWindow().setBackgroundDrawableResource(R.color.bgtransparent);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = -1;
            layoutParams.height = -1;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.setCanceledOnTouchOutside(true);
            // As in onBackPressed, setCancelable(false) last leaves back and outside touches
            // unable to cancel the dialog.
            dialog.setCancelable(false);
            CustomTextview tvExit = dialog.findViewById(R.id.exit);
            CustomTextview tvtryagain = dialog.findViewById(R.id.try_agin);
            // FinishClickListener and DismissAndOpenListener each receive this activity and the
            // dialog they act on.
            tvExit.setOnClickListener(new FinishClickListener(this, dialog));
            tvtryagain.setOnClickListener(new DismissAndOpenListener(this, dialog));

            // Skips the dialog once the activity is finishing, since the window manager would
            // reject it.
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }

    @SuppressLint({"WrongConstant"})
    public boolean isNetworkAvailable() {
        try {
            // getActiveNetworkInfo returns null when there is no default network; the resulting
            // NullPointerException lands in the catch and yields false.
            return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Closes the drawer whatever item was picked, without looking at the item.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the NavigationView.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Acts only on request code 100. It first sends the held storage and camera request, then
     * reacts if the media permission was denied; answers to code 1 go to super and nothing else.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Cleared right after sending, so the same held array is never requested twice.
        if (requestCode == 100 && pendingPermissions != null) {
            ActivityCompat.requestPermissions(this, pendingPermissions, 1);
            pendingPermissions = null;
        }
        // The length check covers an empty grantResults, which the platform passes when a request
        // is cancelled, before the first entry is read.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == -1) {
            // shouldShowRequestPermissionRationale chooses the dialog: true re-asks through OK, and false sends the user to
            // this app's settings page.
            runOnUiThread(
                    ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.READ_MEDIA_VIDEO
                    ) ?
                            new Runnable() {
                                // This callback runs on the main thread, so runOnUiThread executes
                                // the chosen Runnable at once; the isFinishing check keeps a
                                // closing activity from showing the dialog.
                                public void run() {
                                    if (!Phone_Home_Activity.this.isFinishing()) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(Phone_Home_Activity.this, R.style.AlertDialogStyle);
                                        builder.setTitle("Permissions needed");
                                        builder.setMessage("Please Allow the permission to access this App");
                                        // Not cancelable, so back does not close it; pressing OK
                                        // dismisses it and asks again.
                                        builder.setCancelable(false);

                                        DialogInterface.OnClickListener OnClickListener = new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                String[] strArr = Build.VERSION.SDK_INT >= 29 ? Phone_Home_Activity.mediaPermissions : new String[]{};
                                                // The re-ask uses code 1, so its answer does not
                                                // reach the code 100 branches and a second denial
                                                // brings no further dialog.
                                                ActivityCompat.requestPermissions(Phone_Home_Activity.this, strArr, 1);
                                            }
                                        };
                                        builder.setPositiveButton("ok", OnClickListener);


                                        builder.create().show();
                                    }
                                }
                            }

                            :

                            new Runnable() {
                                public void run() {
                                    if (!Phone_Home_Activity.this.isFinishing()) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(Phone_Home_Activity.this, R.style.AlertDialogStyle);
                                        builder.setTitle("You have previously declined this permission");
                                        builder.setMessage("You must approve this permission in the app settings on your device.\n Permission > Storage");
                                        // Not cancelable either, so the SETTING button is the only
                                        // control that dismisses this dialog.
                                        builder.setCancelable(false);


                                        DialogInterface.OnClickListener OnClickListener = new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                Phone_Home_Activity phone_home_Activity = Phone_Home_Activity.this;
                                                StringBuilder sb = new StringBuilder();
                                                sb.append("package:");
                                                sb.append(Phone_Home_Activity.this.getPackageName());
                                                // The "package:" URI points the details settings
                                                // screen at this app, where the user can grant the
                                                // permission by hand.
                                                phone_home_Activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse(sb.toString())));
                                            }
                                        };
                                        builder.setPositiveButton("SETTING", OnClickListener);


                                        builder.create().show();
                                    }
                                }
                            }

            );
        }
    }
}
