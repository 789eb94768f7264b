/*
 * Builds the main tabbed wallpaper screen. On creation it attaches a banner ad sized to the screen
 * width, shows an exit-only dialog when NetworkUtil reports no connection, asks for storage
 * permissions, and fills a ViewPager with five fragment tabs that a TabLayout then mirrors. The
 * inner PagerAdapter keeps two parallel lists, pages and titles, that grow together so that
 * position i in one matches position i in the other. Both Back and the action-bar up arrow go to
 * Phone_Home_Activity and finish this activity instead of returning to the previous screen.
 */
package com.torteren.border.light.wallpaper.FourK_Wallpapers;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import shared.Globals;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.wallpapers.EditorsChoiceFragment;
import app.wallpapers.ExitDialogListener;
import app.wallpapers.NewWallpapersFragment;
import app.wallpapers.PopularFragment;
import app.wallpapers.PopularWallpapersFragment;
import app.wallpapers.RandomFragment;

import com.google.android.material.tabs.TabLayout;
import com.torteren.border.light.wallpaper.Phone_Home_Activity;
import com.torteren.border.light.wallpaper.R;

import java.util.ArrayList;

import network.NetworkUtil;

public class Step_MainActivity extends AppCompatActivity {
    public AdView adView;
    public LinearLayout bannerContainer;
    public ViewPager viewPager;

    /**
     * getCount, getPageTitle and getItem all read from the two lists by position. They stay in
     * step only while every entry goes through addFragment; adding to one list alone would pair
     * titles with the wrong pages, or make getPageTitle throw IndexOutOfBoundsException. The lists
     * are raw ArrayLists, which is why each read is cast.
     */
    public final class PagerAdapter extends FragmentPagerAdapter {
        public final ArrayList fragments = new ArrayList();
        public final ArrayList titles = new ArrayList();

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            return (CharSequence) this.titles.get(i);
        }

        @Override
        public final Fragment getItem(int i) {
            return (Fragment) this.fragments.get(i);
        }

        /**
         * The order of calls sets the tab order: the first page added becomes position 0.
         */
        public final void addFragment(Fragment fragment, String str) {
            this.fragments.add(fragment);
            this.titles.add(str);
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.step_activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The AdView is created in code instead of in the layout because its size is only known at
        // runtime, from the display metrics.
        bannerContainer = (LinearLayout) findViewById(R.id.banner_containermain);

        adView = new AdView(this);
        adView.setAdUnitId(Globals.bannerId);

        bannerContainer.addView(adView);

        AdRequest.Builder requestBuilder = new AdRequest.Builder();

        AdRequest adRequest = requestBuilder.build();

        // Banner size follows the screen width in dp
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Dividing pixels by density gives the width in dp, and the cast truncates it. For
        // example, 1080 px at density 3.0 gives 360 dp, and 1080 px at 2.625 gives 411.43, which
        // becomes 411.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
        adView.setAdSize(adSize);
        // The ad size and unit id are both set before loadAd, which the Mobile Ads SDK requires.
        adView.loadAd(adRequest);

        // A status of 0 from NetworkUtil counts as offline. The isFinishing check keeps a dialog
        // off a window that is closing. Setup below still runs, so the tabs are built behind the
        // dialog.
        if (NetworkUtil.getConnectivityStatus(getBaseContext()) == 0 && !isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("No Internet");
            builder.setMessage("Sorry no Internet connection found!");
            builder.setPositiveButton("Exit", new ExitDialogListener(this));
            builder.create().show();
        }

        // A second request made while the first is open is dropped, so read (400) asks for write
        // too, and write alone (200) is asked only when read is already granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // The codes 400 and 200 tell apart which of the two requests a permission result
            // belongs to.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 400);
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 200);
        }

        this.viewPager = (ViewPager) findViewById(R.id.viewpager);


        Step_MainActivity.PagerAdapter viewPagerAdapter = new Step_MainActivity.PagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new NewWallpapersFragment(), "New");
        viewPagerAdapter.addFragment(new EditorsChoiceFragment(), "Editor's Choice");
        viewPagerAdapter.addFragment(new PopularWallpapersFragment(), "Daily Hits");
        viewPagerAdapter.addFragment(new PopularFragment(), "Popular");
        viewPagerAdapter.addFragment(new RandomFragment(), "Random");
        this.viewPager.setAdapter(viewPagerAdapter);
        // Opens on the "New" tab, the first page added.
        this.viewPager.setCurrentItem(0);

        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(this.viewPager);
    }

    /**
     * Instead of popping back, it launches the home activity and finishes this one, so this screen
     * does not stay in the back stack.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, Phone_Home_Activity.class));
        finish();
    }

    /**
     * Only the up arrow, android.R.id.home, is taken over and sent to onBackPressed; every other
     * item goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
