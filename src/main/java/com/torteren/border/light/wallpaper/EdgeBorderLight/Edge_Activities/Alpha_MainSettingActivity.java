/*
 * Edits one border-light theme and saves it. onCreate reads a ThemeConfig from the launching
 * intent and copies every value three ways: into the public fields, which hold the working copy,
 * into PreferenceStore under short keys, and into the EdgeLightView preview and its controls.
 * Every control then gets a listener object built with this activity. applyWallpaper copies the
 * live keys to "finish_" keys, writes the fields to the Themes table as an insert or an update,
 * and then either goes back or opens the system live-wallpaper picker. Broadcasts keep the overlay
 * window service and the live wallpaper in step with edits, and adCallback finishes the activity
 * once the back-press interstitial is dismissed.
 */
package com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Activities;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torteren.border.light.wallpaper.R;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Livewallpaper.Alpha_MyWallpaperService;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Views.CustomImage;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Views.EdgeLightView;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Views.SquareImageView;
import com.torteren.border.light.wallpaper.EdgeBorderLight.Edge_Windowmanager.Alpha_MyWallpaperWindowMService;
import com.torteren.border.light.wallpaper.Utils.CustomTextview;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.ui.ads.AdRegistry;

import shared.Globals;

import app.border.ui.InfinityWidthListener;
import app.border.ui.EmojiSelectListener;
import app.border.ui.InfinityHeightListener;
import app.border.ui.ThemeTaskCallback;
import app.border.ui.InfinityRadiusListener;
import app.border.ui.BackgroundSaveClickListener;
import app.border.ui.InfinityRadiusBListener;
import app.border.ui.DialogShowClickListener;
import app.border.ui.SpeedListener;
import app.border.ui.ShowPanelClickListener;
import app.border.ui.SizeListener;
import app.border.ui.Color1ClickListener;
import app.border.ui.RadiusTopSeekListener;
import app.border.ui.RadiusBottomSeekListener;
import app.border.ui.NotchTopListener;
import app.border.ui.ColorBackgroundClickListener;
import app.border.ui.OverlayPermissionSwitchListener;
import app.border.ui.WallpaperBackgroundClickListener;
import app.border.ui.PhotoBackgroundClickListener;
import app.border.ui.NotchHeightSeekListener;
import app.border.ui.CameraCaptureClickListener;
import app.border.ui.NotchRadiusTopSeekListener;
import app.border.ui.TransparentActivityClickListener;
import app.border.ui.BackPressButtonListener;
import app.border.ui.LineShapeClickListener;
import app.border.ui.CircleHoleClickListener;
import app.border.ui.RoundHoleClickListener;
import app.border.ui.HeartShapeClickListener;
import app.border.ui.DotShapeClickListener;
import app.border.ui.HoleXSeekListener;
import app.border.ui.SunShapeClickListener;
import app.border.ui.HoleYSeekListener;
import app.border.ui.MoonShapeClickListener;
import app.border.ui.HoleRadiusSeekListener;
import app.border.ui.SnowShapeClickListener;
import app.border.ui.LiveWallpaperSwitchListener;
import app.border.ui.DismissDialogListener;
import app.border.ui.FadeToggleListener;
import app.border.ui.EnableAndSlideListener;
import app.border.ui.UpdateOrDialogListener;
import app.border.ui.HoleCornerSeekListener;
import app.border.ui.DismissThemeDialogListener;
import app.border.ui.InfilityCheckListener;
import app.border.ui.InfilityUClickListener;
import app.border.ui.NoCropClickListener;
import app.border.ui.CreateThemeListener;
import app.border.ui.InfilityVClickListener;
import app.border.ui.NotchToggleListener;
import app.border.ui.NotchBottomSeekListener;
import app.border.ui.HoleSwitchListener;
import app.border.ui.NotchRadiusBottomSeekListener;
import app.border.ui.HoleRadiusYSeekListener;
import app.border.ui.SlideAnimatorListener;
import app.border.ui.Color2ClickListener;
import app.border.ui.Color3ClickListener;
import app.border.ui.Color4ClickListener;
import app.border.ui.Color5ClickListener;
import app.border.ui.Color6ClickListener;

import app.ui.EmojiAdapter;

import database.ThemeDatabase;

import model.ThemeConfig;

import prefs.PreferenceStore;

import targets.ShapeBitmapTarget;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import loading.ResourceTarget;

/**
 * The working values live in public fields, and every listener is constructed with this activity.
 * A field's name or type is therefore reachable from the listener classes, not only from the
 * methods below.
 */
public class Alpha_MainSettingActivity extends AppCompatActivity {
    /**
     * A value of "update" makes both save paths run an UPDATE for themeId. Any other value, null
     * included, inserts a new row.
     */
    public String activeAction = "";
    /**
     * Selects how backgroundImage draws. This class sets 0 after a colour is picked and 2 when
     * onResume takes an image link; other values come from the stored theme.
     */
    public int background;
    public CropImageView cropImage;
    public ThemeDatabase themeDatabase;
    /**
     * Colour string beginning with '#'. insertTheme and updateTheme drop its first character, so
     * it must be non-null and non-empty when a theme is saved.
     */
    public String colorBg;
    public int topCorner;
    public int bottomCorner;
    public int size;
    public int speed;
    public int infilityWidth;
    public int infilityHeight;
    public int infilityRadius;
    public int infilityRadiusBottom;
    public int notchTop;
    public int notchBottom;
    public int notchHeight;
    public int notchRadiusTop;
    public int notchRadiusBottom;
    /**
     * Hole cutout kind as this class reads it: "No", "circle" or "round".
     */
    public String holeSharp;
    public int holeX;
    public int holeY;
    public int holeCorner;
    public int holeRadiusX;
    public int holeRadiusY;
    /**
     * Row id taken from the incoming theme; it is used only as the WHERE key in updateTheme.
     */
    public int themeId;
    public String linkBg;
    /**
     * Border pattern name: "line", "heart", "dot", "sun", "moon", "snow", "pine", or an emoji name
     * whose index starts at the sixth character. It must be non-null, because
     * refreshShapeSelection calls equals on it.
     */
    public String shape;
    public boolean notchChecked = false;
    /**
     * Infinity cutout kind as this class reads it: "No", "infilityU" or "infilityV".
     */
    public String infilitySharp;

