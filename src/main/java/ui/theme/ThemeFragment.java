/*
 * Lists the themes stored in the SQLite table Themes in a two-column grid and applies the one the
 * user picks. onCreateView builds the views and the delete dialog. onStart creates the table,
 * seeds ten sample rows on first launch and attaches an adapter over an empty themeList. onResume
 * syncs the wallpaper switch, shows a loading dialog and, after 300 ms, runs LoadThemesTask, whose
 * rows replace themeList and are matched against the saved preferences by refreshSelection.
 * applyTheme writes a theme's fields to PreferenceStore and then broadcasts to a running window
 * service, updates the grid, or opens the system live-wallpaper chooser, so the lifecycle order
 * onCreateView, onStart, onResume must hold before the switch and adapter are used.
 */
package ui.theme;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Livewallpaper.Alpha_MyWallpaperService;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Windowmanager.Alpha_MyWallpaperWindowMService;
import com.torteren.border.light.wallpaper.Utils.CustomTextview;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import database.ThemeDatabase;
import model.ThemeConfig;
import app.util.SqlBuilders;
import app.util.SqlValues;
import tasks.PendingTask;
import text.SqlStatements;
import app.ui.ThemeAdapter;
import prefs.PreferenceStore;

public class ThemeFragment extends Fragment {
    /**
     * Position in themeList that applyCallback applies once the full-screen content is dismissed;
     * it must still be a valid index into the current list at that moment, or get throws.
     */
    public static int pendingIndex;
    /** themeList position of the theme that the delete dialog asks about. */
    public static int selectedIndex;
    public View rootView;
    public ThemeAdapter themeAdapter;
    /**
     * Holds ThemeConfig rows in query order. onStart swaps in an empty list and LoadThemesTask
     * swaps in the loaded one, so a reference taken before a reload points at the old list.
     */
    public ArrayList themeList;
    /**
     * Built with the fragment, so it posts to the looper of the thread that constructs it;
     * onResume uses it to delay the theme load.
     */
    public Handler handler = new Handler();
    public Switch wallpaperSwitch;
    public RecyclerView recyclerView;
    public CustomTextview dismissButton;
    public CustomTextview deleteButton;
    public Dialog deleteDialog;
    /**
     * -1 means no loaded theme matches the saved settings; refreshSelection computes it and copies
     * it to the adapter's selectedPosition.
     */
    public int currentThemeIndex = -1;
    public PendingTask themeHelper;
    public Dialog loadingDialog;
    public ThemeDatabase themeDatabase;
    /**
     * Width in pixels measured in onStart; half of it sets the seeded notch and hole positions.
     */
    public int screenWidth = 0;
    public ProgressDialog progressDialog;
    /**
     * When the full-screen content closes, it dismisses progressDialog, clears the wallpaper if
     * the active one belongs to this package, and then applies the theme stored at pendingIndex.
     */
    public adcore.FullScreenCallback applyCallback = new adcore.FullScreenCallback() {
        @Override
        public final void onAdDismissedFullScreenContent() {
            ThemeFragment.this.progressDialog.dismiss();
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(ThemeFragment.this.requireContext());
            // Drop this app's own live wallpaper before the pending theme is applied.
            if (wallpaperManager.getWallpaperInfo() != null
                    && wallpaperManager.getWallpaperInfo().getPackageName().equals(ThemeFragment.this.requireContext().getPackageName())) {
                try {
                    wallpaperManager.clear();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            ThemeFragment fragment = ThemeFragment.this;
            // After the clear, the enabled check inside applyTheme normally no longer sees this
            // package's wallpaper, so unless the window service is running the system chooser
            // opens for the pending theme instead of only moving the highlight.
            fragment.applyTheme((ThemeConfig) fragment.themeList.get(ThemeFragment.pendingIndex), ThemeFragment.pendingIndex);
        }

        @Override
        public final void onAdShowedFullScreenContent() {
            // Only the progress dialog closes here; the theme is applied on dismissal, not when
            // the content appears.
            ThemeFragment.this.progressDialog.dismiss();
        }
    };


    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(requireContext());
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        // The switch is checked only when a live wallpaper is active and its package is this
        // app's; no live wallpaper, or one from another app, leaves it unchecked.
        if (wallpaperInfo != null) {
            if (wallpaperInfo.getPackageName().equals(requireContext().getPackageName())) {
                // onStart has already attached CheckedChangeListener, so a state change made by
                // setChecked here also reaches that listener.
                wallpaperSwitch.setChecked(true);
                getActivity().sendBroadcast(new Intent("actionsetlivewallpaper").putExtra("actionStoplivewallpaper", "stop"));
            } else {
                wallpaperSwitch.setChecked(false);
            }
        } else {
            wallpaperSwitch.setChecked(false);
        }
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Refreshed on every resume, so after a rotation the stored width and height follow the
        // new orientation, for example 1080 and 2340 becoming 2340 and 1080.
        PreferenceStore.putInt(displayMetrics.widthPixels, getActivity(), "width");
        PreferenceStore.putInt(displayMetrics.heightPixels, getActivity(), "height");
        // A new loading dialog is shown on each resume; onPostExecute dismisses whichever dialog
        // this field refers to when it runs.
        loadingDialog = new Dialog(requireContext());
        loadingDialog.setContentView(com.torteren.border.light.wallpaper.R.layout.prograss_bar_dialog);
        loadingDialog.show();
        // The load starts 300 ms later on the handler; AsyncTask then runs doInBackground off the
        // main thread and returns the rows to onPostExecute on the main thread. The string
        // argument is never read.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadThemesTask t = new LoadThemesTask();
                t.execute(new String[]{""});
            }
        }, 300);
    }

    @Override
    public final void onStart() {
        super.onStart();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Measured before seeding because the sample rows derive their notch and hole values from
        // it.
        screenWidth = displayMetrics.widthPixels;
        // Starts empty; the rows arrive through LoadThemesTask, which onResume schedules after
        // this method returns.
        themeList = new ArrayList();
        themeDatabase = new ThemeDatabase(requireContext());
        // IF NOT EXISTS makes this a no-op after the first run. LoadThemesTask reads columns by
        // position in exactly this order, 0 for Id through 32 for infilityShape, so inserting or
        // moving a column shifts every index it uses.
        themeDatabase.execSql("CREATE TABLE IF NOT EXISTS Themes(Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, speed INTEGER, size INTEGER,cornerTop INTEGER, cornerBottom INTEGER, color1 TEXT, color2 TEXT, color3 TEXT, color4 TEXT, color5 TEXT, color6 TEXT, shape TEXT, checkBackground INTEGER, colorBg TEXT, linkBg TEXT, notchTop INTEGER, notchBottom INTEGER, notchHeight INTEGER, notchRadiusBottom INTEGER, notchRadiusTop INTEGER, notchCheck INTEGER, holeX INTEGER, holeY INTEGER, holeRadiusX INTEGER, holeRadiusY INTEGER, holeCorner INTEGER, holeShape TEXT, infilityWidth INTEGER, infilityHeight INTEGER, infilityRadiusTop INTEGER, infilityRadiusBottom INTEGER, infilityShape TEXT)");
        // Seed the sample themes on first launch.
        if (!PreferenceStore.getBoolean(requireContext(), "startdatabase")) {
            // Half the width: on a 1080 px screen x is 540, so every sample row gets 340 for notch
            // top and bottom and 540 for the hole X position.
            int x = screenWidth / 2;

            // Values follow the CREATE TABLE column order, with null for the AUTOINCREMENT Id.
            // Colors are six hex digits without '#', which LoadThemesTask prepends before parsing.
            // Every value is quoted, and SQLite's INTEGER affinity turns text such as '7' or '0'
            // into numbers in integer columns.
            StringBuilder sample0 = SqlBuilders.concat("INSERT INTO Themes VALUES(null,'Sample 0','7','15','50','50','", "EB1111", "','", "1A11EB", "','");
            SqlValues.append(sample0, "EB11DA", "','", "11D6EB", "','");
            SqlValues.append(sample0, "EBDA11", "','", "11EB37", "','");
            // The shape name, then checkBackground 0.
            sample0.append("line").append("','").append(0).append("','");
            // Background color 000000 and the background link value.
            SqlValues.append(sample0, "000000", "','", "link", "','");
            // Remaining columns in order: notch top and bottom x - 200, notch height 150, notch
            // radii 50 and 50, notchCheck 0, hole at x and 100 with radii 60 and 60, hole corner
            // 50, hole shape No, infility width 100 and height 50, infility radii 30 and 30, and
            // last the infility shape No.
            SqlValues.append(sample0, x - 200, "','", x - 200, "','");
            SqlValues.append(sample0, 150, "','", 50, "','");
            SqlValues.append(sample0, 50, "','", 0, "','");
            SqlValues.append(sample0, x, "','", 100, "','");
            SqlValues.append(sample0, 60, "','", 60, "','");
            sample0.append(50).append("','").append("No").append("','");
            SqlValues.append(sample0, 100, "','", 50, "','");
            SqlValues.append(sample0, 30, "','", 30, "','");
            // Each insert runs on its own with no transaction; if one throws, the rows before it
            // stay in the table while the startdatabase flag stays unset, so the next onStart
            // inserts the whole set again.
            themeDatabase.execSql(SqlStatements.finish(sample0, "No", "')"));

            // The other samples repeat Sample 0's values and differ only in title, size (15 or
            // 20), the six colors and the shape name.
            StringBuilder sample1 = SqlBuilders.concat("INSERT INTO Themes VALUES(null,'Sample 1','7','20','50','50','", "ee0979", "','", "ff6a00", "','");
            SqlValues.append(sample1, "ee0979", "','", "ff6a00", "','");
            SqlValues.append(sample1, "ee0979", "','", "ff6a00", "','");
            sample1.append("heart").append("','").append(0).append("','");
            SqlValues.append(sample1, "000000", "','", "link", "','");
            SqlValues.append(sample1, x - 200, "','", x - 200, "','");
            SqlValues.append(sample1, 150, "','", 50, "','");
            SqlValues.append(sample1, 50, "','", 0, "','");
            SqlValues.append(sample1, x, "','", 100, "','");
            SqlValues.append(sample1, 60, "','", 60, "','");
            sample1.append(50).append("','").append("No").append("','");
            SqlValues.append(sample1, 100, "','", 50, "','");
            SqlValues.append(sample1, 30, "','", 30, "','");
            themeDatabase.execSql(SqlStatements.finish(sample1, "No", "')"));

            StringBuilder sample2 = SqlBuilders.concat("INSERT INTO Themes VALUES(null,'Sample 2','7','20','50','50','", "ff1926", "','", "ff1926", "','");
            SqlValues.append(sample2, "ff1926", "','", "ff28af", "','");
            SqlValues.append(sample2, "ff28af", "','", "ff28af", "','");
            sample2.append("dot").append("','").append(0).append("','");
            SqlValues.append(sample2, "000000", "','", "link", "','");
            SqlValues.append(sample2, x - 200, "','", x - 200, "','");
            SqlValues.append(sample2, 150, "','", 50, "','");
            SqlValues.append(sample2, 50, "','", 0, "','");
            SqlValues.append(sample2, x, "','", 100, "','");
            SqlValues.append(sample2, 60, "','", 60, "','");
            sample2.append(50).append("','").append("No").append("','");
            SqlValues.append(sample2, 100, "','", 50, "','");
            SqlValues.append(sample2, 30, "','", 30, "','");
            themeDatabase.execSql(SqlStatements.finish(sample2, "No", "')"));

            StringBuilder sample3 = SqlBuilders.concat("INSERT INTO Themes VALUES(null,'Sample 3','7','20','50','50','", "00fdff", "','", "00fdff", "','");
            SqlValues.append(sample3, "00fdff", "','", "b7f348", "','");
            SqlValues.append(sample3, "00fdff", "','", "00fdff", "','");
            sample3.append("sun").append("','").append(0).append("','");
            SqlValues.append(sample3, "000000", "','", "link", "','");
            SqlValues.append(sample3, x - 200, "','", x - 200, "','");
            SqlValues.append(sample3, 150, "','", 50, "','");
            SqlValues.append(sample3, 50, "','", 0, "','");
            SqlValues.append(sample3, x, "','", 100, "','");
            SqlValues.append(sample3, 60, "','", 60, "','");
            sample3.append(50).append("','").append("No").append("','");
            SqlValues.append(sample3, 100, "','", 50, "','");
            SqlValues.append(sample3, 30, "','", 30, "','");
            themeDatabase.execSql(SqlStatements.finish(sample3, "No", "')"));

            StringBuilder sample4 = SqlBuilders.concat("INSERT INTO Themes VALUES(null,'Sample 4','7','20','50','50','", "f9b642", "','", "f9b642", "','");
            SqlValues.append(sample4, "f9b642", "','", "9c5c04", "','");
            SqlValues.append(sample4, "f9b642", "','", "f9b642", "','");
            sample4.append("moon").append("','").append(0).append("','");
            SqlValues.append(sample4, "000000", "','", "link", "','");
            SqlValues.append(sample4, x - 200, "','", x - 200, "','");
            SqlValues.append(sample4, 150, "','", 50, "','");
            SqlValues.append(sample4, 50, "','", 0, "','");
            SqlValues.append(sample4, x, "','", 100, "','");
            SqlValues.append(sample4, 60, "','", 60, "','");
            sample4.append(50).append("','").append("No").append("','");
            SqlValues.append(sample4, 100, "','", 50, "','");
            SqlValues.append(sample4, 30, "','", 30, "','");
            themeDatabase.execSql(SqlStatements.finish(sample4, "No", "')"));

            StringBuilder sample5 = SqlBuilders.concat("INSERT INTO Themes VALUES(null,'Sample 5','7','20','50','50','", "7303c0", "','", "ec38bc", "','");
            SqlValues.append(sample5, "fdeff9", "','", "7303c0", "','");
            SqlValues.append(sample5, "ec38bc", "','", "fdeff9", "','");
            sample5.append("snow").append("','").append(0).append("','");
            SqlValues.append(sample5, "000000", "','", "link", "','");
            SqlValues.append(sample5, x - 200, "','", x - 200, "','");
            SqlValues.append(sample5, 150, "','", 50, "','");
            SqlValues.append(sample5, 50, "','", 0, "','");
            SqlValues.append(sample5, x, "','", 100, "','");
            SqlValues.append(sample5, 60, "','", 60, "','");
            sample5.append(50).append("','").append("No").append("','");
            SqlValues.append(sample5, 100, "','", 50, "','");
            SqlValues.append(sample5, 30, "','", 30, "','");
            themeDatabase.execSql(SqlStatements.finish(sample5, "No", "')"));

            StringBuilder sample6 = SqlBuilders.concat("INSERT INTO Themes VALUES(null,'Sample 6','7','15','50','50','", "1a2a6c", "','", "b21f1f", "','");
            SqlValues.append(sample6, "ec38bc", "','", "1a2a6c", "','");
            SqlValues.append(sample6, "b21f1f", "','", "ec38bc", "','");
            sample6.append("line").append("','").append(0).append("','");
            SqlValues.append(sample6, "000000", "','", "link", "','");
            SqlValues.append(sample6, x - 200, "','", x - 200, "','");
            SqlValues.append(sample6, 150, "','", 50, "','");
            SqlValues.append(sample6, 50, "','", 0, "','");
            SqlValues.append(sample6, x, "','", 100, "','");
            SqlValues.append(sample6, 60, "','", 60, "','");
            sample6.append(50).append("','").append("No").append("','");
            SqlValues.append(sample6, 100, "','", 50, "','");
            SqlValues.append(sample6, 30, "','", 30, "','");
            themeDatabase.execSql(SqlStatements.finish(sample6, "No", "')"));

            StringBuilder sample7 = SqlBuilders.concat("INSERT INTO Themes VALUES(null,'Sample 7','7','20','50','50','", "40E0D0", "','", "FF8C00", "','");
            SqlValues.append(sample7, "FF0080", "','", "40E0D0", "','");
            SqlValues.append(sample7, "FF8C00", "','", "FF0080", "','");
            sample7.append("heart").append("','").append(0).append("','");
            SqlValues.append(sample7, "000000", "','", "link", "','");
            SqlValues.append(sample7, x - 200, "','", x - 200, "','");
            SqlValues.append(sample7, 150, "','", 50, "','");
            SqlValues.append(sample7, 50, "','", 0, "','");
            SqlValues.append(sample7, x, "','", 100, "','");
            SqlValues.append(sample7, 60, "','", 60, "','");
            sample7.append(50).append("','").append("No").append("','");
            SqlValues.append(sample7, 100, "','", 50, "','");
            SqlValues.append(sample7, 30, "','", 30, "','");
            themeDatabase.execSql(SqlStatements.finish(sample7, "No", "')"));

            StringBuilder sample8 = SqlBuilders.concat("INSERT INTO Themes VALUES(null,'Sample 8','7','20','50','50','", "1E9600", "','", "FFF200", "','");
            SqlValues.append(sample8, "FF0080", "','", "1E9600", "','");
            SqlValues.append(sample8, "FFF200", "','", "FF0080", "','");
            sample8.append("sun").append("','").append(0).append("','");
            SqlValues.append(sample8, "000000", "','", "link", "','");
            SqlValues.append(sample8, x - 200, "','", x - 200, "','");
            SqlValues.append(sample8, 150, "','", 50, "','");
            SqlValues.append(sample8, 50, "','", 0, "','");
            SqlValues.append(sample8, x, "','", 100, "','");
            SqlValues.append(sample8, 60, "','", 60, "','");
            sample8.append(50).append("','").append("No").append("','");
            SqlValues.append(sample8, 100, "','", 50, "','");
            SqlValues.append(sample8, 30, "','", 30, "','");
            themeDatabase.execSql(SqlStatements.finish(sample8, "No", "')"));

            StringBuilder sample9 = SqlBuilders.concat("INSERT INTO Themes VALUES(null,'Sample 9','7','20','50','50','", "12c2e9", "','", "c471ed", "','");
            SqlValues.append(sample9, "f64f59", "','", "12c2e9", "','");
            SqlValues.append(sample9, "c471ed", "','", "f64f59", "','");
            sample9.append("snow").append("','").append(0).append("','");
            SqlValues.append(sample9, "000000", "','", "link", "','");
            SqlValues.append(sample9, x - 200, "','", x - 200, "','");
            SqlValues.append(sample9, 150, "','", 50, "','");
            SqlValues.append(sample9, 50, "','", 0, "','");
            SqlValues.append(sample9, x, "','", 100, "','");
            SqlValues.append(sample9, 60, "','", 60, "','");
            sample9.append(50).append("','").append("No").append("','");
            SqlValues.append(sample9, 100, "','", 50, "','");
            SqlValues.append(sample9, 30, "','", 30, "','");
            themeDatabase.execSql(sample9.append("No").append("')").toString());

            // Set only after all ten inserts, so the seeding runs once for as long as this
            // preference is kept.
            PreferenceStore.putBoolean(requireContext(), "startdatabase", true);
        }
        // The adapter starts on the empty themeList; LoadThemesTask later points its items at the
        // loaded list and notifies it.
        themeAdapter = new ThemeAdapter(themeList, requireContext(), new ThemeSelectListener(this));
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(themeAdapter);
        // Both a click listener and a checked-change listener are attached; the latter also fires
        // when onResume calls setChecked with a new state.
        wallpaperSwitch.setOnClickListener(new SwitchClickListener(this));
        wallpaperSwitch.setOnCheckedChangeListener(new CheckedChangeListener());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflated without a parent, so layout params declared on the layout's root are not
        // resolved against the fragment's container.
        rootView = inflater.inflate(com.torteren.border.light.wallpaper.R.layout.fragment_theme, null);
        recyclerView = (RecyclerView) rootView.findViewById(com.torteren.border.light.wallpaper.R.id.rclTheme);
        wallpaperSwitch = (Switch) rootView.findViewById(com.torteren.border.light.wallpaper.R.id.swEnableWallpaper);
        requireContext().getSharedPreferences("androidhive-welcome", 0).edit();
        // The delete confirmation is built once per view and reused; tapping outside does not
        // close it.
        deleteDialog = new Dialog(requireContext());
        deleteDialog.setContentView(com.torteren.border.light.wallpaper.R.layout.dialog_delete_theme);
        deleteDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The dialog width is 90% of the screen width; for example, 1080 px gives 972.
        deleteDialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.9d), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background, so only the dialog layout draws around its content.
        deleteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dismissButton = (CustomTextview) deleteDialog.findViewById(com.torteren.border.light.wallpaper.R.id.txtDismissDelete);
        deleteButton = (CustomTextview) deleteDialog.findViewById(com.torteren.border.light.wallpaper.R.id.txtDelete);
        dismissButton.setOnClickListener(new DismissClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        return rootView;
    }


    /**
     * Highlights the theme whose seven colors and shape equal the saved live settings. Matching
     * runs only when this package's wallpaper is active or the window service is running;
     * otherwise, or when a saved color fails to parse, the adapter receives -1.
     */
    public final void refreshSelection() {
        currentThemeIndex = -1;
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(requireContext());
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        boolean liveWallpaper_running = isServiceRunning(Alpha_MyWallpaperWindowMService.class);
        try {
            if ((wallpaperInfo != null && wallpaperInfo.getPackageName().equals(requireContext().getPackageName())) || liveWallpaper_running) {
                String t1 = PreferenceStore.getString(requireContext(), "color1");
                String t2 = PreferenceStore.getString(requireContext(), "color2");
                String t3 = PreferenceStore.getString(requireContext(), "color3");
                String t4 = PreferenceStore.getString(requireContext(), "color5");
                String t5 = PreferenceStore.getString(requireContext(), "color6");
                String t6 = PreferenceStore.getString(requireContext(), "color4");
                String sh = PreferenceStore.getString(requireContext(), "shape");
                // Slots follow ThemeConfig.colors: keys are read in the slot order
                // saveThemeSettings writes them (slot 3 from color5, slot 4 from color6, slot 5
                // from color4), and slot 6 repeats color1 as LoadThemesTask does, so index j
                // compares like with like.
                int[] savedColors = new int[]{Color.parseColor(t1), Color.parseColor(t2), Color.parseColor(t3), Color.parseColor(t4), Color.parseColor(t5), Color.parseColor(t6), Color.parseColor(t1)};
                // When several themes match, the last one wins because each later match overwrites
                // currentThemeIndex.
                for (int i = 0; i < themeList.size(); i++) {
                    boolean same = true;
                    ThemeConfig config = (ThemeConfig) themeList.get(i);
                    int[] cpos = config.colors;
                    String shpos = config.shape;
                    int j = 0;
                    while (true) {
                        // Every one of the seven slots must match; the shape is checked together
                        // with each slot, so a different shape rejects the theme at j = 0. Sample
                        // 0 against a saved red #EB1111 with shape heart fails on the shape.
                        if (j >= 7) {
                            break;
                        } else if (savedColors[j] != cpos[j] || !sh.equals(shpos)) {
                            same = false;
                            break;
                        } else {
                            j++;
                        }
                    }
                    // A non-match keeps the previous value instead of resetting it.
                    currentThemeIndex = same ? i : currentThemeIndex;
                }
            }
        } catch (Exception exception) {
        }
        // Runs in every case, so a wallpaper from another app clears the highlight.
        themeAdapter.selectedPosition = currentThemeIndex;
        themeAdapter.notifyDataSetChanged();
    }

    public final String toHexColor(int intColor) {
        // Masks off the alpha byte and pads to six uppercase digits: 0xFFEB1111 becomes #EB1111
        // and 0xFF00FDFF becomes #00FDFF, the form refreshSelection parses back.
        return "#" + String.format("%06X", 16777215 & intColor);
    }

    /**
     * Services are matched by class name only. Integer.MAX_VALUE places no practical cap on how many running services are
     * listed.
     */
    public final boolean isServiceRunning(Class<?> serviceClass) {
        // Returns on the first running service with a matching class name; an empty list returns
        // false.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The path depends on the window service. If it is not running, the theme goes to the finish_
     * keys and the live keys, and then either only the highlight moves (this package's wallpaper
     * is already active) or the system chooser opens for Alpha_MyWallpaperService. If it is
     * running, only the live keys are written and a broadcast follows.
     */
    public final void applyTheme(ThemeConfig theme, int selectedIndex1) {
        if (!isServiceRunning(Alpha_MyWallpaperWindowMService.class)) {
            // Each finish_ key mirrors the key of the same field in saveThemeSettings, including
            // the color slot order 1, 2, 3, 5, 6, 4.
            PreferenceStore.putInt(theme.size, requireContext(), "finish_size");
            PreferenceStore.putInt(theme.cornerTop, requireContext(), "finish_top");
            PreferenceStore.putInt(theme.cornerBottom, requireContext(), "finish_bottom");
            PreferenceStore.putInt(theme.notchTop, requireContext(), "finish_notchtop");
            PreferenceStore.putInt(theme.notchRadiusTop, requireContext(), "finish_notchradiustop");
            PreferenceStore.putInt(theme.notchRadiusBottom, requireContext(), "finish_notchradiusbottom");
            PreferenceStore.putInt(theme.notchBottom, requireContext(), "finish_notchbottom");
            PreferenceStore.putInt(theme.notchHeight, requireContext(), "finish_notchheight");
            PreferenceStore.putInt(theme.holeX, requireContext(), "finish_holex");
            PreferenceStore.putInt(theme.holeY, requireContext(), "finish_holey");
            PreferenceStore.putInt(theme.holeRadiusX, requireContext(), "finish_holeradius");
            PreferenceStore.putInt(theme.holeRadiusY, requireContext(), "finish_holeradiusy");
            PreferenceStore.putInt(theme.holeCorner, requireContext(), "finish_holecorner");
            PreferenceStore.putInt(theme.infilityWidth, requireContext(), "finish_infilitywidth");
            PreferenceStore.putInt(theme.infilityHeight, requireContext(), "finish_infilityheight");
            PreferenceStore.putInt(theme.infilityRadiusTop, requireContext(), "finish_infilityradius");
            PreferenceStore.putInt(theme.infilityRadiusBottom, requireContext(), "finish_infilityradiusb");
            int[] colors = theme.colors;
            PreferenceStore.putString(requireContext(), "finish_color1", toHexColor(colors[0]));
            PreferenceStore.putString(requireContext(), "finish_color2", toHexColor(colors[1]));
            PreferenceStore.putString(requireContext(), "finish_color3", toHexColor(colors[2]));
            PreferenceStore.putString(requireContext(), "finish_color5", toHexColor(colors[3]));
            PreferenceStore.putString(requireContext(), "finish_color6", toHexColor(colors[4]));
            PreferenceStore.putString(requireContext(), "finish_color4", toHexColor(colors[5]));
            PreferenceStore.putString(requireContext(), "finish_holesharp", theme.holeShape);
            PreferenceStore.putString(requireContext(), "finish_infilitysharp", theme.infilityShape);
            PreferenceStore.putInt(theme.speed, requireContext(), "finish_speed");
            PreferenceStore.putBoolean(requireContext(), "finish_checknotch", theme.notchCheck);
            PreferenceStore.putString(requireContext(), "finish_shape", theme.shape);
            PreferenceStore.putInt(theme.checkBackground, requireContext(), "finish_background");
            PreferenceStore.putString(requireContext(), "finish_backgroundcolor", theme.colorBg);
            PreferenceStore.putString(requireContext(), "finish_backgroundlink", theme.linkBg);
            // The live keys are the ones refreshSelection later matches against.
            saveThemeSettings(theme);
            WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(requireContext()).getWallpaperInfo();
            boolean enabled = wallpaperInfo != null && wallpaperInfo.getPackageName().equals(requireContext().getPackageName());
            if (enabled) {
                // selectedIndex1 is used directly, without rematching, so it must be the theme's
                // position in themeList.
                themeAdapter.selectedPosition = selectedIndex1;
                themeAdapter.notifyDataSetChanged();
                return;
            }
            // The highlight is not set on this path; after the user returns, onResume reloads the
            // list and refreshSelection finds the theme again from the saved keys, but only if
            // this package's wallpaper is then active.
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(requireContext(), Alpha_MyWallpaperService.class));
            startActivity(intent);
            return;
        }
        saveThemeSettings(theme);
        // Sent only after every live key is written, so a receiver that reads the preferences on
        // this broadcast sees the new theme.
        requireContext().sendBroadcast(new Intent("actionChangeWindowManager").putExtra("ControlWindow", "All"));
        themeAdapter.selectedPosition = selectedIndex1;
        themeAdapter.notifyDataSetChanged();
    }

    /**
     * Writes every theme field to the keys without a prefix. Colors pass through toHexColor, which
     * drops the alpha byte; slots 3, 4 and 5 go to color5, color6 and color4, and the repeated
     * seventh slot is not stored.
     */
    public final void saveThemeSettings(ThemeConfig themeConfig) {
        PreferenceStore.putInt(themeConfig.size, requireContext(), "size");
        PreferenceStore.putInt(themeConfig.cornerTop, requireContext(), "top");
        PreferenceStore.putInt(themeConfig.cornerBottom, requireContext(), "bottom");
        PreferenceStore.putInt(themeConfig.notchTop, requireContext(), "notchtop");
        PreferenceStore.putInt(themeConfig.notchRadiusTop, requireContext(), "notchradiustop");
        PreferenceStore.putInt(themeConfig.notchRadiusBottom, requireContext(), "notchradiusbottom");
        PreferenceStore.putInt(themeConfig.notchBottom, requireContext(), "notchbottom");
        PreferenceStore.putInt(themeConfig.notchHeight, requireContext(), "notchheight");
        PreferenceStore.putInt(themeConfig.holeX, requireContext(), "holex");
        PreferenceStore.putInt(themeConfig.holeY, requireContext(), "holey");
        PreferenceStore.putInt(themeConfig.holeRadiusX, requireContext(), "holeradius");
        PreferenceStore.putInt(themeConfig.holeRadiusY, requireContext(), "holeradiusy");
        PreferenceStore.putInt(themeConfig.holeCorner, requireContext(), "holecorner");
        PreferenceStore.putInt(themeConfig.infilityWidth, requireContext(), "infilitywidth");
        PreferenceStore.putInt(themeConfig.infilityHeight, requireContext(), "infilityheight");
        PreferenceStore.putInt(themeConfig.infilityRadiusTop, requireContext(), "infilityradius");
        PreferenceStore.putInt(themeConfig.infilityRadiusBottom, requireContext(), "infilityradiusb");
        int[] colors = themeConfig.colors;
        PreferenceStore.putString(requireContext(), "color1", toHexColor(colors[0]));
        PreferenceStore.putString(requireContext(), "color2", toHexColor(colors[1]));
        PreferenceStore.putString(requireContext(), "color3", toHexColor(colors[2]));
        PreferenceStore.putString(requireContext(), "color5", toHexColor(colors[3]));
        PreferenceStore.putString(requireContext(), "color6", toHexColor(colors[4]));
        PreferenceStore.putString(requireContext(), "color4", toHexColor(colors[5]));
        PreferenceStore.putString(requireContext(), "holesharp", themeConfig.holeShape);
        PreferenceStore.putString(requireContext(), "infilitysharp", themeConfig.infilityShape);
        PreferenceStore.putInt(themeConfig.speed, requireContext(), "speed");
        PreferenceStore.putBoolean(requireContext(), "checknotch", themeConfig.notchCheck);
        PreferenceStore.putString(requireContext(), "shape", themeConfig.shape);
        PreferenceStore.putInt(themeConfig.checkBackground, requireContext(), "background");
        PreferenceStore.putString(requireContext(), "backgroundcolor", themeConfig.colorBg);
        PreferenceStore.putString(requireContext(), "backgroundlink", themeConfig.linkBg);
    }

    /**
     * Reads every Themes row off the main thread; on the main thread the result replaces
     * themeList, refreshes the grid and selection, and closes the loading dialog.
     */
    public final class LoadThemesTask extends AsyncTask<String, Void, List<ThemeConfig>> {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final List<ThemeConfig> doInBackground(String... strings) {
            // No ORDER BY is given, so grid positions follow the order SQLite returns the rows in.
            Cursor rawQuery = themeDatabase.getReadableDatabase().rawQuery("SELECT * FROM Themes", null);
            List<ThemeConfig> arrayList = new ArrayList();
            while (rawQuery.moveToNext()) {
                // Columns 6 to 11 hold color1 to color6 as hex without '#'. The seventh slot
                // repeats column 6 so every array has the seven entries refreshSelection compares,
                // and a value Color.parseColor rejects throws out of doInBackground.
                int[] colors = new int[]{Color.parseColor("#" + rawQuery.getString(6)), Color.parseColor("#" + rawQuery.getString(7)), Color.parseColor("#" + rawQuery.getString(8)), Color.parseColor("#" + rawQuery.getString(9)), Color.parseColor("#" + rawQuery.getString(10)), Color.parseColor("#" + rawQuery.getString(11)), Color.parseColor("#" + rawQuery.getString(6))};
                // Only a stored 1 means true; the seeded '0' is stored as 0, so the sample themes
                // load with notchCheck false.
                boolean notchCheck = rawQuery.getInt(21) == 1;
                // Arguments follow column order 0 to 32, with the colors array in place of columns
                // 6 to 11; colorBg also gets a '#' prefix, turning the seeded 000000 into #000000.
                arrayList.add(new ThemeConfig(rawQuery.getInt(0), rawQuery.getString(1), rawQuery.getInt(2), rawQuery.getInt(3), rawQuery.getInt(4), rawQuery.getInt(5), colors, rawQuery.getString(12), rawQuery.getInt(13), "#" + rawQuery.getString(14), rawQuery.getString(15), rawQuery.getInt(16), rawQuery.getInt(17), rawQuery.getInt(18), rawQuery.getInt(19), rawQuery.getInt(20), notchCheck, rawQuery.getInt(22), rawQuery.getInt(23), rawQuery.getInt(24), rawQuery.getInt(25), rawQuery.getInt(26), rawQuery.getString(27), rawQuery.getInt(28), rawQuery.getInt(29), rawQuery.getInt(30), rawQuery.getInt(31), rawQuery.getString(32)));
            }
            rawQuery.close();
            return arrayList;
        }

        @Override
        public final void onPostExecute(List<ThemeConfig> themes) {
            super.onPostExecute(themes);
            try {
                // A fresh list filled in query order; the adapter is pointed at it before
                // refreshSelection, which reads themeList and sets the adapter's selectedPosition.
                themeList = new ArrayList();
                int index = 0;
                for (ThemeConfig app : themes) {
                    themeList.add(index, app);
                    index++;
                }
                themeAdapter.items = themeList;
                themeAdapter.notifyDataSetChanged();
                refreshSelection();
                // Closes the dialog from the latest onResume; an exception earlier in this block
                // skips this step and leaves the dialog showing.
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
