/*
 * Lists the hd_categories string array with a plain list-item layout; a tap opens
 * Step_Wallpapers_Grid with the hd_wallpapers_url string as url and the tapped name as category.
 */
package com.torteren.border.light.wallpaper.HdWallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.border.light.wallpaper.FourK_Wallpapers.Step_Wallpapers_Grid;
import com.torteren.border.light.wallpaper.R;

/**
 * The wallpaper categories; the chosen one opens its grid, which asks the category list URL for
 * that category's wallpapers.
 */
public class HDWallpaperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_wallpapers);
        String[] categories = getResources().getStringArray(R.array.hd_categories);
        ListView list = findViewById(R.id.category_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categories));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, Step_Wallpapers_Grid.class);
            intent.putExtra("url", getString(R.string.hd_wallpapers_url));
            // position indexes the same array that the adapter shows, so the extra is the exact
            // label tapped; each tap starts a new grid.
            intent.putExtra("category", categories[position]);
            startActivity(intent);
        });
    }
}