    /**
     * The order of steps matters. Views are bound first, then the theme is read, then preferences,
     * preview and controls are seeded, and listeners are attached last. Because of that, the
     * setProgress and setChecked calls made while seeding reach no listener, and no value is
     * written back during setup.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window extend past the screen bounds so the preview can cover the whole
        // display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(4);
        getSharedPreferences("androidhive-welcome", 0).edit();

        setContentView(R.layout.activity_main);
        loadingDialog = new ProgressDialog(Alpha_MainSettingActivity.this);
        circleCheck = findViewById(R.id.checkCircle);
        roundCheckU = findViewById(R.id.checkInfilityU);
        infilityVCheck = findViewById(R.id.checkInfilityV);
        previewCheck = findViewById(R.id.checkPreview);
        roundCheck = findViewById(R.id.checkRound);
        edgeLightView = findViewById(R.id.elvColorLight);
        backgroundImage = findViewById(R.id.imgBackground);
        color1View = findViewById(R.id.imgColor1);
        color2View = findViewById(R.id.imgColor2);
        color3View = findViewById(R.id.imgColor3);
        color4View = findViewById(R.id.imgColor4);
        color5View = findViewById(R.id.imgColor5);
        color6View = findViewById(R.id.imgColor6);
        colorBgView = findViewById(R.id.imgColorBg);
        cropImage = findViewById(R.id.imgCrop);
        photoBgView = findViewById(R.id.imgPhotoBg);
        cameraBgView = findViewById(R.id.imgCameraBg);
        liveBgView = findViewById(R.id.imgLiveBg);
        dotTypeIcon = findViewById(R.id.imgTypeDot);
        heartTypeIcon = findViewById(R.id.imgTypeHeart);
        lineTypeIcon = findViewById(R.id.imgTypeLine);
        moonTypeIcon = findViewById(R.id.imgTypeMoon);
        snowTypeIcon = findViewById(R.id.imgTypeSnow);
        sunTypeIcon = findViewById(R.id.imgTypeSun);
        wallpaperBgView = findViewById(R.id.imgWallpaperBG);
        applyLayout = findViewById(R.id.lnApply);
        backLayout = findViewById(R.id.lnBack);
        bottomLayout = findViewById(R.id.lnBottom);
        controlLayout = findViewById(R.id.lnControl);
        holeControlLayout = findViewById(R.id.lnControlHole);
        infilityControlLayout = findViewById(R.id.lnControlInfility);
        notchControlLayout = findViewById(R.id.lnControlNotch);
        cropLayout = findViewById(R.id.lnCrop);
        LinearLayout lnHole = findViewById(R.id.lnHole);
        LinearLayout lnInfility = findViewById(R.id.lnInfility);
        LinearLayout lnNotch = findViewById(R.id.lnNotch);
        previewLayout = findViewById(R.id.lnPreview);
        roundLayout = findViewById(R.id.lnRound);
        ProgressBar progressBarPreview = findViewById(R.id.progress_bar_ads_preview);
        centerXSeek = findViewById(R.id.sbCenterX);
        centerYSeek = findViewById(R.id.sbCenterY);
        notchHeightSeek = findViewById(R.id.sbHeightNotch);
        holeCornerSeek = findViewById(R.id.sbHoleCorner);
        holeRadiusSeek = findViewById(R.id.sbHoleRadius);
        holeRadiusYSeek = findViewById(R.id.sbHoleRadiusY);
        infilityHeightSeek = findViewById(R.id.sbInfilityHeight);
        infilityRadiusSeek = findViewById(R.id.sbInfilityRadius);
        infilityRadiusBSeek = findViewById(R.id.sbInfilityRadiusB);
        infilityWidthSeek = findViewById(R.id.sbInfilityWidth);
        notchRadiusBottomSeek = findViewById(R.id.sbNotchRadiusBottom);
        notchRadiusTopSeek = findViewById(R.id.sbNotchRadiusTop);
        radiusBottomSeek = findViewById(R.id.sbRadiusBottom);
        radiusTopSeek = findViewById(R.id.sbRadiusTop);
        sizeSeek = findViewById(R.id.sbSize);
        speedSeek = findViewById(R.id.sbSpeed);
        widthBottomSeek = findViewById(R.id.sbWidthBottom);
        widthTopSeek = findViewById(R.id.sbWidthTop);
        ScrollView svControl = findViewById(R.id.svControl);
        enableOverlayAppSwitch = findViewById(R.id.swEnableOverlayApp);
        enableWallpaperSwitch = findViewById(R.id.swEnableWallpaper);
        holeSwitch = findViewById(R.id.swHole);
        infilitySwitch = findViewById(R.id.swInfility);
        notchSwitch = findViewById(R.id.swNotch);
        applyText = findViewById(R.id.txtApply);
        cornerText = findViewById(R.id.txtCorner);
        infilityRadiusBText = findViewById(R.id.txtInfilityRadiusB);
        moreTypeText = findViewById(R.id.txtMoreType);
        noCropText = findViewById(R.id.txtNoCrop);
        radiusXText = findViewById(R.id.txtRadiusX);
        yesCropText = findViewById(R.id.txtYesCrop);

        Intent intent = getIntent();
        // Expects a Bundle extra named "bundle" carrying a Serializable ThemeConfig under "theme".
        // The theme fields below are read straight after this, so callers are expected to supply
        // it.
        Bundle args = intent.getBundleExtra("bundle");
        ThemeConfig theme = null;
        if (args != null) {
            theme = (ThemeConfig) args.getSerializable("theme");

            // An "active" extra equal to "update" relabels the button and keeps the theme's title
            // for the UPDATE. Any other value labels the button as create and leaves themeTitle
            // empty.
            activeAction = intent.getStringExtra("active");
            if (activeAction != null && activeAction.equals("update")) {
                applyText.setText(getResources().getString(R.string.text_update));
                themeTitle = theme.title;
            } else {
                applyText.setText(getResources().getString(R.string.text_create));
            }
            themeId = theme.id;
        }
        notchChecked = theme.notchCheck;
        notchTop = theme.notchTop;
        notchBottom = theme.notchBottom;
        notchRadiusTop = theme.notchRadiusTop;
        notchRadiusBottom = theme.notchRadiusBottom;
        notchHeight = theme.notchHeight;
        holeSharp = theme.holeShape;
        holeX = theme.holeX;
        holeY = theme.holeY;
        holeRadiusX = theme.holeRadiusX;
        holeRadiusY = theme.holeRadiusY;
        holeCorner = theme.holeCorner;
        infilitySharp = theme.infilityShape;
        infilityWidth = theme.infilityWidth;
        infilityHeight = theme.infilityHeight;
        infilityRadius = theme.infilityRadiusTop;
        infilityRadiusBottom = theme.infilityRadiusBottom;
        size = theme.size;
        speed = theme.speed;
        topCorner = theme.cornerTop;
        bottomCorner = theme.cornerBottom;
        colors = theme.colors;
        shape = theme.shape;
        background = theme.checkBackground;
        colorBg = theme.colorBg;
        linkBg = theme.linkBg;

        // Mirrors every theme value into PreferenceStore. copyToFinishValues and saveFinishState
        // later read these keys, not the fields, while insertTheme and updateTheme read the
        // fields. An edit must therefore change both for the saved theme and its "finish_" copy to
        // agree.
        PreferenceStore.putInt(size, this, "size");
        PreferenceStore.putInt(topCorner, this, "top");
        PreferenceStore.putInt(bottomCorner, this, "bottom");
        PreferenceStore.putInt(notchTop, this, "notchtop");
        PreferenceStore.putInt(notchRadiusTop, this, "notchradiustop");
        PreferenceStore.putInt(notchRadiusBottom, this, "notchradiusbottom");
        PreferenceStore.putInt(notchBottom, this, "notchbottom");
        PreferenceStore.putInt(notchHeight, this, "notchheight");
        PreferenceStore.putInt(holeX, this, "holex");
        PreferenceStore.putInt(holeY, this, "holey");
        PreferenceStore.putInt(holeRadiusX, this, "holeradius");
        PreferenceStore.putInt(holeRadiusY, this, "holeradiusy");
        PreferenceStore.putInt(holeCorner, this, "holecorner");
        PreferenceStore.putInt(infilityWidth, this, "infilitywidth");
        PreferenceStore.putInt(infilityHeight, this, "infilityheight");
        PreferenceStore.putInt(infilityRadius, this, "infilityradius");
        PreferenceStore.putInt(infilityRadiusBottom, this, "infilityradiusb");
        PreferenceStore.putString(this, "holesharp", holeSharp);
        PreferenceStore.putString(this, "infilitysharp", infilitySharp);
        PreferenceStore.putInt(speed, this, "speed");
        PreferenceStore.putBoolean(this, "checknotch", notchChecked);
        PreferenceStore.putString(this, "shape", shape);
        PreferenceStore.putInt(background, this, "background");
        PreferenceStore.putString(this, "backgroundcolor", colorBg);
        PreferenceStore.putString(this, "backgroundlink", linkBg);

        // If the overlay window service is already running, it is told to refresh with
        // ControlWindow "All". The "Border" and "Color" broadcasts elsewhere carry narrower
        // refreshes on the same action.
        backgroundImage.applyBackground(background, colorBg, linkBg);
        if (isServiceRunning(Alpha_MyWallpaperWindowMService.class)) {
            Intent intentWindow = new Intent("actionChangeWindowManager");
            intentWindow.putExtra("ControlWindow", "All");
            sendBroadcast(intentWindow);
        }

        // colors needs at least six entries here, and a seventh because showColorPicker writes
        // index 6. Each swatch gets only the RGB part, since toHexString drops alpha.
        color1View.setBackgroundColor(Color.parseColor(toHexString(colors[0])));
        color2View.setBackgroundColor(Color.parseColor(toHexString(colors[1])));
        color3View.setBackgroundColor(Color.parseColor(toHexString(colors[2])));
        color4View.setBackgroundColor(Color.parseColor(toHexString(colors[3])));
        color5View.setBackgroundColor(Color.parseColor(toHexString(colors[4])));
        color6View.setBackgroundColor(Color.parseColor(toHexString(colors[5])));
        // The last three slots use shifted keys: colors[3] is saved as "color5", colors[4] as
        // "color6" and colors[5] as "color4". showColorPicker and copyToFinishValues use the same
        // key names, so a change to the mapping must be made in all three places.
        PreferenceStore.putString(this, "color1", toHexString(colors[0]));
        PreferenceStore.putString(this, "color2", toHexString(colors[1]));
        PreferenceStore.putString(this, "color3", toHexString(colors[2]));
        PreferenceStore.putString(this, "color5", toHexString(colors[3]));
        PreferenceStore.putString(this, "color6", toHexString(colors[4]));
        PreferenceStore.putString(this, "color4", toHexString(colors[5]));

        // Colours go to the renderer before refreshShapeSelection. That method also stores "shape"
        // and may broadcast a border update.
        edgeLightView.renderer.setColors(colors);
        refreshShapeSelection();
        notchSwitch.setChecked(notchChecked);
        notchControlLayout.setVisibility(View.VISIBLE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Caps both notch width bars at half the screen width minus 200 pixels. For example, a
        // width of 1080 gives 1080/2 - 200 = 340. A stored notchTop above that is only clamped on
        // the bar; the field keeps its value.
        int maxSeek = (displayMetrics.widthPixels / 2) - 200;
        widthTopSeek.setMax(maxSeek);
        widthBottomSeek.setMax(maxSeek);
        notchHeightSeek.setMax(150);
        widthTopSeek.setProgress(notchTop);
        widthBottomSeek.setProgress(notchBottom);
        notchRadiusTopSeek.setProgress(notchRadiusTop);
        notchRadiusBottomSeek.setProgress(notchRadiusBottom);
        notchHeightSeek.setProgress(notchHeight);

        // The notch panel was made visible above, so the bars could be seeded; it stays visible
        // only while the notch is enabled.
        if (!notchChecked) {
            notchControlLayout.setVisibility(View.GONE);
        } else {
            notchControlLayout.setVisibility(View.VISIBLE);
        }

        // The preview gets the notch flag and all five notch measurements in one call.
        edgeLightView.updateRenderer(notchChecked,notchTop,notchBottom,notchHeight,notchRadiusTop,notchRadiusBottom);

        // A null hole shape becomes "No" without touching holeSwitch or the checkboxes. An
        // explicit "No" unchecks the switch and leaves circle selected as the default. "circle"
        // shows the radius label and hides the corner controls, and "round" shows the width label
        // and the corner bar.
        if (holeSharp == null) {
            holeSharp = "No";
        } else if (holeSharp.equals("No")) {
            holeSwitch.setChecked(false);
            holeControlLayout.setVisibility(View.GONE);
            if (roundCheck.isChecked())
                roundCheck.setChecked(false);
            roundLayout.setVisibility(View.GONE);
            circleCheck.setChecked(true);

        } else {
            holeSwitch.setChecked(true);
            holeControlLayout.setVisibility(View.VISIBLE);
            if (holeSharp.equals("circle")) {
                radiusXText.setText(getResources().getString(R.string.txt_hole_radius));
                circleCheck.setChecked(true);
                roundCheck.setChecked(false);
                roundLayout.setVisibility(View.GONE);
                cornerText.setVisibility(View.GONE);
                holeCornerSeek.setVisibility(View.GONE);
            } else if (holeSharp.equals("round")) {
                radiusXText.setText(getResources().getString(R.string.hole_width));
                roundLayout.setVisibility(View.VISIBLE);
                cornerText.setVisibility(View.VISIBLE);
                holeCornerSeek.setVisibility(View.VISIBLE);
                circleCheck.setChecked(false);
                roundCheck.setChecked(true);
            }
        }

        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
        int width = displayMetrics2.widthPixels;
        int height = displayMetrics2.heightPixels;

        // The hole centre bars span the whole screen, with X up to widthPixels and Y up to
        // heightPixels. Both radius bars stop at 200 and the corner bar at 70.
        centerXSeek.setMax(width);
        centerXSeek.setProgress(holeX);
        centerYSeek.setMax(height);
        centerYSeek.setProgress(holeY);
        holeRadiusSeek.setMax(200);
        holeRadiusYSeek.setMax(200);
        holeRadiusYSeek.setProgress(holeRadiusY);
        holeRadiusSeek.setProgress(holeRadiusX);
        holeCornerSeek.setMax(70);
        holeCornerSeek.setProgress(holeCorner);
        // holeSharp has already been replaced when null, so the preview never receives null here.
        edgeLightView.configureRenderer(holeSharp,holeX,holeY,holeRadiusX,holeRadiusY,holeCorner);

        // Follows the hole pattern. Null silently becomes "No", and "No" unchecks the switch with
        // U selected as the default. "infilityU" hides the bottom radius controls, while
        // "infilityV" shows them.
        if (infilitySharp == null) {
            infilitySharp = "No";
        } else if (infilitySharp.equals("No")) {
            infilitySwitch.setChecked(false);
            infilityControlLayout.setVisibility(View.GONE);
            if (infilityVCheck.isChecked())
                infilityVCheck.setChecked(false);
            roundCheckU.setChecked(true);
        } else {
            infilitySwitch.setChecked(true);
            infilityControlLayout.setVisibility(View.VISIBLE);
            if (infilitySharp.equals("infilityU")) {
                infilityRadiusBText.setVisibility(View.GONE);
                infilityRadiusBSeek.setVisibility(View.GONE);
                roundCheckU.setChecked(true);
                infilityVCheck.setChecked(false);
            } else if (infilitySharp.equals("infilityV")) {
                roundCheckU.setChecked(false);
                infilityVCheck.setChecked(true);
                infilityRadiusBText.setVisibility(View.VISIBLE);
                infilityRadiusBSeek.setVisibility(View.VISIBLE);
            }
        }

        infilityWidthSeek.setMax(150);
        infilityHeightSeek.setMax(100);
        infilityRadiusSeek.setMax(100);
        infilityRadiusBSeek.setMax(100);
        infilityWidthSeek.setProgress(infilityWidth);
        infilityHeightSeek.setProgress(infilityHeight);
        infilityRadiusSeek.setProgress(infilityRadius);
        infilityRadiusBSeek.setProgress(infilityRadiusBottom);
        // Like the hole call, this runs after the null replacement, so infilitySharp is never null
        // here.
        edgeLightView.setParams(infilitySharp,infilityWidth,infilityHeight,infilityRadius,infilityRadiusBottom);

        sizeSeek.setProgress(size);
        // The speed bar shows twice the stored speed; a speed of 5 appears as 10. A value read
        // back from this bar is on the doubled scale.
        speedSeek.setProgress(speed * 2);
        radiusTopSeek.setProgress(topCorner);
        radiusBottomSeek.setProgress(bottomCorner);

        // The renderer gets the raw speed, not the doubled bar value.
        edgeLightView.renderer.setSize(size);
        edgeLightView.renderer.setSpeed(speed);
        edgeLightView.renderer.setCorners(topCorner,bottomCorner);

        themeDatabase = new ThemeDatabase(this);
        Handler handler = new Handler();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int heightNavigationBar = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int statusbarHeight = getResources().getDimensionPixelSize(resourceId);
        int navigationbarHeight = getResources().getDimensionPixelSize(heightNavigationBar);
        // Increments "time_counter_rate" by one each time this activity is created.
        int count = PreferenceStore.getInt(this, "time_counter_rate");
        PreferenceStore.putInt(count + 1, this, "time_counter_rate");

        updateThemeDialog = new Dialog(this);
        updateThemeDialog.setContentView(R.layout.dialog_update_theme);
        updateThemeDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The dialog is 90% of the screen width, for example 1080 * 0.9 = 972 pixels, and as tall
        // as its content. The transparent window background leaves only the layout itself drawn.
        int newWidth = (int) (metric.widthPixels * 0.9);
        updateThemeDialog.getWindow().setLayout(newWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        updateThemeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        titleUpdateText = updateThemeDialog.findViewById(R.id.txtTitleUpdate);
        dismissUpdateText = updateThemeDialog.findViewById(R.id.txtDismissUpdate);
        previewUpdateText = updateThemeDialog.findViewById(R.id.txtPreviewUpdate);
        updateText = updateThemeDialog.findViewById(R.id.txtUpdate);
        // The title and confirm label follow activeAction in the same way as the main button.
        if ("update".equals(activeAction)) {
            titleUpdateText.setText(R.string.text_update_theme);
            updateText.setText(R.string.text_update);
        } else {
            titleUpdateText.setText(R.string.text_add_theme);
            updateText.setText(R.string.text_create);
        }
        dismissUpdateText.setOnClickListener(new DismissDialogListener(this));
        previewUpdateText.setOnClickListener(new EnableAndSlideListener(this));
        updateText.setOnClickListener(new UpdateOrDialogListener(this));

        // The full-height dialog holds themeTitleEdit; DismissThemeDialogListener handles its no
        // button and CreateThemeListener its yes button.
        newThemeDialog = new Dialog(this, R.style.FullHeightDialog);
        newThemeDialog.setContentView(R.layout.dialog_new_theme);
        newThemeDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics metrics23 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics23);
        int newWidth2 = (int) (metrics23.widthPixels * 0.9);
        newThemeDialog.getWindow().setLayout(newWidth2, ViewGroup.LayoutParams.WRAP_CONTENT);
        newThemeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        themeTitleEdit = newThemeDialog.findViewById(R.id.edtFeedback);
        noButton = newThemeDialog.findViewById(R.id.txtNO);
        yesButton = newThemeDialog.findViewById(R.id.txtYes);
        noButton.setOnClickListener(new DismissThemeDialogListener(this));
        yesButton.setOnClickListener(new CreateThemeListener(this));

        emojiSheet = new BottomSheetDialog(this);
        emojiSheet.setContentView(R.layout.item_bottomsheet_emoji);
        emojiSheet.setCanceledOnTouchOutside(true);
        emojiRecycler = emojiSheet.findViewById(R.id.rclEmoji);
        emojiList = new ArrayList<>();
        // The adapter is created with the first, empty list. emojiList is then replaced by a new
        // list, so the filled list reaches the adapter only through the assignment to
        // emojiAdapter.emojis below.
        emojiAdapter = new EmojiAdapter(emojiList, Alpha_MainSettingActivity.this, new EmojiSelectListener(this));
        emojiRecycler.setLayoutManager(new GridLayoutManager(this, 6));
        emojiRecycler.setAdapter(emojiAdapter);
        emojiList = new ArrayList<>();

        try {
            for (String path : getAssets().list("emoji")) {
                emojiList.add("file:///android_asset/emoji" + File.separator + path);
            }
            if (emojiAdapter != null) {
                emojiAdapter.emojis = emojiList;
                emojiAdapter.notifyDataSetChanged();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Listeners are attached only now, after every control has been seeded, so each later user
        // change is handled by these app.border.ui classes.
        enableOverlayAppSwitch.setOnCheckedChangeListener(new OverlayPermissionSwitchListener(this));
        enableWallpaperSwitch.setOnCheckedChangeListener(new LiveWallpaperSwitchListener(this));
        previewCheck.setOnCheckedChangeListener(new FadeToggleListener(this));
        backLayout.setOnClickListener(new BackPressButtonListener(this));
        noCropText.setOnClickListener(new NoCropClickListener(this));
        yesCropText.setOnClickListener(new BackgroundSaveClickListener(this));
        applyLayout.setOnClickListener(new DialogShowClickListener(this));
        moreTypeText.setOnClickListener(new ShowPanelClickListener(this));
        /////////////////// Notch braches /////////////////
        notchSwitch.setOnCheckedChangeListener(new NotchToggleListener(this));
        widthTopSeek.setOnSeekBarChangeListener(new NotchTopListener(this));
       widthBottomSeek.setOnSeekBarChangeListener(new NotchBottomSeekListener(this));
        notchHeightSeek.setOnSeekBarChangeListener(new NotchHeightSeekListener(this));
        notchRadiusTopSeek.setOnSeekBarChangeListener(new NotchRadiusTopSeekListener(this));
        notchRadiusBottomSeek.setOnSeekBarChangeListener(new NotchRadiusBottomSeekListener(this));

        /////////////////// Hole Braches ////////////////////
        holeSwitch.setOnCheckedChangeListener(new HoleSwitchListener(this));
        circleCheck.setOnClickListener(new CircleHoleClickListener(this));
        roundCheck.setOnClickListener(new RoundHoleClickListener(this));
        centerXSeek.setOnSeekBarChangeListener(new HoleXSeekListener(this));
        centerYSeek.setOnSeekBarChangeListener(new HoleYSeekListener(this));
        holeRadiusSeek.setOnSeekBarChangeListener(new HoleRadiusSeekListener(this));
        holeRadiusYSeek.setOnSeekBarChangeListener(new HoleRadiusYSeekListener(this));
        holeCornerSeek.setOnSeekBarChangeListener(new HoleCornerSeekListener(this));
        ////////////////// Infinity Braches ////////////////
        infilitySwitch.setOnCheckedChangeListener(new InfilityCheckListener(this));
        roundCheckU.setOnClickListener(new InfilityUClickListener(this));
        infilityVCheck.setOnClickListener(new InfilityVClickListener(this));
        infilityWidthSeek.setOnSeekBarChangeListener(new InfinityWidthListener(this));
        infilityHeightSeek.setOnSeekBarChangeListener(new InfinityHeightListener(this));
        infilityRadiusSeek.setOnSeekBarChangeListener(new InfinityRadiusListener(this));
        infilityRadiusBSeek.setOnSeekBarChangeListener(new InfinityRadiusBListener(this));
        /////////
        speedSeek.setOnSeekBarChangeListener(new SpeedListener(this));
        sizeSeek.setOnSeekBarChangeListener(new SizeListener(this));
        radiusTopSeek.setOnSeekBarChangeListener(new RadiusTopSeekListener(this));
        radiusBottomSeek.setOnSeekBarChangeListener(new RadiusBottomSeekListener(this));
        color1View.setOnClickListener(new Color1ClickListener(this));
        color2View.setOnClickListener(new Color2ClickListener(this));
        color3View.setOnClickListener(new Color3ClickListener(this));
        color4View.setOnClickListener(new Color4ClickListener(this));
        color5View.setOnClickListener(new Color5ClickListener(this));
        color6View.setOnClickListener(new Color6ClickListener(this));
        lineTypeIcon.setOnClickListener(new LineShapeClickListener(this));
        heartTypeIcon.setOnClickListener(new HeartShapeClickListener(this));
        dotTypeIcon.setOnClickListener(new DotShapeClickListener(this));
        sunTypeIcon.setOnClickListener(new SunShapeClickListener(this));
        moonTypeIcon.setOnClickListener(new MoonShapeClickListener(this));
        snowTypeIcon.setOnClickListener(new SnowShapeClickListener(this));
        colorBgView.setOnClickListener(new ColorBackgroundClickListener(this));
        wallpaperBgView.setOnClickListener(new WallpaperBackgroundClickListener(this));
        photoBgView.setOnClickListener(new PhotoBackgroundClickListener(this));
        cameraBgView.setOnClickListener(new CameraCaptureClickListener(this));
        liveBgView.setOnClickListener(new TransparentActivityClickListener(this));
    }

    /**
     * Re-syncs both switches with the system state each time the screen returns. The listeners are
     * attached by then, so a setChecked that changes a switch also fires
     * LiveWallpaperSwitchListener or OverlayPermissionSwitchListener.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Closes loadingDialog in case it was left showing.
        loadingDialog.cancel();
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
        WallpaperInfo info = myWallpaperManager.getWallpaperInfo();
        // When this package's live wallpaper is active, onResume broadcasts "stop" on
        // "actionsetlivewallpaper". onStop sends "run" on the same action, so the pair brackets
        // the time this screen is visible.
        if (info != null && info.getPackageName().equals(getPackageName())) {
            wallpaperNotSet = false;
            enableWallpaperSwitch.setChecked(true);
            Intent intent = new Intent("actionsetlivewallpaper");
            intent.putExtra("actionStoplivewallpaper", "stop");
            sendBroadcast(intent);
        } else {
            wallpaperNotSet = true;
            enableWallpaperSwitch.setChecked(false);

        }

        if (isServiceRunning(Alpha_MyWallpaperWindowMService.class)) {
            enableOverlayAppSwitch.setChecked(true);
        } else {
            enableOverlayAppSwitch.setChecked(false);
        }

        // Check width and height after compile canvas
        edgeLightView.post(() -> {
            int width = edgeLightView.getWidth();
            int height = edgeLightView.getHeight();
            PreferenceStore.putInt(width, this, "width");
            PreferenceStore.putInt(height, this, "height");
        });
        // A non-empty AdRegistry.tagTwo is taken as an image link. It switches the background to
        // mode 2, marks hasCustomBackground, stores the link and redraws.
        if (!AdRegistry.tagTwo.equals("")) {
            background = 2;
            PreferenceStore.putInt(2, this, "background");
            hasCustomBackground = true;
            linkBg = AdRegistry.tagTwo;
            PreferenceStore.putString(this, "backgroundlink", AdRegistry.tagTwo);
            Log.d("LOCALPATH", "" + PreferenceStore.getString(this, "backgroundlink"));
            backgroundImage.applyBackground(background, colorBg, linkBg);
        }
    }

    /**
     * True while the control panel is expanded; onBackPressed then collapses the panel instead of
     * starting the ad flow.
     */
    public boolean controlsOpen = false;
    public LinearLayout backLayout;
    public LinearLayout controlLayout;
    public LinearLayout applyLayout;
    public LinearLayout bottomLayout;
    public LinearLayout previewLayout;
    public Dialog newThemeDialog;
    public CustomTextview applyText;
    public ImageView dotTypeIcon;
    public ImageView heartTypeIcon;
    public ImageView lineTypeIcon;
    public ImageView moonTypeIcon;
    public ImageView snowTypeIcon;
    public ImageView sunTypeIcon;
    public ImageView wallpaperBgView;
    public Switch infilitySwitch;
    public CheckBox circleCheck;
    public CheckBox roundCheck;
    public CheckBox infilityVCheck;
    public CheckBox previewCheck;
    public CheckBox roundCheckU;
    public SeekBar centerXSeek;
    public SeekBar centerYSeek;
    public SeekBar holeRadiusSeek;
    public SeekBar holeRadiusYSeek;
    public SeekBar sizeSeek;
    public SeekBar speedSeek;
    public SeekBar radiusTopSeek;
    public SeekBar radiusBottomSeek;
    public SeekBar infilityWidthSeek;
    public SeekBar infilityHeightSeek;
    public SeekBar infilityRadiusSeek;
    public SeekBar infilityRadiusBSeek;
    public SeekBar notchHeightSeek;
    public SeekBar notchRadiusTopSeek;
    public SeekBar notchRadiusBottomSeek;
    public SeekBar widthTopSeek;
    public SeekBar widthBottomSeek;
    public SeekBar holeCornerSeek;
    public CustomTextview titleUpdateText;
    public boolean bgLinkFlag = false;
    /**
     * Names the slot that showColorPicker writes: "color1" to "color6" or "colorBG". Any other
     * value only re-sends the colours unchanged.
     */
    public String colorTarget = "";
    /**
     * When true, onStop broadcasts "run" to the live wallpaper; adCallback clears it just before
     * finishing.
     */
    public boolean runWallpaperOnStop = true;
    /**
     * Progress dialog shown while the back-press ad loads; both adCallback methods dismiss it.
     */
    public ProgressDialog adsDialog;
    public ProgressDialog loadingDialog;
    public tasks.PendingTask adsManager;
    /**
     * Read in onActivityResult for request 102 as the image to use as the background.
     */
    public Uri imageUri;
    public BottomSheetDialog emojiSheet;
    public RecyclerView emojiRecycler;
    public ArrayList<String> emojiList;
    public LinearLayout notchControlLayout;
    public LinearLayout holeControlLayout;
    public LinearLayout infilityControlLayout;
    public EmojiAdapter emojiAdapter;
    public LinearLayout roundLayout;
    public LinearLayout cropLayout;
    public ImageView photoBgView;
    public ImageView cameraBgView;
    public ImageView liveBgView;
    public Button yesButton;
    public Button noButton;
    public EditText themeTitleEdit;
    /**
     * On dismissal it closes the progress dialog, suppresses onStop's "run" broadcast, and clears
     * AdRegistry.tagTwo so a later onResume does not reapply that link. It then finishes. When the
     * ad is shown, it only closes the progress dialog.
     */
    public adcore.FullScreenCallback adCallback = new adcore.FullScreenCallback() {
        @Override
        public final void onAdDismissedFullScreenContent() {
            adsDialog.dismiss();
            runWallpaperOnStop = false;
            AdRegistry.tagTwo = "";
            finish();
        }

        @Override
        public final void onAdShowedFullScreenContent() {
            adsDialog.dismiss();
        }
    };
    public CustomTextview infilityRadiusBText;
    public CustomTextview noCropText;
    public CustomTextview moreTypeText;
    public CustomTextview radiusXText;
    public ImageView colorBgView;
    public SquareImageView color1View;
    public SquareImageView color2View;
    public SquareImageView color3View;
    public SquareImageView color4View;
    public SquareImageView color5View;
    public SquareImageView color6View;
    public Switch enableOverlayAppSwitch;
    public Switch enableWallpaperSwitch;
    public Switch notchSwitch;
    public CustomTextview cornerText;
    public CustomTextview yesCropText;
    public Switch holeSwitch;

    /**
     * Copies the live preference keys into "finish_" keys. A null colour key gets a fixed default,
     * and a null hole shape becomes "No". The infinity shape is copied as is, even when null. The
     * colour keys keep the shifted naming, so "finish_color4" holds what "color4" holds, which is
     * colors[5].
     */
    public final void copyToFinishValues() {
        String color1 = PreferenceStore.getString(this, "color1");
        String color2 = PreferenceStore.getString(this, "color2");
        String color3 = PreferenceStore.getString(this, "color3");
        String color5 = PreferenceStore.getString(this, "color5");
        String color6 = PreferenceStore.getString(this, "color6");
        String color4 = PreferenceStore.getString(this, "color4");
        if (color1 == null) {
            color1 = "#EB1111";
        }
        if (color2 == null) {
            color2 = "#1A11EB";
        }
        if (color3 == null) {
            color3 = "#EB11DA";
        }
        if (color5 == null) {
            color5 = "#11D6EB";
        }
        if (color6 == null) {
            color6 = "#EBDA11";
        }
        if (color4 == null) {
            color4 = "#11EB37";
        }
        int speed = PreferenceStore.getInt(this, "speed");
        int size = PreferenceStore.getInt(this, "size");
        int topCorner = PreferenceStore.getInt(this, "top");
        int bottomCorner = PreferenceStore.getInt(this, "bottom");
        boolean notchChecked = PreferenceStore.getBoolean(this, "checknotch");
        int notchTop = PreferenceStore.getInt(this, "notchtop");
        int notchRadiusTop = PreferenceStore.getInt(this, "notchradiustop");
        int notchRadiusBottom = PreferenceStore.getInt(this, "notchradiusbottom");
        int notchBottom = PreferenceStore.getInt(this, "notchbottom");
        int notchHeight = PreferenceStore.getInt(this, "notchheight");
        String holeSharp = PreferenceStore.getString(this, "holesharp");
        if (holeSharp == null) {
            holeSharp = "No";
        }
        int holeX = PreferenceStore.getInt(this, "holex");
        int holeY = PreferenceStore.getInt(this, "holey");
        int holeRadiusX = PreferenceStore.getInt(this, "holeradius");
        int holeRadiusY = PreferenceStore.getInt(this, "holeradiusy");
        int holeCorner = PreferenceStore.getInt(this, "holecorner");
        String infilitySharp = PreferenceStore.getString(this, "infilitysharp");
        int infilityWidth = PreferenceStore.getInt(this, "infilitywidth");
        int infilityHeight = PreferenceStore.getInt(this, "infilityheight");
        int infilityRadius = PreferenceStore.getInt(this, "infilityradius");
        int infilityRadiusBottom = PreferenceStore.getInt(this, "infilityradiusb");
        PreferenceStore.putInt(size, this, "finish_size");
        PreferenceStore.putInt(topCorner, this, "finish_top");
        PreferenceStore.putInt(bottomCorner, this, "finish_bottom");
        PreferenceStore.putInt(notchTop, this, "finish_notchtop");
        PreferenceStore.putInt(notchRadiusTop, this, "finish_notchradiustop");
        PreferenceStore.putInt(notchRadiusBottom, this, "finish_notchradiusbottom");
        PreferenceStore.putInt(notchBottom, this, "finish_notchbottom");
        PreferenceStore.putInt(notchHeight, this, "finish_notchheight");
        PreferenceStore.putInt(holeX, this, "finish_holex");
        PreferenceStore.putInt(holeY, this, "finish_holey");
        PreferenceStore.putInt(holeRadiusX, this, "finish_holeradius");
        PreferenceStore.putInt(holeRadiusY, this, "finish_holeradiusy");
        PreferenceStore.putInt(holeCorner, this, "finish_holecorner");
        PreferenceStore.putInt(infilityWidth, this, "finish_infilitywidth");
        PreferenceStore.putInt(infilityHeight, this, "finish_infilityheight");
        PreferenceStore.putInt(infilityRadius, this, "finish_infilityradius");
        PreferenceStore.putInt(infilityRadiusBottom, this, "finish_infilityradiusb");
        PreferenceStore.putString(this, "finish_color1", color1);
        PreferenceStore.putString(this, "finish_color2", color2);
        PreferenceStore.putString(this, "finish_color3", color3);
        PreferenceStore.putString(this, "finish_color5", color5);
        PreferenceStore.putString(this, "finish_color6", color6);
        PreferenceStore.putString(this, "finish_color4", color4);
        PreferenceStore.putString(this, "finish_holesharp", holeSharp);
        PreferenceStore.putString(this, "finish_infilitysharp", infilitySharp);
        PreferenceStore.putInt(speed, this, "finish_speed");
        PreferenceStore.putBoolean(this, "finish_checknotch", notchChecked);
    }

    /**
     * Both snapshots run before the theme is written. If this app's wallpaper is active or the
     * overlay runs, the theme is saved, a toast is shown and onBackPressed runs; with controlsOpen
     * true, that only collapses the panel. Otherwise the theme is saved, the system chooser opens
     * preset to Alpha_MyWallpaperService, and finish skips the ad flow.
     */
    @SuppressLint("WrongConstant")
    public final void applyWallpaper() {
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
        WallpaperInfo info = myWallpaperManager.getWallpaperInfo();
        boolean isWindowServiceRunning = isServiceRunning(Alpha_MyWallpaperWindowMService.class);
        saveFinishState();
        copyToFinishValues();
        if ((info != null && info.getPackageName().equals(getPackageName()))
                || isWindowServiceRunning) {
            if ("update".equals(activeAction)) {
                updateTheme();
                Toast.makeText(this, "Update finish", Toast.LENGTH_SHORT).show();
            } else {
                insertTheme();
                Toast.makeText(this, "Create finish", Toast.LENGTH_SHORT).show();
            }
            onBackPressed();
        } else {
            if ("update".equals(activeAction)) {
                updateTheme();
            } else {
                insertTheme();
            }
            Intent intent1 = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            ComponentName component = new ComponentName(this, Alpha_MyWallpaperService.class);
            intent1.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", component);
            startActivity(intent1);
            finish();
        }
    }

    /**
     * Builds one positional INSERT: null for the id, then 32 quoted values in the Themes column
     * order. Note that notchRadiusBottom comes before notchRadiusTop. Numbers are written as
     * quoted text and colours as six hex digits without '#', so 0xFFEB1111 is stored as EB1111. A
     * null text value ends up as the quoted word null.
     */
    public final void insertTheme() {
        int checkNotch = notchChecked ? 1 : 0;
        String color1 = toHexString(colors[0]).substring(1);
        String color2 = toHexString(colors[1]).substring(1);
        String color3 = toHexString(colors[2]).substring(1);
        String color4 = toHexString(colors[3]).substring(1);
        String color5 = toHexString(colors[4]).substring(1);
        String color6 = toHexString(colors[5]).substring(1);
        String colorBG = colorBg.substring(1);
        themeDatabase.execSql("INSERT INTO Themes VALUES(null,'" + escapeSql(themeTitle) + "','" +
                speed + "','" + size + "','" + topCorner + "','" + bottomCorner + "','" + color1 + "','" + color2 + "','" + color3 + "','" + color4 + "','" + color5 + "','" + color6 + "','" + escapeSql(shape) + "','" + background + "','" + colorBG + "','" + escapeSql(linkBg) + "','" + notchTop + "','" + notchBottom + "','" + notchHeight + "','" + notchRadiusBottom + "','" + notchRadiusTop + "','" + checkNotch + "','" + holeX + "','" +
                holeY + "','" + holeRadiusX + "','" + holeRadiusY + "','" + holeCorner + "','" + escapeSql(holeSharp) + "','" + infilityWidth + "','" +
                infilityHeight + "','" + infilityRadius + "','" + infilityRadiusBottom + "','" + escapeSql(infilitySharp) + "')");
    }

    // Doubles single quotes so text values stay inside their SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Title used by insertTheme and updateTheme. It is empty unless onCreate ran in update mode or
     * something sets it later.
     */
    public String themeTitle = "";

    /**
     * Masks off alpha and pads to six upper-case hex digits. For example, 0xFF00A0FF & 0xFFFFFF =
     * 0x00A0FF gives "#00A0FF". Negative ARGB ints work the same way, because the mask clears the
     * upper byte.
     */
    public final String toHexString(int colorValue) {
        return ("#" + String.format("%06X", (0xFFFFFF & colorValue)));
    }

    /**
     * Paints all six icons white, then tints the one matching shape pink. "pine" and emoji names
     * have no icon, so every icon stays white for them. "line" is sent to the renderer with no
     * bitmap, and each other named shape with its drawable.
     */
    public final void refreshShapeSelection() {
        String type = shape;
        lineTypeIcon.setColorFilter(Color.parseColor("#ffffff"));
        heartTypeIcon.setColorFilter(Color.parseColor("#ffffff"));
        dotTypeIcon.setColorFilter(Color.parseColor("#ffffff"));
        sunTypeIcon.setColorFilter(Color.parseColor("#ffffff"));
        moonTypeIcon.setColorFilter(Color.parseColor("#ffffff"));
        snowTypeIcon.setColorFilter(Color.parseColor("#ffffff"));
        if (type.equals("line")) {
            lineTypeIcon.setColorFilter(Color.parseColor("#E91E63"));
        } else if (type.equals("heart")) {
            heartTypeIcon.setColorFilter(Color.parseColor("#E91E63"));
        } else if (type.equals("dot")) {
            dotTypeIcon.setColorFilter(Color.parseColor("#E91E63"));
        } else if (type.equals("sun")) {
            sunTypeIcon.setColorFilter(Color.parseColor("#E91E63"));
        } else if (type.equals("moon")) {
            moonTypeIcon.setColorFilter(Color.parseColor("#E91E63"));
        } else if (type.equals("snow")) {
            snowTypeIcon.setColorFilter(Color.parseColor("#E91E63"));
        }

        // Hand the bitmap of the selected shape to the border renderer
        String shapeName = shape;
        if (shapeName.equals("line")) {
            edgeLightView.renderer.setShape(shapeName, null);
        } else if (shapeName.equals("heart")) {
            edgeLightView.renderer.setShape(shapeName, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.heart_100px));
        } else if (shapeName.equals("dot")) {
            edgeLightView.renderer.setShape(shapeName, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.dots));
        } else if (shapeName.equals("sun")) {
            edgeLightView.renderer.setShape(shapeName, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.sun_100px));
        } else if (shapeName.equals("moon")) {
            edgeLightView.renderer.setShape(shapeName, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.moon_100px));
        } else if (shapeName.equals("snow")) {
            edgeLightView.renderer.setShape(shapeName, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.snow_100px));
        } else if (shapeName.equals("pine")) {
            edgeLightView.renderer.setShape(shapeName, BitmapFactory.decodeResource(edgeLightView.getContext().getResources(), R.drawable.pine_100px));
        } else {
            // Any other shape holds the index of an emoji link after its first five characters
            try {
                // Takes the number from the sixth character on as the index into emojiPaths; a
                // name ending in "12" after five characters uses entry 12. A bad number, a missing
                // index or a load failure is swallowed and the renderer keeps its previous shape.
                Glide.with(edgeLightView.getContext()).asBitmap()
                        .load(edgeLightView.emojiPaths.get(Integer.parseInt(shapeName.substring(5))))
                        .into(new ShapeBitmapTarget(edgeLightView, shapeName));
            } catch (Exception e) {
            }
        }

        // "ChangeWindowManager" is set by startWindowService. Until it is set, the overlay gets no
        // border broadcast from here.
        PreferenceStore.putString(this, "shape", shape);
        if (PreferenceStore.getBoolean(this, "ChangeWindowManager")) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Border");
            sendBroadcast(intent);
        }
    }

    /**
     * On confirm, the chosen colour goes into the slot named by colorTarget. The full colors array
     * is then always re-sent to the renderer, and a "Color" broadcast goes out when
     * "ChangeWindowManager" is set. Dismiss only closes the dialog.
     */
    public final void showColorPicker() {
        ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(this);
        builder.setTitle("Choose color");
        builder.setPreferenceName("MyColorPickerDialog");
        builder.setPositiveButton("Confirm", new ColorEnvelopeListener() {
            @Override
            public final void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                if (colorTarget.equals("color1")) {
                    color1View.setBackgroundColor(envelope.getColor());
                    PreferenceStore.putString(Alpha_MainSettingActivity.this, "color1", ("#" + envelope.getHexCode()));
                    colors[0] = envelope.getColor();
                    // Slot 1 also fills colors[6], so the seventh entry mirrors the first.
                    colors[6] = envelope.getColor();
                } else if (colorTarget.equals("color2")) {
                    color2View.setBackgroundColor(envelope.getColor());
                    PreferenceStore.putString(Alpha_MainSettingActivity.this, "color2", ("#" + envelope.getHexCode()));
                    colors[1] = envelope.getColor();
                } else if (colorTarget.equals("color3")) {
                    color3View.setBackgroundColor(envelope.getColor());
                    PreferenceStore.putString(Alpha_MainSettingActivity.this, "color3", ("#" + envelope.getHexCode()));
                    colors[2] = envelope.getColor();
                } else if (colorTarget.equals("color4")) {
                    color4View.setBackgroundColor(envelope.getColor());
                    // The shifted keys from onCreate apply here as well: swatch 4 saves as
                    // "color5", swatch 5 as "color6" and swatch 6 as "color4".
                    PreferenceStore.putString(Alpha_MainSettingActivity.this, "color5", ("#" + envelope.getHexCode()));
                    colors[3] = envelope.getColor();
                } else if (colorTarget.equals("color5")) {
                    color5View.setBackgroundColor(envelope.getColor());
                    PreferenceStore.putString(Alpha_MainSettingActivity.this, "color6", ("#" + envelope.getHexCode()));
                    colors[4] = envelope.getColor();
                } else if (colorTarget.equals("color6")) {
                    color6View.setBackgroundColor(envelope.getColor());
                    PreferenceStore.putString(Alpha_MainSettingActivity.this, "color4", ("#" + envelope.getHexCode()));
                    colors[5] = envelope.getColor();
                } else if (colorTarget.equals("colorBG")) {
                    // A background pick switches the mode to 0 and redraws; the colors array is
                    // still re-sent below, unchanged.
                    PreferenceStore.putString(Alpha_MainSettingActivity.this, "backgroundcolor", ("#" + envelope.getHexCode()));
                    PreferenceStore.putInt(0, Alpha_MainSettingActivity.this, "background");
                    background = 0;
                    colorBg = "#" + envelope.getHexCode();
                    backgroundImage.applyBackground(background, colorBg, linkBg);
                }
                edgeLightView.renderer.setColors(colors);
                if (PreferenceStore.getBoolean(Alpha_MainSettingActivity.this, "ChangeWindowManager")) {
                    Intent intent = new Intent("actionChangeWindowManager");
                    intent.putExtra("ControlWindow", "Color");
                    sendBroadcast(intent);
                }
            }
        });
        builder.setNegativeButton("Dismiss", new DismissClickListener());
        builder.attachAlphaSlideBar(true);
        builder.attachBrightnessSlideBar(true);
        builder.show();
    }

    /**
     * Writes the same fields as insertTheme, but by column name, so the order of the pairs does
     * not matter. Only the row whose Id equals themeId is changed; if no such row exists, nothing
     * changes.
     */
    public final void updateTheme() {
        int checkNotch = notchChecked ? 1 : 0;
        String color1 = toHexString(colors[0]).substring(1);
        String color2 = toHexString(colors[1]).substring(1);
        String color3 = toHexString(colors[2]).substring(1);
        String color4 = toHexString(colors[3]).substring(1);
        String color5 = toHexString(colors[4]).substring(1);
        String color6 = toHexString(colors[5]).substring(1);
        String colorBG = colorBg.substring(1);
        themeDatabase.execSql("UPDATE Themes SET title ='" + escapeSql(themeTitle) + "',speed ='" + speed + "',size ='" + size + "',cornerTop ='" + topCorner + "'," +
                "cornerBottom ='" + bottomCorner + "',color1 ='" + color1 + "',color2 ='" + color2 + "',color3 ='" + color3 + "'," +
                "color4 ='" + color4 + "',color5 ='" + color5 + "',color6 ='" + color6 + "',shape ='" + escapeSql(shape) + "',checkBackground ='" + background + "'," +
                "colorBg ='" + colorBG + "',linkBg ='" + escapeSql(linkBg) + "',notchTop ='" + notchTop + "',notchBottom ='" + notchBottom + "'," +
                "notchHeight ='" + notchHeight + "',notchRadiusBottom ='" + notchRadiusBottom + "',notchRadiusTop ='" + notchRadiusTop + "'," +
                "notchCheck ='" + checkNotch + "',holeX ='" + holeX + "',holeY ='" + holeY + "',holeRadiusX ='" + holeRadiusX + "'," +
                "holeRadiusY ='" + holeRadiusY + "',holeCorner ='" + holeCorner + "',holeShape ='" + escapeSql(holeSharp) + "'," +
                "infilityWidth ='" + infilityWidth + "',infilityHeight ='" + infilityHeight + "',infilityRadiusTop ='" + infilityRadius + "'," +
                "infilityRadiusBottom ='" + infilityRadiusBottom + "',infilityShape ='" + escapeSql(infilitySharp) + "' WHERE Id ='" + themeId + "'");
    }

    /**
     * Handles three request codes: 5469, which reruns the overlay permission check; 1234, the
     * gallery pick started by pickImage or onRequestPermissionsResult; and 102, which reads
     * imageUri. Settings.canDrawOverlays needs API 23, which the NewApi suppression covers.
     */
    @SuppressLint("NewApi")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("mainsetting4", "onActivityResult:");
        if (requestCode == 5469) {
            // With the permission granted, the wallpaper is cleared first when its switch is on,
            // and then the overlay service starts. Without the permission, the overlay switch is
            // turned back off.
            if (Settings.canDrawOverlays(this)) {
                if (enableWallpaperSwitch.isChecked()) {
                    clearWallpaper();
                }
                startWindowService();
            } else {
                enableOverlayAppSwitch.setChecked(false);
            }
        } else if (requestCode == 1234 && resultCode == RESULT_OK) {
            // Shows the crop panel with its ratio locked to the preview size saved in onResume; a
            // 1080 by 2000 preview gives 1080:2000. Glide loads the picked image asynchronously.
            // onLoadCleared does nothing, so the crop view keeps its last bitmap.
            String selectedImage = data.getData().toString();
            cropLayout.setVisibility(View.VISIBLE);
            cropImage.setShowCropOverlay(true);
            int width = PreferenceStore.getInt(this, "width");
            int height = PreferenceStore.getInt(this, "height");
            cropImage.setAspectRatio(width, height);
            cropImage.setFixedAspectRatio(true);
            Log.d("mainsetting4", "onActivityResult: " + width + " :" + height);
            Glide.with(this).asBitmap().load(selectedImage).into(new ResourceTarget<Bitmap>() {
                @Override
                public final void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public final void onResourceReady(Bitmap image) {
                    cropImage.setImageBitmap(image);
                }
            });
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            try {
                // Looks up the "_data" path for imageUri and falls back to the URI's own path when
                // there is no cursor. The path is stored and drawn in mode 2, but the background
                // field keeps its previous value. An exception during the lookup leaves everything
                // unchanged.
                Uri selectedImageUri = imageUri;
                String[] filePathColumn = {"_data"};
                Cursor c = managedQuery(selectedImageUri, filePathColumn, null, null, null);
                String filePath = null;
                if (c != null) {
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndexOrThrow("_data");
                    filePath = c.getString(columnIndex);
                } else {
                    filePath = selectedImageUri.getPath();
                }
                PreferenceStore.putString(this, "backgroundlink", filePath);
                linkBg = filePath;
                backgroundImage.applyBackground(2, colorBg, filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Copies background mode, colour, link and shape to "finish_" keys. Together with
     * copyToFinishValues, it covers every key that onCreate mirrors.
     */
    public final void saveFinishState() {
        int background = PreferenceStore.getInt(this, "background");
        String backgroundColor = PreferenceStore.getString(this, "backgroundcolor");
        String backgroundLink = PreferenceStore.getString(this, "backgroundlink");
        String finalShape = PreferenceStore.getString(this, "shape");
        PreferenceStore.putString(this, "finish_shape", finalShape);
        PreferenceStore.putInt(background, this, "finish_background");
        PreferenceStore.putString(this, "finish_backgroundcolor", backgroundColor);
        PreferenceStore.putString(this, "finish_backgroundlink", backgroundLink);
    }

    @Override
    public final void onBackPressed() {
        // Collapsing slides the preview from controlHeight/2 - previewHeight to 0 and the bottom
        // bar from -controlHeight/2 + bottomHeight to 0. With a control height of 800, a preview
        // of 300 and a bottom bar of 150, the slides start at 100 and -250.
        if (controlsOpen) {
            int previewHeight = previewLayout.getHeight();
            int bottomHeight = bottomLayout.getHeight();
            int controlHeight = controlLayout.getHeight();
            previewPanelHidden = false;
            animateLayout(previewLayout, controlHeight / 2 - previewHeight, 0.0F);
            animateLayout(bottomLayout, -controlHeight / 2 + bottomHeight, 0.0F);
            controlLayout.setVisibility(View.VISIBLE);
            // Clearing the listener keeps an earlier one set on this view's animator from firing
            // at the end of the fade.
            controlLayout.animate().alpha(1.0F).setDuration(500L).setListener(null);
            controlsOpen = false;
        } else {
            // Outside the panel, no super call is made here. The progress dialog is shown and an
            // interstitial is loaded with ThemeTaskCallback instead.
            adsDialog = new ProgressDialog(this);
            adsDialog.setMessage("Ads Loading..please wait..");
            adsDialog.show();
              String activityId = null;
            // Rotate through the four back-press ad units
            int tempInt = Globals.nextIndex;
            if (tempInt == 1) {
                Globals.nextIndex = 2;
                activityId = Globals.interstitialId;
            } else if (tempInt == 2) {
                Globals.nextIndex = 3;
                activityId = Globals.interstitialId1;
            } else if (tempInt == 3) {
                Globals.nextIndex = 4;
                activityId = Globals.interstitialId2;
            } else if (tempInt == 4) {
                Globals.nextIndex = 1;
                activityId = Globals.interstitialId3;
            }
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            tasks.PendingTask.load(this, activityId, requestBuilder.build(), new ThemeTaskCallback(this));
        }
    }

    /**
     * Reset to false whenever onBackPressed collapses the control panel.
     */
    public boolean previewPanelHidden = false;
    public CustomImage backgroundImage;
    public Dialog updateThemeDialog;
    public CustomTextview dismissUpdateText;
    public CustomTextview previewUpdateText;
    public CustomTextview updateText;
    public EdgeLightView edgeLightView;
    /**
     * Mirrors enableWallpaperSwitch: false only while this package's live wallpaper is active.
     */
    public boolean wallpaperNotSet = true;
    /**
     * Once true, pickImage and a granted permission redraw the current background instead of
     * opening the gallery.
     */
    public boolean hasCustomBackground = false;

    /**
     * Runs a single 500 ms float animation from start to end, and passes each frame to a
     * SlideAnimatorListener for the layout.
     */
    public static void animateLayout(LinearLayout layout, float start, float end) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(500);
        animator.addUpdateListener(new SlideAnimatorListener(layout));
        animator.setRepeatCount(0);
        animator.start();
    }

    /**
     * ARGB ints. Indices 0 to 5 back the six swatches, and index 6 copies index 0.
     */
    public int[] colors;

    @SuppressLint("WrongConstant")
    public final void pickImage() {
        // On API 23 and up without read permission, it requests read and write storage with code
        // 56789 and stops; onRequestPermissionsResult continues from there. Otherwise
        // hasCustomBackground decides between redrawing with a toast and opening the chooser with
        // code 1234.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            ActivityCompat.requestPermissions(Alpha_MainSettingActivity.this, permissions, 56789);
        } else if (hasCustomBackground) {
            backgroundImage.applyBackground(background, colorBg, linkBg);
            Toast.makeText(this, "Add wallpaper", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.PICK");
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1234);
        }
    }

    @SuppressLint("WrongConstant")
    public final boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        // Compares class names across all running services, with no limit on the count. On newer
        // platform levels the list covers only this app's own services, which is enough for the
        // classes checked here.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the overlay service with action "test.action.start" and width and height set to -1.
     * It also sets "ChangeWindowManager", which turns on the border and colour broadcasts.
     */
    public final void startWindowService() {
        Intent i = new Intent(this, Alpha_MyWallpaperWindowMService.class);
        i.setAction("test.action.start");
        i.putExtra("width", -1);
        i.putExtra("height", -1);
        startService(i);
        PreferenceStore.putBoolean(this, "ChangeWindowManager", true);
    }

    @SuppressLint("MissingPermission")
    public final void clearWallpaper() {
        // The flag and the switch are reset before clearing, so the UI reads as off even if clear
        // throws; any exception is ignored. Unchecking fires the LiveWallpaperSwitchListener
        // attached in onCreate.
        wallpaperNotSet = true;
        enableWallpaperSwitch.setChecked(false);
        try {
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
            myWallpaperManager.clear();
        } catch (Exception e) {
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 56789 with a granted first result continues the pickImage flow. A denial or
        // any other code does nothing, and super is not called.
        if (requestCode == 56789 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (hasCustomBackground) {
                    backgroundImage.applyBackground(background, colorBg, linkBg);
                } else {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.PICK");
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1234);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Tells the live wallpaper to run again unless adCallback has cleared runWallpaperOnStop.
        if (runWallpaperOnStop) {
            Intent intent = new Intent("actionsetlivewallpaper");
            intent.putExtra("actionStoplivewallpaper", "run");
            sendBroadcast(intent);
        }
    }
}
